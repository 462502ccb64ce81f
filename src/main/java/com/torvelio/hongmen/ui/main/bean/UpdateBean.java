/*
 * Holds app update metadata as strings and decides whether it describes a newer build.
 * haveNewVersion reads the version field as an integer and compares it with the installed version
 * code from AppVersionUtil. The name field is only used for display through getVersionName.
 */
package com.torvelio.hongmen.ui.main.bean;

import android.content.Context;

import utils.AppVersionUtil;

public class UpdateBean {

    private String version;
    private String name;
    private String desc;
    private String apkurl;
    private String filesize;
    private String dateline;
    public String getApkurl() {
        return apkurl;
    }


    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Prefixes the name for display, for example name "2.1" gives "版本：V2.1".
     */
    public String getVersionName() {
        return String.format("版本：V%s", name);
    }

    /**
     * 检查更新
     */
    public boolean haveNewVersion(Context context) {
        // The installed code is read on each call, so the result reflects the running build.
        int curVersionCode = AppVersionUtil.getVersionCode(context);
        boolean haveNewVersion = false;
        try {
            // Strictly greater only: version "12" against installed 11 gives true, and "11" gives
            // false. A null, empty or dotted value such as "1.2" throws NumberFormatException,
            // which is caught, so the method returns false.
            haveNewVersion = Integer.parseInt(version) > curVersionCode;
        } catch (NumberFormatException e) {
        }
        return haveNewVersion;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setVersion(String version) {
        this.version = version;
    }
}
