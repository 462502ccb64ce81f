/*
 * Requests a message's details through MessageDetailModel and hands the resulting bean to
 * MessageDetailView, or the error text to the base showError.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.torvelio.hongmen.ui.mine.bean.MyMessageDetailsBean;

import java.util.Map;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView, MessageDetailModel> {

    public MessageDetailPresenter(MessageDetailView view) {
        super.attach(view, new MessageDetailModel());
    }

    /**
     * Returns without a request when the view is detached; msgId and body are forwarded unchanged.
     */
    public void requestMessageDetail(String msgId, Map<String, String> body) {
        if (!isViewAttached()) {
            return;
        }

        model.fetchMessageDetail(msgId, body, new ApiObserver<MyMessageDetailsBean>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
            }

            @Override
            public void onSuccess(MyMessageDetailsBean bean) {
                hideLoading();
                // The bean reaches the view only after hideLoading has run.
                view.showMessageDetail(bean);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                showError(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }
        });
    }
}
