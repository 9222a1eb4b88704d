/*
 * Holds a property and income snapshot for one infoUuid, together with a list of
 * CreditSupplementsBean rows, each a typed asset entry. Both the outer class and the row class
 * implement Serializable, so the whole graph can be written with Java object serialization as long
 * as every held value is serializable. All members are plain getters and setters with no checks,
 * defaults or copying.
 */
package com.fendetor.aixinchou.model;

import java.io.Serializable;
import java.util.List;

public class PropertyCache implements Serializable {

    /**
     * livingSecurity : 0
     * homeIncome : 0
     * homeStock : [商铺(0套2/同4), 车库(0套2/套)]
     * healthInsurance : 0
     * govRelief : 0
     * govReliefText :
     * commercialInsurance : 0
     * rejectDetails : {}
     * livingSecurityText :
     * creditSupplements : [{"propertyType":0,"propertySaleStatus":0,"count":"0套","saleValue":"0","totalValue":"0万元","sellCount":"0间/"},{"propertyType":1,"propertySaleStatus":0,"count":"0套","saleValue":"0","totalValue":"0万元","sellCount":"0间/"},{"propertyType":2,"propertySaleStatus":0,"count":"0个","saleValue":"0","totalValue":"0万元","sellCount":"0间/"},{"propertyType":3,"propertySaleStatus":0,"count":"0套","saleValue":"0","totalValue":"0万元","sellCount":"0间/"},{"propertyType":4,"propertySaleStatus":0,"count":"0套","saleValue":"0","totalValue":"0万元","sellCount":"0间/"},{"propertyType":5,"propertySaleStatus":0,"count":"0","saleValue":"0","totalValue":"0股票/0股票","sellCount":"0间/"},{"propertyType":5,"propertySaleStatus":0,"count":"0","saleValue":"0","totalValue":"0股票/0股票","sellCount":"0间/"},{"propertyType":8,"propertySaleStatus":0,"count":"0辆","saleValue":"0","totalValue":"0万元","sellCount":"0间/"}]
     * infoUuid :
     */

    private int livingSecurity;
    /**
     * Kept as a string, unlike the int fields around it, so callers parse it themselves; no number
     * format is enforced.
     */
    private String homeIncome;
    /**
     * A single string, not a list: whatever text is set comes back unchanged, with no splitting
     * into items.
     */
    private String homeStock;
    /**
     * livingSecurity, healthInsurance, govRelief and commercialInsurance are primitive ints, so
     * each reads 0 when never set, and an explicit 0 looks the same as a missing value.
     */
    private int healthInsurance;
    private int govRelief;
    private String govReliefText;
    private int commercialInsurance;
    /**
     * Declared as Object, so any value fits. Serializing the cache throws NotSerializableException
     * if this field holds a non-serializable object, while null is fine.
     */
    private Object rejectDetails;
    private String livingSecurityText;
    private String infoUuid;
    /**
     * The setter stores the caller's list by reference, so later edits to that list show up here.
     * The list serializes only if its List implementation does, as ArrayList does.
     */
    private List<CreditSupplementsBean> creditSupplements;

    public int getCommercialInsurance() {
        return commercialInsurance;
    }

    public List<CreditSupplementsBean> getCreditSupplements() {
        return creditSupplements;
    }

    public int getGovRelief() {
        return govRelief;
    }

    public String getGovReliefText() {
        return govReliefText;
    }

    public int getHealthInsurance() {
        return healthInsurance;
    }

    public String getHomeIncome() {
        return homeIncome;
    }

    public String getHomeStock() {
        return homeStock;
    }

    public String getInfoUuid() {
        return infoUuid;
    }

    public int getLivingSecurity() {
        return livingSecurity;
    }

    public String getLivingSecurityText() {
        return livingSecurityText;
    }

    public Object getRejectDetails() {
        return rejectDetails;
    }

    public void setCommercialInsurance(int commercialInsurance) {
        this.commercialInsurance = commercialInsurance;
    }

    public void setCreditSupplements(List<CreditSupplementsBean> creditSupplements) {
        this.creditSupplements = creditSupplements;
    }

    public void setGovRelief(int govRelief) {
        this.govRelief = govRelief;
    }

    public void setGovReliefText(String govReliefText) {
        this.govReliefText = govReliefText;
    }

    public void setHealthInsurance(int healthInsurance) {
        this.healthInsurance = healthInsurance;
    }

    public void setHomeIncome(String homeIncome) {
        this.homeIncome = homeIncome;
    }

    public void setHomeStock(String homeStock) {
        this.homeStock = homeStock;
    }

    public void setInfoUuid(String infoUuid) {
        this.infoUuid = infoUuid;
    }

    public void setLivingSecurity(int livingSecurity) {
        this.livingSecurity = livingSecurity;
    }

    public void setLivingSecurityText(String livingSecurityText) {
        this.livingSecurityText = livingSecurityText;
    }

    public void setRejectDetails(Object rejectDetails) {
        this.rejectDetails = rejectDetails;
    }

    public static class RejectDetailsBean {
    }

    /**
     * Static nested and Serializable on its own, so rows carry no hidden reference to an enclosing
     * PropertyCache and can be serialized inside the list.
     */
    public static class CreditSupplementsBean implements Serializable {

        /**
         * propertyType : 0
         * propertySaleStatus : 0
         * count : 0套
         * saleValue : 0
         * totalValue : 0万元
         * sellCount : 0间/
         */

        private int propertyType;
        /**
         * propertyType and propertySaleStatus are unchecked int codes; any value can be set, and
         * each reads 0 when unset.
         */
        private int propertySaleStatus;
        /**
         * count, saleValue, totalValue and sellCount are free-form strings that may hold a number
         * followed by unit text, so they need parsing before any arithmetic.
         */
        private String count;
        private String saleValue;
        private String totalValue;
        private String sellCount;

        public String getCount() {
            return count;
        }

        public int getPropertySaleStatus() {
            return propertySaleStatus;
        }

        public int getPropertyType() {
            return propertyType;
        }

        public String getSaleValue() {
            return saleValue;
        }

        public String getSellCount() {
            return sellCount;
        }

        public String getTotalValue() {
            return totalValue;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPropertySaleStatus(int propertySaleStatus) {
            this.propertySaleStatus = propertySaleStatus;
        }

        public void setPropertyType(int propertyType) {
            this.propertyType = propertyType;
        }

        public void setSaleValue(String saleValue) {
            this.saleValue = saleValue;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public void setTotalValue(String totalValue) {
            this.totalValue = totalValue;
        }
    }
}
