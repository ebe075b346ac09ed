/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.lantavio.tender.bean;

public class ExisBean {
}
