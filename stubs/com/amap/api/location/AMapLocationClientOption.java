package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's options; the stand-in client honours onceLocation,
 * interval and needAddress and ignores the rest.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    boolean needAddress = true;
    boolean onceLocation;
    long interval = 2000;

    /**
     * The mode, Wi-Fi scan and mock setters ignore their argument in this stub, unlike AMap, whose
     * client applies them.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
