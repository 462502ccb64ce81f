package app.mvp;

import mvp.BaseModel;

/**
 * Model 处理数据相关, 请求网络, 数据库, SP等操作, 只进行数据层相关的操作, 具体逻辑在业务层处理.
 */
public class ShellModel extends BaseModel {
}
