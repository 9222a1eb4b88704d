/*
 * Holds a result made of a project configuration string and a list of entries, each entry carrying
 * a type, a version, an experiment id and a free-form map of extra values. Every field is read and
 * written only through plain getters and setters with no defaults or checks, so each field stays
 * null until it is set.
 */
package com.zenvotia.sdhawkeye.internal.bean;

import java.util.List;
import java.util.Map;

public class HawkeyeResult {

    private String projectConfig;
    private List<ResultBean> result;

    public String getProjectConfig() {
        return projectConfig;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setProjectConfig(String projectConfig) {
        this.projectConfig = projectConfig;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry of the result list; experimentId is a boxed Integer, so a missing id reads as null
     * rather than zero.
     */
    public static class ResultBean {

        private String type;
        private Map<String, Object> extInfo;
        private String version;
        private Integer experimentId;

        public Integer getExperimentId() {
            return experimentId;
        }

        public Map<String, Object> getExtInfo() {
            return extInfo;
        }

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public void setExperimentId(Integer experimentId) {
            this.experimentId = experimentId;
        }

        public void setExtInfo(Map<String, Object> extInfo) {
            this.extInfo = extInfo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
