/*
 * Shows a one-question guide screen whose option rows are built by QuestionOptionAdapter inside
 * mOptionRootLl. Tapping an option stores its title and value and enables the next button. Tapping
 * next loads the string keyed "enterLoginAndroid", records that the guide was shown along with the
 * chosen value, and opens one of two destinations depending on that string. It then sends a click
 * report and closes the screen. afterBind relies on the three bound views already being set by the
 * generated binding class.
 */
package com.fendetor.aixinchou.guide;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.events.SafeClickListener;
import app.hawkeye.HawkeyeDataLoader;
import app.callback.Callback;
import app.helper.GuideManager;
import app.route.RouteAnnotation;
import app.router2.Router;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import display.DisplayUtils;
import utils.StatusBarHelper;
import com.fendetor.aixinchou.common.activity.SDChouBaseActivity;
import com.fendetor.aixinchou.guide.adapter.QuestionOptionAdapter;
import com.fendetor.aixinchou.guide.viewholder.QuestionOptionHolder;

@RouteAnnotation(path = "/main/question_guide")
public class QuestionGuideActivity extends SDChouBaseActivity {

    @BindView(R.id.option_root_ll)
    LinearLayout mOptionRootLl;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    private QuestionOptionAdapter optionAdapter;
    /**
     * Option title sent as the "type" report parameter; null until an option is clicked.
     */
    private String selectedType;
    /**
     * Starts as "0" and is replaced on each option click, so the callback sees the value of the
     * last option tapped.
     */
    private String selectedValue = "0";

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_question_guide;
    }

    @Override
    protected void onStatusBarInit() {
        StatusBarHelper.setDarkStatusBar(this);
    }

    @Override
    public void afterBind() {
        // On API 23 and above, the top padding is set to the status bar height so content starts
        // below it, and the other three paddings are kept; older versions keep the layout's
        // padding.
        if (Build.VERSION.SDK_INT >= 23) {
            mLlRoot.setPadding(mLlRoot.getPaddingLeft(), DisplayUtils.getStatusBarHeight(this), mLlRoot.getPaddingRight(),
                    mLlRoot.getPaddingBottom());
        }

        // Stays disabled until the first option click, so next cannot run before a value is
        // chosen.
        mNextTv.setEnabled(false);
        optionAdapter = new QuestionOptionAdapter(mActivityContext, mOptionRootLl);
        optionAdapter.setOnOptionClickListener(new QuestionOptionHolder.OptionClickListener() {
            @Override
            public void onOptionClick(QuestionOptionHolder holder) {
                // Each click overwrites both fields, so only the most recent option counts.
                selectedType = holder.getTitle();
                selectedValue = holder.getValue();
                mNextTv.setEnabled(true);
            }
        });
        mNextTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HawkeyeDataLoader.loadData("enterLoginAndroid", new Callback<String>() {
                    @Override
                    public void accept(String result) {
                        // Runs before the branch, so both destinations see the guide marked as
                        // shown and the answer saved.
                        GuideManager.markGuideShown();
                        GuideManager.saveQuestionItem(selectedValue);

                        // the fetched value lists the answers that lead to the next page
                        if (result.contains(selectedValue)) {
                            GuideManager.routeAfterGuide(mActivityContext);
                        } else {
                            Router.getInstance().buildPostcard("/main/container").navigation();
                        }

                        // The title of the chosen option is sent under the key "type".
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, 
                                "107414", new CustomParams().addParam("type", selectedType));
                        // Closes this screen once navigation has been started.
                        onBackPressed();
                    }
                });
            }
        });

        // Sent each time afterBind runs, when the question is shown.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.DIALOG, "107408", null);
    }
}
