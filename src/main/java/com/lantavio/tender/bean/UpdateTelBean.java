package com.lantavio.tender.bean;

/**
 * Empty type; instances carry no data beyond their class.
 */
public class UpdateTelBean {
}
