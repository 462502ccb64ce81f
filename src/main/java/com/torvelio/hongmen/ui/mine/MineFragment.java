/*
 * Drives the profile tab: a header with avatar, nickname and phone, a set of shortcut views, and a
 * short option list whose message row carries an unread badge. loadData asks MinePresenter for the
 * profile when a session exists. The view callbacks save the reply into UserSession, take userInfo
 * back from it, and redraw the header and badge. EventBus subscribers keep the same views in step
 * with login, logout, profile edits and decrements of the unread count. userInfo and msgCount are
 * the state shared by these paths, and the badge is redrawn only through refreshMsgBadge.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.ui.mine.bean.MineBean;
import com.ncnews.gfjy.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yang.base.widget.CircleImageView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.ActivityFeature;
import annotation.LayoutId;
import badge.BadgeUtils;
import basefragment.BaseFragment;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import log.LogUtils;
import app.model.IntBox;
import app.model.LoginSuccessEvent;
import model.PersonInfoUpdateSuccessEvent;
import event.LogoutEvent;
import mvp.MinePresenter;
import app.mvp.UserInfoView;
import app.recycler.CommonViewHolder;
import prefs.Operator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFeature
@LayoutId (R.layout.frg_mine)
public class MineFragment extends BaseFragment<MinePresenter> implements UserInfoView {
    @BindView (R.id.frg_mine_ch)
    ClassicsHeader frgMineCh;
    @BindView (R.id.mAvatar)
    CircleImageView mAvatar;
    @BindView (R.id.mNickname)
    TextView mNickname;
    @BindView (R.id.mPhone)
    TextView mPhone;
    @BindView (R.id.mEditDataTv)
    TextView mEditDataTv;
    @BindView (R.id.mine_option_rv)
    RecyclerView mOptionRv;

    // Built from optionTitles and optionIcons in initOptions. Row clicks and badge binding look
    // rows up here by position and act on their titles.
    private List<MineBean> optionItems;
    private ItemAdapter<MineBean> optionAdapter;
    // Parallel to optionIcons: initOptions pairs them by index, so both arrays must keep the same
    // length and order.
    private String[] optionTitles = {"我的消息", "意见反馈", "更多设置"};
    private int[] optionIcons = {R.mipmap.g_news, R.mipmap.g_feedback, R.mipmap.g_set_up};
    UserInfoBean userInfo;
    // Unread count behind the message row badge. It is set from the profile, lowered by IntBox
    // events, and reset to 0 on logout.
    int msgCount = 0;

    private void initOptions() {
        optionItems = new ArrayList<>();
        for (int i = 0; i < optionTitles.length; ++i) {
            optionItems.add(new MineBean(optionTitles[i], optionIcons[i]));
        }
        // bindItem runs for each visible row on every notifyDataSetChanged, which is how badge
        // changes reach the screen.
        optionAdapter = new ItemAdapter<MineBean>(getActivity(), optionItems, R.layout.frg_mine_option_item) {
            @Override
            public void bindItem(CommonViewHolder holder, MineBean item, int position) {
                holder.setTextById(R.id.mine_option_item_title, item.getTitle());
                holder.setImageResourceById(R.id.mine_option_item_icon, item.getIcon());
                holder.setVisibleById(R.id.rtv_msg_tip, true);
                holder.setTextById(R.id.rtv_msg_tip, "100");
                // Only the message row shows a badge. A count of 7 shows "7", 150 shows "99+", and
                // 0 or less hides it; every other row hides it.
                if (optionItems.get(position).getTitle().equals("我的消息")) {
                    if (msgCount > 0) {
                        holder.setVisibleById(R.id.rtv_msg_tip, true);
                        if (msgCount > 99) {
                            holder.setTextById(R.id.rtv_msg_tip, "99+");
                        } else {
                            holder.setTextById(R.id.rtv_msg_tip, "" + msgCount);
                        }
                    } else {
                        holder.setVisibleById(R.id.rtv_msg_tip, false);
                    }
                } else {
                    holder.setVisibleById(R.id.rtv_msg_tip, false);
                }
            }
        };
        mOptionRv.setAdapter(optionAdapter);
        RecyclerHelper.configureRecyclerView(mOptionRv);
        optionAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dispatch is by the row's current title, not its position, so retitling a row
                // changes the screen it opens.
                switch (optionItems.get(position).getTitle()) {
                    case "我的关注":
                        if (UserSession.isLoggedIn()) {
                            startActivity(MySubscribeActivity.class);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    case "我的消息":
                        if (UserSession.isLoggedIn()) {
                            startActivity(MyMessageActivity.class);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    case "爆料/求助":
                        if (UserSession.isLoggedIn()) {
                            startActivity(ReportMaterialManageActivity.class);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    case "意见反馈":
                        if (UserSession.isLoggedIn()) {
                            startActivity(FeedBackActivity.class);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    // Settings is the only row that opens without a session.
                    case "更多设置":
                        startActivity(SystemSettingActivity.class);
                        break;
                    case "入驻申请":
                        if (UserSession.isLoggedIn()) {
                            // Sends the user id and token to the presenter rather than opening a
                            // screen.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("wid", UserSession.getUserInfo().getId());
                            params.put("token", UserSession.getToken());
                            getPresenter().submitApply(params);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                    case "博主中心":
                        if (UserSession.isLoggedIn()) {
                            // The blogger home needs the loaded profile, since its id comes from
                            // userInfo's nch data. Without it, the user is asked to refresh or log
                            // in again.
                            if (userInfo == null) {
                                showMessage("个人信息获取失败，请下拉刷新或重新登录获取");
                            } else {
                                int idx = userInfo.getNch().getIdX();
                                // The numeric id is passed to NCHMainActivity in its string form.
                                Bundle bundle = NCHMainActivity.newArguments(idx + "");
                                startActivityWithBundle(NCHMainActivity.class, bundle);
                            }

                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    // Expects userInfo to be set. Retitles row 2 as the apply entry: statuses 0 to 2 make it
    // "入驻申请", 3 makes it "博主中心", and other values leave it unchanged. The settings row
    // "更多设置" is never retitled, so settings stay reachable. It does not redraw, so the caller
    // must notify the adapter.
    private void updateApplyEntry() {
        if (userInfo.getNch() == null || "更多设置".equals(optionItems.get(2).getTitle())) {
            return;
        }
        switch (userInfo.getNch().getStatusX()) {
            case 0:
                optionItems.get(2).setTitle("入驻申请");
                break;
            case 1:
                optionItems.get(2).setTitle("入驻申请");
                break;
            case 2:
                optionItems.get(2).setTitle("入驻申请");
                break;
            case 3:
                optionItems.get(2).setTitle("博主中心");
                break;
        }
    }

    private void refreshMsgBadge() {
        LogUtils.log("myMsg:" + msgCount);
        // The guard covers calls that arrive before initOptions has built the adapter. All rows
        // are rebound so the message row reads the new msgCount.
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
        }
    }

    // Used both when loadData finds no session and on a logout event. It clears the badge, turns
    // off load-more, restores the placeholder avatar, hides the phone and edit link, and puts the
    // login prompt in the nickname.
    private void showLoggedOut() {
        msgCount = 0;
        refreshMsgBadge();
        setLoadMoreEnabled(false);
        ImageLoader.loadWithPlaceholder(context, R.mipmap.head_portrait, mAvatar, R.mipmap.head_portrait);
        mPhone.setVisibility(View.GONE);
        mEditDataTv.setVisibility(View.GONE);
        mNickname.setText("登录/注册");
    }

    @Override
    public void initView() {
        // Clears the stored message count and sets the BadgeUtils count to 0 each time the view is
        // built.
        Operator.put("message_num", 0);
        BadgeUtils.setCount(context, 0);
        initViews();
        setRefreshEnabled(false);
        initOptions();
        // Load-more is enabled only for a logged-in user; a login event turns it on later.
        if (UserSession.isLoggedIn()) {
            setLoadMoreEnabled(true);
        }
    }

    @Override
    public void loadData() {
        // Without a session, no request is made and the header is reset to the logged-out state.
        if (UserSession.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("wid", UserSession.getUserInfo().getId());
            params.put("token", UserSession.getToken());
            getPresenter().requestUserInfo(params);
        } else {
            showLoggedOut();
        }
    }

    @Override
    public void onErrorCode(int error) {
        // A 403 ends the session and sends the user to login; other codes are ignored here.
        if (error == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Ends the refresh state before showing the message.
        finishRefresh(8);
        showMessage(msg);
    }


    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // Saving first and reading back makes userInfo the session's copy, while msgCount and the
        // header use the bean passed in.
        UserSession.saveUserInfo(userInfo);
        this.userInfo = UserSession.getUserInfo();
        msgCount = userInfo.getMsg();
        refreshMsgBadge();
        ImageLoader.loadWithPlaceholder(context, userInfo.getHeadimgurl(), mAvatar, R.mipmap.head_portrait);
        mPhone.setVisibility(View.VISIBLE);
        mPhone.setText(UserSession.getUserInfo().getMobile());
        mEditDataTv.setVisibility(View.VISIBLE);
        mNickname.setText(userInfo.getNickname());
        // Ends the load state once the header is filled.
        finishLoad(8);
    }

    @Override
    public void showUserInfoSaved(UserInfoBean userInfo) {
        UserSession.saveUserInfo(userInfo);
        this.userInfo = UserSession.getUserInfo();
        msgCount = userInfo.getMsg();
        // Runs before refreshMsgBadge, so that redraw also shows any retitled row.
        updateApplyEntry();
        refreshMsgBadge();
        // A missing nch block stops here after the badge update, opening no screen.
        if (this.userInfo.getNch() == null) {
            showMessage("个人入驻信息获取失败，请下拉刷新或重新登录获取");
            return;
        }
        // Status picks the next screen: 0 opens InApplyActivity, 1 ApplyStatusActivity, 2
        // ApplyStatusFailureActivity, and 3 NCHMainActivity with the nch id as a string. Any other
        // status opens nothing.
        switch (this.userInfo.getNch().getStatusX()) {
            case 0:
                startActivity(InApplyActivity.class);
                break;
            case 1:
                startActivity(ApplyStatusActivity.class);
                break;
            case 2:
                startActivity(ApplyStatusFailureActivity.class);
                break;
            case 3:
                int idx = this.userInfo.getNch().getIdX();
                Bundle bundle = NCHMainActivity.newArguments(idx + "");
                startActivityWithBundle(NCHMainActivity.class, bundle);
                break;
        }
    }

    @OnClick ({R.id.frg_mine_userdata_layout, R.id.frg_mine_grid_my_measuring_room, R.id.frg_mine_grid_owner
            , R.id.frg_mine_grid_my_appointment, R.id.frg_mine_grid_browse})
    public void onClick(View v) {
        // Every view here needs a session; without one, the click goes to login whatever view was
        // tapped.
        if (UserSession.isLoggedOut()) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.frg_mine_userdata_layout:
                startActivity(PersonalInfoActivity.class);
                break;
            //我的评论
            case R.id.frg_mine_grid_my_measuring_room:
                startActivity(MyCommentActivity.class);
                break;
            //我的点赞
            case R.id.frg_mine_grid_owner:
                startActivity(MyLikeActivity.class);
                break;
            //收藏新闻
            case R.id.frg_mine_grid_my_appointment:
                startActivity(CollectNewsActivity.class);
                break;
            //浏览记录
            case R.id.frg_mine_grid_browse:
                startActivity(BrowsingHistoryActivity.class);
                break;
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onLoginSucEvent(LoginSuccessEvent event) {
        // Load-more is enabled even when the session holds no user info yet; only the header
        // update depends on it.
        setLoadMoreEnabled(true);
        // Reads the profile from the session rather than the event, so the session must already
        // hold it.
        userInfo = UserSession.getUserInfo();
        if (null != userInfo) {
            msgCount = userInfo.getMsg();
            refreshMsgBadge();
            ImageLoader.loadWithPlaceholder(context, userInfo.getHeadimgurl(), mAvatar, R.mipmap.head_portrait);
            mPhone.setVisibility(View.VISIBLE);
            mPhone.setText(UserSession.getUserInfo().getMobile());
            mEditDataTv.setVisibility(View.VISIBLE);
            mNickname.setText(userInfo.getNickname());
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(LogoutEvent event) {
        showLoggedOut();

    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onPersonInfoUpdateSucEvent(PersonInfoUpdateSuccessEvent event) {
        setLoadMoreEnabled(true);
        // Same header refresh as after login, but msgCount and the badge are left as they are.
        userInfo = UserSession.getUserInfo();
        if (null != userInfo) {
            ImageLoader.loadWithPlaceholder(context, userInfo.getHeadimgurl(), mAvatar, R.mipmap.head_portrait);
            mPhone.setVisibility(View.VISIBLE);
            mPhone.setText(UserSession.getUserInfo().getMobile());
            mEditDataTv.setVisibility(View.VISIBLE);
            mNickname.setText(userInfo.getNickname());
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMsgSumEvent(IntBox event) {
        // Lowers the count by the event's value, never below 0. For example, 5 minus 3 leaves 2, 2
        // minus 5 gives 0, and a negative count is reset to 0.
        if (msgCount >= 0) {
            if (msgCount >= event.getValue()) {
                msgCount -= event.getValue();
            } else {
                msgCount = 0;
            }
        } else {
            msgCount = 0;
        }
        refreshMsgBadge();
    }
}
