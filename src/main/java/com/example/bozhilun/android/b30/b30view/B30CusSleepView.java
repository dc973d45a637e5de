package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.bozhilun.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A night of sleep as adjacent bars, one per sample: 0 deep (full height), 1 light (two thirds),
 * 2 awake (one third), each in its colour.
 */
public class B30CusSleepView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = {Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0x64, 0xB5, 0xF6), Color.rgb(0xFF, 0xC1, 0x07)};
    private List<Integer> sleepList = new ArrayList<>();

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
                int stage = c - '0';
                list.add(stage == 0 ? 1 : stage == 1 ? 0 : stage);
            }
        }
        setSleepList(list);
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
            int level = Math.max(0, Math.min(2, sleepList.get(i)));
            paint.setColor(colors[level]);
            canvas.drawRect(i * w, getHeight() * level / 3f, (i + 1) * w, getHeight(), paint);
        }
    }
}
