package com.torvelio.hongmen.ui.LoginRegister;

/**
 * Result of an SMS login: the session pair and the WeChat unionid (empty until WeChat is bound).
 */
public class LoginBean {

    private String token;
    private String wid;
    private String unionid;

    public String getToken() {
        return token;
    }

    public String getWid() {
        return wid;
    }

    public String getUnionid() {
        return unionid;
    }
}
