/*
 * Draws a square ring-shaped progress indicator: a full circle in the background colour with an
 * arc on top in the progress colour. The arc starts at 12 o'clock and sweeps clockwise in
 * proportion to a 0–100 value. The progress colour can come from the progress_color XML attribute
 * or from a setter. setProgress stores the value and schedules a redraw, and onDraw reads it.
 */
package com.tencent.onekey.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.onekey.R;

/**
 * 扫描圆圈
 *
 */
public class OKProgressView extends View {

    private Paint mPaint;
    private RectF rectF;

    /**
     * Percentage from 0 to 100, turned into degrees in onDraw by multiplying by 3.6.
     */
    private float progressPercent;//0-100
    private int progressColor;
    private int bgColor;

    public OKProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public OKProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OKProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Sets the default colours and a round-capped, anti-aliased stroke paint, then lets the
     * progress_color attribute override the progress colour.
     */
    private void init(Context cxt, AttributeSet attrs){

        bgColor = Color.parseColor("#112b38");
        progressColor = Color.parseColor("#27ffff");

        //more: 画笔的打磨
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);

        // 读取自定义属性
        if(attrs != null){
            TypedArray typedArray = cxt.obtainStyledAttributes(attrs, R.styleable.OKProgressView);
            // -1 is the fallback passed to getColor, so the check below keeps the default colour
            // when the attribute is not set.
            int color_pc = typedArray.getColor(R.styleable.OKProgressView_progress_color, -1);
            // The TypedArray is recycled right after the single read, so it must not be used past
            // this line.
            typedArray.recycle();
            if(color_pc != -1){
                progressColor = color_pc;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces the height to the measured width, so the view is always square and onDraw can use
        // width/2 as the centre on both axes.
        setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 200px-wide view, center is 100.
        int center = getWidth()/2;

        mPaint.setShader(null);
        mPaint.setStrokeWidth(8);
        mPaint.setColor(bgColor);
        // The radius is center-4 so the 8px stroke, centred on the path, stays inside the bounds.
        // At width 200 the radius is 96 and the outer edge reaches 100.
        canvas.drawCircle(center, center, center-4, mPaint);


        // The arc bounds are built once, from the width at the first draw, and reused on later
        // draws.
        if(rectF == null){
            rectF = new RectF(4, 4, center*2 -4 ,center*2 - 4);
}
        mPaint.setColor(progressColor);
        // Starts at -90 degrees, which is the top. At progressPercent 50 the sweep is 180 degrees,
        // down to the bottom; at 100 it is a full circle.
        canvas.drawArc(rectF, -90, 3.6f*progressPercent, false, mPaint);
    }

    public void setProgress(float pc){
        this.progressPercent = pc;
        invalidate(); // 重绘
    }

    public void setProgressColor(int color){
        this.progressColor = color;
    }
}
