/*
 * Tracks the app's activities through Android lifecycle callbacks and turns them into analytics
 * events sent through BuriedPointer: page enter and page leave on every resume and pause, and app
 * start when a page becomes visible after the app had fully quit or its session timed out. It
 * keeps a session id and a session depth, which LanvoTixCookieHelper is notified about whenever
 * they change. Activities are tracked as weak references in creation order, and each activity's
 * own page data and that of the activity below it are recorded when it is created. setPageParams
 * later copies those records into a LanvoTixParams. All state is static, so init must run once
 * before any activity is created.
 */
package com.zenvotia.lanvotix.utils.applifecycler;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.anotation.LanvoTixPageParams;
import com.zenvotia.lanvotix.bean.LanvoTixBusssinesParams;
import com.zenvotia.lanvotix.bean.LanvoTixCustomParmas;
import com.zenvotia.lanvotix.bean.LanvoTixEvent;
import com.zenvotia.lanvotix.bean.LanvoTixParams;
import com.zenvotia.lanvotix.listener.LanvoTixPageIdListener;
import com.zenvotia.lanvotix.utils.LanvoTixCookieHelper;
import com.zenvotia.lanvotix.utils.Tools;

import io.reactivex.Observable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AppLifeCycleHelper {

    private static final String PARAMS_FROM_PAGE_ID = "from_page_id";
    private static final String PARAMS_FROM_PAGE_PARAMS = "from_page_params";
    private static final String PARAMS_FROM_PAGE_NAME = "from_page_name";

    private static final String PARAMS_PAGE_ID = "page_id";
    private static final String PARAMS_PAGE_PARAMS = "page_params";
    private static final String PARAMS_PAGE_NAME = "page_name";

    /**
     * Seconds with no visible page before the current session is dropped and a new session id is
     * created.
     */
    private static final int VISIT_TIME_OUT_SECOND = 30;
    /**
     * Weak references in creation order: lastElement() is the newest activity and index 0 is the
     * oldest.
     */
    private static Stack<Reference<Activity>> sActivityStack = new Stack<>();
    /**
     * Set by every page enter and read by the next page leave, whichever activity it belongs to.
     */
    private static long sPageEntryTime;
    private static int visiablePageCount;// 当前可见的activity个数
    private static Disposable sDisposable;

    /**
     * Recorded page data per activity, keyed by activity.toString() and removed again when that
     * activity is destroyed.
     */
    private static ArrayMap<String, ArrayMap<String, String>> sPageParamsMap = new ArrayMap<>();

    private static final String NAME_BURIED = "buried";
    /**
     * Stored in the "buried" preferences: it is missing, and so read as true, until the first app
     * start is reported.
     */
    private static final String KEY_BURIED_FIRST_INSTALL_LANCHER = "buried_first_install_lancher";

    private static boolean sNeedReportAppStart;//是否需要上报app start
    /**
     * Starts at 0 and becomes 1 after the first app start of the process, so only that first
     * report has is_from_background "0".
     */
    private static int sIsHotStartFlag;//判断是否是热启动
    private static int sVisitDv;//回话深度
    private static String sVisitId;//回话id

    /**
     * Registered by init.
     */
    private static final Application.ActivityLifecycleCallbacks sLifeCycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // 记录每个page跳转的参数
            recordPageParams(activity);

            // Pushed only after recordPageParams, so that it reads the previous activity from
            // lastElement() as the "from" page.
            sActivityStack.add(new WeakReference<>(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes every entry that refers to this activity, and leaves entries whose referent
            // has already been collected.
            Iterator<Reference<Activity>> it = sActivityStack.iterator();
            while (it.hasNext()) {
                Reference<Activity> activityReference = it.next();
                Activity tmpActivity = activityReference.get();
                if (tmpActivity != null && tmpActivity.equals(activity)) {
                    it.remove();
                }
            }
            sPageParamsMap.remove(activity.toString());

            // The last activity is destroyed after its pause, so the quit state is checked again here.
            if (visiablePageCount == 0 && !activity.isChangingConfigurations()) {
                checkAppQuiteState();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Example: A pauses (count 1 to 0, timer started) and then B resumes (0 to 1), which
            // cancels that timer before it fires.
            visiablePageCount++;

            Tools.log("BuriedPointer", "pageEnter  class = " + activity.getClass().getSimpleName() + ", visiablePageCount = " + visiablePageCount);

            //在页面进入时，会话深度加1
            addVisitDv();

            // Only the first visible page after none were visible can report app start and stop
            // the background timer.
            if (visiablePageCount == 1) {
                //判断是否需要上报app_start
                if (sNeedReportAppStart) {
                    sNeedReportAppStart = false;
                    reportAppStart();
                }

                //取消app的活跃时长计时
                cancelBackgroundTimer();
            }

            // Runs after any app start report, so app_start is sent before the first page_enter.
            reportPageEnter();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            visiablePageCount--;

            Tools.log("BuriedPointer", "pageLeave  class = " + activity.getClass().getSimpleName() + ", visiablePageCount = " + visiablePageCount);

            //获取page leave的时长
            reportPageLeave();

            // Reaches 0 briefly on every switch between activities, and stays there when the app
            // goes to the background.
            if (visiablePageCount == 0) {
                //开启app的活跃时长计时
                startBackgroundTimer();

                //初始化app的状态为完全退出状态
                checkAppQuiteState();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    };

    /**
     * 检测app的当前状态是不是完全退出状态，如果是，那么当app第1次显示页面时，要上报app start事件
     */
    private static void checkAppQuiteState() {
        // The size counts every entry, including references whose activity has already been
        // collected.
        if (getAllActivity().size() == 0) {
            sNeedReportAppStart = true;
        }
    }

    /**
     * 添加一个activity到最前端
     */
    public static void addActivityToHead(Activity activity) {
        if (activity != null) {
            if (sActivityStack.size() > 0) {
                // Replaces the entry at index 0, the oldest one, instead of adding one, so the
                // stack size does not change.
                sActivityStack.set(0, new WeakReference<>(activity));
            } else {
                sActivityStack.add(new WeakReference<>(activity));
            }
        }
    }

    /**
     * 获取当前所有的Activity
     */
    private static Stack<Reference<Activity>> getAllActivity() {
        return sActivityStack;
    }

    /**
     * 初始化创建会话id
     */
    private static void createVisitId() {
        // 32 hex characters. The depth restarts at 0 and the next visible page must report app
        // start again.
        sVisitId = UUID.randomUUID().toString().replace("-", "");
        sVisitDv = 0;
        sNeedReportAppStart = true;

        LanvoTixCookieHelper.getInstance().notifyLanvoTixCookieValueChange();

        Tools.log("BuriedPointer", "会话id = " + sVisitId);
    }

    /**
     * 添加会话深度
     */
    private static void addVisitDv() {
        sVisitDv++;

        LanvoTixCookieHelper.getInstance().notifyLanvoTixCookieValueChange();

        Tools.log("BuriedPointer", "回话深度 = " + sVisitDv);
    }

    public static int getVisitDv() {
        return sVisitDv;
    }

    public static String getVisitId() {
        return sVisitId;
    }

    /**
     * After init the depth is 1, so the first resumed activity raises it to 2.
     */
    public static void init(Application application) {
        createVisitId();
        addVisitDv();
        application.registerActivityLifecycleCallbacks(sLifeCycleCallback);
    }

    /**
     * app退到后台时，开启计时器，超时后创建新的会话id
     */
    private static void startBackgroundTimer() {
        // Fires once on the main thread after 30 seconds, unless cancelBackgroundTimer disposes it
        // because a page resumed first.
        sDisposable = Observable.just(0).delay(VISIT_TIME_OUT_SECOND, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                //清空会话id，创建新的会话id
                createVisitId();

                // Clearing the field keeps cancelBackgroundTimer from disposing a finished timer.
                sDisposable = null;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                sDisposable = null;
            }
        });
    }

    /**
     * 取消计时器
     */
    private static void cancelBackgroundTimer() {
        // Does nothing when no timer is pending.
        if (sDisposable != null) {
            sDisposable.dispose();
            sDisposable = null;
        }
    }

    /**
     * The LanvoTixPageParams annotation has priority, and the listener is asked only when the
     * class has no annotation. With neither, the result is null.
     */
    private static String getPageId(Activity activity) {
        Class<?> tag = activity.getClass();
        String pageId = null;
        if (tag != null && tag.isAnnotationPresent(LanvoTixPageParams.class)) {
            LanvoTixPageParams params = tag.getAnnotation(LanvoTixPageParams.class);
            if (params != null) {
                pageId = params.pageId();
            }
        } else if (activity instanceof LanvoTixPageIdListener) {
            pageId = ((LanvoTixPageIdListener) activity).getLanvoTixPageId();
        }
        return pageId;
    }

    /**
     * 解析意图中的参数，以json的方式返回
     */
    private static String parseIntent(Intent intent) {
        // Returns null for a null intent, for no extras or for an empty key set. It returns "{}"
        // when every key is skipped.
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        String jsonStr = null;
        if (bundle != null) {
            JsonObject jsonObject = null;
            Set<String> keySet = bundle.keySet();

            if (keySet != null && !keySet.isEmpty()) {
                jsonObject = new JsonObject();
                Gson gson = new Gson();
                for (String key : keySet) {
                    if (TextUtils.isEmpty(key) || jsonObject.has(key)) {
                        continue;
                    }

                    Object value = bundle.get(key);
                    // Skips null values, nested Bundles, and values whose class Tools.isRawClass
                    // rejects.
                    if (value == null || !Tools.isRawClass(value.getClass()) || value instanceof Bundle) {
                        continue;
                    }

                    // Each value is stored as its own JSON text in a string property, so extra n=5
                    // gives {"n":"5"} and extra s="ab" gives {"s":"\"ab\""}.
                    String subJson = gson.toJson(value);
                    if (!TextUtils.isEmpty(subJson)) {
                        jsonObject.addProperty(key, subJson);
                    }
                }
                jsonStr = jsonObject.toString();
            }
        }
        return jsonStr;
    }

    /**
     * 记录页面的参数，包括当前页面的信息，以及上一个页面的信息
     */
    private static void recordPageParams(Activity activity) {
        // Runs in onActivityCreated, before the activity is pushed onto the stack.
        String lastPageId = "";
        String lastPageParams = ""; // json格式的
        String lastPageName = "";
        // With no earlier activity, or one already collected, the "from" values stay empty
        // strings.
        if (sActivityStack.size() > 0) {
            Reference<Activity> ar = sActivityStack.lastElement();
            if (ar != null) {
                Activity lastActivity = ar.get();
                if (lastActivity != null) {
                    // These values are stored as returned and can be null: only the current page
                    // id and params are changed to empty strings.
                    lastPageId = getPageId(lastActivity);
                    lastPageParams = parseIntent(lastActivity.getIntent());
                    lastPageName = lastActivity.getClass().getName();
                }
            }
        }

        String currentPageId = getPageId(activity);
        String currentParams = parseIntent(activity.getIntent());
        String currentPageName = activity.getClass().getName();

        if (currentPageId == null) {
            currentPageId = "";
        }
        if (currentParams == null) {
            currentParams = "";
        }

        ArrayMap<String, String> pageParamsMap = new ArrayMap<>();
        pageParamsMap.put(AppLifeCycleHelper.PARAMS_FROM_PAGE_ID, lastPageId);
        pageParamsMap.put(AppLifeCycleHelper.PARAMS_FROM_PAGE_PARAMS, lastPageParams);
        pageParamsMap.put(AppLifeCycleHelper.PARAMS_FROM_PAGE_NAME, lastPageName);
        pageParamsMap.put(AppLifeCycleHelper.PARAMS_PAGE_ID, currentPageId);
        pageParamsMap.put(AppLifeCycleHelper.PARAMS_PAGE_PARAMS, currentParams);
        pageParamsMap.put(AppLifeCycleHelper.PARAMS_PAGE_NAME, currentPageName);

        sPageParamsMap.put(activity.toString(), pageParamsMap);
    }

    /**
     * Reads the newest activity. With an empty stack, params is left unchanged, and a collected
     * reference leaves every field empty.
     */
    public static void setPageParams(LanvoTixParams params) {
        Stack<Reference<Activity>> as = getAllActivity();

        if (as == null || as.isEmpty()) {
            return;
        }

        String fromPageId = "";
        String fromPageParams = ""; // json格式的
        String fromPageName = "";

        String currentPageId = "";
        String currentParams = "";

        if (as.size() > 0) {
            Activity activity = null;
            try {
                Reference<Activity> ar = as.get(as.size() - 1);
                if (ar != null) {
                    activity = ar.get();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (activity != null) {
                String actName = activity.toString();
                ArrayMap<String, String> pageParamsMap = sPageParamsMap.get(actName);
                if (pageParamsMap != null) {
                    // These come from the record made when this activity was created, that is,
                    // from the page below it.
                    fromPageId = pageParamsMap.get(AppLifeCycleHelper.PARAMS_FROM_PAGE_ID);
                    fromPageParams = pageParamsMap.get(AppLifeCycleHelper.PARAMS_FROM_PAGE_PARAMS);
                }
                Class<?> tag = activity.getClass();
                // pageName gets the class name of this activity, not the recorded from_page_name.
                fromPageName = tag.getName();
                currentPageId = getPageId(activity);
                currentParams = parseIntent(activity.getIntent());
            }
        }

        if (fromPageParams == null) {
            fromPageParams = "";
        }

        if (currentPageId == null) {
            currentPageId = "";
        }

        if (currentParams == null) {
            currentParams = "";
        }

        // A null from the record, or a missing key, becomes an empty string here before it is
        // copied into params.
        if (fromPageId == null) {
            fromPageId = "";
        }

        params.fromPath = fromPageId;
        params.fromParams = fromPageParams;
        params.pageName = fromPageName;

        params.toPath = currentPageId;
        params.toParams = currentParams;
        params.pageId = currentPageId;
    }

    /**
     * 上报用户进入页面事件
     */
    private static void reportPageEnter() {
        // The action is empty and no business params are sent, only the operation time.
        sPageEntryTime = System.currentTimeMillis();

        //action为空
        BuriedPointer.report(
                LanvoTixEvent.EVENT_PAGE_ENTER,
                "",
                new LanvoTixCustomParmas().setOpTime(sPageEntryTime),
                null,
                false);
    }

    /**
     * 上报用户离开页面事件
     */
    private static void reportPageLeave() {
        long opTime = System.currentTimeMillis();
        // Example: entered at 1000 ms and paused at 4500 ms gives during "3500".
        LanvoTixBusssinesParams businessParams = new LanvoTixBusssinesParams()
                .addParam("during", String.valueOf(opTime - sPageEntryTime));

        //action为空
        BuriedPointer.report(
                LanvoTixEvent.EVENT_PAGE_LEAVE,
                "",
                new LanvoTixCustomParmas().setOpTime(opTime),
                businessParams,
                false
        );
    }

    /**
     * 判断是否是第一次安装启动app
     */
    private static boolean isFrstInstallAndLancher() {
        // Needs BuriedPointer.sApplication to be set, and returns true until
        // setFrstInstallAndLancherStatus has stored false.
        return BuriedPointer.sApplication.getSharedPreferences(NAME_BURIED, Context.MODE_PRIVATE).getBoolean(KEY_BURIED_FIRST_INSTALL_LANCHER, true);
    }

    /**
     * 设置第一次安装启动的状态
     */
    private static void setFrstInstallAndLancherStatus() {
        SharedPreferences.Editor editor = BuriedPointer.sApplication.getSharedPreferences(NAME_BURIED, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_BURIED_FIRST_INSTALL_LANCHER, false);
        editor.apply();
    }

    /**
     * 上报app start事件
     */
    private static void reportAppStart() {
        boolean isFirstTime = isFrstInstallAndLancher();
        // Read before it is written, so only the first app start after install reports
        // is_first_time "1".
        setFrstInstallAndLancherStatus();

        LanvoTixBusssinesParams busssinesParams = new LanvoTixBusssinesParams().addParam("is_first_time",
                isFirstTime ? "1" : "0").addParam("is_from_background", String.valueOf(sIsHotStartFlag));
        BuriedPointer.report(LanvoTixEvent.EVENT_APP_START, "", busssinesParams
        );
        // Set after building the params, so this report still carries the old flag.
        sIsHotStartFlag = 1;
    }
}
