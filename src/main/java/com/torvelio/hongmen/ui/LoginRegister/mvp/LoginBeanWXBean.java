/*
 * Plain data holder with a token string and a wid string, each read and written through a getter
 * and setter.
 */
package com.torvelio.hongmen.ui.LoginRegister.mvp;

public class LoginBeanWXBean {

    private String token;
    private String wid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

}
