package app.mvp;

import mvp.BaseView;

/**
 * View 负责显示, 显示数据, 交互事件通知 Presenter 进行处理. 不负责数据和业务处理.
 */
public interface PlaceholderView extends BaseView {
}
