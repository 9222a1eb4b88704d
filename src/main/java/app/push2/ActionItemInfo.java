/*
 * Holds one message or push action as plain fields. It has no public setters: values are set only
 * through Builder or read back from a Parcel. It crosses component boundaries as a Parcelable, so
 * writeToParcel and the Parcel constructor together define its wire format.
 */
package app.push2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message or push action as the message list and the push receiver hand it on: what to show
 * (title, description, picture, time) and what to open (url, app action, whether login is needed).
 */
public class ActionItemInfo implements Parcelable {

    private long createTime;
    private String description;
    private String url;
    private String title;
    private String itemId;
    private int userStatus;
    private int subBusinessType;
    private String uuid;
    private String imageUrl;
    private int subAction;
    private int appAction;
    /** 1 when the target needs a logged-in user. */
    private int login;

    /**
     * Private, so instances come only from the builder or the Parcel constructor.
     */
    private ActionItemInfo() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAppAction() {
        return appAction;
    }

    public int getLogin() {
        return login;
    }

    @Override
    public String toString() {
        // Leaves out the texts, picture, time, uuid and status fields, showing only ids, actions,
        // url and login.
        return "ActionItemInfo{itemId='" + itemId + "', appAction=" + appAction + ", subAction=" + subAction
                + ", url='" + url + "', login=" + login + "}";
    }

    public static final class Builder {
        /**
         * One object per builder. build does not copy it, so calling setters on the builder after
         * build changes the info already handed out.
         */
        private final ActionItemInfo info = new ActionItemInfo();

        public Builder setCreateTime(long createTime) {
            info.createTime = createTime;
            return this;
        }

        public Builder setDescription(String description) {
            info.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setItemId(String itemId) {
            info.itemId = itemId;
            return this;
        }

        public Builder setUserStatus(int userStatus) {
            info.userStatus = userStatus;
            return this;
        }

        public Builder setSubBusinessType(int subBusinessType) {
            info.subBusinessType = subBusinessType;
            return this;
        }

        public Builder setUuid(String uuid) {
            info.uuid = uuid;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            info.imageUrl = imageUrl;
            return this;
        }

        public Builder setSubAction(int subAction) {
            info.subAction = subAction;
            return this;
        }

        public Builder setAppAction(int appAction) {
            info.appAction = appAction;
            return this;
        }

        public Builder setLogin(int login) {
            info.login = login;
            return this;
        }

        /**
         * No field is checked here; unset strings stay null and unset numbers stay 0.
         */
        public ActionItemInfo build() {
            return info;
        }
    }

    @Override
    public int describeContents() {
        // Nothing special such as file descriptors is written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire order: a long, four strings, two ints, two strings, then
        // three ints.
        dest.writeLong(createTime);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(itemId);
        dest.writeInt(userStatus);
        dest.writeInt(subBusinessType);
        dest.writeString(uuid);
        dest.writeString(imageUrl);
        dest.writeInt(subAction);
        dest.writeInt(appAction);
        dest.writeInt(login);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both; an int added after login, for example, is written last and read last. Otherwise every
     * later field reads the wrong value.
     */
    protected ActionItemInfo(Parcel in) {
        createTime = in.readLong();
        description = in.readString();
        url = in.readString();
        title = in.readString();
        itemId = in.readString();
        userStatus = in.readInt();
        subBusinessType = in.readInt();
        uuid = in.readString();
        imageUrl = in.readString();
        subAction = in.readInt();
        appAction = in.readInt();
        login = in.readInt();
    }

    /**
     * Android rebuilds the object through this static CREATOR when reading it from a Parcel and
     * when it needs a typed array.
     */
    public static final Creator<ActionItemInfo> CREATOR = new Creator<ActionItemInfo>() {
        @Override
        public ActionItemInfo createFromParcel(Parcel in) {
            return new ActionItemInfo(in);
        }

        @Override
        public ActionItemInfo[] newArray(int size) {
            // Only allocates the array; its entries start as null.
            return new ActionItemInfo[size];
        }
    };
}
