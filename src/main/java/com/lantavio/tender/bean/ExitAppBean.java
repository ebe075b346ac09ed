/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.lantavio.tender.bean;

public class ExitAppBean {
}
