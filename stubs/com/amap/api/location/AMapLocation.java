package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the AMap location SDK's result: an Android Location with the address parts that
 * Android's Geocoder gave for it, or an error code (0 means a fix).
 */
public class AMapLocation extends Location {

    /** no location permission */
    static final int ERROR_NO_PERMISSION = 1;
    /** no last known location on any provider */
    static final int ERROR_NO_FIX = 2;

    private int errorCode;
    private String errorInfo = "success";
    private Address address;

    AMapLocation(Location fix, Address address) {
        super(fix);
        this.address = address;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1: GPS, 2: network or other provider, 0: none */
    public int getLocationType() {
        return errorCode != 0 ? 0 : "gps".equals(getProvider()) ? 1 : 2;
    }

    public String getAddress() {
        return address == null ? null : address.getAddressLine(0);
    }

    public String getCountry() {
        return address == null ? null : address.getCountryName();
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        if (address == null) {
            return null;
        }
        return address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? null : address.getThoroughfare();
    }

    public String getStreetNum() {
        return address == null ? null : address.getSubThoroughfare();
    }

    /**
     * getCityCode and getAdCode both return the Geocoder's postal code in this stub, unlike AMap,
     * which gives a city code and an administrative area code.
     */
    public String getCityCode() {
        return address == null ? null : address.getPostalCode();
    }

    public String getAdCode() {
        return address == null ? null : address.getPostalCode();
    }

    @Override
    public String toString() {
        return errorCode == 0 ? super.toString() + " city=" + getCity()
                : "errorCode=" + errorCode + " " + errorInfo;
    }
}
