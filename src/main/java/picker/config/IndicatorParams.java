/*
 * Mutable settings bean with a setter per field and no validation, so any value, including
 * negatives, is stored as given. Most fields start at Java defaults (0, false, null), but
 * columnCount starts at 3 and lastIndex at -1. The three enum-typed getters never return null. On
 * a read that finds the field null, they store a default and return it, so the default persists
 * until the matching setter runs. Because those getters write to the field, reading an instance is
 * not side-effect free.
 */
package picker.config;

import indicator.IndicatorStyle;

public class IndicatorParams {
    private boolean enabled;
    /**
     * Null until setAnimationType is called; getAnimationType then reads IndicatorStyle.NONE.
     */
    private IndicatorStyle animationType;
    private long duration;
    private int maxCount;
    private int maxItems;
    /**
     * Only ever set through setTimestamp; nothing here derives or updates it.
     */
    private long timestamp;
    private int margin;
    private int topOffset;
    private int bottomOffset;
    /**
     * Null until set; getVisibility substitutes VisibilityMode.Off.
     */
    private VisibilityMode visibility;
    private int pageSize;
    private int width;
    private int height;
    private int padding;
    private int imageSpacing;
    private int radius;
    /**
     * Starts at 0.0f; no range is enforced.
     */
    private float ratio;
    private boolean showGrid;
    private int rowCount;
    /**
     * Starts at 3 rather than 0, so an instance whose setColumnCount is never called reads 3.
     */
    private int columnCount = 3;
    private int spanCount;
    private boolean showCamera;
    private boolean showLabel;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    private int lastIndex = -1;
    /**
     * Null until set; getOrientation substitutes HORIZONTAL.
     */
    private Orientation orientation;
    private int selectedIndex;
    private boolean zoomEnabled;


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setImageSpacing(int imageSpacing) {
        this.imageSpacing = imageSpacing;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setVisibility(VisibilityMode visibility) {
        this.visibility = visibility;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Setting -1 puts lastIndex back to its initial value.
     */
    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * A null animationType is replaced by IndicatorStyle.NONE and stored. Passing null to
     * setAnimationType later therefore makes the next read return NONE again.
     */
    public IndicatorStyle getAnimationType() {
        if (animationType == null) {
            animationType = IndicatorStyle.NONE;
        }
        return animationType;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public long getDuration() {
        return duration;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Orientation getOrientation() {
        // Same lazy default as getAnimationType, using HORIZONTAL.
        if (orientation == null) orientation = Orientation.HORIZONTAL;
        return orientation;
    }

    public int getImageSpacing() {
        return imageSpacing;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getPadding() {
        return padding;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public VisibilityMode getVisibility() {
        // Same lazy default, using Off; a null passed to setVisibility reads back as Off.
        if (visibility == null) visibility = VisibilityMode.Off;
        return visibility;
    }

    public float getRatio() {
        return ratio;
    }

    public int getMargin() {
        return margin;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public int getWidth() {
        return width;
    }

    public int getRadius() {
        return radius;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAnimationType(IndicatorStyle animationType) {
        this.animationType = animationType;
    }
}
