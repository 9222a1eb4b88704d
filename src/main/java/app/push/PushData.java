/*
 * Carries a push notification's name and enabled flag between components as a Parcelable.
 * writeToParcel writes the name and then one byte for the flag. The Parcel constructor reads them
 * back in that same order, so the two must change together. CREATOR is what Android uses to
 * rebuild instances.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PushData implements Parcelable {

    private String name;
    private boolean enabled;

    public PushData() {
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The flag is written as 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected PushData(Parcel in) {
        this.name = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PushData> CREATOR = new Parcelable.Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel source) {
            return new PushData(source);
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };
}
