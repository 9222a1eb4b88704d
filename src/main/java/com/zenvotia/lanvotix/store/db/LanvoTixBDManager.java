/*
 * Keeps tracking events in SQLite and counts failed operations. saveLanvoTix turns an event into
 * JSON and stores it as a REPORT_NO row. getLanvoTixList returns up to num of the oldest rows that
 * are REPORT_NO or REPORT_ING and marks them REPORT_ING. removeLanvoTixList deletes sent rows by
 * _id. Caught failures raise errorCount, and isBDEnable returns false once the count passes three,
 * which is the signal the data manager uses to switch to memory. Every public method apart from
 * the constructor is synchronized on this instance.
 */
package com.zenvotia.lanvotix.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zenvotia.lanvotix.bean.BaseLanvoTixParams;
import com.zenvotia.lanvotix.bean.LanvoTixParams;
import com.zenvotia.lanvotix.store.LanvoTixRow;
import com.zenvotia.lanvotix.store.ILanvoTixData;
import com.zenvotia.lanvotix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用sqllite 管理埋点事件
 *
 */
public class LanvoTixBDManager implements ILanvoTixData {
    private static final String TAG = "LanvoTixBDManager";
    private static LanvoTixBDManager sLanvoTixHelper;
    private Gson mGson;
    private LanvoTixBD mLanvoTixBD;

    /**
     * Only grows from caught exceptions and from deletes that do not affect exactly one row;
     * resetBDEnable is the only place that sets it back to zero.
     */
    private int errorCount;//记录操作错误次数


    public LanvoTixBDManager() {
        mGson = new Gson();
        mLanvoTixBD = new LanvoTixBD();
    }

    /**
     * Reads columns by name, so the order of columns in select * does not matter.
     */
    private LanvoTixRow createLanvoTixByCursor(Cursor cursor) {
        if (cursor == null)
            return null;
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String content = cursor.getString(cursor.getColumnIndex("content"));
        String version = cursor.getString(cursor.getColumnIndex("version"));
        int created = cursor.getInt(cursor.getColumnIndex("created"));
        int report = cursor.getInt(cursor.getColumnIndex("report"));

        LanvoTixRow bRow = new LanvoTixRow();
        bRow.setId(id);
        bRow.setContent(content);
        bRow.setVersion(version);
        bRow.setCreated(created);
        bRow.setReport(report);
        return bRow;
    }

    private <T extends BaseLanvoTixParams> ContentValues createContentValueByLanvoTixParams(T data) {
        ContentValues values = new ContentValues();
        // Every row gets this same fixed version string, whatever the event holds.
        values.put("version", "3.0.0.24");
        // data.opTime becomes the created column, which sets the upload order in
        // getLanvoTixList.
        values.put("created", data.opTime);
        values.put("report", LanvoTixBD.REPORT_NO);
        // The whole event is stored as JSON; removeLanvoTixList parses it back as LanvoTixParams
        // only to log its opTime.
        values.put("content", mGson.toJson(data));
        return values;
    }

    /**
     * 批量标记list中的数据 上报成功or上报中
     *
     * @param lanvoTixRows 需要修改状态的list
     * @param status          修改状态
     */
    private synchronized void updateLanvoTixListReportStatus(List<LanvoTixRow> lanvoTixRows, int status) {
        if (lanvoTixRows != null && lanvoTixRows.size() > 0) {
            for (LanvoTixRow childData : lanvoTixRows) {
                ContentValues values = new ContentValues();
                values.put(LanvoTixBD.VALUE_REPORT, status);
                try {
                    mLanvoTixBD.getWritableDatabase()
                            .update(LanvoTixBD.TABLE_NAME, values, LanvoTixBD.VALUE_ID + "=?", new String[]{childData.getId() + ""});
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCount++;
                }
            }
        }
    }

    @Override
    public synchronized void clear() {
        try {
            SQLiteDatabase db = mLanvoTixBD.getWritableDatabase();
            // Deletes every row without dropping the table; a failure here is printed but not
            // counted in errorCount.
            db.execSQL("delete from " + LanvoTixBD.TABLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized int getLanvoTixCount() {
        int result = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mLanvoTixBD.getReadableDatabase();
            String rawSQL = "select count(*) from " + LanvoTixBD.TABLE_NAME;
            cursor = database.rawQuery(rawSQL, null);
            // count(*) always yields exactly one row, so moving to the first row and reading
            // column 0 gets the total; on an exception, result stays 0.
            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            errorCount++;
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 查找最早的num条未上报或上报中的埋点，按照创建时间升序排序
     *
     * @param num 最多获取的条数
     * @return 埋点列表
     */
    @Override
    public synchronized List<LanvoTixRow> getLanvoTixList(int num) {
        // Opening the database happens outside the try, so an exception there reaches the caller
        // and is not counted. With num = 50, the query selects report in ('2','1') ordered by
        // created ascending, limit 50, so rows left in REPORT_ING by an earlier fetch are returned
        // again.
        SQLiteDatabase database = mLanvoTixBD.getReadableDatabase();
        //只拿report为2(未上报)和1(上报中)的埋点，report为 0,1,2 三个状态， 0上报成功，1上报中，2 未上报，用于排除已经上报成功的埋点
        String rawSQL = "select * from " + LanvoTixBD.TABLE_NAME + " where " + LanvoTixBD.VALUE_REPORT + " in('"
                + LanvoTixBD.REPORT_NO + "','" + LanvoTixBD.REPORT_ING + "')" + " order by " + LanvoTixBD.VALUE_CREATED + " asc limit " + num;

        Cursor cursor = null;
        List<LanvoTixRow> bRows = new ArrayList<>();
        try {
            cursor = database.rawQuery(rawSQL, null);
            // An empty result skips the loop, and the status update below then does nothing for
            // the empty list.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    LanvoTixRow bRow = createLanvoTixByCursor(cursor);
                    bRows.add(bRow);
                }
                cursor.close();
            }
            // 取出的都标记为上报中
            updateLanvoTixListReportStatus(bRows, LanvoTixBD.REPORT_ING);
        } catch (Exception e) {
            // If marking the rows fails after they were read, the rows already collected are still
            // returned, even though their status may not have changed.
            e.printStackTrace();
            errorCount++;
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bRows;
    }

    @Override
    public synchronized int getLanvoTixNoReportCount() {
        int result = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = mLanvoTixBD.getReadableDatabase();
            // Rows already marked REPORT_ING by a fetch are left out, so this can be smaller than
            // the number getLanvoTixList would return.
            String rawSQL = "select count(*) from " + LanvoTixBD.TABLE_NAME + " where report=" + LanvoTixBD.REPORT_NO;
            cursor = database.rawQuery(rawSQL, null);
            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            errorCount++;
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 数据库操作错误不超过3次时可用
     */
    public synchronized boolean isBDEnable() {
        // With the threshold at three, the first three errors keep the database in use; the fourth
        // makes this return false.
        return errorCount <= 3;
    }

    @Override
    public synchronized void removeLanvoTixList(List<LanvoTixRow> rows) {
        if (rows != null && rows.size() > 0) {
            try {
                Tools.log(TAG,"删除埋点");
                for (LanvoTixRow row : rows) {
                    // A row whose content cannot be parsed throws inside the loop, so the rows
                    // after it are not deleted and the whole call adds only one error.
                    LanvoTixParams bData = mGson.fromJson(row.getContent(), LanvoTixParams.class);
                    int flag = mLanvoTixBD.getWritableDatabase().delete(LanvoTixBD.TABLE_NAME,
                            LanvoTixBD.VALUE_ID + "=?", new String[]{row.getId() + ""});
                    // delete returns the number of rows removed; any value other than 1, such as 0
                    // for a row already gone, counts as an error.
                    if(flag != 1)
                        errorCount++;
                    Tools.log(TAG,"删除埋点 = " + bData.opTime + "  " + (flag==1?"成功":"失败") + "， flag = " + flag);
                }
                Tools.log(TAG,"删除埋点完成");
            } catch (Exception e){
                e.printStackTrace();
                errorCount++;
                Tools.log(TAG,"删除埋点失败");
            }
        }

    }

    /**
     * After this, the data manager's next call goes back to the database backend.
     */
    public synchronized void resetBDEnable() {
        errorCount = 0;
    }


    /**
     * 保存一条埋点到数据库
     */
    @Override
    public synchronized <T extends BaseLanvoTixParams> void saveLanvoTix(T data) {
        // A null event is ignored without counting an error.
        if (data == null) {
            return;
        }
        try {
            SQLiteDatabase database = mLanvoTixBD.getWritableDatabase();
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // and that return value is not checked here, so only thrown exceptions raise
            // errorCount.
            database.insert(LanvoTixBD.TABLE_NAME, null, createContentValueByLanvoTixParams(data));
        } catch (Exception e) {
            e.printStackTrace();
            errorCount++;
        }

    }

    /**
     * 上报成功or上报中 标记此条数据
     *
     * @param row    需要修改状态的数据
     * @param report 修改状态
     */
    @Override
    public synchronized void updateLanvoTixReportStatus(LanvoTixRow row, int report) {
        // Unlike the batch version, this one does not catch exceptions: they reach the caller and
        // are not counted in errorCount.
        ContentValues values = new ContentValues();
        values.put(LanvoTixBD.VALUE_REPORT, report);
        mLanvoTixBD.getWritableDatabase()
                .update(LanvoTixBD.TABLE_NAME, values, LanvoTixBD.VALUE_ID + "=?", new String[]{row.getId() + ""});
    }

}
