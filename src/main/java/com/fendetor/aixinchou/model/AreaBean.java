/*
 * Plain bean for one area entry, with a getter and setter for every field. The picker reads it
 * through IPickerViewData, so the wheel label is exactly the name field. Numeric fields default to
 * 0 and strings to null when never set, and nothing here checks that parentId or level form a
 * consistent tree.
 */
package com.fendetor.aixinchou.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A province or city of the hospital picker (answer of get-citys); the picker also builds the "all" entries itself.
 */
public class AreaBean implements IPickerViewData {
    private int id;
    private String name;
    private String code;
    private String firstLetter;
    private int parentId;
    private int valid;
    private int level;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public int getParentId() {
        return parentId;
    }

    public int getValid() {
        return valid;
    }

    public int getLevel() {
        return level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The wheel of the area picker shows the name. */
    @Override
    public String getPickerViewText() {
        // A null name is passed through to the wheel unchanged.
        return name;
    }
}
