// Stand-in for the AMap map SDK (com.amap.api.maps, a renderer, not rebuilt): a plain view that keeps the camera and markers it is given.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

/** No map tiles: a plain grey field with the lines and markers placed around the camera centre. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE8));
    }

    public AMap getMap() { return map; }
    /**
     * These lifecycle calls do nothing here, while the SDK's MapView relies on them to create,
     * resume, pause and release its map.
     */
    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
    public void onSaveInstanceState(Bundle outState) { }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double degreesPerPixel = 360 / (256 * Math.pow(2, map.getZoom()));
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        for (PolylineOptions line : map.getPolylines()) {
            for (int i = 1; i < line.getPoints().size(); i++) {
                LatLng a = line.getPoints().get(i - 1), b = line.getPoints().get(i);
                canvas.drawLine(x(a, degreesPerPixel), y(a, degreesPerPixel), x(b, degreesPerPixel), y(b, degreesPerPixel), paint);
            }
        }
        paint.setColor(Color.RED);
        for (MarkerOptions m : map.getMarkers()) {
            if (m.getPosition() == null) continue;
            canvas.drawCircle(x(m.getPosition(), degreesPerPixel), y(m.getPosition(), degreesPerPixel), 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private float x(LatLng p, double degreesPerPixel) {
        return (float) (getWidth() / 2f + (p.longitude - map.getTarget().longitude) / degreesPerPixel);
    }

    private float y(LatLng p, double degreesPerPixel) {
        return (float) (getHeight() / 2f - (p.latitude - map.getTarget().latitude) / degreesPerPixel);
    }
}
