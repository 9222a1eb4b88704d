/*
 * Parcelable record of six strings carried in a SecondLevelEntity's list. Its parcel layout
 * follows its own order, not the field declaration order, and the constructor and writeToParcel
 * must keep that order in step.
 */
package com.zenvotia.sdpersonal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemSecondLevelEntity implements Parcelable {

    private String content;
    private String describe;
    private String purpose;
    private String routeUrl;
    private String scene;
    private String situation;

    /**
     * Parcel order is describe, purpose, scene, situation, content, routeUrl. Because all six are
     * strings, a mismatch does not fail: if writes put content first while reads kept this order,
     * describe would get the content text, and purpose, scene, situation and content would each
     * get the value written just before them.
     */
    protected ItemSecondLevelEntity(Parcel in) {
        describe = in.readString();
        purpose = in.readString();
        scene = in.readString();
        situation = in.readString();
        content = in.readString();
        routeUrl = in.readString();
    }

    /**
     * SecondLevelEntity uses this creator to rebuild its list of items.
     */
    public static final Creator<ItemSecondLevelEntity> CREATOR = new Creator<ItemSecondLevelEntity>() {
        @Override
        public ItemSecondLevelEntity createFromParcel(Parcel in) {
            return new ItemSecondLevelEntity(in);
        }

        @Override
        public ItemSecondLevelEntity[] newArray(int size) {
            return new ItemSecondLevelEntity[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getScene() {
        return scene;
    }

    public String getSituation() {
        return situation;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    /**
     * Writes in the same six-step order the constructor reads; a new field must go in the same
     * position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(describe);
        dest.writeString(purpose);
        dest.writeString(scene);
        dest.writeString(situation);
        dest.writeString(content);
        dest.writeString(routeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
