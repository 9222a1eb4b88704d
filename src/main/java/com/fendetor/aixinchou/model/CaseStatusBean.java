package com.fendetor.aixinchou.model;

/**
 * State of the first audit of a case (get-first-approve-status); no screen reads it yet.
 */
public class CaseStatusBean {
}
