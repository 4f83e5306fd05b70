package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the CircleProgressBar library: a progress of 0..100 drawn as a circle, in one of
 * three styles: 0 a ring of radial lines, 1 a ring with a progress arc, 2 a filled pie.
 */
public class CircleProgressBar extends View {
    public static final int LINE = 0;
    public static final int SOLID_LINE = 1;
    public static final int SOLID = 2;
    // How many radial lines the line style draws.
    public static final int LINE_COUNT = 45;

    public int progress;
    /**
     * The maximum is fixed at 100 here, while the library's view lets it be changed with setMax.
     */
    public static final int MAX = 100;
    public int style = LINE;
    public int progressColor = Color.WHITE;
    public int backgroundColor = 0x55FFFFFF;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes are ignored here, so style, colours and progress keep the field defaults,
     * while the library's view reads them from the layout.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = Math.max(1, radius / 6);
        float sweep = 360f * progress / MAX;
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (style == LINE) {
            // Lines from 12 o'clock clockwise; those within the progress take its colour.
            int lit = Math.round((float) LINE_COUNT * progress / MAX);
            paint.setStrokeWidth(Math.max(1, stroke / 3));
            for (int i = 0; i < LINE_COUNT; i++) {
                double angle = 2 * Math.PI * i / LINE_COUNT - Math.PI / 2;
                float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
                paint.setColor(i < lit ? progressColor : backgroundColor);
                canvas.drawLine(cx + cos * (radius - stroke), cy + sin * (radius - stroke),
                        cx + cos * radius, cy + sin * radius, paint);
            }
        } else if (style == SOLID_LINE) {
            float inset = stroke / 2;
            bounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(backgroundColor);
            canvas.drawOval(bounds, paint);
            paint.setColor(progressColor);
            canvas.drawArc(bounds, -90, sweep, false, paint);
            paint.setStyle(Paint.Style.FILL);
        } else if (style == SOLID) {
            bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setColor(backgroundColor);
            canvas.drawOval(bounds, paint);
            paint.setColor(progressColor);
            canvas.drawArc(bounds, -90, sweep, true, paint);
        }
    }
}
