/*
 * The constructor does all the work: it inflates the view holder into the given container, gives
 * it two rotating prompts and wires both callbacks. pageName and the delegate are captured for
 * later taps. Both taps are reported at once rather than batched, under the element codes
 * consultation_close and consultation_open.
 */
package consult;

import android.widget.FrameLayout;

import com.fendetor.aixinchou.raise.viewholder.ConsultationViewholder;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import java.util.Arrays;

import app.helper.ServiceHelper;

/**
 * Floating "ask us" panel of the raise and check forms: puts the consultation marquee into the
 * page's frame; tapping it opens online customer service, closing it folds it away. Both are
 * reported with the page name.
 */
public class ConsultationView {

    private static final String SERVICE_URL = "https://cs.example/cs/client?channel=other";

    private final ConsultationViewholder holder;

    public ConsultationView(final ActivityDelegate activityContext, FrameLayout container, final String pageName) {
        holder = BaseViewHolder2.createFromLayout(ConsultationViewholder.class, container, true, activityContext);
        holder.setTexts(Arrays.asList("筹款遇到问题？点我咨询", "材料怎么准备？在线客服为你解答"))
                .setListener(new ConsultationViewholder.ConsultationListener() {
                    @Override
                    public void onCloseClicked(String content) {
                        // A null content is reported as an empty string, so the content param is
                        // always there.
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "consultation_close",
                                new CustomParams().addParam("pageName", pageName).addParam("content", content == null ? "" : content));
                    }

                    @Override
                    public void onIconClicked(String content) {
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "consultation_open",
                                new CustomParams().addParam("pageName", pageName).addParam("content", content == null ? "" : content));
                        // The open is reported first; then the customer-service page opens from
                        // the delegate's activity.
                        ServiceHelper.openWeb(activityContext.getActivity(), SERVICE_URL);
                    }
                });
    }

    public ConsultationViewholder getHolder() {
        return holder;
    }
}
