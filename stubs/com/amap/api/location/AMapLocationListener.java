package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's listener: receives each location or error.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
