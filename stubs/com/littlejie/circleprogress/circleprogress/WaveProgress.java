// Stand-in for com.littlejie.circleprogress (not served): a small working replacement, members the app calls only.
package com.littlejie.circleprogress.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/** A circle filled with water up to value/max, the surface a wave, the value in its middle. */
public class WaveProgress extends CircleProgress {
    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        Path circle = new Path();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(circle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xE3, 0xF2, 0xFD));
        canvas.drawCircle(cx, cy, r, paint);
        float level = cy + r - 2 * r * fraction(), amp = r / 12;
        Path wave = new Path();
        wave.moveTo(cx - r, level);
        // The wave is still, drawn at one fixed phase, while the library's WaveProgress keeps its
        // waves moving.
        for (float x = -r; x <= r; x += 4) wave.lineTo(cx + x, level + amp * (float) Math.sin(x / r * 2 * Math.PI));
        wave.lineTo(cx + r, cy + r);
        wave.lineTo(cx - r, cy + r);
        wave.close();
        paint.setColor(Color.rgb(0x25, 0x94, 0xEE));
        canvas.drawPath(wave, paint);
        canvas.restoreToCount(save);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 2.5f);
        canvas.drawText(String.valueOf(Math.round(shown)), cx, cy + paint.getTextSize() / 3, paint);
    }
}
