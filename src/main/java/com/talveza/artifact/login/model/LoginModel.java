package com.talveza.artifact.login.model;

import com.talveza.artifact.common.base.BaseModel;

/**
 * Answer of login and register: the token and the phone.
 */
public class LoginModel extends BaseModel {
    /**
     * There are no setters; both fields are filled only when an answer is parsed.
     */
    private String token;
    private String phone;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
