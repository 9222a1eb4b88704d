/*
 * Declares an empty abstract subclass of BaseRefreshRecyclerFragment, adding no behaviour of its
 * own.
 */
package com.fendetor.aixinchou.common.frag;

import com.zenvotia.base.fragment.BaseRefreshRecyclerFragment;

public abstract class SDChouBaseRefreshRecyclerFragment extends BaseRefreshRecyclerFragment {
}
