/*
 * Ends the report chain by turning an event type and its params into a BusinessNo record with
 * common fields, matching registered params and A/B test items, then buffering or uploading it.
 * Rows in the local database carry a main_data flag: true rows form the buffer, and each run first
 * moves them to false rows, then either caches the batch back as true rows or uploads it. A batch
 * is uploaded at 10 records, when the caller asks for it at once, or when connectivity returns,
 * which calls report with no record to flush stored data.
 */
package app.report3;

import app.convert.ListConverter;
import app.report4.BaseReportRequest;
import app.report4.LogApiFactory;
import app.report4.ReportChain;
import app.report4.ReportHandler;
import app.share3.RxTask;
import app.util.EmptyUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.SpUtils;

import android.text.TextUtils;

import business.db.BusinessDbManager;

import com.google.gson.Gson;

import com.zenvotia.common.utils.CopyBeanUtil;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.dbo.BusinessDbBean;
import com.zenvotia.report.bean.no.AbTestItem;
import com.zenvotia.report.bean.no.BaseNo;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.report.bean.no.BusinessNo.BusinessEventType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BusinessReporter extends BaseReporter implements ReportHandler {
    /**
     * Keys under which ReportUtils hands the record's elementCode and the upload-at-once flag
     * along the report chain (whose params are otherwise the extInfo); taken out again below.
     */
    public static final String KEY_ELEMENT_CODE = "elementCode";
    public static final String KEY_IMMEDIATELY = "immediately";
    private static final Gson GSON = new Gson();

    private BusinessDbManager database;
    /**
     * Set when report throws; together with the stored occur_crash flag it makes the next run with
     * an empty buffer add the main_data false rows to its batch.
     */
    private volatile boolean crashPending;
    /**
     * A/B test items collected from testCode params; this same list object is assigned to each
     * record and cleared after a PAGE_LEAVE report.
     */
    protected volatile List<AbTestItem> testItems;

    public BusinessReporter() {
        database = new BusinessDbManager();
        testItems = new ArrayList<>();
    }

    /**
     * Deletes by id every row queryRecords returns for type, so 3 empties the table and 1 or 2
     * removes one main_data group.
     */
    private void deleteReportedRecords(int type) {
        List<BusinessNo> reportedRecords = queryRecords(type);
        List<Integer> deleteIds = new ArrayList<>();
        if (!EmptyUtils.isCollectionEmpty(reportedRecords)) {
            for (BusinessNo reportedRecord : reportedRecords) {
                deleteIds.add(reportedRecord.id);
            }
            database.deleteByIds(deleteIds);
        }
    }

    /**
     * Takes the buffered main_data true rows plus originNo, moves them to false rows, drops
     * expired records, then caches or uploads the batch.
     */
    private void saveAndReport(BusinessNo originNo, boolean networkChanged) {
        List<BusinessNo> mainDataList = queryRecords(1);
        boolean mainDataNull = EmptyUtils.isCollectionEmpty(mainDataList);
        if (mainDataList == null) {
            mainDataList = new ArrayList<>();
        }
        if (originNo != null) {
            mainDataList.add(originNo);
        }
        // With an empty buffer and a crash flagged, the false rows left by the failed run join the
        // batch in place of the move step, and both flags are reset.
        if (mainDataNull && (SpUtils.getInstance().setSpName(null).getBoolean("occur_crash", false) || crashPending)) {
            SpUtils.getInstance().setSpName(null).putBoolean("occur_crash", false);

            crashPending = false;

            List<BusinessNo> bugDataList = queryRecords(2);
            if (!EmptyUtils.isCollectionEmpty(bugDataList)) {
                mainDataList.addAll(bugDataList);
            }
        } else {
            // Writes the batch as false rows before deleting the true ones, so the records stay
            // stored between the two calls.
            convertAndSave(false, mainDataList);
            deleteReportedRecords(1);
        }
        // When nothing recent is left every row is deleted; a flush with no record stops here,
        // while a new record goes on with an empty list.
        if (!removeExpired(mainDataList)) {
            deleteReportedRecords(3);
            if (originNo == null) {//可能只是来拉取离线数据的
                return;
            }
        }

        // Below 10 records and without networkChanged the batch is cached: 8 buffered rows plus
        // the new record give 9 and wait, while 9 plus one give 10 and are uploaded.
        if (!networkChanged && mainDataList.size() < 10) {
            cacheRecords(mainDataList);
        } else {
            List<BaseNo> uploadNos = new ArrayList<>();
            for (BusinessNo no : mainDataList) {
                // fillDeviceInfo changes each record in place, so the list kept for re-caching
                // carries the device fields too.
                uploadNos.add(fillDeviceInfo(no));
            }
            if (EmptyUtils.isCollectionEmpty(uploadNos)) {
                return;
            }

            final List<BusinessNo> uploadCachedList = mainDataList;
            new RxTask.Builder<Integer>()
                    .observable(LogApiFactory.createLogApi().report(uploadNos))
                    .noLoading()
                    .callBack(new BaseReportRequest<Integer>() {
                        @Override
                        public boolean onError(Throwable e) {
                            cacheRecords(uploadCachedList);
                            return true;
                        }

                        @Override
                        public boolean onComplete() {
                            cacheRecords(uploadCachedList);
                            return true;
                        }

                        @Override
                        public boolean onFailure(Throwable e) {
                            cacheRecords(uploadCachedList);
                            return true;
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            // A result other than 1 saves the batch back as main data for a later
                            // try; the false rows are deleted in both cases.
                            if (integer == null || integer != 1) {
                                convertAndSave(true, uploadCachedList);
                            }

                            deleteReportedRecords(2);
                        }
                    }).build().execute();
        }
    }

    private void insertRecords(boolean reported, List<BusinessDbBean> records) {
        if (!EmptyUtils.isCollectionEmpty(records)) {
            for (BusinessDbBean bean : records) {
                bean.isMainData = reported;
            }
            database.saveAll(records);
        }
    }

    /**
     * Type 3 reads every row, 1 the main_data true rows and any other value the false ones; errors
     * are printed and, like no rows, give an empty mutable list rather than null.
     */
    private List<BusinessNo> queryRecords(int type) {
        try {
            List<BusinessDbBean> beans = null;
            if (type == 3) {
                beans = database.queryAll();
            } else {
                Map<String, Object> filters = new HashMap<>();
                filters.put("main_data", type == 1 ? true : false);

                beans = database.queryByFields(filters);
            }
            if (!EmptyUtils.isCollectionEmpty(beans)) {
                return ListConverter.convertAll(new ArrayList<BusinessDbBean>(beans));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Page enter, page leave and HAWKEVE records lose their elementCode; the testCode key leaves
     * extInfo because the collected items go into testCode instead.
     */
    private void applyTestCode(BusinessNo record) {
        if (isTrackedOperation(record.operation)) {
            record.elementCode = null;
        }
        if (record.extInfo != null) {
            if (record.extInfo.has("testCode")) {
                record.extInfo.remove("testCode");
            }
        }
        record.testCode = testItems;
    }

    /**
     * Saves the records as main data, then deletes the main_data false rows, ending a move started
     * in saveAndReport.
     */
    private void cacheRecords(List<BusinessNo> records) {
        convertAndSave(true, records);
        deleteReportedRecords(2);
    }

    /**
     * Removes records with no opTime or older than 7 whole days and returns whether any remain;
     * toDays truncates, so a record 7.9 days old stays and one 8 days old goes.
     */
    private boolean removeExpired(List<BusinessNo> records) {
        if (EmptyUtils.isCollectionEmpty(records)) {
            return false;
        }
        for (Iterator<BusinessNo> iterator = records.iterator(); iterator.hasNext(); ) {
            final BaseNo item = iterator.next();
            if (item.opTime != 0 && TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - item.opTime) <= 7) {
                continue;
            }
            iterator.remove();
        }
        return !EmptyUtils.isCollectionEmpty(records);
    }

    private void convertAndSave(boolean isMainData, List<BusinessNo> records) {
        if (!EmptyUtils.isCollectionEmpty(records)) {
            List<BusinessDbBean> beans = new ArrayList<>();
            for (BusinessNo record : records) {
                if (record == null) {
                    continue;
                }
                BusinessDbBean bean = record.convert2Model();
                beans.add(bean);
            }
            insertRecords(isMainData, beans);
        }
    }

    /**
     * Keys match case-insensitively and cross over: a toPath value is written into pageName and a
     * pageName value into toPath, while a testCode value is parsed as AbTestItem JSON and added to
     * testItems.
     */
    private void applyEntryField(BusinessNo record, Map.Entry<String, String> entry) {
        try {
            if (TextUtils.equals(entry.getKey().toLowerCase(), "toPath".toLowerCase())) {
                CopyBeanUtil.invokeSet(entry.getValue(), record, BusinessNo.class.getField("pageName"));
            }
            if (TextUtils.equals(entry.getKey().toLowerCase(), "pageName".toLowerCase())) {
                CopyBeanUtil.invokeSet(entry.getValue(), record, BusinessNo.class.getField("toPath"));
            }
            if (TextUtils.equals(entry.getKey().toLowerCase(), "testCode".toLowerCase())) {
                AbTestItem testItem = JsonUtils.fromJson(entry.getValue(), AbTestItem.class);
                if (testItem != null) {
                    this.testItems.add(testItem);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onConnectivityChanged(boolean connected) {
        if (connected) {//网络改变，查询本地数据库，然后上报
            report(null, true);
        }
    }

    /**
     * The end of the report chain: makes the record (operation, elementCode, the other params as
     * extInfo) and stores and uploads it; immediately uploads at once.
     */
    @Override
    public void handle(BusinessEventType type, CustomParams params, ReportChain chain) {
        BusinessNo record = new BusinessNo();
        record.operation = type.getName();
        // Both control keys are removed from params, so they never reach extInfo; a missing
        // immediately key parses as false.
        record.elementCode = params.remove(KEY_ELEMENT_CODE);
        boolean immediately = Boolean.parseBoolean(params.remove(KEY_IMMEDIATELY));
        if (!params.isEmpty()) {
            record.extInfo = GSON.toJsonTree(params).getAsJsonObject();
        }
        report(record, immediately);
    }

    /**
     * @param networkChanged 网络变化时拉取离线数据上报
     */
    public void report(BusinessNo record, boolean networkChanged) {
        // Refuses to run before ReportUtils is initialized and accepts a null record only for a
        // flush.
        if (!ReportUtils.isInit()) {
            Logger.error(BaseReporter.TAG, "如需使用统计功能,请使用ReportUtils的init方法进行初始化");
            return;
        }

        if (record == null && !networkChanged) {
            Logger.error(BaseReporter.TAG, "自定义事件上报 content不允许为null");
            return;
        }

        try {
            BusinessNo prepared = (BusinessNo) attachCommonFields(record);
            if (prepared != null) {
                if (!EmptyUtils.isMapEmpty(pendingParams)) {
                    for (Map.Entry<List<String>, CustomParams> entry : pendingParams.entrySet()) {
                        CustomParams params = entry.getValue();
                        if (EmptyUtils.isMapEmpty(params)) {
                            continue;
                        }
                        List<String> elementCodes = entry.getKey();
                        if (EmptyUtils.isCollectionEmpty(elementCodes)) {
                            continue;
                        }
                        for (String code : elementCodes) {
                            // Each param key naming a public BusinessNo field, in any case, first
                            // goes through applyEntryField and then sets that field when its
                            // string form differs, so a toPath param sets both toPath and
                            // pageName.
                            if (TextUtils.equals(prepared.elementCode, code)) {
                                for (Map.Entry<String, String> item : params.entrySet()) {
                                    for (Field field : BusinessNo.class.getFields()) {
                                        if (TextUtils.equals(item.getKey().toLowerCase(), field.getName().toLowerCase())) {
                                            applyEntryField(prepared, item);
                                            Object origin = field.get(prepared);
                                            if (!TextUtils.equals(item.getValue(), String.valueOf(origin))) {
                                                CopyBeanUtil.invokeSet(item.getValue(), prepared, field);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after the params so the collected test items replace any testCode string
                // just set from them.
                applyTestCode(prepared);
            }
            saveAndReport(prepared, networkChanged);
        } catch (Exception e) {
            // Any exception while preparing or storing marks crashPending for the next run.
            crashPending = true;
            e.printStackTrace();
        }
        if (record != null && TextUtils.equals(record.operation, BusinessEventType.PAGE_LEAVE.getName())) {
            testItems.clear();
        }
    }

    public boolean isTrackedOperation(String op) {
        BusinessEventType[] operations = new BusinessEventType[]{BusinessEventType.PAGE_ENTER, BusinessEventType.PAGE_LEAVE, BusinessEventType.HAWKEVE};
        for (BusinessEventType event : operations) {
            if (TextUtils.equals(op, event.getName())) {
                return true;
            }
        }
        return false;
    }
}
