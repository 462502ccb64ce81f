package app.mvp;

import mvp.BasePresenter;

/**
 * Presenter 处理业务相关, 数据传递和交互给 Model 处理, Model 处理完成返回数据,
 * Presenter 根据返回的数据进行具体的业务逻辑处理, 最后通知 View 层显示结果,
 * 不做任何 Android API 相关的操作.
 */
public class PlaceholderPresenter extends BasePresenter<PlaceholderView, PlaceholderModel> {

    /**
     * Attaches the view with a new PlaceholderModel and defines no requests.
     */
    public PlaceholderPresenter(PlaceholderView view) {
        super.attach(view, new PlaceholderModel());
    }
}
