/*
 * Read-only holder of an ad's image fields: img serves one image, img1 and img2 the two of the
 * splash, and any that are not filled stay null.
 */
package com.fendetor.aixinchou.model.ad;

/**
 * Material of an ad (ADData.materialValue): its image, or two images for the splash.
 */
public class ADItem {
    private String img;
    private String img1;
    private String img2;

    public String getImg() {
        return img;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }
}
