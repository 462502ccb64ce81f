/*
 * Holds a user profile whose fields are filled from JSON by Gson, with the nested NchBean using
 * @SerializedName to map four keys onto fields with an X suffix. Most values are strings kept as
 * received. Several getters turn missing data into an empty string so callers can display them
 * without null checks: birthday, connect, mobile, realname and unionid. getBirthday also turns a
 * seconds value into a formatted date, and getSexStr turns the sex code into a label.
 */
package com.torvelio.hongmen.ui.main.bean;

import java.util.List;

import util.StringUtils;

import com.google.gson.annotations.SerializedName;
import util.date.DateUtils;

/**
 * 用户信息
 */
public class UserInfoBean {
    private String id;
    private String group;
    private String status;
    private String dateline;
    private String nickname ;
    private String realname;
    private String headimgurl;
    private String tag;
    private String sex;
    private String unionid;
    private String appopenid;
    private String mobile;
    private String province;
    private String city;
    private String country;
    private String birthday;
    /**
     * A primitive int, so it stays 0 when the JSON has no msg key.
     */
    private int msg;
    private String company;
    private String extcredits;
    private String credits;
    private String level;
    private String connect;
    /**
     * Nested object, null when absent from the JSON.
     */
    private NchBean nch;

    public String getAppopenid() {
        return appopenid;
    }

    public String getBirthday() {
        // Empty or missing birthdays give "" before any formatting is attempted.
        if (StringUtils.isEmpty(birthday)){
            return "";
        }
        // "0" is treated as an unset birthday and also gives "".
        if (birthday.equals("0")){
            return "";
        }
        // Appending "000" multiplies the seconds value by 1000 as text, so "1600000000" is passed
        // to DateUtils as the milliseconds value "1600000000000".
        return DateUtils.formatTimestamp(birthday+"000");
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getConnect() {
        // Null becomes ""; Gson can leave the field null even though setConnect never stores null.
        if (connect == null){
            return "";
        }
        return connect;
    }

    public String getCountry() {
        return country;
    }

    public String getCredits() {
        return credits;
    }

    public String getDateline() {
        return dateline;
    }

    public String getExtcredits() {
        return extcredits;
    }

    public String getGroup() {
        return group;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getMobile() {
        // A null or empty mobile both come back as "".
        if (StringUtils.isEmpty(mobile)){
            return "";
        }
        return mobile;
    }

    public int getMsg() {
        return msg;
    }

    public NchBean getNch() {
        return nch;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getRealname() {
        // "0" counts as no real name, the same as null or empty.
        if (StringUtils.isEmpty(realname)||realname.equals("0")){
            return "";
        }
        return realname;
    }

    public String getSex() {
        return sex;
    }

    /**
     * "1" maps to 男 and "2" to 女; any other value, including null, gives 未设置.
     */
    public String getSexStr() {
        if ("1".equals(sex)){
            return "男";
        } else if ("2".equals(sex)){
            return "女";
        }else{
            return "未设置";
        }
    }
    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getUnionid() {
        // Null or empty gives "".
        if (StringUtils.isEmpty(unionid)){
            return "";
        }
        return unionid;
    }

    public void setAppopenid(String appopenid) {
        this.appopenid = appopenid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setConnect(String connect) {
        // Stores "" in place of null, so values set through this method never read back as null.
        this.connect = connect==null?"":connect;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setExtcredits(String extcredits) {
        this.extcredits = extcredits;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setNch(NchBean nch) {
        this.nch = nch;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Nested record under the user's nch key; the X-suffixed fields receive the JSON keys company,
     * realname, status and id.
     */
    public static class NchBean {
        @SerializedName("company")
        private String companyX;
        @SerializedName("realname")
        private String realnameX;
        private String logo;
        @SerializedName("status")
        private int statusX;
        @SerializedName("id")
        private int idX;
        private int type;
        private String name;
        private String tel;
        private String desc;
        /**
         * Both lists are null when the JSON omits them; getters return them as they are held.
         */
        private List<String> prove;
        private List<String> other;

        public String getCompanyX() {
            return companyX;
        }

        public String getDesc() {
            return desc;
        }

        public int getIdX() {
            return idX;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * Returns the name field under a different getter name; it is written through setName.
         */
        public String getNchname() {
            return name;
        }

        public List<String> getOther() {
            return other;
        }

        public List<String> getProve() {
            return prove;
        }

        public String getRealnameX() {
            return realnameX;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getTel() {
            return tel;
        }

        public int getType() {
            return type;
        }

        public void setCompanyX(String companyX) {
            this.companyX = companyX;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOther(List<String> other) {
            this.other = other;
        }

        public void setProve(List<String> prove) {
            this.prove = prove;
        }

        public void setRealnameX(String realnameX) {
            this.realnameX = realnameX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
