/*
 * Maps a JSON object with keys "1", "2" and "3" into three RejectReasonItem groups through Gson's
 * @SerializedName. Each group holds string arrays under numeric keys. getResult flattens chosen
 * arrays from those groups into four newline-joined strings, using arr2Str for each array.
 */
package com.fendetor.aixinchou.model;

import com.google.gson.annotations.SerializedName;

public class RejectReason {
    @SerializedName("1")
    private RejectReasonItem item1;
    @SerializedName("2")
    private RejectReasonItem item2;
    @SerializedName("3")
    private RejectReasonItem item3;

    /**
     * Appends each element followed by a newline, so {"a","b"} becomes "a\nb\n" with a trailing
     * newline. A null array gives "", and a null element is appended as the text null.
     */
    private String arr2Str(String[] tmpArr) {
        String resultStr;
        int size = tmpArr != null ? tmpArr.length : 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(tmpArr[i]);
            stringBuilder.append("\n");
        }

        resultStr = stringBuilder.toString();

        return resultStr;
    }


    public RejectReasonItem getItem1() {
        return item1;
    }

    public RejectReasonItem getItem2() {
        return item2;
    }

    public RejectReasonItem getItem3() {
        return item3;
    }

    /**
     * Returns four entries, each a non-null string. Slot 0 joins item1's arrays 5 and 6, slot 1
     * joins item1's 13 and 15, slot 2 joins item2's 6 and 15, and slot 3 holds item3's 6. A
     * missing group gives "" for its slots, and a missing array in a present group adds nothing.
     * For example, item1 with only key 6 = {"x"} gives result[0] = "x\n".
     */
    public String[] getResult() {
        String result[] = new String[4];
        if (this.getItem1() != null) {
            result[0] = arr2Str(item1.getValue5()) + arr2Str(item1.getValue6());
            result[1] = arr2Str(item1.getValue13()) + arr2Str(item1.getValue15());
        } else {
            result[0] = "";
            result[1] = "";
        }
        if (this.getItem2() != null) {
            result[2] = arr2Str(item2.getValue6()) + arr2Str(item2.getValue15());
        } else {
            result[2] = "";
        }
        if (this.getItem3() != null) {
            result[3] = arr2Str(item3.getValue6());
        } else {
            result[3] = "";
        }

        return result;
    }

    /**
     * Each array comes from a numeric JSON key; a key absent from the input leaves its array null,
     * which arr2Str renders as an empty string.
     */
    public static class RejectReasonItem {
        @SerializedName("5")
        private String[] value5;
        @SerializedName("6")
        private String[] value6;
        @SerializedName("13")
        private String[] value13;
        @SerializedName("15")
        private String[] value15;

        public String[] getValue13() {
            return value13;
        }

        public String[] getValue15() {
            return value15;
        }

        public String[] getValue5() {
            return value5;
        }

        public String[] getValue6() {
            return value6;
        }
    }

}
