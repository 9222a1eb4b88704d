/*
 * Read-only holder of a saved supplement, split into the report part and the image list. Callers
 * read the text through getCfReportAddTrust and the pictures through getImageList.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

/**
 * Saved supplement (add-trust report) of a case: its text, the operator's note and the images.
 */
public class SupplementCacheBean {
    private CfReportAddTrustBean cfReportAddTrust;
    private List<String> imageList;

    /**
     * Returns the nested object itself, so callers should check it for null before reading its
     * text.
     */
    public CfReportAddTrustBean getCfReportAddTrust() {
        return cfReportAddTrust;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * The report text and the operator's note.
     */
    public static class CfReportAddTrustBean {
        private String content;
        private String operatorContent;

        public String getContent() {
            return content;
        }

        public String getOperatorContent() {
            return operatorContent;
        }
    }
}
