/*
 * A Serializable bean for one picker album. The cover fields, the count and the items are set
 * separately, so itemCount is not tied to items.size().
 */
package media;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One album (directory) of the media picker: its name and id, cover (first item), item count and
 * items, and whether it holds a selected item. Id -1 stands for the "all media" album.
 */
public class MediaFolder implements Serializable {

    private long folderId;
    private String name;
    private String firstPath;
    private String firstExtension;
    private int itemCount;
    /**
     * Starts empty, but setItems may store any list, even null. getItems returns the list itself,
     * so callers edit it in place.
     */
    private ArrayList<MediaItem> items = new ArrayList<>();
    /**
     * Only setSelected changes this; nothing here follows the items' selection.
     */
    private boolean selected;

    /**
     * The getter is getId while the setter is setFolderId; both use folderId.
     */
    public long getId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstPath() {
        return firstPath;
    }

    public void setFirstPath(String firstPath) {
        this.firstPath = firstPath;
    }

    public String getFirstExtension() {
        return firstExtension;
    }

    public void setFirstExtension(String firstExtension) {
        this.firstExtension = firstExtension;
    }

    /**
     * Directory of the album, from its cover picture.
     */
    public String getFolderPath() {
        // A null cover path gives null; e.g. /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera.
        // File.getParent also gives null for a bare file name.
        return firstPath == null ? null : new File(firstPath).getParent();
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public ArrayList<MediaItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MediaItem> items) {
        this.items = items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
