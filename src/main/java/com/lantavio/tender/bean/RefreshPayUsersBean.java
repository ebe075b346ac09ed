package com.lantavio.tender.bean;

/**
 * No state is held; the type alone is what matters.
 */
public class RefreshPayUsersBean {
}
