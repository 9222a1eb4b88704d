/*
 * Robolectric tests of the app's reporting, run against ReplacementServer, which records /log
 * entries and crash envelopes in its store. Before each test, the reporter, report-chain and
 * database singletons are cleared so that initSdks binds them to this test's Application. Each
 * test then triggers an event and polls with driver.idleUntil, which idles until the condition
 * holds or the time runs out. The helpers at the end tell records apart by actionType:
 * "app-traffic" marks business reports, and anything else is a buried point. After each test,
 * tearDown waits on the report executor before it resets the process statics.
 */
package com.zenvotia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.ad.LanvoTixAd;
import app.config3.AppConfig;
import app.helper.ErrorLogger;
import app.hawkeye.HawkeyeDataLoader;
import app.report.db.ReportDbHelper;
import app.report4.ReportManager;

import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.model.ad.ADData;
import com.google.gson.JsonElement;
import com.zenvotia.lanvotix.store.LanvoTixDataManager;
import com.zenvotia.lanvotix.store.db.LanvoTixBD;
import com.zenvotia.lanvotix.store.db.LanvoTixBDManager;
import com.zenvotia.report.bean.dbo.BusinessDbBean;
import com.zenvotia.report.bean.no.BusinessNo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import io.sentry.Sentry;

import server.ReplacementServer;

/**
 * Reports of the running app: the business reports (database, upload to /log, delete), the buried
 * points, the Hawkeye experiments and the crash watcher, started as the app starts them (the SDKs
 * start once the privacy agreement is given).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    @BeforeClass
    public static void startServer() {
        // Crash reports go to the replacement server (its Sentry envelope endpoint).
        AppConfig.crashDsn = ReplacementServer.start().replace("http://", "http://key@") + "/1";
    }

    /**
     * Empties the DSN and closes Sentry so that later test classes send no crashes to this server.
     */
    @AfterClass
    public static void crashReportingOff() {
        AppConfig.crashDsn = "";
        Sentry.close();
    }

    private StartDriver driver;
    /**
     * Kept so that failedUploadKeepsTheRow can restart the server on the same port.
     */
    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        driver = new StartDriver();
        // This test's Application gets its own business reporter, report chain and database.
        StartDriver.clearStatic(ReportUtils.class, "sReporter");
        StartDriver.clearStatic(ReportManager.class, "instance");
        StartDriver.clearStatic(ReportDbHelper.class, "instance");
        // Empties the server's store so each test's counts start at zero.
        ReplacementServer.reset();
        serverUrl = ReplacementServer.baseUrl();
        // What the splash does when the user agrees.
        ((MainApplication) driver.app).initSdks(driver.app);
    }

    @After
    public void tearDown() throws Exception {
        // The report thread finishes its work on this test's Application.
        Field executor = ReportUtils.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(null)).submit(() -> { }).get();
        StartDriver.resetProcessStatics();
    }


    /**
     * Leaving the app and coming back reports 101774: handed along the report chain to the business
     * reporter, stored in the database, uploaded to the log server and then deleted from the
     * database. Its system info names the device's own system (no vendor property is set here).
     */
    @Test
    public void foregroundReportIsStoredUploadedAndDeleted() throws Exception {
        // Sends the app to the background and back, which is what triggers report 101774.
        backgroundAndForeground();

        // Exactly 1: a second upload of the same row would fail this check.
        assertTrue("101774 reaches the log server",
                driver.idleUntil(() -> businessLogged("101774") == 1, Duration.ofSeconds(20)));
        assertTrue("the uploaded row is deleted", driver.idleUntil(() -> rows().isEmpty(), Duration.ofSeconds(10)));
        // Only the matching entries are checked; the assert above has already made sure there is
        // at least one.
        for (JsonElement entry : ReplacementServer.store().records("logs")) {
            if ("app-traffic".equals(field(entry, "actionType")) && "101774".equals(field(entry, "elementCode"))) {
                // For example, manufacturer "ABC" on release 12 gives "abc 12".
                assertEquals(Build.MANUFACTURER.toLowerCase() + " " + Build.VERSION.RELEASE,
                        field(entry.getAsJsonObject().get("systemInfo"), "vendor_os_version"));
            }
        }
    }

    /**
     * An upload the log server does not take keeps the row for the next upload: the record as the
     * chain handed it on (its element code, no extInfo for a report without params).
     */
    @Test
    public void failedUploadKeepsTheRow() throws Exception {
        // Stopped before the report, so its upload cannot reach /log.
        ReplacementServer.stop();
        try {
            backgroundAndForeground();

            assertTrue("the row stays after the failed upload", driver.idleUntil(() -> {
                List<BusinessDbBean> rows = rows();
                // Exactly one row, with the report's element code, null extInfo because no params
                // were passed, and flagged as main data.
                return rows.size() == 1 && "101774".equals(rows.get(0).element_code) && rows.get(0).extInfo == null
                        && rows.get(0).isMainData;
            }, Duration.ofSeconds(20)));
        } finally {
            // Restarted on the port of serverUrl, because the crash DSN was built once with that
            // port and later tests expect the same base URL.
            ReplacementServer.start(URI.create(serverUrl).getPort());
        }
    }

    /** Reports under the batch size of 10 are only stored (as main data); the tenth uploads them all. */
    @Test
    public void batchReportIsKeptUntilTenRows() throws Exception {
        // Nine reports stay one short of the batch size of 10.
        for (int i = 0; i < 9; i++) {
            ReportUtils.businessReport(BusinessNo.BusinessEventType.CLICK, "batch", null);
        }
        // The && short-circuits, so rows().get(0) is read only once there are nine rows.
        assertTrue(driver.idleUntil(() -> rows().size() == 9 && rows().get(0).isMainData, Duration.ofSeconds(10)));
        assertEquals(0, businessLogged("batch"));

        // The tenth report fills the batch; all ten "batch" records must then reach /log and every
        // row must leave the database.
        ReportUtils.businessReport(BusinessNo.BusinessEventType.CLICK, "batch", null);
        assertTrue("the tenth report uploads the batch", driver.idleUntil(() -> businessLogged("batch") == 10, Duration.ofSeconds(20)));
        assertTrue(driver.idleUntil(() -> rows().isEmpty(), Duration.ofSeconds(10)));
    }

    /**
     * A screen asks for an experiment key: the value the experiment service gives reaches the
     * callback, and the hit is sent once as a hawkeye buried point to /log.
     */
    @Test
    public void hawkeyeValueReachesItsCallback() {
        AtomicReference<String> value = new AtomicReference<>();
        // The callback may run off the test thread, so the value is held in an AtomicReference.
        HawkeyeDataLoader.<String>loadData("homeServiceAndroid", value::set);

        assertTrue(driver.idleUntil(() -> value.get() != null, Duration.ofSeconds(20)));
        // "1234" is whatever the server's experiment service answers for homeServiceAndroid.
        assertEquals("1234", value.get());
        assertTrue("the hit is reported as a buried point",
                driver.idleUntil(() -> buriedPointsLogged("hawkeye") == 1, Duration.ofSeconds(20)));

        AtomicReference<String> again = new AtomicReference<>();
        HawkeyeDataLoader.<String>loadData("homeServiceAndroid", again::set);
        // The boolean is not checked; the assertEquals below fails anyway if no value came.
        driver.idleUntil(() -> again.get() != null, Duration.ofSeconds(5));
        assertEquals("1234", again.get());
        // The extra idle gives a late second buried point time to arrive before the count is
        // checked.
        driver.idle(Duration.ofSeconds(5));
        assertEquals("a second ask is not reported again", 1, buriedPointsLogged("hawkeye"));
    }

    /** Opening a screen sends page_enter through the buried-point SDK to /log. */
    @Test
    public void pageEnterBuriedPointReachesTheLogServer() {
        // setup() takes a plain Activity through create, start and resume.
        Robolectric.buildActivity(Activity.class).setup();

        assertTrue(driver.idleUntil(() -> buriedPointsLogged("page_enter") > 0, Duration.ofSeconds(20)));
    }

    /** An ad click goes as an ad buried point (event click, action crt-click, its position) to /log. */
    @Test
    public void adClickReachesTheLogServer() {
        ADData ad = new ADData();
        ad.setAdPositionId("posad15671313054964126");
        ad.setCreativeCode("c1");
        LanvoTixAd.reportClick("posad15671313054964126", ad);

        // An entry matches only with all three fields: the position id, eventType click and
        // actionType crt-click.
        assertTrue(driver.idleUntil(() -> {
            for (JsonElement entry : ReplacementServer.store().records("logs")) {
                if ("posad15671313054964126".equals(field(entry, "adPositionId")) && "click".equals(field(entry, "eventType"))
                        && "crt-click".equals(field(entry, "actionType"))) {
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(20)));
    }

    /** After repeated database errors the buried points are kept in memory and still uploaded. */
    @Test
    public void buriedPointsFallBackToMemoryAfterDatabaseErrors() throws Exception {
        // Reads the manager and its helper through private fields, then drops the buried-point
        // table so that every database write fails.
        Object bdManager = fieldOf(LanvoTixDataManager.getInstance(), "mLanvoTixBDManager");
        ((SQLiteOpenHelper) fieldOf(bdManager, "mLanvoTixBD")).getWritableDatabase().execSQL("DROP TABLE " + LanvoTixBD.TABLE_NAME);

        LanvoTixBDManager database = (LanvoTixBDManager) bdManager;
        // At most 10 reports, stopping as soon as the database is given up; the idle plus the
        // real-time sleep lets the failing writes happen between reports.
        for (int i = 0; i < 10 && database.isBDEnable(); i++) {
            app.lanvotix.LanvoTixReporter.getInstance().report(BusinessNo.BusinessEventType.CLICK, "lost", null, true);
            driver.idle(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        assertFalse("the database is given up after repeated errors", database.isBDEnable());

        // A new element code, so the check below cannot be met by one of the "lost" reports.
        app.lanvotix.LanvoTixReporter.getInstance().report(BusinessNo.BusinessEventType.CLICK, "fallback", null, true);
        assertTrue("the next buried point is kept in memory and uploaded", driver.idleUntil(() -> {
            for (JsonElement entry : ReplacementServer.store().records("logs")) {
                // Business records are excluded, so only the buried-point copy of "fallback"
                // counts.
                if (!"app-traffic".equals(field(entry, "actionType")) && "fallback".equals(field(entry, "elementCode"))) {
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(20)));
    }

    private static Object fieldOf(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * An uncaught exception is handed to the crash watcher, which marks the crash; the next
     * business upload takes the mark away.
     */
    @Test
    public void crashIsHandedToTheCrashWatcher() {
        // The handler that initSdks left installed as the default.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // Called directly on the test thread instead of throwing; the catch keeps anything the
            // handler passes on from ending the test.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        } catch (Throwable passedOn) {
            // handed on to the handler that was there before
        }
        // setSpName(null) reads the shared preferences where the watcher writes occur_crash.
        assertTrue(app.util.SpUtils.getInstance().setSpName(null).getBoolean("occur_crash", false));

        // Sent immediately rather than batched, so a single upload is what clears the mark.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "after_crash", null);
        assertTrue(driver.idleUntil(() -> businessLogged("after_crash") == 1, Duration.ofSeconds(20)));
        assertFalse(app.util.SpUtils.getInstance().setSpName(null).getBoolean("occur_crash", false));
    }

    /** A failed request's error reaches the crash server (Sentry) set in the settings. */
    @Test
    public void requestErrorReachesTheCrashServer() {
        ErrorLogger.logError(new IOException("timeout"), "/api/account/v2/userInfo");

        assertTrue(driver.idleUntil(() -> {
            // Each crash record is searched as JSON text for the request path in the form "request
            // failed: <path>".
            for (JsonElement crash : ReplacementServer.store().records("crashes")) {
                if (crash.toString().contains("request failed: /api/account/v2/userInfo")) {
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(20)));
    }

    private void backgroundAndForeground() {
        // One controller goes through the whole cycle, so the same Activity leaves and comes back.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop();
        controller.start().resume();
    }

    private static List<BusinessDbBean> rows() {
        try {
            // Checked exceptions become an AssertionError, so the helper can be called inside
            // idleUntil lambdas and a database failure fails the test.
            return ReportDbHelper.getInstance().getDao(BusinessDbBean.class).queryForAll();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Business reports (actionType app-traffic) with the element code that reached /log. */
    private static int businessLogged(String elementCode) {
        // A count rather than a boolean, so a duplicate upload shows as 2.
        int count = 0;
        for (JsonElement entry : ReplacementServer.store().records("logs")) {
            if ("app-traffic".equals(field(entry, "actionType")) && elementCode.equals(field(entry, "elementCode"))) {
                count++;
            }
        }
        return count;
    }

    /** Buried points (not business reports) of the operation that reached /log. */
    private static int buriedPointsLogged(String operation) {
        int count = 0;
        for (JsonElement entry : ReplacementServer.store().records("logs")) {
            if (!"app-traffic".equals(field(entry, "actionType")) && operation.equals(field(entry, "operation"))) {
                count++;
            }
        }
        return count;
    }

    private static String field(JsonElement entry, String name) {
        JsonElement got = entry.getAsJsonObject().get(name);
        // Null for a missing field, JSON null, an object or an array, so equals checks against it
        // are false; getAsJsonObject throws if the entry itself is not an object.
        return got != null && got.isJsonPrimitive() ? got.getAsString() : null;
    }
}
