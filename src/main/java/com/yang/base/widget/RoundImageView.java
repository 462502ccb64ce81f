/*
 * Draws an ImageView clipped to a rounded rectangle that covers the whole view, with a 4 dp corner
 * radius.
 */
package com.yang.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：四角裁成 4dp 圆角
 */
public class RoundImageView extends ImageView {

	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 4 dp converted to pixels; at density 3.0 the radius is 12 px.
		float radius = 4 * getResources().getDisplayMetrics().density;
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restore limit the clip to this view's own drawing, so later draws on the same
		// canvas are not clipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
