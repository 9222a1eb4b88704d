/*
 * Pairs one WeChatCustomer with a status string; both are read-only and can only be filled by
 * reflection.
 */
package com.fendetor.aixinchou.model;

public class WeChatServiceData {

    private WeChatCustomer customerModel;
    private String status;

    public WeChatCustomer getCustomerModel() {
        return customerModel;
    }

    public String getStatus() {
        return status;
    }
}
