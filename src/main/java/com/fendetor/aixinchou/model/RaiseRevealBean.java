/*
 * Holds the texts shown around a raise form: an article description, a label, a placeholder and a
 * tip for the target field, and a list of submission instructions. Each field has a plain getter
 * and setter with no validation, and strings stay null until set.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class RaiseRevealBean {

    private String raiseArticleDesc;
    private String raiseTargetLabel;
    private String raiseTargetPlaceholder;
    private String raiseTargetTip;
    /**
     * The list reference is stored and returned as is, so changes a caller makes through
     * getSubmitInstructions show up in this bean. It stays null until setSubmitInstructions is
     * called.
     */
    private List<String> submitInstructions;

    public String getRaiseArticleDesc() {
        return raiseArticleDesc;
    }

    public String getRaiseTargetLabel() {
        return raiseTargetLabel;
    }

    public String getRaiseTargetPlaceholder() {
        return raiseTargetPlaceholder;
    }

    public String getRaiseTargetTip() {
        return raiseTargetTip;
    }

    public List<String> getSubmitInstructions() {
        return submitInstructions;
    }

    public void setRaiseArticleDesc(String raiseArticleDesc) {
        this.raiseArticleDesc = raiseArticleDesc;
    }

    public void setRaiseTargetLabel(String raiseTargetLabel) {
        this.raiseTargetLabel = raiseTargetLabel;
    }

    public void setRaiseTargetPlaceholder(String raiseTargetPlaceholder) {
        this.raiseTargetPlaceholder = raiseTargetPlaceholder;
    }

    public void setRaiseTargetTip(String raiseTargetTip) {
        this.raiseTargetTip = raiseTargetTip;
    }

    public void setSubmitInstructions(List<String> submitInstructions) {
        this.submitInstructions = submitInstructions;
    }
}
