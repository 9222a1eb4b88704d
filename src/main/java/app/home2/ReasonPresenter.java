/*
 * Shows the home page's reason card with donation figures. The constructor binds bundled figures
 * at once, and loadReasons later rebinds with server data when a non-null bean arrives. bindReason
 * writes the donation count and total amount into ReasonHolder and sets this presenter as its
 * click listener.
 */
package app.home2;

import android.view.ViewGroup;

import app.ad.ServiceManager;
import app.rx.SchedulerTransformers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.home.viewholder.ReasonHolder;
import com.fendetor.aixinchou.model.ChoiceReasonBean;

public class ReasonPresenter extends BasePresenter implements ReasonHolder.ClickListener {

    private ReasonHolder reasonHolder;
    private ReasonHelper reasonHelper;

    public ReasonPresenter(ActivityDelegate activityDelegate, ViewGroup container) {
        super(activityDelegate);

        reasonHolder = BaseViewHolder2.createFromLayout(ReasonHolder.class, container, true, mActivityContext);
        reasonHelper = new ReasonHelper(activityDelegate);
        loadDefaultReason();
    }

    /**
     * Only donationCount and totalAmount reach the view; the bean's other fields are not read
     * here. The listener is set again on every bind.
     */
    private void bindReason(ChoiceReasonBean reason) {
        reasonHolder.setMiddleText(reason.getDonationCount())
                .setMiddleTwoText(reason.getTotalAmount())
                .setClickListener(this);
    }

    /**
     * Parses a bundled response so the card shows figures before loadReasons returns; its data is
     * never null, so bindReason always receives a bean.
     */
    private void loadDefaultReason() {

        String json = "{\n" +
                "\t\"code\": 0,\n" +
                "\t\"msg\": \"\",\n" +
                "\t\"data\": {\n" +
                "\t\t\"totalAmount\": \"200亿\",\n" +
                "\t\t\"donationCount\": \"超过2.5亿\",\n" +
                "\t\t\"donateOrderCount\": \"6.5亿\",\n" +
                "\t\t\"onceMaxCrowfundingCount\": \"500000\",\n" +
                "\t\t\"caseCount\": \"1,000,000+\",\n" +
                "\t\t\"onceMaxCrowfundingCountFormat\": \"50万\",\n" +
                "\t\t\"caseCountShort\": \"几十万\"\n" +
                "\t}\n" +
                "}";

        BaseModel<ChoiceReasonBean> model = new Gson().fromJson(json, new TypeToken<BaseModel<ChoiceReasonBean>>() {
        }.getType());
        bindReason(model.data);
    }


    @Override
    public void onIconClick() {

    }

    /**
     * A failed request or a null bean leaves the figures already shown in place; only a non-null
     * bean rebinds the card.
     */
    public void loadReasons() {
        ServiceManager.getCoreService().getChoiceReasons().compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<ChoiceReasonBean>() {
                    @Override
                    public void onNextExt(ChoiceReasonBean choiceReasonBean) {
                        super.onNextExt(choiceReasonBean);

                        if (choiceReasonBean != null) {
                            bindReason(choiceReasonBean);
                        }
                    }
                });
    }
}
