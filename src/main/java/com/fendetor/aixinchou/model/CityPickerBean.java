/*
 * Bundles three nested lists of city choices, one list per level, each starting empty.
 */
package com.fendetor.aixinchou.model;

import java.util.ArrayList;
import java.util.List;

public class CityPickerBean {

    /**
     * Initialized eagerly, so the getters return an empty list rather than null unless a setter
     * was handed null.
     */
    private List<SelectCityBean> mCity1Itemes = new ArrayList<SelectCityBean>();
    private ArrayList<ArrayList<String>> mCity2Itemes = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> mCity3Itemes = new ArrayList<ArrayList<ArrayList<String>>>(); //三级城市

    /**
     * Returns the internal list itself, so adding to it changes this bean's contents.
     */
    public List<SelectCityBean> getmCity1Itemes() {
        return mCity1Itemes;
    }

    public ArrayList<ArrayList<String>> getmCity2Itemes() {
        return mCity2Itemes;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getmCity3Itemes() {
        return mCity3Itemes;
    }

    public void setmCity1Itemes(List<SelectCityBean> mCity1Itemes) {
        this.mCity1Itemes = mCity1Itemes;
    }

    /**
     * Replaces the reference outright; the earlier list is dropped, not merged.
     */
    public void setmCity2Itemes(ArrayList<ArrayList<String>> mCity2Itemes) {
        this.mCity2Itemes = mCity2Itemes;
    }

    public void setmCity3Itemes(ArrayList<ArrayList<ArrayList<String>>> mCity3Itemes) {
        this.mCity3Itemes = mCity3Itemes;
    }
}
