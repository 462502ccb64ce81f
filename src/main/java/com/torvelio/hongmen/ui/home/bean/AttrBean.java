/*
 * Holds three string attributes that NewsBean builds from its attr JSON text through
 * JsonUtils.fromJson. NewsBean reads fileSize, fileGcb and videoDuration from it and supplies its
 * own defaults when a value is blank.
 */
package com.torvelio.hongmen.ui.home.bean;

/**
 * 文章附加属性
 */
public class AttrBean {
    private String fileSize;
    private String videoDuration;
    private String fileGcb;


    public String getFileSize() {
        return fileSize;
    }

    public String getFileGcb() {
        return fileGcb;
    }

    public void setFileGcb(String fileGcb) {
        this.fileGcb = fileGcb;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
