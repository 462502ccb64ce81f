/*
 * Inflates the subclass layout once, caches the root view and reuses it whenever the view is
 * recreated, wiring view binding, a presenter, status bar styling and, for annotated classes,
 * event bus registration on that first pass. Loading is lazy: loadDataIfVisible runs the subclass
 * loadData only while the fragment is visible, and the visibility callbacks retry it while
 * needLoad is still true. onRefresh and onLoadMore set the paging fields (loadMode, pageNumber)
 * before calling loadData. Afterwards the subclass reports back through finishLoad or
 * finishRefresh, which close the refresh layout, update dataCount and show or hide the empty view.
 */
package basefragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yang.base.R;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Objects;

import annotation.ActivityFeature;
import annotation.LayoutResolver;
import helper.CommonHelper;
import helper.CommonHelperImpl;
import mvp.BasePresenter;
import bus.EventBusUtils;
import log.LogUtils;

/**
 * 基础Fragment
 *
 * @param <P> 当前Fragment关联的Presenter
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

	/**
	 * Created by initPresenter during the first onCreateView; getPresenter rejects it while still
	 * null, and onDestroy detaches it.
	 */
	protected P presenter;

	protected Context context; // 上下文
	protected Activity activity; // 宿主Activity (the same object as context)
	protected View rootView; // 根视图

	private Unbinder unbinder; // ButterKnife解绑器
	protected ImmersionBar immersionBar;

	protected RefreshLayout refreshLayout;
	protected RelativeLayout emptyLayout;
	protected TextView emptyText;
	protected ImageView emptyImage;

	private int pageSize = 20; // 默认请求分页大小
	/**
	 * Reset to 1 by onRefresh, incremented by onLoadMore and decremented by finishRefresh after a
	 * load-more, so it names the page the current request asks for.
	 */
	private int pageNumber = 1; // 默认请求第一页下标
	/**
	 * Count passed to the last finishLoad or finishRefresh; finishLoad subtracts it from the new
	 * count to see how much a load-more added, and updateEmptyView shows the empty layout while it
	 * is zero or less.
	 */
	private int dataCount = 0; // 上次加载的数据量

	// 以下变量：用于懒加载
	protected boolean needReload = false; // 是否需要重新加载
	/**
	 * Starts true so the first onCreateView loads at once; setUserVisibleHint and onHiddenChanged
	 * overwrite it.
	 */
	protected boolean isUserVisible = true; // 用户是否可见
	/**
	 * Cleared by loadDataIfVisible once a load runs, and nothing here sets it back, so later
	 * visibility changes do not load again.
	 */
	protected boolean needLoad = true; // 是否还需要加载
	/**
	 * Handles toasts, dialogs and activity starts; releaseResources releases it and onDestroy
	 * destroys it.
	 */
	CommonHelper commonHelper = new CommonHelperImpl();
	// 加载模式
	protected int loadMode = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
		// 首次创建的时候，进行一次 view 的绑定和初始化
		if (rootView == null) {
			// The layout id comes from LayoutResolver given this fragment; attachToRoot is false
			// because the container adds the returned view itself.
			View view = inflater.inflate(LayoutResolver.resolveLayoutId(this), group, false);
			rootView = view;
			unbinder = ButterKnife.bind(this, view); // 绑定 view
			immersionBar = ImmersionBar.with(this);
			// The presenter exists before prepareData and initView, and views are bound before
			// initView touches them, so loadData at the end sees a ready fragment.
			presenter = initPresenter();
			prepareData();
			initView(); // 初始化一些控件的属性值
			initImmersionBar(); // 初始化状态栏属性
			loadDataIfVisible();
			// Only classes annotated with ActivityFeature register; onDestroy checks the same
			// annotation to unregister.
			if (getClass().isAnnotationPresent(ActivityFeature.class)) {
				EventBusUtils.register(this); // 绑定 eventbus
			}
		} else {
			// A recreated view reuses the cached rootView; data is prepared and loaded again only
			// when a subclass has set needReload.
			if (needReload) {
				prepareData();
				loadDataIfVisible();
			}
		}

		// 缓存的 rootView 需要判断是否已经被加过 parent，
		// 如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// The cached view may still sit in the previous container, and Android throws when a view
		// that already has a parent is added again.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	protected void initImmersionBar() {
		// Default status bar style with dark text; subclasses may override this to style it
		// differently.
		immersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(false, 19).init();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored here so both are available before onCreateView; onDestroy clears context but
		// leaves activity set.
		this.context = context;
		this.activity = getActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isUserVisible = isVisibleToUser;
		// immersionBar is non-null only after the first onCreateView, so hints delivered before
		// the view exists skip this hook.
		if (isVisibleToUser && immersionBar != null) {
			onShowLog();
		}
		// The rootView check prevents loadData before the view and presenter exist; in that case
		// the first load happens inside onCreateView instead.
		if (isUserVisible && needLoad && rootView != null) {
			loadDataIfVisible();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing or hiding through a fragment transaction is treated like the user-visible hint.
		isUserVisible = !hidden;
		if (isUserVisible && needLoad) {
			if (rootView != null) { // 已经初始化
				loadDataIfVisible();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context = null;
		if (presenter != null) {
			presenter.detach();
		}
		releaseResources();
		commonHelper.destroy();
		if (getClass().isAnnotationPresent(ActivityFeature.class)) {
			EventBusUtils.unregister(this); // 解绑 eventbus
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 准备数据
	 */
	public void prepareData() {
	}

	/**
	 * 用户可见时加载数据
	 */
	protected void loadDataIfVisible() {
		// An invisible fragment leaves needLoad true, so a later visibility callback triggers the
		// deferred load.
		if (!isUserVisible) {
			return;
		}
		needLoad = false;
		loadData();
	}

	/**
	 * 加载数据
	 */
	public abstract void loadData();

	/**
	 * 释放资源的回调方法
	 */
	public void releaseResources() {
		commonHelper.release();
	}

	public abstract P initPresenter();

	/**
	 * 获取Presenter，未初始化时抛出异常
	 */
	public P getPresenter() {
		Objects.requireNonNull(presenter, "抽象方法(initPresenter)的实现中，未初始化 Presenter");
		return presenter;
	}

	protected View findView(int id) {
		// Returns null before the view is inflated; initViews casts the result without checking.
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}

	public abstract void initView();

	protected void setRefreshEnabled(boolean enable) {
		if (refreshLayout != null) {
			refreshLayout.setEnableRefresh(enable);
		}
	}

	protected void setLoadMoreEnabled(boolean enable) {
		if (refreshLayout != null) {
			refreshLayout.setEnableLoadMore(enable);
		}
	}

	/**
	 * The base class never calls this; a subclass whose layout contains the pull-refresh ids must
	 * call it before the paging methods can reach refreshLayout, and refreshLayout is dereferenced
	 * unchecked here.
	 */
	public void initViews() {
		refreshLayout = (RefreshLayout) findView(R.id.mPullRefreshLayout);
		emptyLayout = (RelativeLayout) findView(R.id.mPullEmptyLayout);
		emptyText = (TextView) findView(R.id.mPullEmptyTv);
		emptyImage = (ImageView) findView(R.id.mPullEmptyImg);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				BaseFragment.this.onRefresh();
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				BaseFragment.this.onLoadMore();
			}
		});
	}

	public void onShowLog() {
		Log.e("xxx", "show loggggg");
	}

	public void onRefresh() {
		// A refresh always restarts from page 1 in mode 1, which isRefreshMode and finishLoad
		// read.
		loadMode = 1;
		pageNumber = 1;
		this.loadData();
	}

	public void onLoadMore() {
		// Mode 2 marks a load-more; the page is advanced before loadData so the subclass can read
		// it through getPageNumberString.
		loadMode = 2;
		pageNumber++;
		this.loadData();
	}

	public boolean isRefreshMode() {
		return loadMode == 1;
	}

	public String getPageNumberString() {
		return pageNumber + "";
	}

	public String getPageSizeString() {
		return pageSize + "";
	}

	public int getPageSize() {
		return pageSize;
	}

	public void showToast(String message) {
		this.commonHelper.showToast(message);
	}
	public void showMessage(String message) {
		this.commonHelper.showToast(message);
	}
	public void showError5(String message) {
		this.commonHelper.showToast(message);
	}
	public void dismissDialogs(){
		this.commonHelper.dismissDialogs(this.getActivity());
	}
	public void startActivity(Class<? extends Activity> activityClass) {
		this.commonHelper.startActivity(this.getActivity(),activityClass);
	}
	public void startActivityWithBundle(Class<? extends Activity> activityClass,
									  Bundle bundle) {
		this.commonHelper.startActivityWithBundle(this.getActivity(),activityClass,bundle);
	}
	/**
	 * Called with the total item count after a successful load, closing whichever action loadMode
	 * says is running.
	 */
	public void finishLoad(int newLength) {
		if (this.refreshLayout != null) {
			if (this.loadMode == 2) {
				// With pageSize 20: a load-more growing from 20 to 40 adds 20, so more data may
				// follow; growing from 40 to 55 adds only 15 and marks no more data.
				int deltaLength = newLength - this.dataCount;
				if (deltaLength >= this.pageSize && newLength >= this.pageSize) {
					LogUtils.log("finishLoadMore", "NoMoreData-false");
					this.refreshLayout.finishLoadMore(0, true, false);
				} else {
					LogUtils.log("NoMoreData", "finishLoadMore-true");
					LogUtils.log("NoMoreData", "finishLoadMore-false");
					this.refreshLayout.finishLoadMore(0, true, true);
				}
			} else {
				// A refresh returning 12 items with pageSize 20 finishes and marks no more data at
				// once; 20 or more re-enables load-more.
				this.refreshLayout.finishRefresh(true);
				LogUtils.log("newLength", "" + newLength);
				if (newLength < this.pageSize) {
					LogUtils.log("NoMoreData", "Refresh-true");
					this.refreshLayout.setNoMoreData(true);
				} else {
					this.refreshLayout.setNoMoreData(false);
				}
			}
		}
		// Updated even without a refresh layout, so the empty view still follows the count.
		this.dataCount = newLength;
		this.updateEmptyView();
	}

	/**
	 * Closes the active refresh or load-more as unsuccessful; after a load-more the page steps
	 * back, e.g. 3 to 2, so the next onLoadMore requests page 3 again.
	 */
	public void finishRefresh(int newdataCount) {
		if (this.refreshLayout != null) {
			if (this.loadMode == 2) {
				this.refreshLayout.finishLoadMore(0, false, false);
				--this.pageNumber;
			} else {
				this.refreshLayout.finishRefresh(false);
			}
		}
		this.dataCount = newdataCount;
		this.updateEmptyView();
	}
	protected void setEmptyState(int resourceId, int resourceText) {
		// resourceText is a string resource id resolved through the fragment.
		CharSequence text = super.getText(resourceText);
		this.setEmptyImageText(resourceId, text);
	}

	protected void setEmptyImageText(int resourceId, CharSequence text) {
		if (this.emptyImage != null) {
			// The image is applied as the view background, not its image source.
			this.emptyImage.setBackgroundResource(resourceId);
		}
		if (this.emptyText != null) {
			this.emptyText.setText(text);
		}
	}

	private void updateEmptyView() {
		if (this.emptyLayout != null) {
			if (this.dataCount > 0) {
				this.emptyLayout.setVisibility(View.GONE);
			} else {
				this.emptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
