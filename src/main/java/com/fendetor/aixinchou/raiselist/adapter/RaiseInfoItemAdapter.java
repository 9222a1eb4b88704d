/*
 * Binds one fundraising record to a list row and routes the row's two buttons to the next screen.
 * bindItemHolder resets the holder and derives a status label from isRaiserFinish, isHasFinished
 * and getStatus. It then adds the optional time lines and picks the left button's text and colour
 * from the same refund/withdraw test the left click uses, and finally registers itself as the
 * holder's listener. leftClick and rightClick both read the record held since construction. The
 * left button either starts the refund/withdraw flow or opens a material, rejection or check page,
 * while the right button opens a rejection page or a web page chosen by getFirstApproveStatus.
 */
package com.fendetor.aixinchou.raiselist.adapter;

import app.util.DateUtils;
import app.util.StringUtils;

import android.util.Log;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.material.MateriaActivity;
import com.fendetor.aixinchou.model.RaiseItemInfo;
import com.fendetor.aixinchou.raiselist.viewholder.RaiseInfoItemHolder;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.util3.AppContext;
import app.util.ToastUtils;

import java.util.HashMap;

import app.router2.Router;

import utils.AppHelper;

import flutter.hybrid.RouteManager;

public class RaiseInfoItemAdapter extends BaseAdapterItem<RaiseInfoItemHolder> implements RaiseInfoItemHolder.IEventListener {
    private final int NORMAL = 0;
    private final int DONE = 1;
    private final int END = 2;
    private final int OVERDUE = 3;  //逾期
    private final int TERMINATION = 4; //终止

    private final int APPLY_MONEY = 101;    // 申请提现
    private final int MONEY_SUCCESS = 102;  // 提现成功
    private final int MONEY_RAISE_DONE = 103;   //筹款结束
    private final int REFUNDING = 201;      //申请退款
    private final int NOT_AUDIT_REFUNDING = 202; //未审核退款
    private final int USER_REFUNDING = 203; // 用户申请退款中
    private final int NOT_AUDIT_REFUND_END = 204;   // 未审核退款结束

    /**
     * Codes for getStatus, compared by enableSupplementaryMaterial, the status-label switch and
     * the time-line switch; ENDED is in none of their cases, so status 3 falls to their defaults.
     */
    private final int APPROVAL = 0;
    private final int REJECTED = 1;
    private final int RAISE_MONEY = 2;
    private final int ENDED = 3;
    private final int SUBMIT_SUCCESS = 4;

    /**
     * The one record this row shows; both clicks and every bind read it, so the adapter stays tied
     * to a single item.
     */
    private RaiseItemInfo mRaiseItemInfo;
    private RaiseInfoItemHolder mHolder;


    public RaiseInfoItemAdapter(RaiseItemInfo raiseItemInfo) {
        super(RaiseInfoItemHolder.class);
        mRaiseItemInfo = raiseItemInfo;
    }

    /**
     * Left button label when fundraisingStatus is true: a refund display code (201 or 203) wins,
     * otherwise the label depends on isRaiserFinish, e.g. display 101 with the raiser not finished
     * gives the in-review text.
     */
    private String buttonStatusText(RaiseItemInfo raiseItemInfo) {
        String status = "";
        if (raiseItemInfo.getDisplayStatus() == REFUNDING || raiseItemInfo.getDisplayStatus() == USER_REFUNDING) {
            status = "已申请退款";
        } else {
            if (!raiseItemInfo.isRaiserFinish()) {
                status = "提现资格审核中";
            } else {
                status = "申请提现";
            }
        }
        return status;
    }

    /**
     * True only for status 0 or 1; it decides whether the material button is yellow and whether a
     * left click reaches the material branches.
     */
    private boolean enableSupplementaryMaterial(int status) {
        return status == APPROVAL || status == REJECTED;
    }

    /**
     * Puts the left button in the refund/withdraw flow for display 201 or 203, or for status 2,
     * which equals RAISE_MONEY. onLeftBt checks this before enableSupplementaryMaterial, so a
     * refunding record with status 1 still goes to refundApply.
     */
    private boolean fundraisingStatus(RaiseItemInfo raiseItemInfo) {
        if (raiseItemInfo.getDisplayStatus() == REFUNDING) {
            return true;
        } else if (raiseItemInfo.getDisplayStatus() == USER_REFUNDING) {
            return true;
        } else {
            return raiseItemInfo.getStatus() == 2;
        }
    }


    /**
     * Statuses other than 0 and 1 outside the refund/withdraw flow do nothing.
     * getFirstApproveStatus is dereferenced with equals, so a null value throws here.
     */
    private void onLeftBt(RaiseItemInfo raiseItemInfo) {
        if (fundraisingStatus(raiseItemInfo)) {
            refundApply(raiseItemInfo);
        } else if (enableSupplementaryMaterial(raiseItemInfo.getStatus())) {
            if (raiseItemInfo.getFirstApproveStatus().equals("APPLY_FAIL")) {
                AppHelper.openRejectedPage(mActivityContext.getActivity(), raiseItemInfo.getInfoId());
            } else if (raiseItemInfo.getFirstApproveStatus().equals("APPLYING")) {
                // With MainActivity.flutterSwitch equal to "1" the check page opens through the
                // Flutter route manager with the id under userUuid, otherwise the native router
                // receives it as infoUuid.
                if (MainActivity.flutterSwitch.equals("1")) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("userUuid", raiseItemInfo.getInfoId());
                    RouteManager.getInstance().openPathWithParams("/check/checkSuccess", params);
                } else {
                    Router.getInstance().buildPostcard("/check/success")
                            .withString("infoUuid", raiseItemInfo.getInfoId())
                            .navigation();
                }
            } else {
                // The material screen opens only for type 0; any other type with this approve
                // status does nothing.
                if (raiseItemInfo.getType() == 0) {
                    MateriaActivity.launch(mActivityContext.getActivity(), raiseItemInfo.getInfoId());
                }
            }
        }
    }

    /**
     * Always opens a page: the rejection page for APPLY_FAIL, a detail web page with infoUuid and
     * isFromPreAudit=true appended for APPLYING, and otherwise a web page whose path ends with the
     * info id.
     */
    private void onRightBt(RaiseItemInfo raiseItemInfo) {
        Log.e("RaiseItemInfo", raiseItemInfo.toString());
        if (raiseItemInfo.getFirstApproveStatus().equals("APPLY_FAIL")) {
            AppHelper.openRejectedPage(mActivityContext.getActivity(), raiseItemInfo.getInfoId());
        } else if (raiseItemInfo.getFirstApproveStatus().equals("APPLYING")) {
            String url = StringUtils.appendParams(
                    "https://www.charity.example/cf/activity/tf-detail",
                    new CustomParams()
                            .addParam("infoUuid", raiseItemInfo.getInfoId())
                            .addParam("isFromPreAudit", "true")
            );
            SdChouWebActivity.start(mActivityContext.getActivity(), url);
        } else {
            SdChouWebActivity.start(mActivityContext.getActivity(), "https://www.charity.example/cf/contribute/" + raiseItemInfo.getInfoId());
        }
    }


    /**
     * The click report is sent before any check, so it fires even when the method returns early;
     * it reads the id from the held record, which leftClick also passes in as the argument.
     */
    private void refundApply(final RaiseItemInfo raiseItemInfo) {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "103092",
                new CustomParams()
                        .addParam("infoUuid", mRaiseItemInfo.getInfoId())
                        .addParam("latitude", MainApplication.sLatitude)
                        .addParam("longitude", MainApplication.sLongitude)
                        .addParam("pageName", "MessageActivity"));
        // Nothing happens until the raiser step is finished, the same state in which
        // bindItemHolder greys the button.
        if (!raiseItemInfo.isRaiserFinish()) {
            return;
        }
        // Refund codes route to refund pages without the amount check below.
        if (raiseItemInfo.getDisplayStatus() == REFUNDING || raiseItemInfo.getDisplayStatus() == USER_REFUNDING) {
            switch (raiseItemInfo.getDisplayStatus()) {
                case REFUNDING:
                    Router.getInstance().buildPostcard("/refund/success")
                            .withString("infoUuid", raiseItemInfo.getInfoId())
                            .navigation();
                    break;
                case USER_REFUNDING:
                    if (MainActivity.flutterSwitch.equals("1")) {
                        RouteManager.getInstance().openPath("/refund/pass");
                    } else {
                        Router.getInstance().buildPostcard("/refund/pass")
                                .navigation();
                    }
                    break;
                default:
                    Router.getInstance().buildPostcard("/refund/edit")
                            .withString("infoUuid", raiseItemInfo.getInfoId())
                            .navigation();
                    break;
            }
        } else {
            // Withdrawal needs a positive amount; 0 or less shows a toast and stops.
            if (raiseItemInfo.getAmount() <= 0) {
                ToastUtils.show("您的筹款金额为0，无法申请提现");
                return;
            }
            // Display 101 opens the applied page and 103 the pass page; any other code, e.g. 102,
            // opens the confirmation page. natureEnd carries isHasFinished.
            switch (raiseItemInfo.getDisplayStatus()) {
                case APPLY_MONEY:
                    Router.getInstance().buildPostcard("/withdraw/success")
                            .withString("infoUuid", raiseItemInfo.getInfoId())
                            .withBoolean("natureEnd", raiseItemInfo.isHasFinished())
                            .navigation();
                    break;
                case MONEY_RAISE_DONE:
                    Router.getInstance().buildPostcard("/withdraw/pass")
                            .withString("infoUuid", raiseItemInfo.getInfoId())
                            .navigation();
                    break;
                default:
                    Router.getInstance().buildPostcard("/withdraw/sure")
                            .withString("infoUuid", raiseItemInfo.getInfoId())
                            .withBoolean("natureEnd", raiseItemInfo.isHasFinished())
                            .navigation();
                    break;
            }
        }
    }

    @Override
    public void leftClick() {
        RaiseItemInfo raiseItemInfo = mRaiseItemInfo;
        onLeftBt(raiseItemInfo);
    }

    @Override
    public void rightClick() {
        RaiseItemInfo raiseItemInfo = mRaiseItemInfo;
        onRightBt(raiseItemInfo);
    }

    @Override
    public void bindItemHolder(RaiseInfoItemHolder raiseInfoItemHolder, int i, int i2) {
        this.mHolder = raiseInfoItemHolder;
        final RaiseItemInfo item = mRaiseItemInfo;

        // All three dates use the same year-month-day pattern: begin time feeds the pass line, end
        // time the verify and end lines, and create time the start line.
        String begin = DateUtils.format(DateUtils.DateFormat.Y_M_d_CHINESE.getPattern(), item.getBeginTime());
        String end = DateUtils.format(DateUtils.DateFormat.Y_M_d_CHINESE.getPattern(), item.getEndTime());
        String create = DateUtils.format(DateUtils.DateFormat.Y_M_d_CHINESE.getPattern(), item.getCreateTime());
        boolean passed = item.isHasFinished();
        raiseInfoItemHolder.reset();
        // The label defaults to the in-review text and keeps it while the raiser is not finished.
        // An ended record shows the ended text whatever its status. Otherwise status 1 gives the
        // to-edit text and status 3 hits the default and gives an empty label.
        String status = "审核中";
        if (item.isRaiserFinish()) {
            if (passed) {
                status = "已结束";
            } else {
                switch (item.getStatus()) {
                    case APPROVAL:
                        status = "未审核";
                        break;

                    case RAISE_MONEY:
                        status = "审核通过";
                        break;

                    case SUBMIT_SUCCESS:
                        // keeps the in-review text
                        break;

                    case REJECTED:
                        status = "待修改";
                        break;

                    default:
                        status = "";
                        break;
                }
            }
        }


        // Only status 2 and status 1 add a time line, and the verify line of a rejected record
        // uses the end time.
        switch (item.getStatus()) {
            case RAISE_MONEY:
                raiseInfoItemHolder.setPassTime("审核通过时间:" + begin);
                break;

            case REJECTED:
                raiseInfoItemHolder.setVeryTime("筹款验证时间:" + end);
                break;
        }

        if (passed) {
            raiseInfoItemHolder.setEndTime("筹款结束时间:" + end);
        }

        // Uses the same test as onLeftBt, so the button's look matches what a click does;
        // refund/withdraw records stay grey until the raiser is finished.
        if (fundraisingStatus(mRaiseItemInfo)) {
            if (!mRaiseItemInfo.isRaiserFinish()) {
                raiseInfoItemHolder.setLeftTextColor(AppContext.getColor(R.color.sdDisEditGray));
            } else {
                raiseInfoItemHolder.setLeftTextColor(AppContext.getColor(R.color.colorYellow));
            }
            raiseInfoItemHolder.setLeftText(buttonStatusText(mRaiseItemInfo));
        } else {

            // Outside that flow the label reads edit when either part was rejected, else
            // supplement. It is yellow only for status 0 or 1, the statuses onLeftBt acts on.
            if (item.isExtInfoRejected() || item.isBaseInfoRejected()) {
                raiseInfoItemHolder.setLeftText("编辑材料");
            } else {
                raiseInfoItemHolder.setLeftText("补充材料");
            }
            if (enableSupplementaryMaterial(mRaiseItemInfo.getStatus())) {
                raiseInfoItemHolder.setLeftTextColor(AppContext.getColor(R.color.colorYellow));
            } else {
                raiseInfoItemHolder.setLeftTextColor(AppContext.getColor(R.color.sdDisEditGray));
            }
        }

        // The listener is set on every bind, so the holder's clicks reach this adapter's record.
        raiseInfoItemHolder.setTitle(item.getTitle())
                .setHeadIcon(item.getTitleImg())
                .setBeginTime("筹款发起时间:" + create)
                .setStatus(status)
                .setIEventListener(this);
    }
}
