package com.lantavio.tender.bean;

/**
 * Empty class; an instance holds no state to read.
 */
public class PtotoImg {
}
