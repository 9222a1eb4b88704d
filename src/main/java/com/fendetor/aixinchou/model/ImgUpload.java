/*
 * Holds one picture string, readable through its getter only.
 */
package com.fendetor.aixinchou.model;

public class ImgUpload {
    private String picture;

    public String getPicture() {
        return picture;
    }
}
