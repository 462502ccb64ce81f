package com.torvelio.hongmen.ui.home.bean;

/**
 * Function:评论bean
 */

public class CommentDetailBean {
}
