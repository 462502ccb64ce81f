package com.yang.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.R;

import annotation.ActivityFeature;
import annotation.LayoutResolver;
import bus.EventBusUtils;
import dialog.LoadingDialog;
import manager.AppManager;
import mvp.BasePresenter;
import toast.ToastUtil;

/**
 * 基础Activity：布局来自 @LayoutId，创建后依次调用 initView、initData、initListener、loadData。
 * <p>
 * Title bar ids in a screen layout: title_bar (titleBar), title_bar_back (backImage, finishes the
 * screen), title_bar_title (titleView), title_bar_right_tv (titleRightTv, also named
 * titleBarRightTv / rightTitleView / titleRightView), title_bar_right_img (titleRightImg).
 * Pull list ids: mPullRefreshLayout (RefreshLayout), mPullEmptyLayout, mPullEmptyTv, mPullEmptyImg.
 * Paging is offset paging: screens send tpp = getPageSize() and loadnum = 0 when isRefresh(),
 * else the rows already shown.
 *
 * @param <P> 当前Activity关联的Presenter
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

	protected P presenter;
	protected Activity mContext, context, activity;
	protected Application app;

	protected View titleBar;
	protected ImageView backImage, titleRightImg;
	protected TextView titleView, titleRightTv, titleBarRightTv, rightTitleView, titleRightView;

	protected RefreshLayout refreshLayout;
	protected View emptyLayout;
	protected TextView emptyText;
	protected ImageView emptyImage;

	private LoadingDialog loadingDialog;

	// 分页大小，也是判断没有更多数据的阈值; 10 matches the screens that send a fixed tpp of 10
	private int pageSize = 10;
	private int loadMode = 1; // 1 刷新，2 加载更多
	private int dataCount = 0; // 上次加载后的数据总量
	private boolean loadStarted; // a screen's init calls may start the first load themselves

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = context = activity = this;
		app = getApplication();
		AppManager.getInstance().addActivity(this);
		setContentView(LayoutResolver.resolveLayoutId(this));
		// Before binding, so a screen's own @OnClick on title_bar_back replaces the default finish.
		initTitleBar();
		ButterKnife.bind(this);
		presenter = createPresenter();
		// Found for every screen whose layout has one; the init calls of the screens repeat it.
		initRefreshLayout();
		initView();
		initData();
		initListener();
		if (useEventBus()) {
			EventBusUtils.register(this);
		}
		if (!loadStarted) {
			loadData();
		}
	}

	@Override
	protected void onDestroy() {
		dismissLoadingDialog();
		super.onDestroy();
		if (presenter != null) {
			presenter.detach();
		}
		if (useEventBus()) {
			EventBusUtils.unregister(this);
		}
		AppManager.getInstance().removeActivity(this);
	}

	public abstract P createPresenter();

	public P getPresenter() {
		return presenter;
	}

	public void initView() {
	}

	public void initData() {
	}

	public void initListener() {
	}

	/**
	 * 加载数据：首次进入、下拉刷新和上拉加载都调用它；默认交给 refreshData
	 */
	public void loadData() {
		refreshData();
	}

	public void refreshData() {
	}

	/**
	 * Screens marked @ActivityFeature are registered with EventBus from onCreate to onDestroy.
	 */
	public boolean useEventBus() {
		return getClass().isAnnotationPresent(ActivityFeature.class);
	}

	public void setStatusBarDark() {
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
	}

	public void setStatusBarLight() {
		ImmersionBar.with(this).statusBarDarkFont(false).init();
	}

	// ---------------- 标题栏 ----------------

	public void initTitleBar() {
		titleBar = findViewById(R.id.title_bar);
		backImage = findViewById(R.id.title_bar_back);
		titleView = findViewById(R.id.title_bar_title);
		titleRightImg = findViewById(R.id.title_bar_right_img);
		titleRightTv = titleBarRightTv = rightTitleView = titleRightView = findViewById(R.id.title_bar_right_tv);
		if (backImage != null) {
			backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void setTopTitle(String title) {
		setTitle(title);
	}

	public void setTitleBarText(String title) {
		setTitle(title);
	}

	public void setPageTitle(String title) {
		setTitle(title);
	}

	public void initTitle(String title) {
		setTitle(title);
	}

	public void showTitleBarRight() {
		if (titleRightTv != null) {
			titleRightTv.setVisibility(View.VISIBLE);
		}
	}

	// ---------------- 提示 ----------------

	public void showToast(String message) {
		ToastUtil.show(this, message);
	}

	// Toasts itself: screens that override showToast with showMessage must not loop.
	public void showMessage(String message) {
		ToastUtil.show(this, message);
	}

	public void showError(String message) {
		showToast(message);
	}

	public void showSuccess(String message) {
		showToast(message);
	}

	public void showErrorToast(String message) {
		showToast(message);
	}

	public void showSuccessToast(String message) {
		showToast(message);
	}

	public void showWarnToast(String message) {
		showToast(message);
	}

	public void showErrorMessage(String message) {
		showToast(message);
	}

	public void showSuccessMessage(String message) {
		showToast(message);
	}

	public void showToastMessage(String message) {
		showToast(message);
	}

	public void showToastRes(int resId) {
		showToast(getString(resId));
	}

	public void showMessageRes(int resId) {
		showToast(getString(resId));
	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, null);
		}
		if (!isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		dismissLoadingDialog();
	}

	public void showLoadingDialog() {
		showLoading();
	}

	public void dismissLoading() {
		hideLoading();
	}

	/** Closes the dialog itself: screens override hideLoading as a view callback. */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	// ---------------- 跳转 ----------------

	public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
		startActivity(createIntent(cls, bundle));
	}

	public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		startActivityForResult(createIntent(cls, bundle), requestCode);
	}

	private Intent createIntent(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	public void openActivity(Class<?> cls) {
		openActivityWithBundle(cls, null);
	}

	public void startActivity(Class<?> cls) {
		openActivityWithBundle(cls, null);
	}

	public void launchActivity(Class<?> cls) {
		openActivityWithBundle(cls, null);
	}

	public void gotoActivity(Class<?> cls) {
		openActivityWithBundle(cls, null);
	}

	public void openActivityWithExtras(Class<?> cls, Bundle bundle) {
		openActivityWithBundle(cls, bundle);
	}

	public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
		openActivityWithBundle(cls, bundle);
	}

	public void launchActivityWithExtras(Class<?> cls, Bundle bundle) {
		openActivityWithBundle(cls, bundle);
	}

	// ---------------- 参数检查：为空时返回 true ----------------

	public boolean isNull(Object data) {
		return data == null;
	}

	public boolean checkNull(Object data) {
		return isNull(data);
	}

	public boolean isBundleNull(Bundle bundle) {
		return isNull(bundle);
	}

	public boolean isEmptyBundle(Bundle bundle) {
		return isNull(bundle);
	}

	public boolean isEmptyExtras(Bundle bundle) {
		return isNull(bundle);
	}

	public boolean isExtrasEmpty(Bundle bundle) {
		return isNull(bundle);
	}

	public boolean isExtrasInvalid(Bundle bundle) {
		return isNull(bundle);
	}

	// ---------------- 刷新与分页 ----------------

	/**
	 * Finds the refresh layout and the empty views; without mPullRefreshLayout in the layout the
	 * paging helpers do nothing to it.
	 */
	public void initRefreshLayout() {
		refreshLayout = (RefreshLayout) findViewById(R.id.mPullRefreshLayout);
		emptyLayout = findViewById(R.id.mPullEmptyLayout);
		emptyText = findViewById(R.id.mPullEmptyTv);
		emptyImage = findViewById(R.id.mPullEmptyImg);
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
				@Override
				public void onRefresh(RefreshLayout layout) {
					refresh();
				}

				@Override
				public void onLoadMore(RefreshLayout layout) {
					loadMore();
				}
			});
		}
	}

	public void initRefresh() {
		initRefreshLayout();
	}

	public void initEmptyView() {
		initRefreshLayout();
	}

	public void initViews() {
		initRefreshLayout();
	}

	public void setupBaseView() {
		initRefreshLayout();
	}

	public void afterInitView() {
		initRefreshLayout();
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageTp() {
		return pageSize;
	}

	public boolean isRefresh() {
		return loadMode == 1;
	}

	public boolean isRefreshMode() {
		return isRefresh();
	}

	public boolean isRefreshing() {
		return isRefresh();
	}

	/**
	 * 刷新：从第一条重新加载
	 */
	public void refresh() {
		loadMode = 1;
		loadStarted = true;
		loadData();
	}

	public void startRefresh() {
		refresh();
	}

	public void startLoading() {
		refresh();
	}

	/**
	 * Shows the refresh header when the refresh layout can start one (its listener then calls
	 * refresh), else refreshes directly.
	 */
	public void autoRefresh() {
		loadStarted = true;
		if (refreshLayout == null || !refreshLayout.autoRefresh()) {
			refresh();
		}
	}

	/**
	 * 加载更多：偏移量由子类按已显示条数给出
	 */
	public void loadMore() {
		loadMode = 2;
		loadData();
	}

	public void setRefreshEnabled(boolean enable) {
		if (refreshLayout != null) {
			refreshLayout.setEnableRefresh(enable);
		}
	}

	public void setLoadMoreEnabled(boolean enable) {
		if (refreshLayout != null) {
			refreshLayout.setEnableLoadMore(enable);
		}
	}

	/**
	 * Success. newLength is the item count after the load. A load-more that added fewer than
	 * pageSize rows, or a refresh with fewer than pageSize rows, marks that no more data follows.
	 */
	public void finishLoad(int newLength) {
		if (refreshLayout != null) {
			if (loadMode == 2) {
				boolean more = newLength - dataCount >= pageSize && newLength >= pageSize;
				refreshLayout.finishLoadMore(0, true, !more);
			} else {
				refreshLayout.finishRefresh(true);
				refreshLayout.setNoMoreData(newLength < pageSize);
			}
		}
		dataCount = newLength;
		updateEmptyView();
	}

	public void finishLoading(int newLength) {
		finishLoad(newLength);
	}

	public void onLoadSuccess(int newLength) {
		finishLoad(newLength);
	}

	public void onLoadSucceeded(int newLength) {
		finishLoad(newLength);
	}

	public void loadSuccess(int newLength) {
		finishLoad(newLength);
	}

	public void finishLoadSuccess(int newLength) {
		finishLoad(newLength);
	}

	public void showLoadComplete(int newLength) {
		finishLoad(newLength);
	}

	public void onLoadComplete(int newLength) {
		finishLoad(newLength);
	}

	public void onLoadFinished(int newLength) {
		finishLoad(newLength);
	}

	/**
	 * Failure: ends the running refresh or load-more as failed; count is the item count shown.
	 */
	public void finishRefresh(int count) {
		if (refreshLayout != null) {
			if (loadMode == 2) {
				refreshLayout.finishLoadMore(0, false, false);
			} else {
				refreshLayout.finishRefresh(false);
			}
		}
		dataCount = count;
		updateEmptyView();
	}

	public void onLoadFailed(int count) {
		finishRefresh(count);
	}

	public void onLoadFailure(int count) {
		finishRefresh(count);
	}

	public void loadFailed(int count) {
		finishRefresh(count);
	}

	public void finishLoadFailure(int count) {
		finishRefresh(count);
	}

	public void finishLoadingOnError(int count) {
		finishRefresh(count);
	}

	public void showLoadError(int count) {
		finishRefresh(count);
	}

	public void loadMore(int count) {
		finishRefresh(count);
	}

	public void onLoadFailed(String message) {
		showToast(message);
	}

	public void setEmptyView(int imageRes, int textRes) {
		if (emptyImage != null) {
			emptyImage.setImageResource(imageRes);
		}
		if (emptyText != null) {
			emptyText.setText(textRes);
		}
	}

	public void setEmptyState(int imageRes, int textRes) {
		setEmptyView(imageRes, textRes);
	}

	public void setEmptyViewResources(int imageRes, int textRes) {
		setEmptyView(imageRes, textRes);
	}

	/**
	 * The empty layout shows whenever the last count is zero.
	 */
	private void updateEmptyView() {
		if (emptyLayout != null) {
			emptyLayout.setVisibility(dataCount > 0 ? View.GONE : View.VISIBLE);
		}
	}
}
