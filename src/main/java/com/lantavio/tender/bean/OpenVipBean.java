package com.lantavio.tender.bean;

/**
 * No fields, so any meaning comes from the type alone.
 */
public class OpenVipBean {
}
