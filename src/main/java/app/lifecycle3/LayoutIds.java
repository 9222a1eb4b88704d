/*
 * Layout resource ids: two are fixed integers and two are read from the generated R class.
 */
package app.lifecycle3;

public final class LayoutIds {
	public static final int mainLayout = 0x7f0c0081;
	public static final int itemLayout = 0x7f0c00e4;
	public static final int fragmentRefreshRecycler = com.fendetor.aixinchou.R.layout.fragment_refresh_recycler;
	public static final int transparentActivity = com.fendetor.aixinchou.R.layout.activity_transparent;
}
