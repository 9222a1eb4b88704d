/*
 * Fills a CaseHolder view with case cards, one CaseItemAdapter per CaseBean. The constructor
 * inflates the holder into the parent view and at once shows the cases parsed from a JSON literal,
 * so the list has content before any request. loadCasesFromServer, which callers must invoke
 * themselves, requests the list from the core service through the ioToMain transformer and
 * replaces the cards only when the reply is non-empty. Both paths end in buildCaseItems followed
 * by caseHolder.setCaseList, so the holder always receives adapter items, never raw beans.
 */
package app.home2;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.home.viewholder.CaseHolder;
import com.fendetor.aixinchou.model.CaseBean;

import app.ad.ServiceManager;
import app.home.CaseItemAdapter;
import app.util.EmptyUtils;
import app.rx.SchedulerTransformers;

import java.util.ArrayList;
import java.util.List;

public class CaseListPresenter extends BasePresenter {

    /**
     * Set once in the constructor and shared by the embedded-data path and the server callback;
     * each setCaseList call replaces what the other path showed.
     */
    private CaseHolder caseHolder;

    public CaseListPresenter(ActivityDelegate activity, ViewGroup parentView) {
        super(activity);

        // Must run before loadSampleData, which writes to caseHolder straight away; in the other
        // order the field is still null and that call throws NullPointerException.
        caseHolder = BaseViewHolder2.createFromLayout(CaseHolder.class, parentView, true, mActivityContext);

        loadSampleData();
    }

    /**
     * The literal is a BaseModel envelope: code 0, an empty msg, and a data array of five case
     * objects whose amounts and counts are formatted strings, with costTime null in each.
     */
    private void loadSampleData() {
        String json = "{\n" +
                "\t\"code\": 0,\n" +
                "\t\"msg\": \"\",\n" +
                "\t\"data\": [{\n" +
                "\t\t\"infoUuid\": \"64cca430-3c99-4bba-b227-c330e2171fe0\",\n" +
                "\t\t\"raiserName\": \"小雨\",\n" +
                "\t\t\"location\": \"江西\",\n" +
                "\t\t\"title\": \"恳求大家救救三岁白血病宝宝\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"imgUrl\": \"http://cdn.example/app/case-swiper/241234.png\",\n" +
                "\t\t\"targetAmount\": \"400,000元\",\n" +
                "\t\t\"gainAmount\": \"391,307元\",\n" +
                "\t\t\"donationCount\": \"19143\",\n" +
                "\t\t\"userHeadImgUrl\": \"https://avatar.example/user1/132\",\n" +
                "\t\t\"disease\": \"白血病\",\n" +
                "\t\t\"costTime\": null,\n" +
                "\t\t\"infoUrl\": \"https://www.crowdfund.example/cf/contribute/64cca430-3c99-4bba-b227-c330e2171fe0\",\n" +
                "\t\t\"createTime\": \"2017-12-06\"\n" +
                "\t}, {\n" +
                "\t\t\"infoUuid\": \"998a8f5d-776a-4fd5-8986-cfcd580ff1a9\",\n" +
                "\t\t\"raiserName\": \"阿明\",\n" +
                "\t\t\"location\": \"内蒙古\",\n" +
                "\t\t\"title\": \"请大家救救这位年轻的母亲，孩子等着她回家呢！！！\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"imgUrl\": \"http://cdn.example/app/case-swiper/340471.png\",\n" +
                "\t\t\"targetAmount\": \"500,000元\",\n" +
                "\t\t\"gainAmount\": \"423,813元\",\n" +
                "\t\t\"donationCount\": \"14934\",\n" +
                "\t\t\"userHeadImgUrl\": \"https://avatar.example/user2/132\",\n" +
                "\t\t\"disease\": \"右肺腺癌\",\n" +
                "\t\t\"costTime\": null,\n" +
                "\t\t\"infoUrl\": \"https://www.crowdfund.example/cf/contribute/998a8f5d-776a-4fd5-8986-cfcd580ff1a9\",\n" +
                "\t\t\"createTime\": \"2018-01-25\"\n" +
                "\t}, {\n" +
                "\t\t\"infoUuid\": \"38dc55de-6ec6-4c0b-9f3f-4323fe4beded\",\n" +
                "\t\t\"raiserName\": \"Lucky\",\n" +
                "\t\t\"location\": \"南京\",\n" +
                "\t\t\"title\": \"女儿，妈妈想陪你\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"imgUrl\": \"http://cdn.example/app/case-swiper/260928.png\",\n" +
                "\t\t\"targetAmount\": \"700,000元\",\n" +
                "\t\t\"gainAmount\": \"370,286元\",\n" +
                "\t\t\"donationCount\": \"7138\",\n" +
                "\t\t\"userHeadImgUrl\": \"https://avatar.example/user3/132\",\n" +
                "\t\t\"disease\": \"肝癌\",\n" +
                "\t\t\"costTime\": null,\n" +
                "\t\t\"infoUrl\": \"https://www.crowdfund.example/cf/contribute/38dc55de-6ec6-4c0b-9f3f-4323fe4beded\",\n" +
                "\t\t\"createTime\": \"2017-12-20\"\n" +
                "\t}, {\n" +
                "\t\t\"infoUuid\": \"78400f83-2917-4c4c-a8ba-2809947499b6\",\n" +
                "\t\t\"raiserName\": \"阿芳\",\n" +
                "\t\t\"location\": \"江苏\",\n" +
                "\t\t\"title\": \"生命接力！希望大家可以帮助李华活下去。\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"imgUrl\": \"http://cdn.example/app/case-swiper/272009.png\",\n" +
                "\t\t\"targetAmount\": \"150,000元\",\n" +
                "\t\t\"gainAmount\": \"150,004元\",\n" +
                "\t\t\"donationCount\": \"3009\",\n" +
                "\t\t\"userHeadImgUrl\": \"https://avatar.example/user4/132\",\n" +
                "\t\t\"disease\": \"胃癌\",\n" +
                "\t\t\"costTime\": null,\n" +
                "\t\t\"infoUrl\": \"https://www.crowdfund.example/cf/contribute/78400f83-2917-4c4c-a8ba-2809947499b6\",\n" +
                "\t\t\"createTime\": \"2017-12-27\"\n" +
                "\t}, {\n" +
                "\t\t\"infoUuid\": \"55a64cfb-541f-4237-9c31-67f762901ad0\",\n" +
                "\t\t\"raiserName\": \"-\",\n" +
                "\t\t\"location\": \"浙江\",\n" +
                "\t\t\"title\": \"23岁花季少女急性髓系白血病求助\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"imgUrl\": \"http://cdn.example/app/case-swiper/143374.png\",\n" +
                "\t\t\"targetAmount\": \"500,000元\",\n" +
                "\t\t\"gainAmount\": \"500,233元\",\n" +
                "\t\t\"donationCount\": \"10977\",\n" +
                "\t\t\"userHeadImgUrl\": \"https://avatar.example/user5/132\",\n" +
                "\t\t\"disease\": \"白血病\",\n" +
                "\t\t\"costTime\": null,\n" +
                "\t\t\"infoUrl\": \"https://www.crowdfund.example/cf/contribute/55a64cfb-541f-4237-9c31-67f762901ad0\",\n" +
                "\t\t\"createTime\": \"2017-09-12\"\n" +
                "\t}]\n" +
                "}";

        // The anonymous TypeToken subclass keeps the full generic type BaseModel<List<CaseBean>>
        // at runtime; with plain BaseModel.class Gson would fill data with LinkedTreeMap objects,
        // and the CaseBean loop in buildCaseItems would fail with ClassCastException.
        BaseModel<List<CaseBean>> model = new Gson().fromJson(json, new TypeToken<BaseModel<List<CaseBean>>>() {
        }.getType());


        // model.data is the parsed data array, so the holder starts with five cards in the order
        // the JSON lists them.
        caseHolder.setCaseList(buildCaseItems(model.data));
    }

    /**
     * Wraps each bean in a CaseItemAdapter and keeps input order; an empty list yields an empty
     * list, while a null list throws in the for-each, so data must be non-null.
     */
    private List<BaseAdapterItem> buildCaseItems(List<CaseBean> data) {
        List<BaseAdapterItem> list = new ArrayList<>();
        for (CaseBean item : data) {
            list.add(new CaseItemAdapter(item));
        }
        return list;
    }

    public void loadCasesFromServer() {
        // Each call starts a new request and results arrive in onNextExt, so when several calls
        // overlap, whichever reply arrives last decides the cards shown.
        ServiceManager.getCoreService().getCases()
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<List<CaseBean>>() {
                    @Override
                    public void onNextExt(List<CaseBean> data) {
                        super.onNextExt(data);

                        // An empty reply returns early, so the holder keeps whatever it showed
                        // before, initially the five embedded cases, instead of being cleared.
                        if (EmptyUtils.isCollectionEmpty(data)) {
                            return;
                        }

                        // A non-empty reply replaces the whole list; for example, three cases from
                        // the server leave three cards and drop the five shown at startup.
                        caseHolder.setCaseList(buildCaseItems(data));
                    }
                });
    }
}
