/*
 * Maps one report event to a row of the ORMLite table business and rebuilds the event from that
 * row. Structured values are stored as JSON text, with testCode as an array and extInfo, toParams
 * and fromParams as objects. convert2Model parses them back through JsonUtils, and
 * BusinessNo.convert2Model goes the other way. Only the fields declared here survive the round
 * trip, so appVersion, deviceId, systemInfo and the other BaseNo fields without a column come back
 * unset.
 */
package com.zenvotia.report.bean.dbo;

import app.util.JsonUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenvotia.report.bean.no.AbTestItem;
import com.zenvotia.report.bean.no.BusinessNo;

import app.convert.Convertible;

@DatabaseTable(tableName = "business")
public class BusinessDbBean implements Convertible<BusinessNo> {
    /**
     * Same text as the column name given to isMainData.
     */
    public static final String MAIN_DATA = "main_data";
    /**
     * Assigned by the database on insert; convert2Model copies it into BusinessNo.id.
     */
    @DatabaseField(columnName = "id", generatedId = true, unique = true)
    public int id;

    @DatabaseField(columnName = "visit_dv")
    public String visitDv; //所属模块DV码

    @DatabaseField(columnName = "visit_id")
    public String visitId;

    @DatabaseField(columnName = "share_source_id")
    public String shareSourceId;

    @DatabaseField(columnName = "user_source_id")
    public String userSourceId;

    @DatabaseField(columnName = "ext_info")
    public String extInfo; //扩展字段

    @DatabaseField(columnName = "share_channel")
    public String shareChannel;

    @DatabaseField(columnName = "sub_channel")
    public String subChannel;

    @DatabaseField(columnName = "test_code")
    public String testCode; //AB测试码(多个)

    @DatabaseField(columnName = "element_code")
    public String element_code; //元素Code

    @DatabaseField(columnName = "operation")
    public String operation; // 操作行为

    /**
     * Holds authorizationV2 under the column name token.
     */
    @DatabaseField(columnName = "token")
    public String authorizationV2;

    @DatabaseField(columnName = "op_time")
    public long opTime; // 时间

    /**
     * Neither convert2Model here nor the one in BusinessNo touches this flag, so a bean built from
     * an event keeps the default false.
     */
    @DatabaseField(columnName = "main_data")
    public boolean isMainData; //是否是主要的数据

    @DatabaseField(columnName = "page_name")
    public String pageName; //当前页面：PageName，如：test_page

    @DatabaseField(columnName = "to_path")
    public String toPath; //跳转路径

    @DatabaseField(columnName = "to_params")
    public String toParams; //下个页面携带的参数

    @DatabaseField(columnName = "from_path")
    public String fromPath; //从哪个页面跳转过来

    @DatabaseField(columnName = "from_params")
    public String fromParams; //上个页面携带的参数

    @Override
    public BusinessNo convert2Model() {
        BusinessNo businessNo = new BusinessNo();
        businessNo.id = id;
        businessNo.setOpTime(opTime);
        businessNo.setAuthorizationV2(authorizationV2);
        businessNo.setOperation(operation);
        businessNo.setElementCode(element_code);
        // The column text is a JSON array of AbTestItem; extInfo, toParams and fromParams are JSON
        // objects parsed the same way.
        businessNo.setTestCode(JsonUtils.parseJsonArray(testCode, AbTestItem.class));
        businessNo.setSubChannel(subChannel);
        businessNo.setShareChannel(shareChannel);
        businessNo.setExtInfo(JsonUtils.parseJsonObject(extInfo));
        businessNo.setUserSourceId(userSourceId);
        businessNo.setShareSourceId(shareSourceId);
        businessNo.setVisitId(visitId);
        businessNo.setVisitDv(visitDv);

        businessNo.setPageName(pageName);
        businessNo.setToPath(toPath);
        businessNo.setToParams(JsonUtils.parseJsonObject(toParams));
        businessNo.setFromPath(fromPath);
        businessNo.setFromParams(JsonUtils.parseJsonObject(fromParams));

        return businessNo;
    }
}
