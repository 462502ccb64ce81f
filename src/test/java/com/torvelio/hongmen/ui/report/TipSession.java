package com.torvelio.hongmen.ui.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.ncnews.gfjy.R;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.adapter2.BaseListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.common.UserSession;
import stubserver.StubServer;
import testsupport.Await;

/** Tip tests' helpers: a session stored as LoginActivity leaves it, picture files, the picker round trip. */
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

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Logs in (testsupport.Session) in an app with no screen of an earlier test left on the stack. */
    static UserInfoBean login(String mobile) {
        api();
        manager.AppManager.getInstance().exitApp(null);
        testsupport.Session.login(mobile);
        return UserSession.getUserInfo();
    }

    /** Publishes a text tip as the stored user (as 我要爆料 sends it) and gives its id. */
    static String publish(String title) {
        okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (Map.Entry<String, String> e : map("title", title, "content", title + "。", "realname", "李四", "mobile", "13800000000").entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : session().entrySet()) body.addFormDataPart(e.getKey(), e.getValue());
        app.api.ApiClient2.getInstance().apiService.publish(body.build()).blockingFirst();
        return api().getMyReportMaterials(map("tpp", "1", "loadnum", "0"), session()).blockingFirst().getData().get(0).getId();
    }

    /** wid and token of the stored session, as the screens send them. */
    static Map<String, String> session() {
        return map("wid", UserSession.getUserId(), "token", UserSession.getToken());
    }

    /** A tap, then the main looper runs: ButterKnife's debounce re-enables clicks from a post. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at position, after the list has been laid out. */
    static View row(Activity activity, int position) {
        return row(activity, position, R.id.mPullRefreshView);
    }

    static View row(Activity activity, int position, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A folder holding n small PNG files, set as the picker's folder. */
    static File pictures(File dir, int n) throws Exception {
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc + i);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("picture.picker.dir", dir.getAbsolutePath());
        return dir;
    }

    /** Runs the picker the activity just started for result and hands its answer back. */
    static void answerPicker(Activity activity) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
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
