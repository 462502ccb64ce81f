/*
 * Drives an application form for a unit account: avatar, name, unit name, contact person, phone,
 * introduction, and two image grids that hold at most five pictures each. initView sets up the
 * grids. If the cached user already has an nch record whose status is nonzero and whose type is 2,
 * it also prefills the fields and images from that record. Picked images return through
 * onActivityResult, which sends the two grid request codes to their grids and treats every other
 * code as an avatar pick that updates headImgPath. The submit click checks the fields in order,
 * packs them with the image files into one multipart body through the presenter, and uploads it;
 * showUploadSuccess then closes the host activity.
 */
package com.torvelio.hongmen.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.widget.picture.PictureSelectorSetReturnGv;
import com.ncnews.gfjy.R;
import com.yang.base.widget.CircleImageView;

import app.common.UserSession;
import app.imageload.ImageLoader;
import app.mvp.AvatarUploadPresenter;
import app.mvp.AvatarUploadView;

import basefragment.BaseFragment;

import dialog.BottomListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.LayoutId;

import okhttp3.MultipartBody;

import picture.PictureNavigator;

import util.StringUtils;

@LayoutId(R.layout.frg_unit_in_apply)
public class UnitInApplyFragment extends BaseFragment<AvatarUploadPresenter> implements AvatarUploadView {
    @BindView(R.id.unit_in_apply_head)
    CircleImageView mHeadImg;
    @BindView(R.id.unit_in_apply_name)
    EditText mName;
    @BindView(R.id.unit_in_apply_unit_name)
    EditText mUnitName;
    @BindView(R.id.unit_in_apply_contact_people)
    EditText mReallyName;
    @BindView(R.id.unit_in_apply_contact_mobile)
    EditText mMobile;
    @BindView(R.id.unit_in_apply_introduction)
    EditText mIntroduction;
    @BindView(R.id.introduction_content_num)
    TextView mIntroductionContentNum;
    @BindView(R.id.unit_in_apply_card_img_gv)
    PictureSelectorSetReturnGv mCardImgGv;
    @BindView(R.id.unit_in_apply_other_img_gv)
    PictureSelectorSetReturnGv mOtherImgGv;
    /**
     * Built on the first avatar tap and reused afterwards.
     */
    private BottomListDialog photoDialog;
    /**
     * The order matters: in showPhotoPicker, position 0 opens the camera and position 1 opens the
     * album.
     */
    String[] photoOptions = {"拍照", "相册"};

    /**
     * The getters trim their input, so a field holding only spaces counts as empty in the submit
     * checks, and values are sent trimmed.
     */
    private String getName() {
        return mName.getText().toString().trim();
    }
    private String getUnitName() {
        return mUnitName.getText().toString().trim();
    }
    private String getRealName() {
        return mReallyName.getText().toString().trim();
    }
    private String getMobile() {
        return mMobile.getText().toString().trim();
    }
    private String getIntroduction() {
        return mIntroduction.getText().toString().trim();
    }

    /**
     * Cached user read in initView; when it is null, nothing is prefilled.
     */
    UserInfoBean userInfo;

    /**
     * Creates the dialog and its listener only once; later calls just show it again. The camera
     * and album screens are started for this fragment, so their results arrive in this fragment's
     * onActivityResult.
     */
    private void showPhotoPicker() {
        if (photoDialog == null) {
            photoDialog = new BottomListDialog(context, photoOptions);
            photoDialog.setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    switch (position) {
                        case 0: // 拍照
                            PictureNavigator.openCamera(UnitInApplyFragment.this);
                            break;
                        case 1: // 相册
                            PictureNavigator.openAlbum(UnitInApplyFragment.this);
                            break;

                    }
                }
            });
        }
        photoDialog.show();
    }

    @Override
    public void initView() {
        mIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the untrimmed text, so spaces count too; seven typed characters show
                // 7/20. The watcher only updates the label and does not cut the text.
                int num = editable.toString().length();
                mIntroductionContentNum.setText(String.format("%s/20", num));
            }
        });
        // The two grids get different request codes so onActivityResult can tell their results
        // apart, and both must match the case labels there.
        mCardImgGv.setRequestCode(13);
        mCardImgGv.setFragment(this);
        mCardImgGv.setMaxCount(5);
        mOtherImgGv.setRequestCode(18);
        mOtherImgGv.setFragment(this);
        mOtherImgGv.setMaxCount(5);

        // Grid setup above runs first, so the grids work even when the early returns below leave
        // the form empty.
        userInfo = UserSession.getUserInfo();
        if (userInfo == null) return;
        UserInfoBean.NchBean nch = userInfo.getNch();
        if (nch==null){
            return;
        }
        // Prefill happens only for a record whose status is nonzero and whose type is 2, the same
        // type this form submits.
        if (nch.getStatusX() != 0 && nch.getType() == 2) {

            if (StringUtils.isNotEmpty(nch.getLogo())){
                // A prefilled logo is a stored URL. Keeping it in headImgPath satisfies the avatar
                // check and later makes submission attach no avatar file.
                headImgPath = nch.getLogo();
                ImageLoader.loadRect(context,nch.getLogo(),mHeadImg,null);
            }
            if(StringUtils.isNotEmpty(nch.getNchname())){
                mName.setText(nch.getNchname());
                // Moves the cursor to the end of the prefilled name.
                mName.setSelection(nch.getNchname().length());
            }
            if(StringUtils.isNotEmpty(nch.getRealnameX())){
                mReallyName.setText(nch.getRealnameX());
            }
            if(StringUtils.isNotEmpty(nch.getTel())){
                mMobile.setText(nch.getTel());
            }
            if(StringUtils.isNotEmpty(nch.getDesc())){
                mIntroduction.setText(nch.getDesc());
            }
            if (StringUtils.isListNotEmpty(nch.getProve())) {
                mCardImgGv.addImages(nch.getProve());
            }
            if (StringUtils.isListNotEmpty(nch.getOther())) {
                mOtherImgGv.addImages(nch.getOther());
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showErrorCode(int code) {
        // On 403 the session is cleared and the login screen opened; other codes are ignored.
        if(code == 403){
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public AvatarUploadPresenter initPresenter() {
        return new AvatarUploadPresenter(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous avatar and grid images stay as
        // they were.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 13:
                mCardImgGv.handlePickResult(requestCode, resultCode, data);
                break;
            case 18:
                mOtherImgGv.handlePickResult(requestCode, resultCode, data);
                break;
            // Any request code other than the two grid codes is taken as an avatar pick; this
            // includes whatever codes the camera and album screens use.
            default: // 头像
                List<String> imgPaths = PictureNavigator.getSelectedPaths(requestCode, resultCode, data);

                // Only the first selected path is used, and it replaces both the shown avatar and
                // headImgPath. An empty selection leaves both unchanged.
                if (StringUtils.isListNotEmpty(imgPaths)){
                    ImageLoader.loadRect(context, imgPaths.get(0), mHeadImg,null);
                    headImgPath = imgPaths.get(0);
                    Log.e("list-0",imgPaths.get(0)+"");

                }else {
                    Log.e("list-0","nullnullnull");
                }
                break;
        }
    }
    String headImgPath;
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unit_in_apply_head: // 用户头像
                showPhotoPicker();
                break;
            case R.id.submit_apply: // 申请入驻
                // Checks run in a fixed order and stop at the first failure with a toast. For
                // example, with avatar and name set but unit name blank, only the unit name prompt
                // appears and nothing is sent.
                if (StringUtils.isEmpty(headImgPath)){
                    showToast("请设置头像");
                    return;
                }
                if (StringUtils.isEmpty(getName())){
                    showToast("请填写南昌号名称");
                    return;
                }
                if (StringUtils.isEmpty(getUnitName())){
                    showToast("请填写单位名称");
                    return;
                }
                if (StringUtils.isEmpty(getRealName())){
                    showToast("请填写联系人");
                    return;
                }
                if (StringUtils.isEmpty(getMobile())){
                    showToast("请填写联系电话");
                    return;
                }
                if (StringUtils.isEmpty(getIntroduction())){
                    showToast("请填写简介");
                    return;
                }
                // Each grid must hold at least one image.
                if (mCardImgGv.getImgCount()<=0){
                    showToast("请上传相关资质");
                    return;
                }
                if (mOtherImgGv.getImgCount()<=0){
                    showToast("请上传其他平台开户证明");
                    return;
                }
                // Only non-empty local paths become files; blank entries from the grid are
                // skipped.
                List<String> localImg = mCardImgGv.getLocalImg();
                List<File> cardFileList = new ArrayList<>();
                for (int i = 0; i < localImg.size(); i++) {
                    if(StringUtils.isNotEmpty(localImg.get(i))) {
                        cardFileList.add(new File(localImg.get(i)));
                    }
                }
                List<String> localImg1 = mOtherImgGv.getLocalImg();
                List<File> otherFileList = new ArrayList<>();
                for (int i = 0; i < localImg1.size(); i++) {
                    if(StringUtils.isNotEmpty(localImg1.get(i))) {
                        otherFileList.add(new File(localImg1.get(i)));
                    }
                }

                HashMap<String, String> args = new HashMap<>();
                args.put("wid", UserSession.getUserId());
                args.put("token", UserSession.getToken());
                // This form always submits type 2.
                args.put("type", "2");
                args.put("name", getName());
                args.put("company", getUnitName());
                args.put("realname", getRealName());
                args.put("tel", getMobile());
                args.put("desc", getIntroduction());
                MultipartBody infoParts = null;

                // A path starting with http, which also matches https, is a remote avatar from
                // prefill, so no avatar file is attached. Otherwise the local path is sent as a
                // file.
                if(headImgPath.startsWith("http")){
                    infoParts = getPresenter().buildMultipartBody(
                            args
                            ,null
                            , cardFileList
                            , otherFileList);

                }else {
                    File file = new File(headImgPath);
                    infoParts = getPresenter().buildMultipartBody(
                            args
                            , file
                            , cardFileList
                            , otherFileList);
                }

                getPresenter().requestUpload(infoParts);


                break;
        }
    }

    @Override
    public void showUploadSuccess() {
        showError5("提交审核中，请耐心等待管理员审核~");
        getActivity().finish();
    }

    /**
     * Passes the message straight to showMessage.
     */
    public void showMessage2(String message) {

        showMessage(message);
    }
}
