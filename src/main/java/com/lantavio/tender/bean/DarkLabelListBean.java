/*
 * Reply carrying a status code, a message and a plain list of label strings.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class DarkLabelListBean {

    public int code;
    public String message;
    public List<String> data;
}
