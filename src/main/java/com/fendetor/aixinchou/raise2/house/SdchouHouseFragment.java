/*
 * Builds one step of the raise flow as a form with four tag lists and two text inputs. The
 * companion binding class injects these views by id. Once binding is done, afterBind sets the
 * header and fills the lists from fixed option arrays, then wires the back and next buttons to the
 * hosting activity's page navigation. The house-range and sale-range lists share one adapter.
 */
package com.fendetor.aixinchou.raise2.house;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.frag.SDChouNavigationV4Fragment;
import com.fendetor.aixinchou.raise2.RaiseActivity2;
import com.fendetor.aixinchou.view.flowlayout.FlowLayout;
import com.fendetor.aixinchou.view.flowlayout.FlowTagAdapter;
import com.fendetor.aixinchou.view.flowlayout.TagFlowLayout;

import app.ui.events.SafeClickListener;

public class SdchouHouseFragment extends SDChouNavigationV4Fragment {

    @BindView(R.id.tf_house_size)
    TagFlowLayout tfHouseSize;
    @BindView(R.id.et_house_value)
    EditText etHouseValue;
    @BindView(R.id.tf_house_range)
    TagFlowLayout tfHouseRange;
    @BindView(R.id.tf_house_status)
    TagFlowLayout tfHouseStatus;
    @BindView(R.id.et_house_sale_value)
    EditText etHouseSaleValue;
    @BindView(R.id.tf_house_sale_range)
    TagFlowLayout tfHouseSaleRange;
    /**
     * Fixed choices for the tag lists: four sizes, three statuses and six value ranges, with
     * rangeOptions feeding two lists.
     */
    private String[] sizeOptions = new String[]{"无房产", "一套房", "两套房", "三套及以上"};
    private String[] statusOptions = new String[]{"已变卖", "变卖在", "未变卖"};
    private String[] rangeOptions = new String[]{"0~3万元", "3~5万元", "5~10万元", "10~20万元", "20~30万元", "30~50万元"};
    private FlowTagAdapter<String> sizeAdapter;
    private FlowTagAdapter<String> statusAdapter;
    private FlowTagAdapter<String> rangeAdapter;

    private void initHeader() {
        navigationHolder.setBackVisible(false)
                .setDividerVisible(false)
                .setTitle("患者个人保障救助状况");
    }


    private void initAdapters() {
        // The header is set here rather than from afterBind, so the title depends on initAdapters
        // still running.
        initHeader();
        sizeAdapter = new FlowTagAdapter<String>(sizeOptions) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with no parent and cast, so item_radio_blue_button must keep a TextView
                // root or this throws ClassCastException; all three adapters repeat this body.
                TextView tv = (TextView) View.inflate(mActivityContext.getActivity(), R.layout.item_radio_blue_button, null);
                tv.setText(s);
                return tv;
            }
        };
        tfHouseSize.setAdapter(sizeAdapter);
        rangeAdapter = new FlowTagAdapter<String>(rangeOptions) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(mActivityContext.getActivity(), R.layout.item_radio_blue_button, null);
                tv.setText(s);
                return tv;
            }
        };
        tfHouseRange.setAdapter(rangeAdapter);
        // Both value-range lists get the same adapter instance, so they show the same six options
        // in the same order.
        tfHouseSaleRange.setAdapter(rangeAdapter);
        statusAdapter = new FlowTagAdapter<String>(statusOptions) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(mActivityContext.getActivity(), R.layout.item_radio_blue_button, null);
                tv.setText(s);
                return tv;
            }
        };
        tfHouseStatus.setAdapter(statusAdapter);
    }

    private void initData() {

    }

    /**
     * The step's back and next buttons move the raise flow, as the patient step's do.
     */
    private void initSteps() {
        // Needs the fragment to be hosted by RaiseActivity2; any other host throws
        // ClassCastException here, before either button is wired.
        final RaiseActivity2 raiseActivity = (RaiseActivity2) getActivity();
        // tv_back and tv_next are found from mRootView rather than bound, so the layout must
        // contain both ids or setOnClickListener is called on null.
        mRootView.findViewById(R.id.tv_back).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                raiseActivity.previousPage();
            }
        });
        mRootView.findViewById(R.id.tv_next).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                raiseActivity.nextPage();
            }
        });
    }

    public static SdchouHouseFragment newInstance() {
        return new SdchouHouseFragment();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_frag_house;
    }

    @Override
    public void afterBind() {
        // Runs after view binding, so the tag lists and root view exist; the steps are set up only
        // after the adapters.
        initAdapters();
        initData();
        initSteps();
    }
}
