/*
 * Re-exports view ids from the generated R class as constants with short names, grouped under the
 * comments by the list item or prompt whose layout declares them; the private constructor keeps
 * the class from being instantiated, so it serves only as a namespace.
 */
package app.resources;

import com.fendetor.aixinchou.R;

/**
 * View ids of the personal-info list items and of the permission prompt.
 */
public final class ViewIds {
    // personal-info level-1 item
    public static final int title = R.id.tv_personal_title;
    public static final int divider = R.id.v_personal_divider;
    // personal-info level-2 item
    public static final int describe = R.id.tv_personal_describe;
    public static final int purpose = R.id.tv_personal_purpose;
    public static final int scene = R.id.tv_personal_scene;
    public static final int situation = R.id.tv_personal_situation;
    public static final int content = R.id.tv_personal_content;
    // permission prompt (TransparentActivity)
    public static final int permissionTitle = R.id.tv_permission_title;
    public static final int permissionDesc = R.id.tv_permission_desc;

    private ViewIds() {
    }
}
