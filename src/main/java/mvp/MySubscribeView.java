package mvp;

import com.torvelio.hongmen.ui.mine.bean.MySubscribeBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;

import java.util.List;

/**
 * View of MySubscribeActivity: the followed bloggers and the result of a follow toggle.
 */
public interface MySubscribeView extends BaseView {

    void showSubscribeList(List<MySubscribeBean> list);

    void showSubscribe(SubscribeBean bean);

    void onLoadFailed(String msg);

    void onSubmitError(String msg);

    void onErrorCode(int code);
}
