/*
 * Drives the channel screen. Each public call starts one ChannelModel request, but only while
 * isAttached() is true, and that request's observer reports back to the view. onStart shows the
 * loading indicator and hands the cancel handle to addRequest. Success and failure hide the
 * indicator again, then pass on the channel bean, a save notice or the failure message. Error
 * codes go straight to showError.
 */
package app.news;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.ChannelManageBean;
import mvp.BasePresenter;
import net.ApiObserver;
import rx.Cancelable;

import java.util.Map;

public class ChannelPresenter extends BasePresenter<ChannelView, ChannelModel> {

    /**
     * attach binds the view and a fresh ChannelModel, which the methods below reach as mView and
     * mModel.
     */
    public ChannelPresenter(ChannelView v) {
        super.attach(v, new ChannelModel());
    }

    /**
     * If the view is detached, the call does nothing: no request is made and no callback fires.
     */
    public void loadChannels(Map<String,String> map){
        if(isAttached()){
            mModel.fetchChannels(map, new ApiObserver<ChannelManageBean>() {
                @Override
                public void onSuccess(ChannelManageBean channelManageBean) {
                    hideLoading();
                    mView.showChannels(channelManageBean);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    mView.onRequestFailed(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    showLoading();
                    addRequest(handle);
                }

                @Override
                public void onErrorCode(int errorCode) {
                    mView.showError(errorCode);
                }
            });
        }
    }

    /**
     * The map is sent as-is to editColumn through the model; the JSON reply body is ignored and
     * only onSaveSuccess reaches the view.
     */
    public void saveChannels(Map<String,String> map){
        if(isAttached()){
            mModel.updateChannels(map, new ApiObserver<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    hideLoading();
                    mView.onSaveSuccess();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    mView.onRequestFailed(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    showLoading();
                    addRequest(handle);
                }

                @Override
                public void onErrorCode(int errorCode) {
                    mView.showError(errorCode);
                }
            });
        }
    }
}
