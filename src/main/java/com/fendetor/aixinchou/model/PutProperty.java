/*
 * Describes a household's financial situation for one infoUuid. It holds int codes for health
 * insurance, commercial insurance, living security and government relief, free-text companions for
 * two of those codes, homeIncome and homeStock as Strings, and a list of CreditSupplementsBean
 * entries. Data moves in through setters and out through getters, and toString renders the whole
 * tree by delegating to the list and each entry. No method computes totals or checks that a code
 * and its text agree.
 */
package com.fendetor.aixinchou.model;

import java.util.List;

public class PutProperty {
    /**
     * healthInsurance : 2
     * commercialInsurance : 2
     * livingSecurity : 2
     * livingSecurityText :
     * govRelief : 1
     * govReliefText :
     * homeIncome :
     * homeStock :
     * infoUuid : e645a4a5d25b1ce502020c438a2544f7
     * creditSupplements : [{"propertyType":2,"count":"20","totalValue":"3","propertySaleStatus":1,"saleValue":"3","sellCount":"3"},{"propertyType":2,"count":"20","totalValue":"3","propertySaleStatus":2,"saleValue":"","sellCount":"3"}]
     */

    private int healthInsurance;
    private int commercialInsurance;
    /**
     * The four coverage fields are ints, so an unset one reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int livingSecurity;
    /**
     * livingSecurityText and govReliefText are independent of their int codes: setting a code
     * neither clears nor requires the text.
     */
    private String livingSecurityText;
    private int govRelief;
    private String govReliefText;
    /**
     * homeIncome and homeStock are Strings, so empty or non-numeric input passes through; nothing
     * here parses them.
     */
    private String homeIncome;
    private String homeStock;
    private String infoUuid;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so edits to that
     * list show up here. A null list stays null, and toString prints it as null.
     */
    private List<CreditSupplementsBean> creditSupplements;

    public int getHealthInsurance() {
        return healthInsurance;
    }

    public int getCommercialInsurance() {
        return commercialInsurance;
    }

    public int getLivingSecurity() {
        return livingSecurity;
    }

    public String getLivingSecurityText() {
        return livingSecurityText;
    }

    public int getGovRelief() {
        return govRelief;
    }

    public String getGovReliefText() {
        return govReliefText;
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

    public List<CreditSupplementsBean> getCreditSupplements() {
        return creditSupplements;
    }

    public void setHealthInsurance(int healthInsurance) {
        this.healthInsurance = healthInsurance;
    }

    public void setCommercialInsurance(int commercialInsurance) {
        this.commercialInsurance = commercialInsurance;
    }

    public void setLivingSecurity(int livingSecurity) {
        this.livingSecurity = livingSecurity;
    }

    public void setLivingSecurityText(String livingSecurityText) {
        this.livingSecurityText = livingSecurityText;
    }

    public void setGovRelief(int govRelief) {
        this.govRelief = govRelief;
    }

    public void setGovReliefText(String govReliefText) {
        this.govReliefText = govReliefText;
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

    public void setCreditSupplements(List<CreditSupplementsBean> creditSupplements) {
        this.creditSupplements = creditSupplements;
    }

    @Override
    public String toString() {
        // String fields are quoted and ints are bare. creditSupplements is appended through
        // List.toString, which calls each entry's toString, giving output such as
        // creditSupplements=[CreditSupplementsBean{propertyType=2, ...}].
        return "PutProperty{" +
                "healthInsurance=" + healthInsurance +
                ", commercialInsurance=" + commercialInsurance +
                ", livingSecurity=" + livingSecurity +
                ", livingSecurityText='" + livingSecurityText + '\'' +
                ", govRelief=" + govRelief +
                ", govReliefText='" + govReliefText + '\'' +
                ", homeIncome='" + homeIncome + '\'' +
                ", homeStock='" + homeStock + '\'' +
                ", infoUuid='" + infoUuid + '\'' +
                ", creditSupplements=" + creditSupplements +
                '}';
    }

    /**
     * One property entry, made of the int codes propertyType and propertySaleStatus plus count,
     * totalValue, saleValue and sellCount held as Strings. The sample above pairs status 2 with an
     * empty saleValue, which works because the amounts are text. No code here ties the sale fields
     * to the status.
     */
    public static class CreditSupplementsBean {
        /**
         * propertyType : 2
         * count : 20
         * totalValue : 3
         * propertySaleStatus : 1
         * saleValue : 3
         * sellCount : 3
         */

        private int propertyType;
        private String count;
        private String totalValue;
        private int propertySaleStatus;
        private String saleValue;
        private String sellCount;

        public int getPropertyType() {
            return propertyType;
        }

        public String getCount() {
            return count;
        }

        public String getTotalValue() {
            return totalValue;
        }

        public int getPropertySaleStatus() {
            return propertySaleStatus;
        }

        public String getSaleValue() {
            return saleValue;
        }

        public String getSellCount() {
            return sellCount;
        }

        public void setPropertyType(int propertyType) {
            this.propertyType = propertyType;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setTotalValue(String totalValue) {
            this.totalValue = totalValue;
        }

        public void setPropertySaleStatus(int propertySaleStatus) {
            this.propertySaleStatus = propertySaleStatus;
        }

        public void setSaleValue(String saleValue) {
            this.saleValue = saleValue;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        @Override
        public String toString() {
            // Prints sellCount before saleValue, the reverse of the field order, and quotes each
            // String field.
            return "CreditSupplementsBean{" +
                    "propertyType=" + propertyType +
                    ", count='" + count + '\'' +
                    ", totalValue='" + totalValue + '\'' +
                    ", propertySaleStatus=" + propertySaleStatus +
                    ", sellCount='" + sellCount + '\'' +
                    ", saleValue='" + saleValue + '\'' +
                    '}';
        }
    }
}
