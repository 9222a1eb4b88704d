/*
 * Sorts the given list in place by descending modification time. A null list is left alone.
 */
package util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import media.MediaItem;

/**
 * Orders scanned media newest first (by modification time).
 */
public final class ListSorter {

    private ListSorter() {
    }

    public static void sort(List<MediaItem> items) {
        if (items == null) {
            return;
        }
        Collections.sort(items, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem a, MediaItem b) {
                // Compares the values explicitly instead of subtracting them, so large time gaps
                // cannot overflow. Equal times return 0 and keep their order, because
                // Collections.sort is stable.
                return a.getModifiedTime() == b.getModifiedTime() ? 0 : (a.getModifiedTime() > b.getModifiedTime() ? -1 : 1);
            }
        });
    }
}
