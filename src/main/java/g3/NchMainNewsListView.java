package g3;

import com.torvelio.hongmen.ui.nch.bean.NchMainNewsListBean;

import java.util.List;

import mvp.BaseView;

/**
 * View of NchMainNewsListFragment: the hub's news list and the video play record.
 */
public interface NchMainNewsListView extends BaseView {

    void onNewsListLoaded(List<NchMainNewsListBean> list);

    void onLoadFailed(String message);

    void onSubmitSuccess();

    void onSubmitError(String message);
}
