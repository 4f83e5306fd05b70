/*
 * Custom View that draws a byte waveform in one of three styles chosen by visualizerMode: a line
 * graph, vertical bars, or spokes around a circle. setWaveformData stores the array, the mode and
 * the color, recolors both paints and invalidates, and the next onDraw renders the data. With a
 * null waveform, mode 2 draws only the circle and the other modes draw nothing. points is a buffer
 * of line endpoints, four floats per segment, handed to Canvas.drawLines.
 */
package com.talbebex.smartnavigation.Custom_Navigation_List.musicvisualizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talbebex.smartnavigation.R;

public class NavBarMainActivityMusicView extends View {

    public byte[] waveform;
    public Paint circlePaint = new Paint();
    public int circleRadius;
    public int color = 0;
    /**
     * Number of bars in mode 1; setDensity clamps it to 10–256, but this default of 50 is set
     * directly.
     */
    public float density = 50.0f;
    public float[] points;
    public int visualizerMode;
    public int barGap = 4;
    public Paint paint = new Paint();
    public Rect bounds = new Rect();

    public NavBarMainActivityMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public NavBarMainActivityMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public NavBarMainActivityMusicView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Stroke 1 and anti-aliasing suit the thin lines of mode 0; the black color stays until
     * setWaveformData sets another.
     */
    public final void initPaints() {
        this.waveform = null;
        this.paint.setStrokeWidth(1.0f);
        this.paint.setAntiAlias(true);
        this.paint.setColor(getResources().getColor(R.color.black));
    }

    public void setWaveformData(byte[] waveform, int mode, int color) {
        this.visualizerMode = mode;
        // The array is kept by reference, so changes the caller makes to it show whenever the view
        // next redraws.
        this.waveform = waveform;
        this.color = color;
        this.paint.setColor(this.color);
        this.circlePaint.setColor(this.color);
        invalidate();
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mode 0: waveform lines, 1: bars, 2: lines around a circle
        if (this.visualizerMode == 0) {
            this.paint.setStrokeWidth(1.0f);
            if (this.waveform != null) {
                // Grown only when too small, so the buffer is reused across draws of equal-length
                // data.
                if (this.points == null || this.points.length < this.waveform.length * 4) {
                    this.points = new float[(this.waveform.length * 4)];
                }
                this.bounds.set(0, 0, getWidth(), getHeight());
                int i = 0;
                // With fewer than two samples the loop never runs, so the divisor length - 1 is
                // never zero; each pass writes one segment from sample i to sample i + 1.
                while (i < this.waveform.length - 1) {
                    int index = i * 4;
                    this.points[index] = this.bounds.width() * i / (this.waveform.length - 1);
                    // Integer math: v = (byte)(b + 128) and y = h/2 * v / 128 + h/2. With height
                    // 400, b = 0 gives v = -128 and y = 0 (top), and b = -128 gives v = 0 and y =
                    // 200 (middle).
                    this.points[index + 1] = this.bounds.height() / 2 * (byte) (this.waveform[i] + 128) / 128 + this.bounds.height() / 2;
                    int next = i + 1;
                    this.points[index + 2] = this.bounds.width() * next / (this.waveform.length - 1);
                    this.points[index + 3] = this.bounds.height() / 2 * (byte) (this.waveform[next] + 128) / 128 + this.bounds.height() / 2;
                    i = next;
                }
                canvas.drawLines(this.points, this.paint);
            }
        } else if (this.visualizerMode == 1) {
            if (this.waveform != null) {
                this.paint.setStyle(Paint.Style.FILL);
                // getWidth() / density is float division: width 1000 and density 50 give 20 px
                // columns and bars 16 px wide (barGap 4), centred at x = 10, 30 and so on.
                float columnWidth = getWidth() / density;
                // With 1024 samples and density 50, samplesPerBar is 20.48, and bar 49 reads index
                // ceil(1003.52) = 1004.
                float samplesPerBar = this.waveform.length / this.density;
                this.paint.setStrokeWidth(columnWidth - this.barGap);
                for (int bar = 0; bar < this.density; bar++) {
                    float x = bar * columnWidth + columnWidth / 2.0f;
                    // Math.abs widens to int, so |b| is 0–128 and v = (byte)(|b| + 128) runs from
                    // -128 to 0. The end y = h * v / 128 + h then runs from 0 (a full-height bar
                    // for b = 0) to h (no bar for b = -128). Height 400 and b = 64 give v = -64
                    // and y = 200.
                    canvas.drawLine(x, getHeight(), x, getHeight() * (byte) (Math.abs(this.waveform[(int) Math.ceil(bar * samplesPerBar)]) + 128) / 128 + getHeight(), this.paint);
                }
            }
        } else if (this.visualizerMode == 2) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.circleRadius = -1;
            // always true, so radius and stroke are recomputed on every draw
            if (this.circleRadius == -1) {
                int shorterSide;
                if (getHeight() < getWidth()) {
                    shorterSide = getHeight();
                } else {
                    shorterSide = getWidth();
                }
                // A 1000 × 800 view gives a radius of (int)(800 * 0.65 / 2) = 260.
                circleRadius = (int) (shorterSide * 0.65d / 2.0d);
                // The stroke equals the circumference divided by 120, about 13.6 px at radius 260,
                // so the 120 spokes sit side by side.
                this.paint.setStrokeWidth((float) (circleRadius * 2 * Math.PI / 120.0d));
                this.circlePaint.setStyle(Paint.Style.STROKE);
                this.circlePaint.setStrokeWidth(4.0f);
            }
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, this.circlePaint);
            if (this.waveform != null) {
                this.points = null;
                if (this.points == null || this.points.length < this.waveform.length * 4) {
                    this.points = new float[(this.waveform.length * 4)];
                }
                double angle = 0.0d;
                for (int spoke = 0; spoke < 120; spoke++) {
                    // Spoke n reads index ceil(n * 8.5), up to 1012, so waveform needs at least
                    // 1013 bytes. b = 0 maps to -128 (inward), and |b| = 128 maps to 0.
                    byte level = (byte) (-Math.abs(this.waveform[(int) Math.ceil(spoke * 8.5d)]) + 128);
                    // A spoke reaches at most a quarter of the height: height 800 and level 64
                    // give 200 * 64 / 128 = 100 px.
                    int spokeLength = getHeight() / 4 * level / 128;
                    int index = spoke * 4;
                    this.points[index] = (float) (getWidth() / 2 + circleRadius * Math.cos(Math.toRadians(angle)));
                    this.points[index + 1] = (float) (getHeight() / 2 + circleRadius * Math.sin(Math.toRadians(angle)));
                    this.points[index + 2] = (float) (getWidth() / 2 + (circleRadius + spokeLength) * Math.cos(Math.toRadians(angle)));
                    this.points[index + 3] = (float) (getHeight() / 2 + (circleRadius + spokeLength) * Math.sin(Math.toRadians(angle)));
                    // 120 steps of 3 degrees cover the full 360.
                    angle += 3.0d;
                }
                canvas.drawLines(this.points, this.paint);
            }
        }
    }

    /**
     * Values above 256 become 256 and values below 10 become 10; the new value takes effect on the
     * next draw, which this method does not request.
     */
    public void setDensity(float density) {
        this.density = density;
        if (this.density > 256.0f) {
            this.density = 256.0f;
        }
        if (this.density < 10.0f) {
            this.density = 10.0f;
        }
    }
}
