/*
 * Profile page for one account, whose id arrives as the "DATA_UID" extra built by newArguments.
 * initView reads the id, sets up the collapsing app bar listeners and creates three
 * NchNewsListFragment tabs for all, article and video content. loadData asks MineMainPresenter for
 * the header data, which comes back in showNchMain. The follow button sends a toggle request whose
 * reply restyles the button in showSubscribe. App bar movement switches the toolbar between light
 * and dark styles. It also tells each VisibilityAware tab whether the bar is fully collapsed.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import com.torvelio.hongmen.widget.ToolbarLayout;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.CircleImageView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import adapter.TabPagerAdapter;
import annotation.LayoutId;
import app.common.SpanBuilder;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.mvp.MineMainPresenter;
import app.mvp.MineMainView;
import util.StringUtils;
import visible.VisibilityAware;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutId(R.layout.act_n_c_h_main)
public class NCHMainActivity extends BaseActivity<MineMainPresenter>
        implements MineMainView, AppBarLayout.OnOffsetChangedListener, ToolbarLayout.OnToolbarStateListener {

    @BindView(R.id.n_c_h_main_logo)
    CircleImageView mLogoImg;
    @BindView(R.id.n_c_h_main_name)
    TextView mNameTv;
    @BindView(R.id.n_c_h_main_desc)
    TextView mDescTv;
    @BindView(R.id.act_n_c_h_main_read_look_tv)
    TextView mReadLookTv;
    @BindView(R.id.act_n_c_h_main_focus_ck)
    TextView mFocusCk;

    @BindView(R.id.act_personal_homepage_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.act_personal_homepage_toolbar_layout)
    ToolbarLayout mToolbarLayout;
    @BindView(R.id.act_personal_homepage_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_personal_homepage_tab)
    SlidingTabLayout mTabLayout;

    /**
     * Builds the extras this activity expects; callers pass the account id already converted to a
     * string.
     */
    public static Bundle newArguments(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_UID", uid);
        return bundle;
    }

    /**
     * Cached total scroll range of the app bar; -1 means it has not been read yet, and it is
     * filled on the first offset callback.
     */
    private int appBarScrollRange = -1;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarScrollRange == -1) appBarScrollRange = appBarLayout.getTotalScrollRange();
        // 完全折叠时为1，否则为0
        int fraction = Math.abs(verticalOffset) / appBarScrollRange;
        // Tabs get true unless the bar is fully collapsed.
        notifyFragmentsScroll(fraction == 0);
    }

    @Override
    public void onExpanded() {
        // Expanded state hides the title and uses the white back icon over the header.
        titleView.setAlpha(0);
        backImage.setImageResource(R.mipmap.back_white);
        super.setStatusBarLight();
    }

    @Override
    public void onCollapsed() {
        // Collapsed state shows the title and uses the black back icon.
        titleView.setAlpha(1.0F);
        backImage.setImageResource(R.mipmap.back_black);
        super.setStatusBarDark();
    }

    private void notifyFragmentsScroll(boolean isExpand) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof VisibilityAware) {
                ((VisibilityAware) fragment).onVisibleChanged(isExpand);
            }
        }
    }

    private String userId;

    @Override
    public void initView() {
        super.setTitle("博主中心");
        Bundle bundle = super.getIntent().getExtras();
        // On invalid extras userId stays null, and loadData then sends no request.
        if (isExtrasInvalid(bundle)) return;
        userId = bundle.getString("DATA_UID");
        // Applies the expanded styling before listeners are attached, so the page starts matching
        // an open app bar.
        onExpanded();
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbarLayout.setOnChangeListener(this);
        initViewPager();
    }

    private List<Fragment> fragments;

    private void initViewPager() {
        String[] titles = {"全部", "文章", "视频"};
        // Tab order must match titles: all, then article ("default"), then video.
        fragments = new ArrayList<>(3);
        fragments.add(NchNewsListFragment.newInstance(userId, "all"));
        fragments.add(NchNewsListFragment.newInstance(userId, "default"));
        fragments.add(NchNewsListFragment.newInstance(userId, "video"));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(super.getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onErrorCode(int errCode) {
        if (errCode == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void loadData() {
        if (StringUtils.isNotEmpty(userId)) {
            Map<String, String> params = new HashMap<>();
            params.put("tpp", "0");
            // Refresh sends loadnum "1" and any other mode sends "0", with tpp fixed at "0".
            if (isRefreshMode()) {
                params.put("loadnum", "1");
            } else {
                params.put("loadnum", "0");
            }
            params.put("id", userId);
            params.put("style", "all");
            Map<String, String> headers = new HashMap<>();
            // Session headers are added only when logged in, so the page still loads for guests.
            if (UserSession.isLoggedIn()) {
                headers.put("wid", UserSession.getUserId());
                headers.put("token", UserSession.getToken());
            }

            getPresenter().loadNchMain(params, headers);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        showToast(error);
    }

    @Override
    public void showNchMain(NCHMainBean bean) {
        // The follow button stays hidden until header data first arrives.
        mFocusCk.setVisibility(View.VISIBLE);
        ImageLoader.loadRect(context, bean.getLogo(), mLogoImg, null);
        mNameTv.setText(bean.getName());

        if (bean.getSubscribe() == 0) {
            mFocusCk.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_white_8dp));
            mFocusCk.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            mFocusCk.setText("关注");
        } else {
            mFocusCk.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_white_round_1dp));
            mFocusCk.setTextColor(ContextCompat.getColor(context, R.color.white));
            mFocusCk.setText("已关注");
        }
        // Builds a span text of the "关注" label followed by the formatted follower count.
        mReadLookTv.setText(new SpanBuilder()
                .append("  关注").setRelativeSize(0.8f)
                .append(" " + formatCount(bean.getNum())).build());
    }

    private String formatCount(String count) {
        // The count must be numeric text. Values above 10000 are scaled and suffixed, e.g. "25300"
        // becomes "2.5万", while "10000" itself is returned unchanged.
        double num = Double.parseDouble(count);
        if (num > 10000) {
            return new DecimalFormat("0.0").format(num / 10000) + "万";
        }
        return count;
    }

    @Override
    public void showSubscribe(SubscribeBean bean) {
        // Same styling rule as showNchMain: 0 means not followed, and any other value means
        // followed.
        if (bean.getSubscribe() == 0) {
            mFocusCk.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_white_8dp));
            mFocusCk.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            mFocusCk.setText("关注");
        } else {
            mFocusCk.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_white_round_1dp));
            mFocusCk.setTextColor(ContextCompat.getColor(context, R.color.white));
            mFocusCk.setText("已关注");
        }
    }

    @OnClick({R.id.act_n_c_h_main_focus_ck})
    public void onClick(View view) {
        if (view.getId() == R.id.act_n_c_h_main_focus_ck) {
            // Guests are sent to log in instead of toggling.
            if (UserSession.isLoggedOut()) {
                startActivity(LoginActivity.class);
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("id", userId);
            Map<String, String> headers = new HashMap<>();
            headers.put("wid", UserSession.getUserId());
            headers.put("token", UserSession.getToken());
            getPresenter().loadSubscribe(params, headers);
        }
    }

    @Override
    public MineMainPresenter createPresenter() {
        return new MineMainPresenter(this);
    }
}
