package g3;

import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import com.torvelio.hongmen.ui.nch.bean.NchRankingListBean;

import java.util.List;

import mvp.BaseView;

/**
 * View of NchRankingListFragment: the blogger ranking and the follow toggle.
 */
public interface NchRankingListView extends BaseView {

    void onRankingLoaded(List<NchRankingListBean> list);

    void onLoadFailed(String message);

    void showSubscribe(SubscribeBean bean);

    void onSubscribeFailed(String message);

    void handleErrorCode(int code);
}
