// Stand-in for the AMap map SDK (com.amap.api.maps, a renderer, not rebuilt): a plain view that keeps the camera and markers it is given.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps the camera (centre, zoom), the markers and the lines; its MapView redraws on each change. */
public class AMap {
    private final MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 10f;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    /**
     * Jumps straight to the new camera, just as moveCamera does; the SDK animates the change
     * instead.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Returns nothing here; the SDK's addMarker returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public LatLng getTarget() { return target; }
    public float getZoom() { return zoom; }
    public List<MarkerOptions> getMarkers() { return markers; }
    public List<PolylineOptions> getPolylines() { return polylines; }
}
