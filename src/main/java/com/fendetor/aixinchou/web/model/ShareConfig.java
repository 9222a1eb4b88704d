/*
 * Holds the fields that describe a share: title, description, image URL, link and extra JSON.
 */
package com.fendetor.aixinchou.web.model;

import org.json.JSONObject;

public class ShareConfig {

    public String title;
    public String desc;
    public String imgUrl;
    public String link;

    public JSONObject custom;
}
