/*
 * Carries a picker's selected index, scroll offset and item count through view state saving and
 * restoring, layered after the superclass state in the Parcel. writeToParcel and the Parcel
 * constructor must handle the three ints in the same order, after the superclass data. Otherwise
 * restored values shift into the wrong fields.
 */
package picker.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PickerSavedState extends View.BaseSavedState {
    private int selectedIndex;

    private int scrollOffset;
    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * Used when saving: wraps the superclass state and leaves all three ints at 0 until their
     * setters run.
     */
    public PickerSavedState(Parcelable source) {
        super(source);
    }

    private PickerSavedState(Parcel in) {
        super(in);
        selectedIndex = in.readInt();
        scrollOffset = in.readInt();
        itemCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedIndex);
        dest.writeInt(scrollOffset);
        dest.writeInt(itemCount);
    }

    /**
     * Android looks up this static field to rebuild the class from a Parcel; it delegates to the
     * private Parcel constructor.
     */
    public static final Creator<PickerSavedState> CREATOR = new Creator<PickerSavedState>() {
        @Override
        public PickerSavedState createFromParcel(Parcel in) {
            return new PickerSavedState(in);
        }

        @Override
        public PickerSavedState[] newArray(int size) {
            return new PickerSavedState[size];
        }
    };
}
