/*
 * Read-only page of a hospital search. The list holds only the current page, while total counts
 * every match, so the two differ whenever more pages exist.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * One page of the hospital search (get-hospital): the hospitals and the paging total.
 */
public class HospitalBean {
    private List<CfHospitalsBean> cfHospitals;
    private PaginationBean pagination;

    public List<CfHospitalsBean> getCfHospitals() {
        return cfHospitals;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * One hospital: id and name.
     */
    public static class CfHospitalsBean {
        /**
         * The id is a primitive int and defaults to 0 when absent.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Paging of the search: total number of hospitals.
     */
    public static class PaginationBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
