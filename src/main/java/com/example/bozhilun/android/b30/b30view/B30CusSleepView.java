/*
 * Draws a night of sleep samples as coloured bars and lets a SeekBar mark one sample with its
 * clock time. The samples come in either as stage numbers through setSleepList or as a digit
 * string through setSleepLine, which recodes them first. setSeekBar sizes the bar from the current
 * list, so it must be called after the samples are set. Its listener then stores the picked index
 * and time in seekPoint and timeTxt, which onDraw reads.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A night of sleep as adjacent bars, one per sample: 0 deep (full height), 1 light (two thirds),
 * 2 awake (one third), each in its colour; the sample picked with the seek bar under it is marked with
 * its clock time.
 */
public class B30CusSleepView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Colours are indexed by stage: deep, light, awake.
     */
    private final int[] colors = {Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0x64, 0xB5, 0xF6), Color.rgb(0xFF, 0xC1, 0x07)};
    private List<Integer> sleepList = new ArrayList<>();
    /** The sample under the seek bar's thumb (-1: none) and its clock time. */
    private int seekPoint = -1;
    private String timeTxt = "";

    /** The clock time of a sample of the night, in minutes from midnight. */
    public interface PointClock {
        int minuteOf(int point);
    }

    public B30CusSleepView(Context context) {
        this(context, null);
    }

    public B30CusSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSleepList(List<Integer> sleepList) {
        this.sleepList = sleepList == null ? new ArrayList<Integer>() : sleepList;
        invalidate();
    }

    /**
     * A veep sleep line as the sync stores it (CusVPSleepData), one digit a sample: 0 light, 1 deep,
     * 2 awake, 3 insomnia, drawn as this view's stages (insomnia as awake); null draws no night.
     */
    public void setSleepLine(String line) {
        List<Integer> list = new ArrayList<>();
        if (line != null) {
            for (char c : line.toCharArray()) {
                // Each character's digit value is its stage; light and deep swap into this view's
                // order, and 2 and 3 pass through unchanged, so "0102" becomes 1, 0, 1, 2.
                int stage = c - '0';
                list.add(stage == 0 ? 1 : stage == 1 ? 0 : stage);
            }
        }
        setSleepList(list);
    }

    /**
     * Makes the seek bar under this chart step through the samples set with setSleepList or
     * setSleepLine: touched or dragged, it marks the sample under its thumb and shows its clock time.
     */
    public void setSeekBar(SeekBar seekBar, final PointClock clock) {
        // The old listener is removed first, so resetting the progress to 0 does not mark a sample
        // through the previous night's listener.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(0);
        // One step per sample: 120 samples give a range of 0 to 119, and an empty list gives a max
        // of 0.
        seekBar.setMax(Math.max(0, sleepList.size() - 1));
        seekPoint = -1;
        invalidate();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (sleepList.isEmpty()) return;
                seekPoint = progress;
                // The minute from the clock is wrapped into 0 to 1439, so a value of -30 for a
                // night that starts before midnight becomes 1410.
                timeTxt = DateTimeUtils.minuteToDateFormat((clock.minuteOf(progress) % 1440 + 1440) % 1440);
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // A touch marks the sample under the thumb at once, even when the thumb is not
                // moved.
                onProgressChanged(bar, bar.getProgress(), true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sleepList.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(DimenUtil.dp2px(getContext(), 14f));
            String txt = getResources().getString(R.string.nodata);
            canvas.drawText(txt, getWidth() / 2f - DimenUtil.getTextWidth(paint, txt) / 2f, getHeight() / 2f, paint);
            return;
        }
        float w = getWidth() / (float) sleepList.size();
        for (int i = 0; i < sleepList.size(); i++) {
            // Stages above 2, such as insomnia from setSleepLine, are drawn as awake; each bar's
            // top sits level thirds down from the top, so deep fills the full height.
            int level = Math.max(0, Math.min(2, sleepList.get(i)));
            paint.setColor(colors[level]);
            canvas.drawRect(i * w, getHeight() * level / 3f, (i + 1) * w, getHeight(), paint);
        }
        if (seekPoint >= 0) {
            // a dark line under the thumb, flagged with the time in white on the side with more room
            float x = (seekPoint + 0.5f) * w, pad = DimenUtil.dp2px(getContext(), 4f);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(DimenUtil.dp2px(getContext(), 14f));
            // In the left half the flag extends to the right of the line, otherwise to the left,
            // so it stays inside the view.
            float flag = paint.measureText(timeTxt) + 2 * pad, left = seekPoint < sleepList.size() / 2 ? x : x - flag;
            canvas.drawRect(x - pad / 4, 0, x + pad / 4, getHeight(), paint);
            canvas.drawRect(left, 0, left + flag, paint.getTextSize() + pad, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(timeTxt, left + pad, paint.getTextSize(), paint);
        }
    }
}
