/*
 * Keeps collected events in memory as rows in insertion order, each holding the Gson JSON of its
 * params and a report status. A saved row starts at status 2. getLanvoTixList hands out the oldest
 * rows and marks them 1 while keeping them stored, and removeLanvoTixList deletes them after
 * reporting. Most methods lock on this instance, so a batch read and a save do not interleave.
 */
package com.zenvotia.lanvotix.store.momory;

import com.google.gson.Gson;
import com.zenvotia.lanvotix.bean.BaseLanvoTixParams;
import com.zenvotia.lanvotix.store.LanvoTixRow;
import com.zenvotia.lanvotix.store.ILanvoTixData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class LanvoTixMomoryCacheManager implements ILanvoTixData {

    private LinkedList<LanvoTixRow> mLanvoTixRowList = new LinkedList<>();
    /**
     * Seeded with a fixed value, so every new instance produces the same sequence of row ids.
     */
    private Random mRandom = new Random(Integer.MAX_VALUE);
    private Gson mGson = new Gson();

    @Override
    public synchronized <T extends BaseLanvoTixParams> void saveLanvoTix(T lanvoTixParams) {
        LanvoTixRow row = new LanvoTixRow();
        row.setId(mRandom.nextInt());
        // 2: not reported yet
        row.setReport(2);
        row.setCreated((int) System.currentTimeMillis());
        row.setVersion("3.0.0.24");
        row.setContent(mGson.toJson(lanvoTixParams));
        mLanvoTixRowList.add(row);
    }

    @Override
    public void clear() {
        mLanvoTixRowList.clear();
    }

    @Override
    public synchronized int getLanvoTixCount() {
        return mLanvoTixRowList.size();
    }

    @Override
    public synchronized List<LanvoTixRow> getLanvoTixList(int count) {
        // An empty store yields null, not an empty list.
        if (mLanvoTixRowList.size() <= 0) {
            return null;
        }

        List<LanvoTixRow> list = new ArrayList<>();
        // Oldest first: with 5 rows, count 3 gives rows 0-2, count 8 gives all 5, and count -2
        // gives an empty list through subList(0, 0).
        if (mLanvoTixRowList.size() >= count) list.addAll(mLanvoTixRowList.subList(0, Math.max(count, 0)));
        else list.addAll(mLanvoTixRowList);

        // The rows stay stored and are marked in place. They leave only through
        // removeLanvoTixList.
        for (LanvoTixRow lanvoTixRow : list) {
            // 1: reporting
            updateLanvoTixReportStatus(lanvoTixRow, 1);
        }
        return list;
    }

    @Override
    public int getLanvoTixNoReportCount() {
        return mLanvoTixRowList.size();
    }

    @Override
    public synchronized void removeLanvoTixList(List<LanvoTixRow> list) {
        // Matches by equals; the rows returned by getLanvoTixList are the same objects still held
        // here.
        mLanvoTixRowList.removeAll(list);
    }

    @Override
    public synchronized void updateLanvoTixReportStatus(LanvoTixRow row, int reportStatus) {
        row.setReport(reportStatus);
    }
}
