/*
 * Aliases the album folder pop-up's layout id and holds nothing else.
 */
package resources;

import com.fendetor.aixinchou.R;

/**
 * Layouts of the album folder pop-up.
 */
public final class Layouts {
    public static final int folderWindow = R.layout.window_album_folder;

    private Layouts() {
    }
}
