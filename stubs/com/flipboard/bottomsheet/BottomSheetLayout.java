// Stand-in for com.flipboard.bottomsheet (not served): a small working replacement, members the app calls only.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** A layout over its content that slides a sheet view up from the bottom; a tap on the dim area closes it. */
public class BottomSheetLayout extends FrameLayout {
    private View sheetView, dim;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the sheet at once at its wrapped height, pinned to the bottom; unlike the Flipboard
     * library, there is no slide animation, peek state or dragging to expand.
     */
    public void showWithSheetView(View sheet) {
        if (isSheetShowing()) dismissSheet();
        dim = new View(getContext());
        dim.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = sheet;
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView != null) removeView(sheetView);
        if (dim != null) removeView(dim);
        sheetView = dim = null;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public View getSheetView() {
        return sheetView;
    }
}
