/*
 * Builds styled text one segment at a time: append flushes the previous pending segment into the
 * builder with its color and relative size, then starts a new pending segment. Setters called
 * after append therefore style the text just appended. build flushes the last segment and returns
 * the shared builder.
 */
package app.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

/**
 * @description 创建富文本
 */
public class SpanBuilder {
	private SpannableStringBuilder builder;
	private String text;
	/**
	 * Sentinel for no style; a color or size equal to -1 is treated as unset.
	 */
	private final int unset = -1;
	private int color;
	private float relativeSize;

	public SpanBuilder() {
		builder = new SpannableStringBuilder();
		reset();
	}

	private void flushPending() {
		// An empty pending segment returns without reset, so a style set before the first append
		// carries over to that appended text.
		if (text.length() == 0) {
			return;
		}

		int start = builder.length();
		builder.append(text);
		int end = builder.length();

		if (unset != color) {
			// INCLUSIVE_EXCLUSIVE spans grow with text inserted at their start but not at their
			// end.
			builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		if (unset != relativeSize) {
			builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		reset();
	}

	public SpanBuilder append(String raw) {
		flushPending();
		text += raw;
		return this;
	}

	public SpannableStringBuilder build() {
		flushPending();
		return builder;
	}

	public void reset() {
		text = "";
		color = unset;
		relativeSize = unset;
	}

	public SpanBuilder setColor(int color) {
		this.color = color;
		return this;
	}

	public SpanBuilder setColorRes(Context context, int resId) {
		this.color = ContextCompat.getColor(context, resId);
		return this;
	}

	public SpanBuilder setRelativeSize(float proportion) {
		relativeSize = proportion;
		return this;
	}
}
