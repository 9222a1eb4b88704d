/*
 * Provides a list item for one case bean. Binding copies the bean's images, donation count,
 * amounts, time and raiser name into the holder. A click reports the event and opens the case
 * detail page keyed by infoUuid. Either the Flutter route or the native router is used, chosen at
 * click time by MainActivity.flutterSwitch.
 */
package app.home;

import android.text.TextUtils;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.home.viewholder.CaseItemHolder;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.model.CaseBean;

import flutter.hybrid.RouteManager;

import java.util.HashMap;

public class CaseItemAdapter extends BaseAdapterItem<CaseItemHolder> implements CaseItemHolder.CaseClickListener {
    private CaseBean caseBean;

    public CaseItemAdapter(CaseBean caseBean) {
        super(CaseItemHolder.class);
        this.caseBean = caseBean;
    }

    @Override
    public void onClick() {
        // Without an infoUuid there is no page to open, so neither the report nor the navigation
        // happens.
        if (TextUtils.isEmpty(caseBean.getInfoUuid())) {
            return;
        }
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "101629",
                new CustomParams().addParam("infoUuid", caseBean.getInfoUuid())
                        .addParam("pageName", "HomeFragment"));
        // Only the exact string "1" selects the Flutter route, and any other value uses the native
        // router. flutterSwitch must be non-null here, since equals is called on it.
        if (MainActivity.flutterSwitch.equals("1")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("infoUuid", caseBean.getInfoUuid());
            RouteManager.getInstance().openPathWithParams("/home/caseDetail", params);
        } else {
            app.router2.Router.getInstance().buildPostcard("/case/details")
                    .withString("infoUuid", caseBean.getInfoUuid())
                    .navigation();
        }
    }

    @Override
    public void bindItemHolder(CaseItemHolder holder, int position, int parentID) {
        holder.setCaseIcon(caseBean.getImgUrl())
                .setHeadImage(caseBean.getUserHeadImgUrl())
                .setHelpTime(caseBean.getDonationCount())
                .setRaisedMoney(caseBean.getGainAmount())
                .setTargetMoney(caseBean.getTargetAmount())
                .setLocation(caseBean.getCreateTime())
                .setName(caseBean.getRaiserName())
                .setListener(this);
    }
}
