/*
 * Shows a channel management screen with three grids: the user's channels, the other available
 * channels and an area grid. loadData asks the presenter for both channel sets, and showChannels
 * fills the two lists, with a fixed recommended entry (id "-1") placed first among the user's
 * channels. Taps move beans between the two lists and set isChannelChanged. saveChannels sends the
 * remaining ids through the presenter, and onSaveSuccess posts a HomeEditEvent and closes the
 * screen when back set closeAfterSave. The user and more-channel grids wrap their item adapters in
 * a HeaderFooterAdapter with one header, so each adapter position is one above its list index.
 */
package com.torvelio.hongmen.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.ChannelManageBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bus.EventBusUtils;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.adapter3.HeaderFooterAdapter;
import app.common.UserSession;
import homeevent.HomeEditEvent;
import app.model.NamedFlag;
import app.news.ChannelPresenter;
import app.news.ChannelView;
import app.recycler.CommonViewHolder;

import util.ClickUtils;

import annotation.LayoutId;

import ui.decoration.AdaptiveSpacingDecoration;

/**
 * @desc 频道管理
 */
@LayoutId(R.layout.act_channel_manage)
public class ChannelManageActivity extends BaseActivity<ChannelPresenter> implements ChannelView, View.OnClickListener {


    @BindView(R.id.area_channel_rv)
    RecyclerView areaChannelRv;
    @BindView(R.id.more_channel_rv)
    RecyclerView moreChannelRv;
    @BindView(R.id.my_channel_rv)
    RecyclerView myChannelRv;
    @BindView(R.id.channel_edit_tv)
    TextView mChannelEditTv;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;
    // 是否频道变更
    boolean isChannelChanged = false;
    // 是否编辑中
    boolean isEditing = false;
    // 退出前保存，保存成功后关闭
    boolean closeAfterSave = false;
    /**
     * Channels not yet chosen by the user; it receives any bean removed from myChannelList in edit
     * mode.
     */
    List<ChannelManageBean.MoreChannelBean> moreChannelList;
    /**
     * The user's channels in display order. Index 0 is the fixed "-1" entry added by showChannels,
     * which saveChannels skips.
     */
    List<ChannelManageBean.MoreChannelBean> myChannelList;
    List<ChannelManageBean.AreaChannelBean> areaChannelList;

    private ItemAdapter<ChannelManageBean.MoreChannelBean> moreChannelAdapter;
    private ItemAdapter<ChannelManageBean.MoreChannelBean> myChannelAdapter;
    private ItemAdapter<ChannelManageBean.AreaChannelBean> areaChannelAdapter;
    /**
     * Each wraps an item adapter and adds one header, so insert and remove notifications go here
     * and use positions that count the header.
     */
    HeaderFooterAdapter moreChannelHeaderAdapter;
    HeaderFooterAdapter myChannelHeaderAdapter;


    /**
     * Joins the ids in myChannelList into a comma list and passes it to the presenter with the
     * session's wid and token. Null ids and the "-1" entry are skipped, and nothing is sent unless
     * a channel has moved. For ids "-1", "3", "7" the buffer holds "3,7," and the channel
     * parameter is "3,7". With only "-1" left, the buffer stays empty and an empty channel string
     * is sent.
     */
    private void saveChannels() {
        if (isChannelChanged && myChannelList != null) {
            StringBuffer sb = new StringBuffer();
            for (ChannelManageBean.MoreChannelBean bean : myChannelList) {
                if (bean.getId() != null && !bean.getId().equals("-1")) {
                    sb.append(bean.getId()).append(",");
                }
            }
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("wid", UserSession.getUserId());
            paramsMap.put("token", UserSession.getToken());
            String result = sb.toString();
            // drop the trailing comma
            paramsMap.put("channel", result.isEmpty() ? result : result.substring(0, result.length() - 1));
            getPresenter().saveChannels(paramsMap);
        }
    }

    /**
     * Builds the five-column area grid from nine default beans. bindItem sets nothing on the
     * cells, and a tap closes the screen unless ClickUtils reports a fast repeat click.
     */
    private void initAreaChannel() {
        areaChannelList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            areaChannelList.add(new ChannelManageBean.AreaChannelBean());
        }

        areaChannelAdapter = new ItemAdapter<ChannelManageBean.AreaChannelBean>(mContext, areaChannelList, R.layout.channel_manage_area_itme) {
            @Override
            public void bindItem(CommonViewHolder viewHolder, ChannelManageBean.AreaChannelBean channelBean, int position) {

            }
        };
        areaChannelRv.setLayoutManager(new GridLayoutManager(mContext, 5));
        areaChannelRv.addItemDecoration(new AdaptiveSpacingDecoration(10.0F));
        areaChannelRv.setAdapter(areaChannelAdapter);
        areaChannelAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    private void initMoreChannel() {
        moreChannelList = new ArrayList<>();

        moreChannelAdapter = new ItemAdapter<ChannelManageBean.MoreChannelBean>(mContext, moreChannelList, R.layout.channel_manage_my_itme) {
            @Override
            public void bindItem(CommonViewHolder holder, ChannelManageBean.MoreChannelBean channelBean, int position) {
                holder.setTextById(R.id.chanel_tv, channelBean.getName());
            }
        };
        moreChannelHeaderAdapter = new HeaderFooterAdapter(moreChannelAdapter);
        View mHeadView = View.inflate(this, R.layout.header_channel_view, null);
        moreChannelHeaderAdapter.addHeaderView(mHeadView);

        moreChannelRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        moreChannelRv.setAdapter(moreChannelHeaderAdapter);
        // Tapping a channel here moves it to the end of "my channels" and marks the set as
        // changed. It is saved when editing ends, or by back outside edit mode.
        moreChannelAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                isChannelChanged = true;
                // positions include the header view, so the list index is one less
                ChannelManageBean.MoreChannelBean beanToAdd = new ChannelManageBean.MoreChannelBean(moreChannelList.get(position - 1).getId(), moreChannelList.get(position - 1).getName());
                moreChannelList.remove(position - 1);


                // The notification uses the adapter position, not the list index, because the
                // header adapter counts its header.
                moreChannelHeaderAdapter.notifyItemRemoved(position);
                myChannelList.add(beanToAdd);

                // After the append, the header adapter's count minus one is the new last position.
                // For example, a header plus three items gives a count of 4, so position 3 is
                // inserted.
                myChannelHeaderAdapter.notifyItemInserted(myChannelHeaderAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Sets up the four-column grid of the user's channels. Position 1, the first list entry, gets
     * a white background and no delete icon. The other cells are gray and show the delete icon
     * only while editing, so any change to isEditing needs notifyDataSetChanged to redraw them.
     */
    private void initMyChannel() {
        myChannelList = new ArrayList<>();

        myChannelAdapter = new ItemAdapter<ChannelManageBean.MoreChannelBean>(mContext, myChannelList, R.layout.channel_manage_my_itme) {

            @Override
            public void bindItem(CommonViewHolder holder, ChannelManageBean.MoreChannelBean channelBean, int position) {
                holder.setTextById(R.id.chanel_tv, channelBean.getName());
                if (position == 1) {
                    holder.setBackgroundById(R.id.chanel_tv, R.drawable.common_bg_white_5dp);
                    holder.setVisibleById(R.id.chanel_delete_img, false);
                } else {
                    holder.setBackgroundById(R.id.chanel_tv, R.drawable.common_bg_gray_5dp);

                    if (isEditing) {
                        holder.setVisibleById(R.id.chanel_delete_img, true);
                    } else {

                        holder.setVisibleById(R.id.chanel_delete_img, false);
                    }
                }
            }
        };
        myChannelHeaderAdapter = new HeaderFooterAdapter(myChannelAdapter);
        View mHeadView =  View.inflate(this, R.layout.header_channel_view, null);
        myChannelHeaderAdapter.addHeaderView(mHeadView);

        myChannelRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        myChannelRv.setAdapter(myChannelHeaderAdapter);
        myChannelAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                // Position 1 is the fixed first entry. Tapping it posts a NamedFlag with true and
                // closes the screen, even in edit mode, so this entry is never moved to the other
                // grid.
                if (position == 1) {
                    EventBusUtils.post(new NamedFlag(myChannelList.get(position - 1).getName(), true));
                    finish();
                } else if (isEditing) {
                    isChannelChanged = true;
                    ChannelManageBean.MoreChannelBean beanToAdd = new ChannelManageBean.MoreChannelBean(myChannelList.get(position - 1).getId(), myChannelList.get(position - 1).getName());
                    myChannelList.remove(position - 1);
                    myChannelHeaderAdapter.notifyItemRemoved(position);
                    moreChannelList.add(beanToAdd);
                    moreChannelHeaderAdapter.notifyItemInserted(moreChannelHeaderAdapter.getItemCount() - 1);
                } else {
                    // Outside edit mode, a tap posts the channel's name with false and closes the
                    // screen without calling saveChannels.
                    EventBusUtils.post(new NamedFlag(myChannelList.get(position - 1).getName(), false));
                    finish();
                }
            }
        });
    }

    @Override
    public ChannelPresenter createPresenter() {
        return new ChannelPresenter(this);
    }

    @Override
    public void initView() {
        title_bar_title.setText("频道管理");

        initMyChannel();
        initMoreChannel();
        initAreaChannel();
    }

    /**
     * Only 403 is handled: the session is cleared and the login screen opened. Other codes do
     * nothing here.
     */
    @Override
    public void showError(int errorCode) {
        switch (errorCode) {
            case 403:
                UserSession.logout();
                openActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Requests both channel sets using the current session's wid and token; the result arrives in
     * showChannels.
     */
    @Override
    public void loadData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("wid", UserSession.getUserId());
        paramsMap.put("token", UserSession.getToken());
        getPresenter().loadChannels(paramsMap);
    }

    @Override
    public void showChannels(ChannelManageBean channels) {

        // The "-1" entry is added before the server's list so it lands at index 0, which is
        // adapter position 1, the position bindItem and the click handler treat as fixed.
        ChannelManageBean.MoreChannelBean moreChannelBean = new ChannelManageBean.MoreChannelBean("-1", "推荐");
        myChannelList.add(moreChannelBean);
        myChannelList.addAll(channels.getMylist());
        moreChannelList.addAll(channels.getOther());
        myChannelHeaderAdapter.notifyDataSetChanged();
        moreChannelHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // While editing, back only leaves edit mode and saves. A second back closes the
            // screen, after saving any change first.
            case R.id.title_bar_back:
                if (isEditing) {
                    isEditing = false;
                    mChannelEditTv.setText("编辑");
                    myChannelHeaderAdapter.notifyDataSetChanged();
                    saveChannels();
                } else if (isChannelChanged) {
                    // A channel moved outside edit mode is saved first; onSaveSuccess then closes.
                    closeAfterSave = true;
                    saveChannels();
                } else {
                    finish();
                }
                break;
            // Toggles edit mode. Leaving it saves any pending change; entering it only relabels
            // the button. In both cases the rebind shows or hides the delete icons.
            case R.id.channel_edit_tv:
                if (isEditing) {
                    isEditing = false;
                    mChannelEditTv.setText("编辑");
                    saveChannels();
                } else {
                    isEditing = true;
                    mChannelEditTv.setText("完成");
                }
                myChannelHeaderAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Every successful save posts a HomeEditEvent, but the screen closes only when the save was
     * started by back outside edit mode.
     */
    @Override
    public void onSaveSuccess() {
        EventBusUtils.post(new HomeEditEvent());
        if (closeAfterSave) {
            finish();
        }
    }
}
