/*
 * Receives channel-screen results from ChannelPresenter: the channel bean, save success and
 * numeric error codes.
 */
package app.news;

import com.torvelio.hongmen.ui.home.bean.ChannelManageBean;
import mvp.BaseView;

/**
 * 描述：视图
 */
public interface ChannelView extends BaseView{
    void showChannels(ChannelManageBean channelManageBean);

    void onSaveSuccess();

    void showError(int errorCode);
}
