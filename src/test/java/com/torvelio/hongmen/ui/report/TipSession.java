package com.torvelio.hongmen.ui.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.util.List;
import java.util.Map;

import app.adapter2.BaseListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import stubserver.StubServer;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Views;

/** Tip tests' helpers: a session in an app with no screens left, a published tip, the lists' rows. */
final class TipSession {
    private TipSession() {
    }

    static ApiService api() {
        try {
            StubServer.shared();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return ApiClient.getInstance().service;
    }

    /** Logs in (testsupport.Accounts) in an app with no screen of an earlier test left on the stack. */
    static UserInfoBean login(String mobile) {
        api();
        manager.AppManager.getInstance().exitApp(null);
        return Accounts.logIn(mobile);
    }

    /** Publishes a text tip as the stored user (as 我要爆料 sends it) and gives its id. */
    static String publish(String title) {
        okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (Map.Entry<String, String> e : Accounts.map("title", title, "content", title + "。", "realname", "李四", "mobile", "13800000000").entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : Accounts.session().entrySet()) body.addFormDataPart(e.getKey(), e.getValue());
        app.api.ApiClient2.getInstance().apiService.publish(body.build()).blockingFirst();
        return api().getMyReportMaterials(Accounts.map("tpp", "1", "loadnum", "0"), Accounts.session()).blockingFirst().getData().get(0).getId();
    }

    /** The row view at position, after the list has been laid out. */
    static View row(Activity activity, int position) {
        return row(activity, position, R.id.mPullRefreshView);
    }

    static View row(Activity activity, int position, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        return Views.row(activity.findViewById(listId), position);
    }

    /** The rows the activity's list holds (its adapter's list). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return ((BaseListAdapter<T>) list.getAdapter()).getItems();
    }

    static <T> List<T> awaitRows(Activity activity, int listId) {
        Await.until(() -> !rows(activity, listId).isEmpty());
        return rows(activity, listId);
    }

    static Intent withTip(Class<?> screen, String tipId) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("b_id", tipId);
    }
}
