/*
 * Shows one message's title, time, text and images, fetched by id through the presenter. The list
 * screen builds the start arguments with newArguments, initView reads the id and status back and
 * sets up the image list, and refreshData requests the detail with the session header. When the
 * detail arrives, a status of "1" posts IntBox(1) on the event bus. Glide loads each image as a
 * bitmap, and scaleImageView sizes the view to the bitmap's aspect ratio before it is shown.
 */
package com.torvelio.hongmen.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.mine.bean.MyMessageDetailsBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import bus.EventBusUtils;
import app.common.UserSession;
import util.date.DateUtils;
import app.model.IntBox;
import app.mvp.MessageDetailPresenter;
import app.mvp.MessageDetailView;
import app.recycler.CommonViewHolder;
import util.StringUtils;
import util.DensityUtils;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

@LayoutId(R.layout.act_my_message_details)
public class MyMessageDetailsActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailView {

	@BindView(R.id.act_my_message_detail_title_tv)
	TextView		mtitleTv;
	@BindView(R.id.act_my_message_detail_time_tv)
	TextView		mTimeTv;
	@BindView(R.id.act_my_message_detail_content_tv)
	TextView		mContentTv;
	@BindView(R.id.act_my_message_detail_img_rv)
	RecyclerView	mImgRecyclerView;

	private ArrayList<String> imageUrls;
	private ItemAdapter<String> imageAdapter;
	private String msgId, msgStatus;
	int screenWidth;
	LinearLayout.LayoutParams imageParams;

	/**
	 * These two keys must match the ones initView reads; the status is stored as given, so the
	 * caller decides which status reaches showMessageDetail.
	 */
	public static Bundle newArguments(String msgId, String status) {
		Bundle args = new Bundle();
		args.putString("msg_id", msgId);
		args.putString("msg_status", status);
		return args;
	}

	private void initImageList() {
		screenWidth = ScreenUtils.getScreenWidth();
		imageUrls = new ArrayList<>();
		int padding = DensityUtils.dp2px(20);
		int imageWidth = ScreenUtils.getScreenWidth() - padding;
		imageParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				imageWidth / 2);
		imageAdapter = new ItemAdapter<String>(context, imageUrls, R.layout.itme_my_message_details_img) {
			@Override
			public void bindItem(CommonViewHolder holder, String item, int index) {
				ImageView imageView = holder.getView(R.id.itme_my_message_details_img_img);

				// Loading as a bitmap into a custom target lets onResourceReady size the view from
				// the decoded image before setting it, instead of Glide setting the image
				// directly.
				Glide.with(MyMessageDetailsActivity.this)
						.asBitmap()
						.load(item)
						.into(new BitmapImageViewTarget(imageView) {
							@Override
							public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
								scaleImageView(imageView, resource);
							}
						});
			}
		};

		mImgRecyclerView.setAdapter(imageAdapter);
		mImgRecyclerView.setLayoutManager(new LinearLayoutManager(context));
	}

	@Override
	public MessageDetailPresenter createPresenter() {
		return new MessageDetailPresenter(this);
	}

	@Override
	public void initView() {
		super.setTitleText("");
		Bundle args = super.getIntent().getExtras();
		// With no extras, initView stops before reading the id or creating imageUrls and
		// imageAdapter.
		if (isEmptyBundle(args)) {
			return;
		}
		msgId = args.getString("msg_id");
		msgStatus = args.getString("msg_status");
		initImageList();
	}

	@Override
	public void showErrorCode(int code) {
		if (code == 403) {
			//退出登录
			UserSession.logout();
			startActivity(LoginActivity.class);
		}
	}

	@Override
	public void refreshData() {
		HashMap<String, String> head = new HashMap<>();
		head.put("wid", UserSession.getUserId());
		head.put("token", UserSession.getToken());
		getPresenter().requestMessageDetail(msgId, head);
	}

	@Override
	public void showMessageDetail(MyMessageDetailsBean bean) {
		// IntBox(1) is posted each time a detail is shown for a message opened with status "1";
		// isNotEmpty keeps a null status from reaching equals.
		if (StringUtils.isNotEmpty(msgStatus) && msgStatus.equals("1")) {
			EventBusUtils.post(new IntBox(1));
		}
		mtitleTv.setText(bean.getTitle());
		if (StringUtils.isEmpty(bean.getDateline())) {
			mTimeTv.setText("未知");
		}else {
			// Appending "000" multiplies the numeric dateline by 1000 before it is formatted as
			// yyyy-MM-dd HH:mm; an empty dateline shows "未知" instead.
			mTimeTv.setText(DateUtils.formatTimestampWith(bean.getDateline() + "000", "yyyy-MM-dd HH:mm"));
		}
		mContentTv.setText(bean.getContent());
		// The image list is replaced only when the response has images; an empty or missing list
		// leaves the current images as they are.
		if (StringUtils.isListNotEmpty(bean.getImglist())) {
			imageUrls.clear();
			imageUrls.addAll(bean.getImglist());
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showError(String msg) {
		showMessage(msg);
	}

	public void scaleImageView(ImageView imageView, Bitmap bitmap) {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();
		// The height applies the bitmap's aspect ratio to the full screen width, while the width
		// is the screen minus 20dp. E.g. a 1080-pixel screen and an 800x600 bitmap give a ratio of
		// 0.75 and a height of 810.
		float scaleHeight = bitmapHeight / bitmapWidth;
		layoutParams.width = screenWidth - DensityUtils.dp2px(20);
		layoutParams.height = (int) (screenWidth * scaleHeight);

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setAdjustViewBounds(true);
		imageView.setLayoutParams(layoutParams);
		imageView.setImageBitmap(bitmap);
	}
}
