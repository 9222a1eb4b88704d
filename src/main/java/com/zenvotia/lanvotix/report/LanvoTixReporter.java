/*
 * Uploads locally stored tracking events in batches. report checks that BuriedPointer is
 * initialised and enabled, then asks canReport whether enough time has passed or enough rows are
 * pending under the flush or batch settings of ReportConfigeInfo. It then asks LanvoTixDataManager
 * for rows with the configured maximum count and posts their JSON through Api. On a successful
 * HTTP response it deletes those rows and restarts the interval counter kept by ParamsManager.
 * startLoopReport primes the config and the counter, then hands periodic reporting to TaskManager.
 */
package com.zenvotia.lanvotix.report;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.google.gson.Gson;
import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.bean.LanvoTixParams;
import com.zenvotia.lanvotix.listener.LanvoTixReportListener;
import com.zenvotia.lanvotix.report.api.Api;
import com.zenvotia.lanvotix.report.confige.ReportConfigeInfo;
import com.zenvotia.lanvotix.store.LanvoTixDataManager;
import com.zenvotia.lanvotix.store.LanvoTixRow;
import com.zenvotia.lanvotix.task.TaskManager;
import com.zenvotia.lanvotix.utils.ParamsManager;
import com.zenvotia.lanvotix.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 数据上报
 */
public class LanvoTixReporter {

    private static final String TAG = "LanvoTixReporter";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * reporter.
     */
    private static volatile LanvoTixReporter sInstance;

    /**
     * Guards pre inside calculationDuration in addition to the instance monitor.
     */
    private static final Object sLock = new Object();

    /**
     * Each stored row's content is parsed twice with this one Gson, once into a bean and once into
     * a map.
     */
    private Gson                mGson;
    // 上一次记录的时间
    private long                pre;

    private LanvoTixReporter() {
        mGson = new Gson();
    }

    public static LanvoTixReporter getInstance() {
        if (sInstance == null) {
            synchronized (LanvoTixReporter.class) {
                if (sInstance == null) {
                    sInstance = new LanvoTixReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 计算距离上一次记录的时间间隔
     */
    private synchronized long calculationDuration() {
        synchronized (sLock) {
            // 当前的系统时间
            long currentTime = System.currentTimeMillis();
            // 差值
            long duration = currentTime - pre;
            // pre advances only once at least 500 ms have passed, so the result is negative while
            // calls come faster. Example: pre=1000 and now=1300 gives 300, so pre stays and -200
            // is returned; now=1700 gives 700, so pre becomes 1700 and 200 is returned. While pre
            // is still 0, the result is the current time minus 500.
            if (duration >= 500) {
                pre = currentTime;
            }
            return duration - 500;
        }
    }


    /**
     * 获取上报配置信息
     */
    private void getReportConfigeInfo() {
        ParamsManager.getInstance().requestLastReportConfigeInfo();
    }

    /**
     * 判断是否可以上报
     */
    private synchronized boolean canReport(boolean isFlushReport) {
        // 距离上一次上报的时间间隔
        int lastReportTimeInterval = ParamsManager.getInstance().getLastReportTimeInterval();
        Tools.log(TAG, "lastReportTimeInterval = " + lastReportTimeInterval);
        ReportConfigeInfo reportConfigeInfo = ParamsManager.getInstance().getReportConfigeInfo();
        // A due interval returns true whatever the pending row count, and it restarts the counter
        // at once, even if report then finds no rows to send.
        if (isFlushReport) {
            // 判断上报时间间隔
            if (lastReportTimeInterval >= reportConfigeInfo.getFlushReportTimeInterval()) {
                // 重新计数
                ParamsManager.getInstance().resetLastReportTime();
                return true;
            }
        } else {
            // 判断上报时间间隔
            if (lastReportTimeInterval >= reportConfigeInfo.getBatchReportTimeInterval()) {
                // 重新计数
                ParamsManager.getInstance().resetLastReportTime();
                return true;
            }
        }
        // 查询未上报记录数量
        int rowCount = LanvoTixDataManager.getInstance().getLanvoTixNoReportCount();
        Tools.log(TAG, "rowCount = " + rowCount);
        // 判断上报数量
        if (isFlushReport) {
            // 判断上报数量
            if (rowCount < reportConfigeInfo.getFlushReportMinCount()) {
                return false;
            }
            return true;
        } else {
            // 判断上报数量
            if (rowCount < reportConfigeInfo.getBatchReportMinCount()) {
                return false;
            }
            return true;
        }
    }

    /**
     * 埋点上报
     *
     * @param isNeedThrottle 为 true 时使用 flush 上报配置, 否则使用 batch 上报配置
     */
    public synchronized void report(boolean isNeedThrottle) {
        // When not initialised or disabled, no config is read, no row is touched and the counter
        // is not reset.
        if (!BuriedPointer.isInit() || !BuriedPointer.isEnable()) {
            return;
        }
        // 判断是否可以上报
        if (canReport(isNeedThrottle)) {
            // 获取上报配置信息
            ReportConfigeInfo reportConfigeInfo = ParamsManager.getInstance().getReportConfigeInfo();
            // 上报的最大数量
            int reportMaxCount = isNeedThrottle ? reportConfigeInfo.getFlushReportMaxCount() : reportConfigeInfo
                    .getBatchReportMaxCount();
            // 从埋点管理器中获取数据
            final List<LanvoTixRow> lanvoTixRowList = LanvoTixDataManager.getInstance()
                                                                                  .getLanvoTixList(reportMaxCount);
            // A null or empty list ends the call, but the counter may already have been reset by
            // canReport.
            if (lanvoTixRowList == null || lanvoTixRowList.size() <= 0) {
                return;
            }
            List<HashMap<String, Object>> lanvoTixReportParamList = new ArrayList<>();
            final List<LanvoTixParams> lanvoTixParamList = new ArrayList<>();
            for (LanvoTixRow item : lanvoTixRowList) {
                // The bean form goes to the listener and the log; the map form is what gets
                // posted.
                LanvoTixParams lanvoTixParams = mGson.fromJson(item.getContent(), LanvoTixParams.class);
                Tools.log(TAG, "上报埋点 = " + lanvoTixParams.toString());
                // Gson fills a raw HashMap with every JSON key, so fields the bean lacks are still
                // sent.
                HashMap hashMap = mGson.fromJson(item.getContent(), HashMap.class);
                lanvoTixReportParamList.add(hashMap);
                lanvoTixParamList.add(lanvoTixParams);
            }
            // 执行上报操作
            Api.getInstance()
               .report(lanvoTixReportParamList)
               .flatMap(new Function<Response<Object>, ObservableSource<Boolean>>() {
                   // Api builds its services with RxJava2CallAdapterFactory.create(), so the
                   // request and this function run synchronously on the thread calling report,
                   // inside its lock. Because the type is Response, a non-2xx status arrives here
                   // as a value, not as an error.
                   @Override
                   public ObservableSource<Boolean> apply(Response<Object> response) throws Exception {
                       // 判断上报的结果
                       if (response.isSuccessful()) {
                           Tools.log(TAG, "上报埋点成功");
                           // 上报成功之后, 将本地存储的上报成功的数据删除
                           LanvoTixDataManager.getInstance().removeLanvoTixList(lanvoTixRowList);
                           // 上报之后 清零计数, 重新计算时间间隔
                           ParamsManager.getInstance().resetLastReportTime();
                           // Only the rows fetched for this request are removed.
                           return Observable.just(Boolean.TRUE);
                       } else {
                           // Rows stay stored and this branch leaves the counter as it is, so the
                           // same events are sent on a later report.
                           return Observable.just(Boolean.FALSE);
                       }
                   }
               })
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Consumer<Boolean>() {
                              // Runs on the main thread for both TRUE and FALSE, so the listener
                              // also hears about non-2xx attempts.
                              @Override
                              public void accept(Boolean isSuccess) throws Exception {
                                  Tools.log(TAG, "上报埋点" + ((isSuccess) ? "成功" : "失败"));
                                  // 回调上报的埋点数据
                                  LanvoTixReportListener lanvoTixReportResultListener = BuriedPointer
                                          .getLanvoTixReportResultListener();
                                  if (lanvoTixReportResultListener != null) {
                                      lanvoTixReportResultListener.onLanvoTixReportListener(lanvoTixParamList);
                                  }
                              }
                          }
                       , new Consumer<Throwable>() {
                           // Network or other thrown errors end up here; the rows remain stored
                           // and the listener is not called.
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                               throwable.printStackTrace();
                               Tools.log(TAG, "上报埋点失败");
                           }
                       });
        }
    }

    /**
     * 埋点上报, 交给任务管理器执行
     *
     * @param isNeedThrottle 未使用, 始终以 true 交给任务管理器
     */
    public synchronized void reportLanvoTix(boolean isNeedThrottle) {
        TaskManager.getInstance().report(true);
    }


    /**
     * 开始循环上报
     */
    public void startLoopReport() {
        // The config request and the counter reset come before the loop starts, so the first
        // interval is measured from this call.
        ParamsManager.getInstance().requestLastReportConfigeInfo();
        ParamsManager.getInstance().resetLastReportTime();
        TaskManager.getInstance().reportLoop();
    }
}
