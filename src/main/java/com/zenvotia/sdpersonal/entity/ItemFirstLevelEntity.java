/*
 * Parcelable pair of strings, a first-level type and its description, written and read in that
 * order so the item can travel inside a FirstLevelEntity's typed list.
 */
package com.zenvotia.sdpersonal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemFirstLevelEntity implements Parcelable {

    private String firstType;
    private String firstTypeDes;

    /**
     * Reads must mirror writeToParcel: firstType, then firstTypeDes. Swapping only one side would
     * not fail, because both values are strings; instead it would silently exchange the two
     * values.
     */
    protected ItemFirstLevelEntity(Parcel in) {
        firstType = in.readString();
        firstTypeDes = in.readString();
    }

    /**
     * FirstLevelEntity uses this creator when it rebuilds its list with createTypedArrayList.
     */
    public static final Creator<ItemFirstLevelEntity> CREATOR = new Creator<ItemFirstLevelEntity>() {
        @Override
        public ItemFirstLevelEntity createFromParcel(Parcel in) {
            return new ItemFirstLevelEntity(in);
        }

        @Override
        public ItemFirstLevelEntity[] newArray(int size) {
            return new ItemFirstLevelEntity[size];
        }
    };

    public String getFirstType() {
        return firstType;
    }

    public String getFirstTypeDes() {
        return firstTypeDes;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public void setFirstTypeDes(String firstTypeDes) {
        this.firstTypeDes = firstTypeDes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstType);
        dest.writeString(firstTypeDes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
