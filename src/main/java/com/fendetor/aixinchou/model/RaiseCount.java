/*
 * Wraps a single count String; toString labels it RaiseBean, not RaiseCount, in logs.
 */
package com.fendetor.aixinchou.model;

public class RaiseCount {

    /**
     * count : 2
     */

    private String count;

    public String getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "RaiseBean{" +
                "count='" + count + '\'' +
                '}';
    }
}
