/*
 * Wraps an ORMLite DAO for BusinessDbBean records, obtained from the ReportDbHelper singleton,
 * giving bulk insert, bulk delete by id and two queries. Each method catches and prints any
 * exception instead of throwing it, so a caller sees a failure only as a missing effect or a null
 * result.
 */
package business.db;

import app.report.db.ReportDbHelper;

import com.j256.ormlite.dao.Dao;
import com.zenvotia.report.bean.dbo.BusinessDbBean;

import java.util.List;
import java.util.Map;

public class BusinessDbManager {
    /**
     * Stays null when the DAO lookup fails; every later call then fails inside its own try block
     * and is only printed.
     */
    private Dao<BusinessDbBean, Integer> dao = null;
    public BusinessDbManager(){
        try {
            dao=ReportDbHelper.getInstance().getDao(BusinessDbBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteByIds(List<Integer> ids){
        try {
            dao.deleteIds(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<BusinessDbBean> list) {
        try {
            dao.create(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<BusinessDbBean> queryByFields(Map<String, Object> fields) {
        List<BusinessDbBean> dataList = null;
        try {
            dataList = dao.queryForFieldValues(fields);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    public List<BusinessDbBean> queryAll() {
        List<BusinessDbBean> dataList = null;
        try {
            dataList = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }
}
