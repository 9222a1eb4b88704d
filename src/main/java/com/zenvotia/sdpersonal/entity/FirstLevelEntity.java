/*
 * Parcelable holder of a tips string and a list of ItemFirstLevelEntity items; the constructor and
 * writeToParcel move the string first and then the typed list.
 */
package com.zenvotia.sdpersonal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FirstLevelEntity implements Parcelable {

    private String tips;
    private List<ItemFirstLevelEntity> list;

    /**
     * Reads in the same order writeToParcel writes; changing only one side scrambles the data.
     * createTypedArrayList returns null when a null list was written.
     */
    protected FirstLevelEntity(Parcel in) {
        tips = in.readString();
        list = in.createTypedArrayList(ItemFirstLevelEntity.CREATOR);
    }

    /**
     * Static factory that Parcel uses to rebuild single instances and arrays of this type.
     */
    public static final Creator<FirstLevelEntity> CREATOR = new Creator<FirstLevelEntity>() {
        @Override
        public FirstLevelEntity createFromParcel(Parcel in) {
            return new FirstLevelEntity(in);
        }

        @Override
        public FirstLevelEntity[] newArray(int size) {
            return new FirstLevelEntity[size];
        }
    };

    public List<ItemFirstLevelEntity> getList() {
        return list;
    }

    public String getTips() {
        return tips;
    }

    public void setList(List<ItemFirstLevelEntity> list) {
        this.list = list;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tips);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
