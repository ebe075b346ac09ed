package com.lantavio.tender.bean;

/**
 * Contains no fields; only its type identifies it.
 */
public class RefreshFilingBean {
}
