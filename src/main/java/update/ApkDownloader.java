/*
 * The target file is update.apk, in the external Downloads files dir or in internal files when
 * that dir is null, and the request is queued with OkHttp, which answers on its own thread.
 * onResponse writes the body to the file and posts install to the UI thread only after a complete
 * write. Each failure path posts showFailure's toast instead and stops there. The single activity
 * field supplies the storage dirs, the UI thread, the toast context and the installer start.
 */
package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads an APK into the app's external files dir (OkHttp, off the main thread) and then
 * opens the package installer on it through the app's FileProvider.
 */
public class ApkDownloader {

    /**
     * getUriForFile needs a FileProvider registered under exactly this authority whose paths cover
     * the download dir; otherwise it throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "cn.com.ncnews.toutiao.fileprovider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;

    public ApkDownloader(Activity activity) {
        this.activity = activity;
    }

    public void download(String url) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The fixed name means each download overwrites the file left by the previous one.
        final File apk = new File(dir != null ? dir : activity.getFilesDir(), "update.apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is turned into an IOException so it takes the same catch
                    // below: toast, return, no install.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    apk.getParentFile().mkdirs();
                    BufferedSink sink = Okio.buffer(Okio.sink(apk));
                    try {
                        sink.writeAll(response.body().source());
                    } finally {
                        sink.close();
                    }
                } catch (IOException e) {
                    showFailure();
                    return;
                } finally {
                    // Runs on every path, including the early return in the catch, so the response
                    // is always released.
                    response.close();
                }
                // Reached only when the whole body was written, and startActivity is moved onto
                // the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        install(apk);
                    }
                });
            }
        });
    }

    private void showFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
