/*
 * Runs a form for a type-1 application: avatar, name, real name, phone, an introduction, two
 * ID-card images and up to five other proof images. initView prefills the form from the stored
 * user's nch data when that data is present, and onActivityResult routes picked images by request
 * code: 13 to the card grid, 18 to the other grid and any other code to the avatar. On submit, the
 * fields are checked in order, turned into a multipart body by UploadPresenter and uploaded.
 * Success shows a toast and closes the host activity; error code 403 logs the user out and opens
 * login.
 */
package com.torvelio.hongmen.ui.mine;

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

import app.mvp.UploadPresenter;
import app.mvp.UploadView;

import app.imageload.ImageLoader;

import app.common.UserSession;

import basefragment.BaseFragment;

import dialog.BottomListDialog;

import picture.PictureNavigator;

import util.StringUtils;

import annotation.LayoutId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

@LayoutId(R.layout.frg_personal_in_apply)
public class PersonalInApplyFragment extends BaseFragment<UploadPresenter> implements UploadView {

	@BindView(R.id.personal_in_apply_head)
	CircleImageView mHeadImg;
	@BindView(R.id.personal_in_apply_name)
	EditText mName;
	@BindView(R.id.personal_in_apply_really_name)
	EditText mReallyName;
	@BindView(R.id.personal_in_apply_mobile)
	EditText mMobile;
	@BindView(R.id.personal_in_apply_introduction)
	EditText mIntroduction;
	@BindView(R.id.introduction_content_num)
	TextView mIntroductionContentNum;
	@BindView(R.id.personal_card_img_gv)
	PictureSelectorSetReturnGv mCardImgGv;
	@BindView(R.id.personal_other_img_gv)
	PictureSelectorSetReturnGv mOtherImgGv;

	/**
	 * Each getter trims, so a field holding only spaces fails the empty checks on submit.
	 */
	private String getName() {
		return mName.getText().toString().trim();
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
	 * 底部弹窗
	 */
	String[] pickerOptions = {"拍照", "相册"};
	/**
	 * Created on first use and reused by later taps on the avatar.
	 */
	private BottomListDialog pickerDialog;

	private void showPickerDialog() {
		if (null == pickerDialog) {
			pickerDialog = new BottomListDialog(context, pickerOptions);
			pickerDialog.setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
				@Override
				public void onItemSelected(int which) {
					// Index 0 opens the camera and 1 opens the album; any other index does
					// nothing.
					switch (which) {
						case 0:
							PictureNavigator.openCamera(PersonalInApplyFragment.this);
							break;
						case 1:
							PictureNavigator.openAlbum(PersonalInApplyFragment.this);
							break;
					}
				}
			});
		}
		pickerDialog.show();
	}

	@Override
	public void onUploadSuccess() {
		showToast("申请入驻成功,请耐心等待审核~");
		// Closes the whole host activity, not just this fragment.
		getActivity().finish();
	}


	@Override
	public void showError(String msg) {
		showMessage(msg);
	}

	@Override
	public void initView() {
		mIntroduction.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int contentLength = s.toString().length();
				// Shows the untrimmed length over 20, for example "abc" gives "3/20"; it only
				// displays the count and does not limit input.
				mIntroductionContentNum.setText(String.format("%s/20", contentLength));
			}
		});

		// Request codes 13 and 18 must match the cases in onActivityResult; the grids hold at most
		// 2 and 5 images.
		mCardImgGv.setRequestCode(13);
		mCardImgGv.setFragment(this);
		mCardImgGv.setMaxCount(2);

		mOtherImgGv.setRequestCode(18);
		mOtherImgGv.setFragment(this);
		mOtherImgGv.setMaxCount(5);


		// The form is prefilled only when user info and nch data both exist, the status is
		// non-zero and the type is 1; otherwise it stays empty.
		userInfo = UserSession.getUserInfo();
		if (userInfo == null) return;
		UserInfoBean.NchBean nchBean = userInfo.getNch();
		if (nchBean == null) return;
		int status = nchBean.getStatusX();
		if (status != 0 && nchBean.getType() == 1) {
			if (StringUtils.isNotEmpty(nchBean.getLogo())) {
				// avatarPath takes the remote logo URL, so the avatar check on submit passes and
				// the upload sends no avatar file.
				avatarPath = nchBean.getLogo();
				ImageLoader.loadRect(context, nchBean.getLogo(), mHeadImg, null);
			}
			if (StringUtils.isNotEmpty(nchBean.getNchname())) {
				mName.setText(nchBean.getNchname());
				// Puts the cursor after the prefilled name.
				mName.setSelection(nchBean.getNchname().length());
			}
			if (StringUtils.isNotEmpty(nchBean.getRealnameX())) {
				mReallyName.setText(nchBean.getRealnameX());
			}
			if (StringUtils.isNotEmpty(nchBean.getTel())) {
				mMobile.setText(nchBean.getTel());
			}
			if (StringUtils.isNotEmpty(nchBean.getDesc())) {
				mIntroduction.setText(nchBean.getDesc());
			}
			if (StringUtils.isNotEmptyList(nchBean.getProve())) {
				mCardImgGv.addImages(nchBean.getProve());
			}
			if (StringUtils.isNotEmptyList(nchBean.getOther())) {
				mOtherImgGv.addImages(nchBean.getOther());
			}
		}
	}

	@Override
	public void onErrorCode(int code) {
		// Only code 403 is handled; it clears the session and sends the user to login.
		if (code == 403) {
			UserSession.logout();
			startActivity(LoginActivity.class);
		}
	}

	@Override
	public void loadData() {

	}

	@Override
	public UploadPresenter initPresenter() {
		return new UploadPresenter(this);
	}

	String avatarPath;
	UserInfoBean userInfo;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
		if (-1 == resultCode) {
			switch (requestCode) {
				case 13:
					mCardImgGv.handlePickResult(requestCode, resultCode, data);
					break;
				case 18:
					mOtherImgGv.handlePickResult(requestCode, resultCode, data);
					break;
				// Any code other than 13 or 18 is treated as the avatar pick, and only the first
				// returned path is used.
				default:
					List<String> list = PictureNavigator.getSelectedPaths(requestCode, resultCode, data);
					if(StringUtils.isNotEmptyList(list)){
						ImageLoader.loadRect(context, list.get(0), mHeadImg,null);
						avatarPath = list.get(0);
						Log.e("list-0",""+list.get(0));
					}else {
						Log.e("list-0","nullnullnull");
					}
					break;
			}
		}
	}

	@OnClick({R.id.personal_in_apply_head, R.id.submit_apply})
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.personal_in_apply_head) {
			showPickerDialog();
		} else if (i == R.id.submit_apply) {
			// The checks run in this order, and only the first failing one shows its toast.
			if (StringUtils.isEmpty(avatarPath)) {
				showToast("请设置头像");
			} else if (StringUtils.isEmpty(getName())) {
				showToast("请填写南昌号名称");
			} else if (StringUtils.isEmpty(getRealName())) {
				showToast("请填写真实姓名");
			} else if (StringUtils.isEmpty(getMobile())) {
				showToast("请填写联系电话");
			} else if (StringUtils.isEmpty(getIntroduction())) {
				showToast("请填写简介");
			} else if (mCardImgGv.getImgCount() < 2) {
				showToast("请上传身份证正反面");
			} else if (mOtherImgGv.getImgCount() <= 0) {
				showToast("请上传其他平台开户证明");
			} else {
				List<String> localImgCard = mCardImgGv.getLocalImg();
				List<File> proveList = new ArrayList<>();
				for (int i1 = 0; i1 < localImgCard.size(); i1++) {
					// Only non-empty local paths become files; prefilled entries do not come back
					// here as empty strings.
					if (StringUtils.isNotEmpty(localImgCard.get(i1))) {
						proveList.add(new File(localImgCard.get(i1)));
					}
				}

				List<String> localImgOther = mOtherImgGv.getLocalImg();
				List<File> otherList = new ArrayList<>();
				for (int i1 = 0; i1 < localImgOther.size(); i1++) {
					if (StringUtils.isNotEmpty(localImgOther.get(i1))) {
						otherList.add(new File(localImgOther.get(i1)));
					}
				}
				HashMap<String, String> map = new HashMap<>();
				map.put("wid", UserSession.getUserId());
				map.put("token", UserSession.getToken());
				// The application type is always sent as "1".
				map.put("type", "1");
				map.put("name", getName());
				map.put("realname", getRealName());
				map.put("tel", getMobile());
				map.put("desc", getIntroduction());

				MultipartBody tempBody;
				// A URL avatar, which can only come from prefill, sends no avatar file; a local
				// path sends that file.
				if (avatarPath.startsWith("http")) {
					tempBody = getPresenter().buildMultipartBody(map
							, null
							, proveList
							, otherList);
				} else {
					tempBody = getPresenter().buildMultipartBody(map
							, new File(avatarPath)
							, proveList
							, otherList);
				}
				getPresenter().uploadFiles(tempBody);
			}
		}
	}
}
