/*
 * Draws a filled circle with a ring around it. When progress is above zero, it also draws a
 * gradient arc over the ring that sweeps clockwise from the top in proportion to progress out of
 * maxProgress. Sizes and colours come from the TasksCompletedView styleable at inflation, the
 * paints are set up once after that, and onDraw recomputes the centre from the current size on
 * every pass. The sweep gradient is built on the first draw with progress and dropped on each size
 * change.
 */
package com.torvelio.hongmen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.ncnews.gfjy.R;

public class CompletedView extends View {

    /**
     * 画实心圆的画笔
     */
    private Paint fillPaint;
    /**
     * 画圆环的画笔
     */
    private Paint ringPaint;
    /**
     * 画圆弧的画笔
     */
    private Paint progressPaint;
    /**
     * 画字的画笔
     */
    private Paint textPaint;
    /**
     * 园的半径
     */
    private float radius;
    /**
     * 圆环的宽度
     */
    private float strokeWidth;
    /**
     * 圆心x坐标
     */
    private int centerX;
    /**
     * 圆心y坐标
     */
    private int centerY;

    private int fillColor;//实心圆的颜色
    private int ringColor;//圆环的颜色
    private int textColor;//字体颜色


    private float arcRadius;//进度条圆弧的半径
    /**
     * Reused for the progress arc bounds on every draw rather than allocated per draw.
     */
    RectF arcRect;

    private int maxProgress = 100;//进度条的最大值

    private int progress = 0;//已经完成的进度

    private float textHeight;


    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //从自定义属性中，获取相关属性值
        readAttributes(context, attrs);

        //初始化画笔
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by their index in the styleable array, so the styleable's attribute
        // order decides which value lands in which field.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);

        radius = typedArray.getDimension(1, 45);
        strokeWidth = typedArray.getDimension(4, 10);
        fillColor = typedArray.getColor(0, 0xFFFFFFFF);
        textColor = typedArray.getColor(3, 0xFFFFFFFF);
        ringColor = typedArray.getColor(2, 0xFFFFFFFF);
        // The ring's stroke centre sits half a stroke outside the fill, so the stroke begins at
        // the circle's edge. For example, radius 45 and stroke 10 give arcRadius 50 and a ring
        // spanning 45 to 55.
        arcRadius = radius + strokeWidth / 2;
        typedArray.recycle();
    }

    private void initPaints() {
        arcRect = new RectF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);


        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);



        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // The text size is half the radius; textHeight is the resulting line height from ascent to
        // descent, rounded up.
        textPaint.setTextSize(radius/2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

    }

    SweepGradient gradient;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nulling the gradient makes onDraw rebuild it around the new centre.
        gradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        //画实心圆
        canvas.drawCircle(centerX, centerY, (float) radius, fillPaint);

        //画圆环
        RectF oval = new RectF();
        oval.left = centerX - arcRadius;                             //左边
        oval.top = centerY - arcRadius;                              //上边
        oval.right = centerX - arcRadius + arcRadius * 2;                             //右边
        oval.bottom = centerY - arcRadius + arcRadius * 2;                             //下边
        canvas.drawArc(oval, 0, 360, false, ringPaint);  //绘制圆环，即进度条背景

        //画圆弧形进度
        if (progress > 0) {
            // The arc sweeps progress/maxProgress of a full turn, so 25 of 100 draws 90 degrees.
            // The float cast keeps the division from truncating to 0.
            arcRect.left = centerX - arcRadius;
            arcRect.top = centerY - arcRadius;
            arcRect.right = centerX - arcRadius + arcRadius * 2;
            arcRect.bottom = centerY - arcRadius + arcRadius * 2;
            // 颜色渐变
            if (null == gradient) {
                //创建环形扫描渐变
                int colors[];
                float positions[];
                // Colours run from textColor through a fixed middle colour and back to textColor.
                // A SweepGradient starts at the 3 o'clock position, so the -90 rotation moves its
                // start to the top, where the arc begins.
                colors = new int[]{textColor, Color.parseColor("#b05e39"), textColor};
                positions = new float[]{0.0F, 0.5f, 0.95F};
                gradient = new SweepGradient(centerX, centerY, colors, positions);
                //旋转渐变
                Matrix matrix = new Matrix();
                matrix.setRotate(-90, centerX, centerY);
                gradient.setLocalMatrix(matrix);
                progressPaint.setShader(gradient);
            }
            //这里-90是我们要显示进度条显示的起始位置
            canvas.drawArc(arcRect, -90, ((float) progress / maxProgress) * 360, false, progressPaint);
        }


    }

    /**
     * Progress is stored as given. postInvalidate schedules a redraw and may be called from a
     * non-UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();//通知重绘
    }

    public void setText(String text) {
    }

}
