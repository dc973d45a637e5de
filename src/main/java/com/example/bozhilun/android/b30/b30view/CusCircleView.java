/*
 * Draws one filled circle centred in the view. Its color and radius come from XML attributes read
 * once at construction; the color defaults to blue and the radius to 10. onMeasure stores the
 * measured size, which onDraw uses to find the centre.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.bozhilun.android.R;

public class CusCircleView extends View {

    public CusCircleView(Context context) {
        super(context);
        initAttrs(context,null);
    }

    private float mWidth;
    private float mHeight;
    private int backColor;
    private int circleRadius;

    private Paint paint;

    public CusCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context,attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CusCircleView);
        // Both attributes are read with getInt as plain integers, so the radius is in raw pixels
        // and is not scaled by screen density.
        backColor = typedArray.getInt(R.styleable.CusCircleView_backColor, Color.BLUE);
        circleRadius = typedArray.getInt(R.styleable.CusCircleView_circleRadius, 10);
        typedArray.recycle();

        initPaint();
    }

    private void initPaint() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(backColor);

        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    public CusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context,attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre comes from the last measured size. A radius larger than half the smaller side
        // gets clipped at the view edges.
        canvas.drawCircle(mWidth/2,mHeight/2,circleRadius,paint);

    }
}
