package cn.ixletro.dig.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device's place once per start: the last known position, or else the next fix of an
 * enabled provider, turned into an address by the system geocoder. The listener hears exactly one
 * result per start unless stop comes first; a failure gives a null title.
 */
public class LocationHelper implements LocationListener {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocateListener listener;
    /** Raised by each start, so the result of an earlier start or of a stopped one is dropped. */
    private int round;

    public LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(LocateListener listener) {
        this.listener = listener;
    }

    public void start() {
        final int current = ++round;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliver(current, null, null, 0, 0);
            return;
        }
        try {
            Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (last != null) {
                resolve(current, last);
            } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
            } else {
                deliver(current, null, null, 0, 0);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or the provider is unknown on this device.
            deliver(current, null, null, 0, 0);
        }
    }

    public void stop() {
        round++;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        resolve(round, location);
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

    /**
     * The geocoder may go to the network, so it runs on its own thread.
     */
    private void resolve(final int current, final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String title = null;
                String city = null;
                try {
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        title = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
                        city = address.getLocality();
                    }
                } catch (IOException | IllegalArgumentException e) {
                    DebugLog.traceMessage(e.toString());
                }
                deliver(current, title, city, location.getLatitude(), location.getLongitude());
            }
        }, "locate").start();
    }

    private void deliver(final int current, final String title, final String city, final double latitude,
                         final double longitude) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current == round && listener != null) {
                    listener.onLocated(title, city, latitude, longitude);
                }
            }
        });
    }
}
