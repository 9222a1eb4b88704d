/*
 * Robolectric tests that reach the map module only through router paths: each path is resolved by
 * Router.getInstance().getRoute and run with startForResult. Fixes are fed through Robolectric's
 * ShadowLocationManager. Geocoder is replaced by the nested shadow, whose static answer list is
 * what every lookup returns, so the test sets it before each route that looks up an address. The
 * steps must run in order: the permission grant, then the fix, then an idle of the main looper.
 */
package com.fendetor.mapapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.fendetor.aixinchou.AppTest;
import com.fendetor.aixinchou.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.router2.Router;

/**
 * The map module's actions, called by their keys through the module router (nothing in the app
 * calls them by another path): the device location, with the city and address the geocoder gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationActionTest.AnsweringGeocoder.class)
public class LocationActionTest extends AppTest {

    @Test
    public void initLocationReadsDeviceLocationOnlyWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow of the app's LocationManager, used to hand fixes to listeners and to set the
        // last known fix per provider.
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        AnsweringGeocoder.answer = Collections.singletonList(address("上海市", "上海市黄浦区人民大道200号"));

        // Location permission not granted: nothing is read.
        assertEquals(Boolean.FALSE, route("mapapi/initLocation"));
        // With nothing read, the getters give an empty string, not null.
        assertEquals("", route("mapapi/getLat"));

        // Granted, no fix known yet: the first fix that comes is kept.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Still FALSE after the grant, because the device knows no fix yet; the fix that arrives
        // next reaches the module through a listener, not through this call's result.
        assertEquals(Boolean.FALSE, route("mapapi/initLocation"));
        device.simulateLocation(fix(31.2304, 121.4737, 1000));
        // Runs what simulateLocation queued on the main looper, so the fix and its geocoded city
        // reach the module before the getters read them.
        shadowOf(Looper.getMainLooper()).idle();
        // A coordinate comes back as the decimal text of the double: 31.2304 gives "31.2304".
        assertEquals("31.2304", route("mapapi/getLat"));
        assertEquals("121.4737", route("mapapi/getLng"));
        assertEquals("上海市", route("mapapi/getCity"));
        assertEquals("上海市黄浦区人民大道200号", route("mapapi/getAddress"));
        // The forms send the coordinates from here.
        assertEquals("31.2304", MainApplication.sLatitude);
        assertEquals("121.4737", MainApplication.sLongitude);

        // A newer location the device knows is read at once.
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.9042, 116.4074, 2000));
        // Set before the route so the newer fix is geocoded to the new city.
        AnsweringGeocoder.answer = Collections.singletonList(address("北京市", "北京市东城区东长安街1号"));
        assertEquals(Boolean.TRUE, route("mapapi/initLocation"));
        assertEquals("39.9042", route("mapapi/getLat"));
        assertEquals("北京市", route("mapapi/getCity"));
    }

    @Test
    public void unknownKeyOrModuleFailsAsTheRouterSays() {
        // One action that a known module lacks and one unknown module; both must throw with the
        // message "<path> not found !".
        for (String path : new String[]{"mapapi/getProvince", "nomodule/getLat"}) {
            try {
                Router.getInstance().getRoute(path);
                // fail throws AssertionError, which is not a RuntimeException, so a path that
                // resolves is not swallowed by the catch below.
                fail(path + " resolved");
            } catch (RuntimeException expected) {
                assertEquals(path + " not found !", expected.getMessage());
            }
        }
    }

    private static Location fix(double latitude, double longitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(time);
        return fix;
    }

    private static Address address(String city, String line) {
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, line);
        return address;
    }

    /**
     * Throws RuntimeException for an unknown path, as the test above checks.
     */
    private static Object route(String path) {
        return Router.getInstance().getRoute(path).startForResult();
    }

    /** The platform geocoder, answering with the address the test sets. */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * Static, so a value set in one test stays until it is set again; it is an empty list
         * until then.
         */
        static List<Address> answer = Collections.emptyList();

        /**
         * Ignores the coordinates and maxResults and returns answer as it stands.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }
}
