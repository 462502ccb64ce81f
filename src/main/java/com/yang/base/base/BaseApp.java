package com.yang.base.base;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application：保存全局上下文
 */
public class BaseApp extends Application {

	private static Context context;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set this early so helpers called from a subclass's attachBaseContext already get it.
		context = this;
	}

	public static Context getContext() {
		return context;
	}

	public static Context getAppContext() {
		return context;
	}
}
