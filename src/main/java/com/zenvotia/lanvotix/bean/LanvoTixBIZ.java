/*
 * Wraps a business code string: the predefined constants cover known codes and createBIZ builds
 * any other. For every record, LanvoTixCollecter reads the string through getBiz on the object
 * returned by BuriedPointer.getBiz.
 */
package com.zenvotia.lanvotix.bean;

public class LanvoTixBIZ {

    public static LanvoTixBIZ BIZ_HZ = createBIZ("hz");
    public static LanvoTixBIZ BIZ_SDB = createBIZ("sdb");
    public static LanvoTixBIZ BIZ_CF = createBIZ("cf");
    public static LanvoTixBIZ BIZ_ZD = createBIZ("zd");
    public static LanvoTixBIZ BIZ_HEALTH = createBIZ("health");
    public static LanvoTixBIZ BIZ_BROKER = createBIZ("broker");
    public static LanvoTixBIZ BIZ_CGZX = createBIZ("cgzx");

    private LanvoTixBIZ(String biz) {
        this.biz = biz;
    }

    private String biz;


    public static LanvoTixBIZ createBIZ(String biz) {
        return new LanvoTixBIZ(biz);
    }

    public String getBiz() {
        return biz;
    }


}
