package com.velvimex.hw.base.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.entity.GeoLocation;

/**
 * The phone's GPS position for the video upload: open() starts listening to the GPS provider,
 * close() stops; getGpsInfo() gives the latest fix (or null when there is none).
 */
public class GpsUtils implements LocationListener {

    private static final String TAG = "GpsUtils";
    private static GpsUtils instance;

    private final LocationManager locationManager;
    private Location lastLocation;
    private boolean listening = false;

    private GpsUtils(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GpsUtils getInstance() {
        if (instance == null) {
            instance = new GpsUtils(CustomApplication.getInstance());
        }
        return instance;
    }

    public synchronized void open() {
        if (listening || locationManager == null) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
            listening = true;
        } catch (RuntimeException e) {
            LogUtil.error(TAG, "GPS not available: " + e.getMessage());
        }
    }

    public synchronized void close() {
        if (listening) {
            locationManager.removeUpdates(this);
            listening = false;
        }
    }

    /** The latest fix, or the provider's last known one; null when there is none. */
    public synchronized GeoLocation getGpsInfo() {
        Location location = lastLocation;
        if (location == null && locationManager != null) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (RuntimeException e) {
                location = null;
            }
        }
        if (location == null) {
            return null;
        }
        GeoLocation info = new GeoLocation();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        info.setAltitude((float) location.getAltitude());
        info.setSpeed(location.getSpeed());
        info.setTime(location.getTime());
        info.setEastWest(location.getLongitude() < 0 ? "W" : "E");
        info.setNorthSouth(location.getLatitude() < 0 ? "S" : "N");
        return info;
    }

    /**
     * Decimal degrees as degrees, minutes and seconds written in one number, dddmmss.s: 120.5 gives
     * 1203000 (120 degrees 30 minutes 0 seconds). The sign is dropped (the markers carry it).
     */
    public double convertToDms(double degrees) {
        double value = Math.abs(degrees);
        int d = (int) value;
        double minutes = (value - d) * 60;
        int m = (int) minutes;
        double s = (minutes - m) * 60;
        return d * 10000 + m * 100 + s;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
