package com.lantavio.tender.bean;

/**
 * Has no fields; an instance signals only through its type.
 */
public class SetTab {
}
