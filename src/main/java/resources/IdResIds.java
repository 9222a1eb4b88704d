/*
 * Aliases the R view ids of the personal-info pages. Each level has an empty-state view and a
 * list. The rest are the reload, close, tips and title views, plus a time-range picker with three
 * options, an arrow and a mask.
 */
package resources;

import com.fendetor.aixinchou.R;

/**
 * View ids of the personal-info pages (level 1 and level 2).
 */
public final class IdResIds {
    public static final int firstLevelEmpty = R.id.ll_personal_first_empty;
    public static final int firstLevelList = R.id.rv_personal_first_list;
    public static final int secondLevelEmpty = R.id.ll_personal_second_empty;
    public static final int secondLevelList = R.id.rv_personal_second_list;
    public static final int reloadButton = R.id.tv_personal_reload;
    public static final int closeButton = R.id.iv_personal_close;
    public static final int tipsText = R.id.tv_personal_tips;
    public static final int titleText = R.id.tv_personal_page_title;
    public static final int timeToggle = R.id.ll_personal_time_toggle;
    public static final int selectedRangeText = R.id.tv_personal_selected_range;
    public static final int arrowIcon = R.id.iv_personal_arrow;
    public static final int timeOptions = R.id.ll_personal_time_options;
    public static final int sevenDaysOption = R.id.tv_personal_seven_days;
    public static final int thirtyDaysOption = R.id.tv_personal_thirty_days;
    public static final int oneYearOption = R.id.tv_personal_one_year;
    public static final int timeMask = R.id.v_personal_time_mask;

    /**
     * Holds constants only and cannot be instantiated.
     */
    private IdResIds() {
    }
}
