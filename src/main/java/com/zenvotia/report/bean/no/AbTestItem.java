/*
 * Plain holder of one experiment's id and version in public fields. toString prints both and
 * quotes the version, e.g. AbTestItem{expId=3, version='B'}.
 */
package com.zenvotia.report.bean.no;

/**
 * One A/B experiment a report was made under: experiment id and version (the testCode JSON of
 * the callers, same shape as the buried point's LanvoTixABTest).
 */
public class AbTestItem {
    public int expId;
    public String version;

    @Override
    public String toString() {
        return "AbTestItem{" +
                "expId=" + expId +
                ", version='" + version + '\'' +
                '}';
    }
}
