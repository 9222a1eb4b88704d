/*
 * Carries one push message through Android Parcels: an int action code and five strings. The only
 * constructor reads from a Parcel, so instances come from CREATOR, and writeToParcel must stay in
 * step with that constructor field for field. ext is kept as a raw string; ExtBean is a separate
 * holder that this class never builds.
 */
package com.fendetor.aixinchou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PushVo implements Parcelable {

    /**
     * Public fields, so callers can read or change them directly as well as through the getters.
     */
    public int action;
    public String url;
    public String content;
    public String title;
    public String ext;
    public String orderNo;


    /**
     * Reads the int first, then url, content, title, ext and orderNo, the same order in which
     * writeToParcel writes them.
     */
    protected PushVo(Parcel in) {
        action = in.readInt();
        url = in.readString();
        content = in.readString();
        title = in.readString();
        ext = in.readString();
        orderNo = in.readString();
    }

    public static final Creator<PushVo> CREATOR = new Creator<PushVo>() {
        @Override
        public PushVo createFromParcel(Parcel in) {
            return new PushVo(in);
        }

        @Override
        public PushVo[] newArray(int size) {
            return new PushVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(ext);
        dest.writeString(orderNo);
    }

    public int getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getExt() {
        return ext;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public static class ExtBean {

        private String orderNo;
        private List<List<String>> list;

        public List<List<String>> getList() {
            return list;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null inside the quotes, so url='null' may
        // mean either a null url or the text "null".
        return "PushVo{" +
                "action=" + action +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", ext='" + ext + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
