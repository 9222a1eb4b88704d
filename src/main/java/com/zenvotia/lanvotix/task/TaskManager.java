/*
 * Lazily created singleton that runs SDK work on two single-thread executors. collect queues
 * save-and-report tasks on an unbounded FIFO queue, so events are stored in submission order.
 * report and the reportLoop ticks share the one scheduler thread, so an on-demand report and a
 * periodic one never run at the same time.
 */
package com.zenvotia.lanvotix.task;

import com.zenvotia.lanvotix.bean.BaseLanvoTixParams;
import com.zenvotia.lanvotix.utils.ParamsManager;
import com.zenvotia.lanvotix.utils.Tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {

    private static TaskManager sDataWriter;
    private ExecutorService mExecutorService;
    private ScheduledExecutorService mScheduledExecutorService;


    private static final int CORE_POOL_SIZE = 1;
    private static final int MAX_SIZE = 1;
    private static final long KEEP_ALIVE_TIME = 30L;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    private static final String TAG = "TaskManager";


    private TaskManager() {
        mExecutorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_SIZE, KEEP_ALIVE_TIME, TIME_UNIT, new LinkedBlockingQueue<Runnable>());
        mScheduledExecutorService = Executors.newScheduledThreadPool(CORE_POOL_SIZE);
    }

    public static TaskManager getInstance() {
        if (sDataWriter == null) {
            synchronized (TaskManager.class) {
                if (sDataWriter == null) sDataWriter = new TaskManager();
            }
        }
        return sDataWriter;
    }

    public <T extends BaseLanvoTixParams> void collect(T lanvoTixParams, boolean immediately) {
        mExecutorService.submit(new CollectTask(lanvoTixParams, immediately));
    }
    public void report(boolean immediately) {
        mScheduledExecutorService.submit(new ReportTask(immediately));
    }

    public void reportLoop() {
        // Each call schedules another independent loop with its own preReportTime.
        mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {

            ReportTask mReportTask;
            // Starts at 0, so the first tick after scheduling always reports.
            long preReportTime=0;

            @Override
            public void run() {
                long currentTime=System.currentTimeMillis();
                long reportTimeInterval=currentTime-preReportTime;
                // Read on every tick, so a newly fetched config changes the interval without
                // rescheduling.
                int planTaskReportTimeInterval=ParamsManager.getInstance().getReportConfigeInfo().getPlanTaskReportTimeInterval();
                // Whole seconds, compared strictly: with an interval of 30, 30.9 s elapsed floors
                // to 30 and waits, while 31.2 s reports; with one-second ticks the real gap is
                // about 31 to 32 s.
                double seconds=Math.floor(reportTimeInterval/ 1000.0);
                if(seconds>planTaskReportTimeInterval) {

                    Tools.log(TAG,currentTime+"-"+preReportTime+" = "+reportTimeInterval);
                    Tools.log(TAG,"planTaskReportTimeInterval = "+planTaskReportTimeInterval*1000);

                    preReportTime=currentTime;
                    if(mReportTask==null)mReportTask=new ReportTask(false);
                    // Runs inline on the scheduler thread with immediately false, reusing one task
                    // object.
                    mReportTask.run();
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }


}
