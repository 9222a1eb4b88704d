/*
 * Fills the fields shared by every report record and tracks visits. attachCommonFields stamps a
 * cloned record with time, authorization, visit id and count, and page paths from the activity
 * stack; fillDeviceInfo later adds app and device data in place before upload. Each activity start
 * bumps visitCount and cancels a pending timer, while a stop that leaves the app in the background
 * arms a 30-second timer that sets visitPending, so the next fillVisitInfo starts a new visit.
 * Network changes reach the subclass through onConnectivityChanged, and registerParams keeps extra
 * params per element code for subclasses to apply.
 */
package app.report3;

import app.cache.DisposableCache;
import scheduler.IoScheduler;
import tracker.ActivityTracker;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.EmptyUtils;
import app.util.NetworkUtils;
import app.util.OsUtils;
import app.util.ScreenInfo;
import app.util.VersionUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenvotia.common.common.NetworkStateManager;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.annotation.ClassReName;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BaseNo;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.report.bean.no.SystemInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.Reference;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public abstract class BaseReporter {
    public final static String TAG = "a";
    public final static long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Activity starts in the current visit; reset to 1 by refreshVisitId and written into each
     * record as the string visitDv.
     */
    protected int visitCount;
    /**
     * Stays null until fillVisitInfo first manages to make one, which needs a current activity.
     */
    protected String visitId;
    /**
     * Set only by the background timer; fillVisitInfo reads it to start a new visit and then
     * clears it.
     */
    protected boolean visitPending;

    /**
     * Maps each registered list of element codes to its params; registerParams keeps any code from
     * appearing under two keys.
     */
    protected Map<List<String>, CustomParams> pendingParams;

    /**
     * Passes every network change, connected or not, to onConnectivityChanged on the IoScheduler
     * executor.
     */
    private NetworkStateManager.NetworkStateListener connectivityListener = new NetworkStateManager.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(final Context context, final boolean connected) {
            IoScheduler.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    onConnectivityChanged(connected);
                }
            });
        }
    };

    protected abstract void onConnectivityChanged(boolean connected);

    public BaseReporter() {
        NetworkStateManager.getInstance().addListener(connectivityListener);

        pendingParams = new ConcurrentHashMap<>();

        ActivityTracker.register(new ActivityTracker.ActivityListener() {
            @Override
            public void onEvent(Activity activity, ActivityTracker.ActivityEvent event) {
                if (event == ActivityTracker.ActivityEvent.onStarted) {
                    // Coming back within 30 seconds cancels the armed timer, so visitPending stays
                    // false and the visit goes on.
                    DisposableCache.getInstance().dispose(REMOVE_VISIT_ID_KEY);
                    visitCount++;
                } else if (event == ActivityTracker.ActivityEvent.onStopped) {
                    // after 30 seconds in the background the next event starts a new visit
                    if (!AppUtils.isAppForeground(activity) && !DisposableCache.getInstance().contains(REMOVE_VISIT_ID_KEY)) {
                        // The contains check above stops a second timer being armed while one
                        // waits; firing only sets visitPending, so the new id is made by the next
                        // record.
                        DisposableCache.getInstance().add(REMOVE_VISIT_ID_KEY,
                            Observable.create(new ObservableOnSubscribe<List<BusinessNo>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<BusinessNo>> e) {
                                    visitPending = true;
                                }
                            }).delaySubscription(30, TimeUnit.SECONDS).subscribeOn(IoScheduler.getScheduler()).subscribe());
                    }
                }
            }
        });
    }

    private static final String REMOVE_VISIT_ID_KEY = "visit_id_clear";

    /**
     * Returns the ClassReName alias when the class carries that annotation, the simple class name
     * otherwise, and empty for null; an unannotated MainActivity gives MainActivity.
     */
    private static String resolvePageName(Class<?> clazz, boolean useAlias) {
        if (clazz == null) {
            return "";
        }
        if (clazz.isAnnotationPresent(ClassReName.class)) {
            ClassReName rename = clazz.getAnnotation(ClassReName.class);
            if (useAlias) {
                return rename.alias();
            } else {
                return rename.alias();
            }
        }
        return clazz.getSimpleName();
    }

    /**
     * Starts a visit with a new UUID and count 1, but only while an activity is current; otherwise
     * both fields keep their old values.
     */
    private void refreshVisitId() {
        if (ActivityTracker.getCurrentActivity() == null) {
            return;
        }
        visitId = AppUtils.generateUuid();
        visitCount = 1;
    }

    /**
     * The activity below the top sets fromPath, and the top one fills toPath and pageName only
     * where they are still empty. A stack [A, B] gives fromPath A and toPath B; with one entry
     * fromPath is left as it was.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void fillPagePaths(BaseNo record) {
        AbstractCollection stacks = ActivityTracker.getActivityStack();
        if (EmptyUtils.isCollectionEmpty(stacks)) {
            return;
        }

        if (stacks.size() > 1) {
            Reference<Activity> last = ActivityTracker.getActivityStack().get(stacks.size() - 2);
            if (last != null) {
                Activity activity = last.get();
                if (activity != null) {
                    record.fromPath = resolvePageName(activity.getClass(), true);
                }
            }
        }
        Reference<Activity> top = ActivityTracker.getActivityStack().get(stacks.size() - 1);
        if (top != null) {
            Activity activity = top.get();
            if (activity != null) {
                if (TextUtils.isEmpty(record.toPath)) {
                    record.toPath = resolvePageName(activity.getClass(), true);
                }
                if (TextUtils.isEmpty(record.pageName)) {
                    record.pageName = resolvePageName(activity.getClass(), false);
                }
            }
        }
    }

    /**
     * Gathers device and network facts anew on each call; vendor_os_version joins the OS name and
     * version with a space.
     */
    private SystemInfo buildSystemInfo() {
        SystemInfo info = new SystemInfo();
        info.brand = DeviceUtils.getBrand();
        info.model = DeviceUtils.getModel();
        info.systemVersion = DeviceUtils.getOsVersion();
        info.connectType = NetworkUtils.getNetworkType().getLabel();
        info.mac = DeviceUtils.getDeviceId();
        info.screen_density = ScreenInfo.getResolutionLevel();
        OsUtils.Info osInfo = OsUtils.getInfo();
        info.vendor_os_version = osInfo.getName() + " " + osInfo.getVersion();
        return info;
    }

    /**
     * Works on the record returned by clone() and returns null for null input; fills visit info
     * before page paths, and the source and share fields are set to empty strings.
     */
    protected BaseNo attachCommonFields(BaseNo record) {
        if (record == null) {
            return null;
        }

        record = record.clone();

        record.opTime = System.currentTimeMillis();
        String auth = SDLoginUserManager.getInstance().getAuthorizationV2();
        record.authorizationV2 = TextUtils.isEmpty(auth) ? "" : auth;
        record.userSourceId = "";
        record.shareSourceId = "";
        record.shareChannel = "";
        fillVisitInfo(record);

        fillPagePaths(record);
        return record;
    }

    /**
     * Unlike attachCommonFields, changes the given record in place and returns it; an existing
     * channel is kept, and biz is set only when ReportUtils.biz exists.
     */
    protected BaseNo fillDeviceInfo(BaseNo record) {
        if (record == null) {
            return null;
        }
        record.deviceId = DeviceUtils.getAndroidId();

        record.appKey = ReportUtils.appKey;
        if (ReportUtils.biz != null) {
            record.biz = ReportUtils.biz.getBiz();
        }
        record.appVersion = VersionUtils.getVersionName();
        if (TextUtils.isEmpty(record.channel)) {
            record.channel = AppUtils.getAppTag();
        }
        record.platform = "android";

        record.sdkVersion = VersionUtils.getVersionName();
        record.actionType = "app-traffic";

        record.systemInfo = buildSystemInfo();
        return record;
    }

    /**
     * Removes from the caller's list, in place, every code already present under an existing key,
     * then stores what remains as a new key. With [a, b] registered, registering [b, c] stores [c]
     * and registering [a] stores nothing. The list must support Iterator.remove, and empty codes
     * or params are ignored.
     */
    public void registerParams(List<String> elementCodes, CustomParams params) {
        if (EmptyUtils.isCollectionEmpty(elementCodes) || EmptyUtils.isMapEmpty(params)) {
            return;
        }

        for (Iterator<String> iterator = elementCodes.iterator(); iterator.hasNext(); ) {
            String code_s = iterator.next();
            boolean exists = false;

            find_duplicate_loop:
            for (List<String> codes : pendingParams.keySet()) {
                for (String code : codes) {
                    if (TextUtils.equals(code_s, code)) {
                        iterator.remove();
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    break find_duplicate_loop;
                }
            }
        }

        if (!EmptyUtils.isCollectionEmpty(elementCodes)) {
            pendingParams.put(elementCodes, params);
        }
    }

    /**
     * Starts a new visit when none exists yet or the background timer has fired, then stamps id
     * and count; after three activity starts in one visit visitDv is 3.
     */
    protected void fillVisitInfo(BaseNo record) {
        if (TextUtils.isEmpty(visitId)) {
            refreshVisitId();
        } else if (visitPending) {
            refreshVisitId();

            visitPending = false;
        }
        record.visitId = visitId;
        record.visitDv = String.valueOf(visitCount);
    }
}
