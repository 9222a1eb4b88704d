/*
 * Parcelable grouping of a firstType string with the list of ItemSecondLevelEntity items under it;
 * the constructor and writeToParcel move the string first and then the typed list.
 */
package com.zenvotia.sdpersonal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SecondLevelEntity implements Parcelable {

    private String firstType;
    private List<ItemSecondLevelEntity> list;

    /**
     * Read order matches writeToParcel. Each item is rebuilt through
     * ItemSecondLevelEntity.CREATOR, and a null list that was written comes back as null, not as
     * an empty list.
     */
    protected SecondLevelEntity(Parcel in) {
        firstType = in.readString();
        list = in.createTypedArrayList(ItemSecondLevelEntity.CREATOR);
    }

    public static final Creator<SecondLevelEntity> CREATOR = new Creator<SecondLevelEntity>() {
        @Override
        public SecondLevelEntity createFromParcel(Parcel in) {
            return new SecondLevelEntity(in);
        }

        @Override
        public SecondLevelEntity[] newArray(int size) {
            return new SecondLevelEntity[size];
        }
    };

    public String getFirstType() {
        return firstType;
    }

    public List<ItemSecondLevelEntity> getList() {
        return list;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public void setList(List<ItemSecondLevelEntity> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstType);
        dest.writeTypedList(list);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
