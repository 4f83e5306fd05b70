package com.talbebex.smartnavigation.Custom_Navigation_List.musicvisualizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talbebex.smartnavigation.R;

/**
 * Draws the setWaveformData() bytes in mode 0, 1 or 2. Any other mode draws nothing.
 */
public class NavBarMainActivityMusicView extends View {

    public byte[] waveform;
    public Paint circlePaint = new Paint();
    public int circleRadius;
    public int color = 0;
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

    public final void initPaints() {
        this.waveform = null;
        this.paint.setStrokeWidth(1.0f);
        this.paint.setAntiAlias(true);
        this.paint.setColor(getResources().getColor(R.color.black));
    }

    public void setWaveformData(byte[] waveform, int mode, int color1) {
        this.visualizerMode = mode;
        this.waveform = waveform;
        this.color = color1;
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
            byte[] waveform2 = this.waveform;
            if (waveform2 != null) {
                float[] fArr = this.points;
                if (fArr == null || fArr.length < waveform2.length * 4) {
                    this.points = new float[(this.waveform.length * 4)];
                }
                this.bounds.set(0, 0, getWidth(), getHeight());
                int i = 0;
                // With fewer than two samples the loop does not run, so length - 1 is never used
                // as a divisor.
                while (i < this.waveform.length - 1) {
                    float[] fArr2 = this.points;
                    int i2 = i * 4;
                    fArr2[i2] = this.bounds.width() * i / (this.waveform.length - 1);
                    // (byte)(v + 128) flips the sign bit, so 0 becomes -128 and -1 becomes 127.
                    // With height 200, s = 64 gives 100 * 64 / 128 + 100 = 150 in int arithmetic.
                    this.points[i2 + 1] = this.bounds.height() / 2 * (byte) (this.waveform[i] + 128) / 128 + this.bounds.height() / 2;
                    int i3 = i + 1;
                    this.points[i2 + 2] = this.bounds.width() * i3 / (this.waveform.length - 1);
                    this.points[i2 + 3] = this.bounds.height() / 2 * (byte) (this.waveform[i3] + 128) / 128 + this.bounds.height() / 2;
                    i = i3;
                }
                canvas.drawLines(this.points, this.paint);
            }
        } else if (this.visualizerMode == 1) {
            byte[] bArr = this.waveform;
            if (bArr != null) {
                this.paint.setStyle(Paint.Style.FILL);
                // Each bar gets width / density pixels and is centred in that column. Width 500
                // and density 50 give 10 px columns and 6 px strokes.
                float barGap2 = ((float) getWidth()) / density;
                // Samples per bar: 1024 samples at density 50 give 20.48, so bar 49 reads index
                // ceil(1003.52) = 1004. Indexes stay in range only while waveform.length >=
                // density.
                float barCount = ((float) this.waveform.length) / this.density;
                this.paint.setStrokeWidth(barGap2 - ((float) this.barGap));
                for (int i4 = 0; i4 < this.density; i4++) {
                    float a = ((((float) i4) * barGap2) + (barGap2 / 2.0f));
                    float h = (float) getHeight();
                    int h2 = getHeight();
                    // Bars grow up from the bottom. |b| + 128 wraps to -128..0, so b = 0 reaches
                    // the top, b = 64 reaches mid-height and b = -128 has no height.
                    canvas.drawLine(a, h, a, getHeight() * (byte) (Math.abs(this.waveform[(int) Math.ceil((double) (((float) i4) * barCount))]) + 128) / 128 + h2, this.paint);
                }
            }
        } else if (this.visualizerMode == 2) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.circleRadius = -1;
            // always true, so radius and stroke are recomputed on every draw
            if (this.circleRadius == -1) {
                int mScreenHeight;
                if (getHeight() < getWidth()) {
                    mScreenHeight = getHeight();
                } else {
                    mScreenHeight = getWidth();
                }
                // The diameter is 65% of the shorter side: 1000 px gives radius 325.
                circleRadius = (int) ((((double) mScreenHeight) * 0.65d) / 2.0d);
                // The circumference is split over the 120 spokes so neighbours touch: radius 325
                // gives about 17 px.
                this.paint.setStrokeWidth((float) ((((double) circleRadius) * 6.283185307179586d) / 120.0d));
                this.circlePaint.setStyle(Paint.Style.STROKE);
                this.circlePaint.setStrokeWidth(4.0f);
            }
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) circleRadius, this.circlePaint);
            if (this.waveform != null) {
                this.points = null;
                if (this.points == null || this.points.length < this.waveform.length * 4) {
                    this.points = new float[(this.waveform.length * 4)];
                }
                double d = 0.0d;
                for (int i5 = 0; i5 < 120; i5++) {
                    // Spoke i5 reads index ceil(i5 * 8.5), up to 1012, so waveform needs at least
                    // 1013 bytes. b = 0 maps to -128 (inward), and |b| = 128 maps to 0.
                    byte abs = (byte) (-Math.abs(this.waveform[(int) Math.ceil(((double) i5) * 8.5d)]) + 128);
                    // A spoke reaches at most a quarter of the height: height 800 and abs 64 give
                    // 200 * 64 / 128 = 100 px.
                    int abs2 = getHeight() / 4 * abs / 128;
                    float[] fArr4 = this.points;
                    int i6 = i5 * 4;
                    double width = (double) (getWidth() / 2);
                    double d2 = (double) circleRadius;
                    double cos = Math.cos(Math.toRadians(d));
                    fArr4[i6] = (float) (width + (d2 * cos));
                    float[] fArr5 = this.points;
                    double height = (double) (getHeight() / 2);
                    double d3 = (double) circleRadius;
                    double sin = Math.sin(Math.toRadians(d));
                    fArr5[i6 + 1] = (float) (height + (d3 * sin));
                    float[] fArr6 = this.points;
                    double width2 = (double) (getWidth() / 2);
                    double d4 = (double) (circleRadius + abs2);
                    double cos2 = Math.cos(Math.toRadians(d));
                    fArr6[i6 + 2] = (float) (width2 + (d4 * cos2));
                    float[] fArr7 = this.points;
                    double height2 = (double) (getHeight() / 2);
                    double d5 = (double) (circleRadius + abs2);
                    double sin2 = Math.sin(Math.toRadians(d));
                    fArr7[i6 + 3] = (float) (height2 + (d5 * sin2));
                    d += 3.0d;
                }
                canvas.drawLines(this.points, this.paint);
            }
        }
    }

    /**
     * Density is clamped to 10..256. There is no invalidate(), so the new value applies at the
     * next draw.
     */
    public void setDensity(float density2) {
        this.density = density2;
        if (this.density > 256.0f) {
            this.density = 256.0f;
        }
        if (this.density < 10.0f) {
            this.density = 10.0f;
        }
    }
}
