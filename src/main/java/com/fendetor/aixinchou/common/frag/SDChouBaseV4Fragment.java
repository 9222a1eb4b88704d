/*
 * Declares an empty abstract subclass of BaseV4Fragment, adding no behaviour of its own.
 */
package com.fendetor.aixinchou.common.frag;

import com.zenvotia.base.fragment.BaseV4Fragment;

public abstract class SDChouBaseV4Fragment extends BaseV4Fragment {
}
