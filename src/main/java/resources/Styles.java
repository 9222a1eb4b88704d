/*
 * Aliases the pop-up's window animation style id and holds nothing else.
 */
package resources;

import com.fendetor.aixinchou.R;

/**
 * Styles of the album folder pop-up.
 */
public final class Styles {
    public static final int folderWindowAnimation = R.style.AlbumFolderWindowAnimation;

    private Styles() {
    }
}
