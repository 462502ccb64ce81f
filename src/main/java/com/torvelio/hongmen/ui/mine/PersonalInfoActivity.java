/*
 * Shows the signed-in user's profile from the copy cached in UserSession, and lets each row start
 * an edit. Tapping a row records an editType code, then opens a sync dialog, the sex dialog, the
 * birthday picker or UpdateInfoActivity. Each of those sends a map with wid, token and the new
 * value through a UserPresenter method. The pending value waits in a new* field until a view
 * callback runs. hideLoading applies it to the field chosen by editType and saves it, showLoading
 * marks the account as connected, showNoNetwork reloads the profile and showUserInfo replaces it.
 * Because editType and the pending fields are shared by all rows, a callback applies to whichever
 * row last set editType.
 */
package com.torvelio.hongmen.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import app.common.UserSession;
import app.imageload.ImageLoader;
import model.MobileUpdateEvent;
import model.PersonInfoUpdateSuccessEvent;
import app.mvp.UserInfoView2;
import app.mvp.UserPresenter;

import bus.EventBusUtils;
import datepicker.DatePickerHelper;
import dialog.BottomListDialog;
import annotation.ActivityFeature;
import annotation.LayoutId;
import util.date.DateUtils;
import util.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */
@ActivityFeature
@LayoutId(R.layout.act_personal_info)
public class PersonalInfoActivity extends BaseActivity<UserPresenter> implements UserInfoView2 {

    @BindView(R.id.act_personal_info_head)
    CircleImageView act_personal_info_head;
    @BindView(R.id.act_personal_info_realname)
    TextView act_personal_info_realname;
    @BindView(R.id.act_personal_info_name)
    TextView act_personal_info_name;
    @BindView(R.id.act_personal_info_mobile)
    TextView act_personal_info_mobile;
    @BindView(R.id.act_personal_info_sex)
    TextView act_personal_info_sex;
    @BindView(R.id.act_personal_info_birthday)
    TextView act_personal_info_birthday;
    @BindView(R.id.act_personal_info_region)
    TextView mRegion;
    @BindView(R.id.act_personal_info_company)
    TextView mCompany;
    @BindView(R.id.act_personal_info_connect)
    TextView mConnect;


    /**
     * Local copy of the profile, taken from UserSession in initData and replaced in showUserInfo;
     * refreshUserInfo and hideLoading skip their view updates while it is null.
     */
    private UserInfoBean userInfo;

    private BottomListDialog sexDialog;
    private BottomListDialog syncDialog;
    private DatePickerHelper birthdayPicker;

    /**
     * Values sent to the server and held here until hideLoading copies the one chosen by editType
     * into userInfo; newBirthday holds the string from DateUtils.toTimestamp, not the picked date
     * text.
     */
    String newRealname;
    private String newSex;
    private String newBirthday;
    String newNickname;
    private String newCompany;
    /**
     * Field key passed to UpdateInfoActivity, kept so onActivityResult knows which key to send the
     * returned text under.
     */
    private String editField;

    /**
     * Which edit is in flight: 1 head sync, 2 nickname, 3 sex, 4 birthday, 5 region sync, 6
     * company, 7 real name. It is set in onClick before any dialog or request and read by
     * showSyncDialog, hideLoading and showUserInfo. The values 0, 1 and 5 match no field branch in
     * hideLoading, so there it only re-saves.
     */
    int editType = 0;

    /**
     * One-entry label array handed to the sync dialog when it is first built; later calls
     * overwrite the entry in this same array rather than building a new dialog.
     */
    String[] syncItems = new String[1];

    /**
     * Picks the single label from editType: 1 gives the head sync label and 5 the region sync
     * label, and any other value keeps the previous label. Choosing entry 0 sends only wid and
     * token through changePassword, the same map for both cases, so nothing in it says whether
     * head or region was chosen.
     */
    private void showSyncDialog() {
        if (editType == 1) {
            syncItems[0] = "同步微信头像";
        } else if (editType == 5) {
            syncItems[0] = "同步微信地区";

        }

        if (null == syncDialog) {
            syncDialog = new BottomListDialog(mContext, syncItems);
            syncDialog.setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int which) {
                    if (which == 0) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("wid", UserSession.getUserInfo().getId());
                        map.put("token", UserSession.getToken());
                        getPresenter().changePassword(map);

                    }

                }
            });
        }
        syncDialog.show();
    }

    private void showSexDialog() {
        // Built once and reused. Entry 0 stores "1" and entry 1 stores "2" in newSex; any other
        // index leaves newSex as it was, and the map is sent through logout either way.
        if (sexDialog == null) {
            String[] items = new String[]{"男", "女"};
            sexDialog = new BottomListDialog(mContext, items);
            sexDialog.setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int which) {
                    switch (which) {
                        case 0:
                            newSex = "1";
                            break;
                        case 1:
                            newSex = "2";
                            break;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("wid", UserSession.getUserInfo().getId());
                    map.put("token", UserSession.getToken());
                    map.put("sex", newSex);
                    getPresenter().logout(map);
                }
            });
        }
        sexDialog.show();
    }

    /**
     * Copies the userInfo fields into their rows. Region is province and city joined by a dash, so
     * province A and city B show as "A-B". Company is written only when not empty, so an empty
     * value leaves the row's existing text. The connect row is hidden when connect is "1" and
     * shown otherwise.
     */
    private void refreshUserInfo() {
        if (userInfo != null) {
            ImageLoader.loadWithPlaceholder(mContext, userInfo.getHeadimgurl(), act_personal_info_head, R.mipmap.head_portrait);
            act_personal_info_realname.setText(userInfo.getRealname());
            act_personal_info_name.setText(userInfo.getNickname());
            act_personal_info_sex.setText(userInfo.getSexStr());
            act_personal_info_birthday.setText(userInfo.getBirthday());
            act_personal_info_mobile.setText(userInfo.getMobile());
            mRegion.setText(userInfo.getProvince() + "-" + userInfo.getCity());
            if (StringUtils.isNotEmpty(userInfo.getCompany())){
                mCompany.setText(userInfo.getCompany());
            }
            if (userInfo.getConnect().equals("1")){
                mConnect.setVisibility(View.GONE);
            }else {
                mConnect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the field key before starting the editor with request code 11, the code
     * onActivityResult checks; the row's current text is passed along with the key.
     */
    private void openUpdateInfo(String content, String field) {
        this.editField = field;
        openActivityForResult(UpdateInfoActivity.class, UpdateInfoActivity.newArguments(content, field),
                11);
    }

    /**
     * Persists userInfo before redrawing so the session and the screen hold the same data.
     */
    private void saveAndRefresh() {
        UserSession.saveUserInfo(userInfo);
        refreshUserInfo();
    }

    /**
     * Loads the cached profile and draws it first, then builds the birthday picker once. A picked
     * date is converted by DateUtils.toTimestamp, kept in newBirthday and sent under the birthday
     * key through logout.
     */
    @Override
    public void initData() {
        setTitleText("个人资料");

        userInfo = UserSession.getUserInfo();
        refreshUserInfo();// 刷新用户资料

        birthdayPicker = new DatePickerHelper();
        birthdayPicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(String dateString) {
                newBirthday = DateUtils.toTimestamp(dateString);
                HashMap<String, String> map = new HashMap<>();
                map.put("wid", UserSession.getUserInfo().getId());
                map.put("token", UserSession.getToken());
                map.put("birthday", newBirthday);
                getPresenter().logout(map);
            }
        });
    }

    @Override
    public void showErrorCode(int code) {
        // Only 403 is handled: the session is cleared and the login screen opened; every other
        // code is ignored here.
        if (code == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Marks the account as connected: sets connect to "1", saves it to UserSession and hides the
     * connect row, matching what refreshUserInfo does for "1".
     */
    @Override
    public void showLoading() {
        showToast("关联成功");
        userInfo.setConnect("1");
        UserSession.saveUserInfo(userInfo);
        mConnect.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole local copy with the server's and redraws every row. For a head sync
     * (editType 1) it also posts an PersonInfoUpdateSuccessEvent event.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // The new object replaces the old reference, so later hideLoading edits change this copy.
        this.userInfo = userInfo;
        saveAndRefresh();
        if (editType == 1){
            EventBusUtils.post(new PersonInfoUpdateSuccessEvent());
        }
    }

    /**
     * Changes only the field that matches editType, so onClick must set editType before the
     * request is sent. When userInfo is null, only the toast appears.
     */
    @Override
    public void hideLoading() {
        showToast("修改成功");
        if (userInfo != null) {
            // Nickname alone posts an PersonInfoUpdateSuccessEvent event and returns after its own save. The
            // other branches share the save after the chain.
            if (editType == 2) {
                userInfo.setNickname(newNickname);
                act_personal_info_name.setText(newNickname);
                UserSession.saveUserInfo(userInfo);
                EventBusUtils.post(new PersonInfoUpdateSuccessEvent());
                return;
            } else if (editType == 3) {
                userInfo.setSex(newSex);
                act_personal_info_sex.setText(userInfo.getSexStr());
            } else if (editType == 4) {
                userInfo.setBirthday(newBirthday);
                act_personal_info_birthday.setText(userInfo.getBirthday());
            } else if (editType == 6) {
                userInfo.setCompany(newCompany);
                mCompany.setText(userInfo.getCompany());
            } else if (editType == 7) {
                userInfo.setRealname(newRealname);
                act_personal_info_realname.setText(newRealname);
            }
            UserSession.saveUserInfo(userInfo);
        }
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Acts only on RESULT_OK from request 11. The returned RESULT_TEXT goes to the pending field
     * named by editField and is sent under that same key through logout. The matching editType (7,
     * 2 or 6) was set in onClick, so hideLoading applies the right field. An unknown or null
     * editField sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (11 == requestCode) {
                String rst = data.getStringExtra("RESULT_TEXT");
                if (editField != null) {
                    switch (editField) {
                        case "realname":
                            newRealname = rst;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("wid", UserSession.getUserInfo().getId());
                            map.put("token", UserSession.getToken());
                            map.put("realname", newRealname);
                            getPresenter().logout(map);
                            break;
                        case "nickname":
                            newNickname = rst;
                            HashMap<String, String> map2 = new HashMap<>();
                            map2.put("wid", UserSession.getUserInfo().getId());
                            map2.put("token", UserSession.getToken());
                            map2.put("nickname", newNickname);
                            getPresenter().logout(map2);//修改昵称
                            break;
                        case "company":
                            newCompany = rst;
                            HashMap<String, String> map3 = new HashMap<>();
                            map3.put("wid", UserSession.getUserInfo().getId());
                            map3.put("token", UserSession.getToken());
                            map3.put("company", newCompany);
                            getPresenter().logout(map3);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void showError(String errorText) {
        showErrorToast(errorText);
    }

    /**
     * Requests the whole profile with wid and token through loadUserInfo rather than patching one
     * field; the local copy is left untouched here.
     */
    @Override
    public void showNoNetwork() {
        showToast("同步微信成功");
        HashMap<String, String> map = new HashMap<>();
        map.put("wid", UserSession.getUserInfo().getId());
        map.put("token", UserSession.getToken());
        getPresenter().loadUserInfo(map);
    }

    /**
     * Each editing row sets editType before opening its editor, because the later callback reads
     * it to know which field changed. The mobile row sets no editType and is redrawn through
     * MobileUpdateEvent instead. The connect row sends wid and token through updateUserInfo and
     * also leaves editType unchanged.
     */
    @OnClick({R.id.act_personal_info_head_ll, R.id.act_personal_info_realname_ll, R.id.act_personal_info_name_ll,
            R.id.act_personal_info_mobile, R.id.act_personal_info_sex_ll, R.id.act_personal_info_birthday_ll,
            R.id.act_personal_info_region, R.id.act_personal_info_company, R.id.act_personal_info_connect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_personal_info_head_ll://修改头像
                editType = 1;
                showSyncDialog();
                break;
            case R.id.act_personal_info_realname_ll:
                editType = 7;
                openUpdateInfo(act_personal_info_realname.getText().toString().trim(), "realname");
                break;
            case R.id.act_personal_info_name_ll:
                editType = 2;
                openUpdateInfo(act_personal_info_name.getText().toString().trim(), "nickname");
                break;
            case R.id.act_personal_info_mobile:
                openActivity(ChangeMobileActivity.class);
                break;
            case R.id.act_personal_info_sex_ll://选择性别
                editType = 3;
                showSexDialog();
                break;
            case R.id.act_personal_info_birthday_ll://修改生日
                editType = 4;
                birthdayPicker.show(mContext);
                break;
            case R.id.act_personal_info_region://同步微信地址
                editType = 5;
                showSyncDialog();
                break;
            case R.id.act_personal_info_company://修改企业名称
                editType = 6;
                openUpdateInfo(mCompany.getText().toString().trim(), "company");
                break;
            case R.id.act_personal_info_connect:
                HashMap<String, String> map = new HashMap<>();
                map.put("wid", UserSession.getUserInfo().getId());
                map.put("token", UserSession.getToken());
                getPresenter().updateUserInfo(map);
                break;
        }
    }

    /**
     * The presenter is given this activity, whose view methods above are the callbacks it reports
     * to.
     */
    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    /**
     * Runs on the main thread so it can touch the view; it rereads the whole profile from
     * UserSession but redraws only the mobile row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonMobileUpdateSucEvent(MobileUpdateEvent event) { //更换手机号成功后
        userInfo = UserSession.getUserInfo();
        act_personal_info_mobile.setText(userInfo.getMobile());
    }
}
