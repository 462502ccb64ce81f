package app.news;

import mvp.BaseModel;

/**
 * 描述：传递一个空的回复的Model参数
 */
public class EmptyReplyModel extends BaseModel {
}
