package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the ColorSeekBar library: a colour bar and, below it, an alpha bar. A touch on a bar
 * moves its thumb to that position and the listener gets both positions and the colour they give.
 */
public class ColorSeekBar extends View {
    // The colour bar runs through these colours, left to right.
    public static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    public interface a_2 {
        void a(int colorBarPosition, int alphaBarPosition, int color);
    }

    public int maxPosition = 100;
    public int colorBarPosition;
    // 0 is opaque, maxPosition fully transparent.
    public int alphaBarPosition;
    public boolean showAlphaBar;
    // Sizes in dp.
    public float barHeight = 2;
    public float thumbHeight = 20;
    public float barMargin = 5;
    public a_2 listener;
    // Set on a touch down: whether this touch moves the alpha bar.
    public boolean movingAlpha;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes are ignored here, so bar sizes, alpha bar and colours keep the field
     * defaults, while the library's view reads them from the layout.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    public void setBarHeight(float dp) {
        barHeight = dp;
        invalidate();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp;
        requestLayout();
        invalidate();
    }

    public void setBarMargin(float dp) {
        barMargin = dp;
        requestLayout();
        invalidate();
    }

    public void setOnColorChangeListener(a_2 listener) {
        this.listener = listener;
    }

    public int getColor() {
        // Position along the colour list, blended between its two neighbours.
        float f = maxPosition == 0 ? 0 : colorBarPosition * (COLORS.length - 1) / (float) maxPosition;
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int from = COLORS[i], to = COLORS[i + 1];
        int alpha = maxPosition == 0 ? 255 : 255 - alphaBarPosition * 255 / maxPosition;
        return Color.argb(alpha,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    // Each bar sits in a row as tall as the thumb; the alpha row follows after the margin.
    public float rowCenter(boolean alphaRow) {
        float row = px(thumbHeight);
        return getPaddingTop() + row / 2 + (alphaRow ? row + px(barMargin) : 0);
    }

    public float barLeft() {
        return getPaddingLeft() + px(thumbHeight) / 2;
    }

    public float barRight() {
        return getWidth() - getPaddingRight() - px(thumbHeight) / 2;
    }

    public float thumbX(int position) {
        return barLeft() + (barRight() - barLeft()) * position / Math.max(1, maxPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rows = px(thumbHeight) + (showAlphaBar ? px(barMargin) + px(thumbHeight) : 0);
        int height = (int) Math.ceil(rows) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = px(barHeight) / 2;
        float y = rowCenter(false);
        paint.setShader(new LinearGradient(barLeft(), 0, barRight(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(barLeft(), y - half, barRight(), y + half, paint);
        paint.setShader(null);
        int opaque = getColor() | 0xFF000000;
        drawThumb(canvas, thumbX(colorBarPosition), y, opaque);
        if (showAlphaBar) {
            y = rowCenter(true);
            paint.setShader(new LinearGradient(barLeft(), 0, barRight(), 0, opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(barLeft(), y - half, barRight(), y + half, paint);
            paint.setShader(null);
            drawThumb(canvas, thumbX(alphaBarPosition), y, getColor());
        }
    }

    public void drawThumb(Canvas canvas, float x, float y, int color) {
        float radius = px(thumbHeight) / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius * 0.75f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch below the colour row moves the alpha bar.
            movingAlpha = showAlphaBar && event.getY() > rowCenter(false) + px(thumbHeight) / 2;
        }
        float fraction = (event.getX() - barLeft()) / Math.max(1, barRight() - barLeft());
        int position = Math.round(Math.max(0, Math.min(1, fraction)) * maxPosition);
        if (movingAlpha) {
            alphaBarPosition = position;
        } else {
            colorBarPosition = position;
        }
        invalidate();
        if (listener != null) {
            listener.a(colorBarPosition, alphaBarPosition, getColor());
        }
        return true;
    }
}
