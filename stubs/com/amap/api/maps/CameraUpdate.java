// Stand-in for the AMap map SDK (com.amap.api.maps, a renderer, not rebuilt): a plain view that keeps the camera and markers it is given.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
