package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's client (a device service): reports the device's newest
 * last known location from Android's LocationManager, with its address from Android's Geocoder
 * when the option asks for one, or an error code when there is no location or no permission.
 * Results reach the listener on the main thread, once or every interval as the option says.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限");
        }
        if (newest == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_FIX, "没有可用的位置");
        }
        Address address = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                address = null;
            }
        }
        return new AMapLocation(newest, address);
    }
}
