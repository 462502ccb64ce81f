package app.news;

import mvp.BaseModel;

/**
 * 描述：通过传递一个空的EmptyCommentModel的Model参数
 */
public class EmptyCommentModel extends BaseModel {

}
