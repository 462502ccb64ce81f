/*
 * Adds a save button to the image viewer: it downloads the current page's image through Glide and
 * copies the file into the app's external Pictures folder, or into its internal files folder when
 * that is unavailable. The base onCreate must run first, because the click handler reads the urls
 * and viewPager it sets up.
 */
package com.yang.base.widget.photopicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yang.base.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 可保存的大图预览：保存按钮把当前图片存进应用的图片目录
 */
public class ShowLargerDownloadActivity extends ShowLargerActivity {

	/**
	 * Hides the base launch, which has the same signature, so callers get this screen; the base
	 * start still opens the plain viewer.
	 */
	public static void launch(Context context, List<String> urls, int index) {
		open(context, ShowLargerDownloadActivity.class, urls, index);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.yang_show_larger_download;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.yang_larger_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guards against an empty list, where the pager's current item 0 has no URL.
				if (!urls.isEmpty()) {
					save(urls.get(viewPager.getCurrentItem()));
				}
			}
		});
	}

	private void save(String url) {
		Glide.with(this).downloadOnly().load(url).into(new CustomTarget<File>() {
			@Override
			public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
				File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				// The timestamp makes each save a new file; the .jpg extension is fixed whatever
				// format was downloaded.
				File target = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
				try (InputStream in = new FileInputStream(resource); OutputStream out = new FileOutputStream(target)) {
					byte[] buffer = new byte[8192];
					// Copies in 8 KB chunks until read reports the end; try-with-resources closes
					// both streams.
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
					Toast.makeText(ShowLargerDownloadActivity.this, "图片已保存到 " + target.getAbsolutePath(), Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(ShowLargerDownloadActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onLoadFailed(@Nullable Drawable errorDrawable) {
				Toast.makeText(ShowLargerDownloadActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {
			}
		});
	}
}
