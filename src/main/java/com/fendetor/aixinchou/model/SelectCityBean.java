/*
 * Models the three-level region list, province to city to area, that feeds a picker wheel. The
 * province shows through getPickerViewText, and its cities and their areas hold the next two
 * levels.
 */
package com.fendetor.aixinchou.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of the asset province.json ({"name":..,"city":[{"name":..,"area":[..]}]}); the wheel
 * shows its name.
 */
public class SelectCityBean implements IPickerViewData {
    private String name;
    /**
     * Without this, the JSON key city would not reach the field named cityList.
     */
    @SerializedName("city")
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A city of the province and its areas.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
