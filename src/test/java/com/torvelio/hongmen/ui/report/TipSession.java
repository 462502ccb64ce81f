package com.torvelio.hongmen.ui.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ncnews.gfjy.R;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import testsupport.Accounts;
import testsupport.Await;
import testsupport.Views;

/** Tip tests' helpers: the API, a published tip, the lists' rows. */
final class TipSession {
    private TipSession() {
    }

    /** The API on the stand-in server (testsupport.Screens starts it). */
    static ApiService api() {
        return ApiClient.getInstance().service;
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
    static <T> List<T> rows(Activity activity, int listId) {
        return Views.items(activity.findViewById(listId));
    }

    static <T> List<T> awaitRows(Activity activity, int listId) {
        Await.until(() -> !rows(activity, listId).isEmpty());
        return rows(activity, listId);
    }

    static Intent withTip(Class<?> screen, String tipId) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("b_id", tipId);
    }
}
