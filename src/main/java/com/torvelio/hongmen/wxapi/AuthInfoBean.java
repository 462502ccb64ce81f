/*
 * Copies the user fields from a login result map into strings once, at construction. It renames
 * keys (name becomes nickname, iconurl becomes headimgurl) and turns the gender text into a code.
 * The fields are never reassigned, and two pairs of getters return the same field under different
 * names.
 */
package com.torvelio.hongmen.wxapi;

import java.util.Map;

/**
 * The WeChat user data of a Umeng authorisation (UMAuthListener.onComplete's map), read once.
 * sex is "1" for 男, "2" for 女, "0" otherwise, as the server keeps it.
 */
public class AuthInfoBean {

    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String sex;
    private String city;
    private String province;
    private String country;

    public AuthInfoBean(Map<String, String> data) {
        unionid = data.get("unionid");
        openid = data.get("openid");
        nickname = data.get("name");
        headimgurl = data.get("iconurl");
        String gender = data.get("gender");
        // "男" gives "1" and "女" gives "2". A missing (null) gender or any other value gives "0",
        // and calling equals on the literal avoids a null check.
        sex = "男".equals(gender) ? "1" : "女".equals(gender) ? "2" : "0";
        city = data.get("city");
        province = data.get("province");
        country = data.get("country");
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAppOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getHeadImgUrl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }
}
