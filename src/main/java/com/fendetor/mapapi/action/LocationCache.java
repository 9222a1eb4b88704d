/*
 * Keeps the newest device location, with a geocoded city and address, behind static synchronized
 * methods, so refresh, listener callbacks and the getters all share one state. refresh takes the
 * newest last-known location over the enabled providers and stores it. It also asks each
 * non-passive provider for one more update, which is delivered to FixListener on the main looper.
 * store keeps a location only if it is not older than the one held, copies its coordinates to
 * MainApplication and reverse-geocodes it.
 */
package com.fendetor.mapapi.action;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.fendetor.aixinchou.MainApplication;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known location as the map module's actions give it out: latitude, longitude,
 * city and address. {@link #refresh(Context)} reads it again and asks for a fresh fix (nothing when
 * location permission is not granted); each newer location is copied to {@link MainApplication},
 * from where the forms send the coordinates.
 */
final class LocationCache {

    /**
     * Null until the first store, and the getters turn that null into empty strings.
     */
    private static Location location;
    /**
     * City and address keep their last geocoded values when a later location cannot be geocoded.
     */
    private static String city = "";
    private static String address = "";

    private LocationCache() {
    }

    static synchronized void refresh(Context context) {
        // Either fine or coarse permission is enough; with neither, or with no context, nothing is
        // read or requested.
        if (context == null
                || (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        try {
            // getProviders(true) lists enabled providers only. The last-known location with the
            // largest time wins, e.g. gps at time 100 beats network at time 90.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                // The passive provider only relays locations obtained by other providers, so no
                // update is requested from it.
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    // A fresh fix, for a device that knows none yet or an old one.
                    manager.requestSingleUpdate(provider, new FixListener(context.getApplicationContext()), Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // If permission is withdrawn between the check and these calls, a SecurityException is
            // thrown and the cache is left as it was.
            return;
        }
        if (best != null) {
            store(context, best);
        }
    }

    private static synchronized void store(Context context, Location best) {
        // An older location, e.g. time 90 against a held 100, is ignored; an equal time still
        // replaces the held one.
        if (location != null && location.getTime() > best.getTime()) {
            return;
        }
        location = best;
        MainApplication.sLatitude = String.valueOf(best.getLatitude());
        MainApplication.sLongitude = String.valueOf(best.getLongitude());
        try {
            // Asks the geocoder for at most one result, in the China locale, while holding the
            // class lock.
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                // City falls back to the admin area, then to empty; address falls back to the city
                // when the Address has no first line.
                city = a.getLocality() != null ? a.getLocality() : (a.getAdminArea() != null ? a.getAdminArea() : "");
                address = a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null ? a.getAddressLine(0) : city;
            }
        } catch (Exception e) {
            // Without a geocoder only the coordinates are known.
        }
    }

    /**
     * Gets the single update from one requestSingleUpdate call and stores it, using the
     * application context that refresh passes in.
     */
    private static final class FixListener implements LocationListener {
        private final Context context;

        FixListener(Context context) {
            this.context = context;
        }

        @Override
        public void onLocationChanged(Location fix) {
            store(context, fix);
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

    /**
     * String.valueOf of the latitude double, e.g. "31.23", or empty when nothing has been stored.
     */
    static synchronized String latitude() {
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    static synchronized String longitude() {
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    static synchronized String city() {
        return city;
    }

    static synchronized String address() {
        return address;
    }
}
