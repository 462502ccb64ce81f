/*
 * Shows a paged news list in a RecyclerView, drawing each bean with one of five item layouts and
 * opening a web or native detail screen when a row is tapped. loadData sends the id and style from
 * the fragment arguments with a paging offset to SettingsPresenter, and showNchMain either
 * replaces or appends to newsList before redrawing. showError shows the message and ends the
 * refresh with the current row count. Inline video goes through the GSYVideoManager singleton: it
 * is released when the playing row scrolls out of view, on destroy and when the fragment is
 * hidden, and it is paused and resumed with the fragment. skipResumePlay is cleared just before a
 * native detail screen opens, so the next onResume does not resume video, and then it is set back.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xhb.xbanner.XBanner;

import app.mvp.SettingsPresenter;
import app.mvp.SettingsView;

import app.imageload.ImageLoader;

import app.layout.RecyclerHelper;

import app.adapter2.BaseListAdapter;

import app.recycler.CommonViewHolder;

import basefragment.BaseFragment;

import app.common.UserSession;

import visible.VisibilityAware;

import util.DensityUtils;
import util.ScreenUtils;

import divider.DividerUtils;

import annotation.LayoutId;

import util.StringUtils;

import adapter.MultiTypeNewsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@LayoutId(R.layout.frg_nch_news_list)
public class NchNewsListFragment extends BaseFragment<SettingsPresenter> implements SettingsView, VisibilityAware {

	@BindView(R.id.mPullRefreshView)
	RecyclerView mPullRefreshView;

	/**
	 * Argument keys written by newInstance and read back in initView.
	 */
	public static String ARG_UID = "UID";
	public static String ARG_TYPE = "TYPE";
	/**
	 * Filled from the arguments in initView; loadData sends no request while this or newsStyle is
	 * empty.
	 */
	private String newsId;
	private String newsStyle;
	/**
	 * The same list object is handed to the adapter, so changes show only after
	 * notifyDataSetChanged; it is created in initRecyclerView, not at declaration.
	 */
	private List<NewsListNewBean> newsList;

	private MultiTypeNewsAdapter<NewsListNewBean> newsAdapter;
	/**
	 * Also read by the scroll listener to find the visible row range.
	 */
	LinearLayoutManager layoutManager;

	/**
	 * Builds the adapter, click handling and scroll listener; it needs mPullRefreshView already
	 * bound, which is why initView calls it after the base view setup.
	 */
	private void initRecyclerView() {
		newsList = new ArrayList<>();
		int dp30 = DensityUtils.dip2px(30);
		int widthPixels = ScreenUtils.getScreenWidth();
		// three thumbnails per row, 3:2 aspect
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		// Three thumbnails share the screen width minus 30dp; for example, with 1080 px and
		// dip2px(30) giving 90, each is (1080 - 90) / 3 = 330 px wide.
		layoutParams.width = ((widthPixels - dp30) / 3);
		// The division runs before the doubling, so 330 gives 110 * 2 = 220 px, a 3:2 ratio with
		// any rounding done first.
		layoutParams.height = (layoutParams.width / 3) * 2;
		newsAdapter = new MultiTypeNewsAdapter<NewsListNewBean>(context, newsList,
				R.layout.item_news_plain_text,
				R.layout.item_news_single_img,
				R.layout.item_news_multi_img,
				R.layout.item_news_single_video,
				R.layout.item_news_single_slide) {
			@Override
			public void convertMultiImg(CommonViewHolder holder, NewsListNewBean bean, int position) {
				// Reuses the text binding for title and info, then adds the three images.
				convertPlainText(holder, bean, position);
				ImageView imgOne = holder.getView(R.id.item_news_img_one);
				ImageView imgTwo = holder.getView(R.id.item_news_img_two);
				ImageView imgThree = holder.getView(R.id.item_news_img_three);
				// All three image views share one LayoutParams instance computed once in
				// initRecyclerView.
				imgOne.setLayoutParams(layoutParams);
				imgTwo.setLayoutParams(layoutParams);
				imgThree.setLayoutParams(layoutParams);
				ImageLoader.load(context, bean.getImgFirst(), imgOne);
				ImageLoader.load(context, bean.getImgSecond(), imgTwo);
				ImageLoader.load(context, bean.getImgThird(), imgThree);
			}

			@Override
			public void convertPlainText(CommonViewHolder holder, NewsListNewBean bean, int position) {
				// If the title is empty, both the title and info fields get the same fallback
				// text, and the content is not used.
				if (StringUtils.isNotEmpty(bean.getTitle())) {
					holder.setTextById(R.id.item_news_title, bean.getTitle())
							.setTextById(R.id.item_news_info,
									bean.getSpannableContent(context));
				} else {
					holder.setTextById(R.id.item_news_title, "其他")
							.setTextById(R.id.item_news_info, "其他");
				}
			}

			@Override
			public void convertSingleImg(CommonViewHolder holder, NewsListNewBean bean, int position) {
				convertPlainText(holder, bean, position);
				holder.setImageDirect(context, bean.getPic(), R.id.item_news_img);
			}

			@Override
			public void convertSlide(CommonViewHolder holder, NewsListNewBean bean, int position) {
				XBanner banner = holder.getView(R.id.xbanner);
				// The banner is half as tall as the screen is wide, for example 540 px on a 1080
				// px screen.
				banner.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ScreenUtils.getScreenWidth() / 2
				));
				banner.setBannerData(R.layout.layout_custom_view, bean.getSlidelist());
				banner.loadImage(new XBanner.XBannerAdapter() {
					@Override
					public void loadBanner(XBanner banner, Object model, View view, int position) {
						ImageView image = view.findViewById(R.id.xbanner_img);
						TextView tv = view.findViewById(R.id.xbanner_tv);
						// The caption is read from the bean's slide list by position, while the
						// picture comes from the model that the banner passes in.
						tv.setText(bean.getSlidelist().get(position).getTitleX());
						ImageLoader.loadRounded(context,
								((NewsListNewBean.SlidelistBean) model).getPicX(),
								3,
								image);
					}
				});
				banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
					@Override
					public void onItemClick(XBanner banner, Object model, View view, int position) {
						NewsListNewBean.SlidelistBean slidelistBean = bean.getSlidelist().get(position);
						String id = slidelistBean.getIdX();
						String style = slidelistBean.getStyleX();
						// A slide opens the detail screen only when both its id and style are
						// non-empty; otherwise the tap does nothing.
						if (StringUtils.isNotEmpty(id)
								&& StringUtils.isNotEmpty(style)) {
							Bundle bundle = NewsDetailActivity.buildArguments(id
									, style, true);
							startActivityWithBundle(
									NewsDetailActivity.class,
									bundle
							);
						}
					}
				});
			}

			@Override
			public void convertSingleVideo(CommonViewHolder holder, NewsListNewBean bean, final int position) {
				convertPlainText(holder, bean, position);
				final CoverStandardVideoPlayer videoPlayer = holder.getView(R.id.item_news_video_img);
				videoPlayer.loadCoverImage(context, bean.getPic());
				videoPlayer.setUpVideo(bean.getVideo_url(), bean.getTitle());
				videoPlayer.setTag("NchNewsListFragment-Recycler");
				// Stores the adapter position on the player; the scroll listener compares
				// GSYVideoManager's play position with the visible range.
				videoPlayer.setPlayPosition(position);
				videoPlayer.setStartClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						videoPlayer.startPlay();
						// Starting playback also reports the item id, adding wid and token only
						// when they are non-empty; onSubmitSuccess and onSubmitError ignore the
						// result.
						HashMap<String, String> params = new HashMap<>();
						params.put("id", bean.getId());
						if (StringUtils.isNotEmpty(UserSession.getUserId())) {
							params.put("wid", UserSession.getUserId());
						}
						if (StringUtils.isNotEmpty(UserSession.getToken())) {
							params.put("token", UserSession.getToken());
						}
						getPresenter().submitSettings(params);
					}
				});
				videoPlayer.setFullscreenClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						videoPlayer.startWindowFullscreen(context, true, true);
					}
				});
				videoPlayer.setLockLand(true);
			}

			@Override
			public void convertOther(CommonViewHolder holder, NewsListNewBean bean, int position) {

			}
		};
		layoutManager = new LinearLayoutManager(context);
		mPullRefreshView.setLayoutManager(layoutManager);
		mPullRefreshView.addItemDecoration(DividerUtils.getDivider(R.color.line_color_blur));
		mPullRefreshView.setAdapter(newsAdapter);
		newsAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final View v, RecyclerView.ViewHolder holder, int position) {
				NewsListNewBean bean = newsList.get(position);
				String id = bean.getId();
				String style = bean.getStyle();
				// An empty style ignores the tap. Style "h5" opens the web page only for a
				// logged-in user and otherwise goes to login. Any other style needs a non-empty
				// id.
				if (StringUtils.isNotEmpty(style)) {
					if (style.equals("h5")) {
						if (UserSession.isLoggedIn()) {
							Bundle bundle = new Bundle();
							bundle.putString("share_url", bean.getH5url());
							bundle.putString("title", bean.getTitle());
							startActivityWithBundle(WebNewsDetailActivity.class, bundle);
						} else {
							startActivity(LoginActivity.class);
						}
					} else {
						if (StringUtils.isNotEmpty(id)) {
							// Makes the next onResume skip GSYVideoManager.onResume; onResume then
							// sets the flag back to true.
							skipResumePlay = false;
							Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
							startActivityWithBundle(NewsDetailActivity.class, bundle);
						}
					}
				}
			}
		});

		mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			int firstVisible;
			int lastVisible;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				firstVisible = layoutManager.findFirstVisibleItemPosition();
				lastVisible = layoutManager.findLastVisibleItemPosition();
				// A negative play position means nothing is playing, so the range check is
				// skipped.
				if (GSYVideoManager.instance().getPlayPosition() >= 0) {
					//当前播放的位置
					int position = GSYVideoManager.instance().getPlayPosition();
					// With rows 3 to 7 visible and row 9 playing, 9 > 7 releases the video; a
					// player in fullscreen is never released here.
					if ((position < firstVisible || position > lastVisible)
							&& !GSYVideoManager.isFullState(getActivity())) {
						GSYVideoManager.releaseAllVideos();
						// Rebinds every row after the release.
						newsAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	public static NchNewsListFragment newInstance(String uid, String type) {
		Bundle args = new Bundle();
		args.putString(ARG_UID, uid);
		args.putString(ARG_TYPE, type);
		NchNewsListFragment fragment = new NchNewsListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onVisibleChanged(boolean visible) {
		// Load-more is enabled only while the fragment is visible.
		super.setLoadMoreEnabled(visible);
	}

	@Override
	public void initView() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			newsId = bundle.getString(ARG_UID);
			newsStyle = bundle.getString(ARG_TYPE);
		}
		super.initViews();
		super.setEmptyState(R.mipmap.g_knock_empty, R.string.data_null_personal_page);

		super.initViews();
		// This runs after the base initViews, so the bound RecyclerView exists; RecyclerHelper
		// then configures the same view.
		initRecyclerView();
		RecyclerHelper.configureRecyclerView(mPullRefreshView);
	}

	@Override
	public void loadData() {
		if (StringUtils.isNotEmpty(newsId)
				&& StringUtils.isNotEmpty(newsStyle)) {
			HashMap<String, String> params = new HashMap<>();
			// tpp is the page size. loadnum is the offset: "0" on refresh, otherwise the current
			// item count, so 20 loaded rows request from "20".
			params.put("tpp", getPageSizeString());
			if (isRefreshMode()) {
				params.put("loadnum", "0");
			} else {
				params.put("loadnum", String.valueOf(newsAdapter.getItemCount()));
			}
			params.put("id", newsId);
			params.put("style", newsStyle);
			HashMap<String, String> headers = new HashMap<>();
			// Login headers are sent only for a logged-in user; the request goes out either way.
			if (UserSession.isLoggedIn()) {
				headers.put("wid", UserSession.getUserId());
				headers.put("token", UserSession.getToken());
			}
			getPresenter().loadNchMain(params, headers);
		}
	}


	@Override
	public void onSubmitSuccess() {

	}

	@Override
	public void onSubmitError(String msg) {

	}

	@Override
	public SettingsPresenter initPresenter() {
		return new SettingsPresenter(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void onPause() {
		super.onPause();
		GSYVideoManager.onPause();
	}

	/**
	 * True except between a native detail tap and the next onResume.
	 */
	boolean skipResumePlay = true;

	@Override
	public void onResume() {
		// The video is resumed before super.onResume, and only when the flag was not cleared by a
		// detail tap.
		if (skipResumePlay) {
			GSYVideoManager.onResume();
		}
		super.onResume();
		if (!skipResumePlay) {
			skipResumePlay = true;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// A hidden fragment releases every video before the base class handles the hint.
		if (!isVisibleToUser) {
			//fragment 切换后再释放视频
			GSYVideoManager.releaseAllVideos();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void showNchMain(NCHMainBean bean) {
		// A refresh replaces the list and a load-more appends to it; finishLoad receives the new
		// total row count.
		if (isRefreshMode()) {
			newsList.clear();
		}
		newsList.addAll(bean.getList());
		newsAdapter.notifyDataSetChanged();
		finishLoad(newsAdapter.getItemCount());
	}

	@Override
	public void showError(String msg) {
		showMessage(msg);
		// On error the list is kept and the refresh ends with the existing row count.
		finishRefresh(newsAdapter.getItemCount());
	}

}
