/*
 * Routes each storage call for tracking rows to one of two backends: the SQLite manager while its
 * isBDEnable check passes, otherwise the in-memory cache manager. The check runs again on every
 * call, so once the database manager has counted more than three errors, later calls go to the
 * memory manager instead of the table until resetBDEnable clears the count. One shared instance is
 * built lazily. Five of its seven operations are synchronized on that instance; clear and
 * getLanvoTixNoReportCount are not.
 */
package com.zenvotia.lanvotix.store;

import com.zenvotia.lanvotix.bean.BaseLanvoTixParams;
import com.zenvotia.lanvotix.store.db.LanvoTixBDManager;
import com.zenvotia.lanvotix.store.momory.LanvoTixMomoryCacheManager;

import java.util.List;

/**
 * 埋点缓存管理器，负责数据库、缓存两路处理发送
 */
public class LanvoTixDataManager implements ILanvoTixData {

    private LanvoTixBDManager mLanvoTixBDManager;//埋点数据库管理器
    private LanvoTixMomoryCacheManager mLanvoTixMomoryCacheManager;//内存缓存管理器
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LanvoTixDataManager sLanvoTixDataManager;//单例模式

    /**
     * Both backends are built up front, so switching between them never has to create one
     * mid-call; building the database helper reads BuriedPointer.sApplication at this point.
     */
    private LanvoTixDataManager() {
        mLanvoTixBDManager = new LanvoTixBDManager();
        mLanvoTixMomoryCacheManager = new LanvoTixMomoryCacheManager();
    }

    /**
     * 获取埋点缓存管理器
     */
    public static LanvoTixDataManager getInstance() {
        // The first null check skips the lock once the instance exists; the second one, inside the
        // lock, stops two racing threads from each creating an instance.
        if (sLanvoTixDataManager == null) {
            synchronized (LanvoTixDataManager.class) {
                if (sLanvoTixDataManager == null) {
                    sLanvoTixDataManager = new LanvoTixDataManager();
                }
            }
        }
        return sLanvoTixDataManager;
    }

    @Override
    public void clear() {
        // Only the backend that is active right now is cleared; rows held by the other one stay
        // where they are.
        if (mLanvoTixBDManager.isBDEnable()) {
            mLanvoTixBDManager.clear();
        } else {
            mLanvoTixMomoryCacheManager.clear();
        }
    }

    @Override
    public synchronized int getLanvoTixCount() {
        if (mLanvoTixBDManager.isBDEnable()) {
            return mLanvoTixBDManager.getLanvoTixCount();
        } else {
            return mLanvoTixMomoryCacheManager.getLanvoTixCount();
        }
    }

    @Override
    public synchronized List<LanvoTixRow> getLanvoTixList(int count) {
        // On the database path, fetching has a side effect: every returned row is marked
        // REPORT_ING, so the same rows come back again until they are removed.
        if (mLanvoTixBDManager.isBDEnable()) {
            return mLanvoTixBDManager.getLanvoTixList(count);
        } else {
            return mLanvoTixMomoryCacheManager.getLanvoTixList(count);
        }
    }

    /**
     * Not synchronized, like clear(). With the database enabled it counts only REPORT_NO rows, so
     * rows marked REPORT_ING by getLanvoTixList are left out.
     */
    @Override
    public int getLanvoTixNoReportCount() {
        if (mLanvoTixBDManager.isBDEnable()) {
            return mLanvoTixBDManager.getLanvoTixNoReportCount();
        } else {
            return mLanvoTixMomoryCacheManager.getLanvoTixNoReportCount();
        }
    }

    @Override
    public synchronized void removeLanvoTixList(List<LanvoTixRow> list) {
        // Rows are removed from whichever backend is active at this moment, which may not be the
        // one that returned them if the mode switched in between.
        if (mLanvoTixBDManager.isBDEnable()) {
            mLanvoTixBDManager.removeLanvoTixList(list);
        } else {
            mLanvoTixMomoryCacheManager.removeLanvoTixList(list);
        }
    }

    @Override
    public synchronized <T extends BaseLanvoTixParams> void saveLanvoTix(T data) {
        if (mLanvoTixBDManager.isBDEnable()) {
            mLanvoTixBDManager.saveLanvoTix(data);
        } else {
            mLanvoTixMomoryCacheManager.saveLanvoTix(data);
        }
    }

    @Override
    public synchronized void updateLanvoTixReportStatus(LanvoTixRow row, int status) {
        if (mLanvoTixBDManager.isBDEnable()) {
            mLanvoTixBDManager.updateLanvoTixReportStatus(row, status);
        } else {
            mLanvoTixMomoryCacheManager.updateLanvoTixReportStatus(row, status);
        }
    }
}
