/*
 * Shows each hospital entry of the given list as an item_hospital row, with the hospital's name
 * written into tv_name.
 */
package com.fendetor.aixinchou.diagnose;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.model.HospitalBean;

import java.util.List;

public class HospitalAdapter extends BaseQuickAdapter<HospitalBean.CfHospitalsBean, BaseViewHolder> {

    public HospitalAdapter(List<HospitalBean.CfHospitalsBean> data) {
        super(R.layout.item_hospital, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalBean.CfHospitalsBean item) {
        // For a null entry the row's text is not set, so a recycled row keeps whatever name it
        // showed before.
        if (item != null){
            TextView view = helper.getView(R.id.tv_name);
            view.setText(item.getName());
        }
    }
}
