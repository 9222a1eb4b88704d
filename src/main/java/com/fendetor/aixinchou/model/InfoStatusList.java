/*
 * Read-only wrapper around the list of material entries. The status stays a raw string, so checks
 * against values such as UN_SAVE are plain string comparisons.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Status of each material of a case (get-info-status-v2): data type name and its status (e.g. UN_SAVE).
 */
public class InfoStatusList {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One material: its type name and status.
     */
    public static class DataListBean {
        private String dataTypeName;
        private String dataStatus;

        public String getDataTypeName() {
            return dataTypeName;
        }

        public String getDataStatus() {
            return dataStatus;
        }
    }
}
