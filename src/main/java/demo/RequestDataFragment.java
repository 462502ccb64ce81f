package demo;

import com.torvelio.hongmen.ui.effect.ViewPagerFragment;

/**
 * The "请求数据" tab of ViewPagerActivity: the picture feed of ViewPagerFragment, requested once when
 * the tab is first shown and kept when the user comes back to it (ViewPagerFragment, the "取消预加载"
 * tab, asks again each time it is shown).
 */
public class RequestDataFragment extends ViewPagerFragment {

    @Override
    public void loadData() {
        getPresenter().loadWelfareList(getPageNumberString(), getPageSize());
    }
}
