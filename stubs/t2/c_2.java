package t2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the colour-picker library's picker view: a wheel of colour dots, hue round the
 * wheel and saturation out from the white centre. A touch picks the nearest dot's colour.
 */
public class c_2 extends View {
    // How the dots are drawn: FLOWER grows them towards the rim, CIRCLE keeps them one size.
    public enum c_3 {
        FLOWER, CIRCLE
    }

    // Rings of dots from the centre to the rim.
    public int density = 10;
    public c_3 wheelType = c_3.FLOWER;
    public int selectedColor = Color.WHITE;
    public final ArrayList<e_2> listeners = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void a(e_2 listener) {
        listeners.add(listener);
    }

    public void setWheelType(c_3 wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public float centerX() {
        return (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
    }

    public float centerY() {
        return (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
    }

    // Half the gap between rings: the largest dot radius.
    public float dotRadius() {
        float half = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        return half / (2 * density - 1);
    }

    public float ringRadius(int ring) {
        return ring * 2 * dotRadius();
    }

    // Dots on a ring: as many as fit side by side, one at the centre.
    public int dotCount(int ring) {
        return ring == 0 ? 1 : (int) (2 * Math.PI * ring);
    }

    public int dotColor(int ring, int dot) {
        float hue = 360f * dot / dotCount(ring);
        float saturation = ring / (float) (density - 1);
        // Brightness is fixed at full here, while the library's wheel draws its dots at the
        // picker's current lightness.
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as tall as it is wide.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = centerX(), cy = centerY(), dot = dotRadius();
        for (int ring = 0; ring < density; ring++) {
            float r = ringRadius(ring);
            float size = wheelType == c_3.FLOWER ? dot * (0.5f + 0.4f * ring / (density - 1)) : dot * 0.8f;
            for (int i = 0; i < dotCount(ring); i++) {
                double angle = 2 * Math.PI * i / dotCount(ring);
                int color = dotColor(ring, i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                float x = cx + r * (float) Math.cos(angle), y = cy + r * (float) Math.sin(angle);
                canvas.drawCircle(x, y, size, paint);
                if ((color | 0xFF000000) == (selectedColor | 0xFF000000)) {
                    // The picked dot is ringed.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dot / 4);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawCircle(x, y, dot, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX(), dy = event.getY() - centerY();
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / (2 * dotRadius())));
        double angle = Math.atan2(dy, dx);
        if (angle < 0) angle += 2 * Math.PI;
        int dot = (int) Math.round(angle / (2 * Math.PI) * dotCount(ring)) % dotCount(ring);
        selectedColor = dotColor(ring, dot);
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (e_2 listener : listeners) {
                listener.a(selectedColor);
            }
        }
        return true;
    }
}
