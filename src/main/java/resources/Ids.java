/*
 * Aliases the R ids of the album folder pop-up's root, list and mask views; cannot be
 * instantiated.
 */
package resources;

import com.fendetor.aixinchou.R;

/**
 * View ids of the album folder pop-up.
 */
public final class Ids {
    public static final int folderRoot = R.id.ll_folder_root;
    public static final int folderList = R.id.rv_folder_list;
    public static final int maskView = R.id.v_folder_mask;

    private Ids() {
    }
}
