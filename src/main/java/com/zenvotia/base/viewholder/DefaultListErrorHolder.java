/*
 * Load-error placeholder: inflates the layout named by ResIdGroupC.first and, once bound, shows
 * Strings.listError in its single text view.
 */
package com.zenvotia.base.viewholder;

import android.widget.TextView;

import app.resid.ResIdGroupC;
import app.resid.Strings;

import butterknife.BindView;

import com.jph.takephoto.R;

/**
 * 默认的数据加载错误提示页面
 *
 */

public class DefaultListErrorHolder  extends BaseViewHolder2{
    @BindView(R.layout.design_layout_snackbar_include)
    TextView mDisplayTv;

    @Override
    protected int getContentId() {
        return ResIdGroupC.first;
    }

    @Override
    protected void afterBind() {
        mDisplayTv.setText(Strings.listError);
    }
}
