/*
 * Draws an ECG strip on standard paper: a grid of 1 mm lines, every fifth one darker, sized from
 * the screen's physical density. setEcgData stores the samples and frequency and computes their
 * mean as the zero line. onDraw maps sample positions to x at PAPER_SPEED mm per second, and
 * deviation from the mean to y at GAIN mm per 1000 sample units. setPlayIndex moves the visible
 * window so that it ends at the played sample, while -1 shows the first screen.
 */
package com.example.bozhilun.android.b31.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ECG trace of the result screen, drawn on paper of 1 mm and 5 mm squares at PAPER_SPEED mm a
 * second and GAIN mm a millivolt; the watch's samples are read as microvolts about the record's
 * mean (a plain choice). Before play it shows the first screen of the record; while playing, the
 * screen of samples up to the one played.
 */
public class EcgHeartRealthView extends View {

    /**
     * Millimetres of paper per second of samples.
     */
    public static final int PAPER_SPEED = 25;
    /**
     * Millimetres per SAMPLES_PER_MV sample units.
     */
    public static final int GAIN = 10;
    private static final float SAMPLES_PER_MV = 1000f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trace = new Path();
    private int[] samples = new int[0];
    private int frequency;
    private float baseline;
    /**
     * -1 means not playing, and the first screen of samples is drawn.
     */
    private int playIndex = -1;

    public EcgHeartRealthView(Context context) {
        super(context);
    }

    public EcgHeartRealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEcgData(int[] samples, int frequency) {
        this.samples = samples;
        this.frequency = frequency;
        long sum = 0;
        for (int sample : samples) {
            sum += sample;
        }
        // The mean is the zero line, so any constant offset in the samples is centred vertically.
        // An empty array gives 0.
        baseline = samples.length == 0 ? 0 : (float) sum / samples.length;
        playIndex = -1;
        invalidate();
    }

    /** Shows the screen of samples that ends at the given one. */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per millimetre from the horizontal dpi at 25.4 mm per inch. For example, 254 dpi
        // gives 10 px per mm.
        float mm = getResources().getDisplayMetrics().xdpi / 25.4f;
        canvas.drawColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Lines run up to the longer side so that both axes are covered with one loop, and every
        // fifth line is darker for the 5 mm squares.
        for (int i = 0; i * mm <= Math.max(getWidth(), getHeight()); i++) {
            paint.setColor(i % 5 == 0 ? Color.rgb(0xE5, 0x73, 0x73) : Color.rgb(0xF8, 0xD0, 0xD0));
            canvas.drawLine(i * mm, 0, i * mm, getHeight(), paint);
            canvas.drawLine(0, i * mm, getWidth(), i * mm, paint);
        }
        // Without samples there is nothing to trace, and a frequency of zero would make the
        // division below meaningless.
        if (samples.length == 0 || frequency <= 0) {
            return;
        }
        // Pixels per sample. For example, 25 mm/s times 10 px/mm divided by 250 Hz gives 1 px per
        // sample.
        float step = PAPER_SPEED * mm / frequency;
        // Samples that fit across the width, plus one so the trace reaches the right edge. A 1080
        // px width at 1 px per sample gives 1081.
        int count = (int) (getWidth() / step) + 1;
        // When not playing, the view shows the start of the record. When playing, it shows samples
        // up to playIndex, exclusive, capped at the array length.
        int end = playIndex < 0 ? Math.min(samples.length, count) : Math.min(samples.length, playIndex);
        // The window is count samples long and ends at end. For example, end 3000 and count 1081
        // give start 1919.
        int start = Math.max(0, end - count);
        // Pixels per sample unit. For example, 10 mm times 10 px/mm divided by 1000 gives 0.1 px,
        // so 1000 units above the mean rise 10 mm.
        float perSample = GAIN * mm / SAMPLES_PER_MV;
        trace.reset();
        for (int i = start; i < end; i++) {
            // Screen y grows downward, so the deviation is subtracted from mid-height to draw
            // higher values above the centre line.
            float x = (i - start) * step, y = getHeight() / 2f - (samples[i] - baseline) * perSample;
            if (i == start) {
                trace.moveTo(x, y);
            } else {
                trace.lineTo(x, y);
            }
        }
        paint.setColor(Color.rgb(0x21, 0x21, 0x21));
        // The trace is 2 dp wide, so it stays visible over the 1 px grid on dense screens.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawPath(trace, paint);
    }
}
