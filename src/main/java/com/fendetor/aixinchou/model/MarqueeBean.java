/*
 * Holds four display strings for one marquee item and is created only through newBuilder(). Each
 * Builder method stores one value and returns the same Builder for chaining, and build() passes
 * the Builder to the private constructor, which copies its values. The bean exposes getters only,
 * and any field never given to the Builder stays null.
 */
package com.fendetor.aixinchou.model;

public class MarqueeBean {
    private String headImg;
    private String name;
    private String money;
    private String province;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String headImg;
        private String money;
        private String name;
        private String province;

        private Builder() {
        }

        public Builder headImg(String val) {
            headImg = val;
            return this;
        }

        public Builder money(String val) {
            money = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder province(String val) {
            province = val;
            return this;
        }

        /**
         * The Builder can be reused: later calls affect only beans built afterwards, because each
         * build copies the current values.
         */
        public MarqueeBean build() {
            return new MarqueeBean(this);
        }
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    private MarqueeBean(Builder builder) {
        headImg = builder.headImg;
        name = builder.name;
        money = builder.money;
        province = builder.province;
    }

}
