/*
 * Mutable options in public fields that the caller sets, plus a selection list owned by the
 * instance.
 */
package config;

import java.util.ArrayList;
import java.util.List;

import app.mime.MediaTypes;
import media.MediaItem;

/**
 * What the media picker looks for and what the user has picked so far: the kind of media
 * ({@link MediaTypes}), the allowed file extensions per kind (empty = every extension of the kind),
 * whether special formats (gif, webp, bmp) are included, the duration bounds of videos and audio in
 * ms (0 = no bound) and the selected items.
 */
public class ScanConfig {

    public int mediaType = MediaTypes.IMAGE;
    /**
     * The lists start empty, which means every extension of the kind; callers add to them in
     * place.
     */
    public List<String> imageExtensions = new ArrayList<>();
    public List<String> videoExtensions = new ArrayList<>();
    public List<String> audioExtensions = new ArrayList<>();
    public boolean includeSpecialFormat = true;
    public long minDuration;
    public long maxDuration;

    /**
     * Final and handed out as is, so callers add and remove items on this very list and
     * getSelectedCount follows them. A new ScanConfig set in ConfigManager starts with an empty
     * selection.
     */
    private final List<MediaItem> selectedItems = new ArrayList<>();

    public List<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }
}
