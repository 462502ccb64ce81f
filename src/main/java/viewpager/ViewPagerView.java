package viewpager;

import com.torvelio.hongmen.ui.effect.bean.WelfareBean;

import java.util.List;

import mvp.BaseView;

/**
 * View of ViewPagerFragment: one page of the picture feed, or why it failed.
 */
public interface ViewPagerView extends BaseView {

    void showResults(List<WelfareBean.ResultsBean> results);

    void showError(String err);
}
