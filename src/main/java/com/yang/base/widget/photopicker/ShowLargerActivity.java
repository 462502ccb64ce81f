/*
 * Full-screen image viewer: a ViewPager shows one Glide-loaded ImageView per URL from the intent,
 * and a TextView shows the 1-based position over the count. open packs the URLs and start index
 * into the "urls" and "index" extras, and onCreate reads them back. Subclasses swap the layout
 * through getLayoutId and reuse urls and viewPager.
 */
package com.yang.base.widget.photopicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.yang.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右滑动查看，点击图片关闭，底部显示 "当前/总数"
 */
public class ShowLargerActivity extends AppCompatActivity {

	protected ArrayList<String> urls;
	protected ViewPager viewPager;

	public static void start(Context context, List<String> urls, int index) {
		open(context, ShowLargerActivity.class, urls, index);
	}

	public static void launch(Context context, List<String> urls, int index) {
		start(context, urls, index);
	}

	/**
	 * Shared with subclasses, where cls picks the screen to start; the list is copied into an
	 * ArrayList because the string-list extra needs that type.
	 */
	static void open(Context context, Class<?> cls, List<String> urls, int index) {
		Intent intent = new Intent(context, cls);
		intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
		intent.putExtra("index", index);
		// A context that is not an Activity has no task to start into, so NEW_TASK is required
		// there.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Any layout returned here must contain yang_larger_index and yang_larger_pager, which
	 * onCreate looks up.
	 */
	protected int getLayoutId() {
		return R.layout.yang_show_larger;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		urls = getIntent().getStringArrayListExtra("urls");
		// A missing extra becomes an empty list, so the adapter and the label work with zero
		// pages.
		if (urls == null) {
			urls = new ArrayList<>();
		}
		final TextView indexView = findViewById(R.id.yang_larger_index);
		viewPager = findViewById(R.id.yang_larger_pager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				ImageView image = new ImageView(container.getContext());
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// Each page starts its own Glide load tied to this activity; tapping any page
				// closes the viewer.
				Glide.with(ShowLargerActivity.this).load(urls.get(position)).into(image);
				container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return image;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				indexView.setText((position + 1) + "/" + urls.size());
			}
		});
		// Clamps the requested index into 0..size-1; e.g. index 7 with 3 URLs gives 2, and with no
		// URLs min gives -1 and max lifts it to 0.
		int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), urls.size() - 1));
		viewPager.setCurrentItem(index);
		// The first label is set here directly instead of waiting for onPageSelected; an empty
		// list shows no text.
		indexView.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
	}
}
