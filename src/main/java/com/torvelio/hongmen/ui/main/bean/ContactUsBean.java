/*
 * Holds a single contact telephone string; getApp_telephone and getPlatformTel both return the
 * same field, which is null until set.
 */
package com.torvelio.hongmen.ui.main.bean;

public class ContactUsBean {
    private String app_telephone;

    public String getApp_telephone() {
        return app_telephone;
    }

    public String getPlatformTel() {
        return app_telephone;
    }
    public void setApp_telephone(String app_telephone) {
        this.app_telephone = app_telephone;
    }
}
