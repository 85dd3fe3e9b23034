package com.talveza.artifact.common.base;

/**
 * Base of every server response: {@code code} (200 = success) and {@code msg}.
 */
public class BaseModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
