package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the RingProgressBar library, which no registry here serves: a small working view
 * with only the members the app calls. It draws a grey ring, the arc for the progress out of 100
 * and the percent in its middle, and tells its listener when the progress reaches 100.
 */
public class RingProgressBar extends View {

    public interface OnProgressListener {
        void progressToComplete();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnProgressListener listener;
    private int progress;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (progress >= 100 && listener != null) {
            listener.progressToComplete();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawArc(ring, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
