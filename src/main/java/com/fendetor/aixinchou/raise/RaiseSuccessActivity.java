/*
 * Shows the success page for a new case. afterBind reads the case id from the launching intent and
 * hands it to two buttons: one opens the materials page, the other opens the case's web page with
 * infoUuid appended.
 */
package com.fendetor.aixinchou.raise;

import android.view.View;

import com.zenvotia.report.bean.CustomParams;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.material.MateriaActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.route.RouteAnnotation;
import app.ui.events.SafeClickListener;
import app.util.StringUtils;

/**
 * The raise has been submitted (route "/raise/success", extra infoUuid): from here the raiser adds
 * the case's materials or opens the case page.
 */
@RouteAnnotation(path = "/raise/success")
public class RaiseSuccessActivity extends SDChouNavigationActivity {

    /**
     * Read once in afterBind and shared by both click handlers; it is null when the intent has no
     * infoUuid extra.
     */
    private String infoUuid;

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_raise_success;
    }

    @Override
    public void afterBind() {
        infoUuid = getIntent().getStringExtra("infoUuid");
        mNavigationHolder.setTitle("发起成功");
        findViewById(R.id.tv_materials).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                MateriaActivity.launch(RaiseSuccessActivity.this, infoUuid);
            }
        });
        findViewById(R.id.tv_my_raise).setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The case id is added to the fixed detail address as an infoUuid parameter before
                // the web page opens.
                SdChouWebActivity.start(RaiseSuccessActivity.this, StringUtils.appendParams(
                        "https://www.fundraising.example/cf/activity/tf-detail",
                        new CustomParams().addParam("infoUuid", infoUuid)));
            }
        });
    }
}
