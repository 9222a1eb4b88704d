/*
 * Fills the home news list. The constructor shows a bundled list at once, and loadAdNews later
 * replaces it with server news that has one ad spliced in. Both paths go through
 * markRecommendedNews, which flags the second and third entries, and then through buildNewsItems,
 * which turns entries into adapter items for NewsHolder. Index 1 is both where the ad is inserted
 * and where buildNewsItems looks for an untitled entry to render as an ad row.
 */
package app.home2;

import app.ad.ServiceManager;
import app.home.NewsAdItemAdapter;
import app.home.NewsItemAdapter;
import app.util.EmptyUtils;
import app.util.StringUtils;
import app.rx.SchedulerTransformers;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.home.viewholder.NewsHolder;
import com.fendetor.aixinchou.model.ADNewsBean;
import com.fendetor.aixinchou.model.NewsBean;
import com.fendetor.aixinchou.model.ad.ADData;

import utils.AppHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter {
    private NewsHolder newsHolder;

    public NewsPresenter(ActivityDelegate activityDelegate, ViewGroup container) {
        super(activityDelegate);

        newsHolder = BaseViewHolder2.createFromLayout(NewsHolder.class, container, true, mActivityContext);
        loadNews();
    }

    /**
     * Parses a bundled four-entry response and shows it. markRecommendedNews returns
     * Observable.just, so the subscriber runs synchronously on the calling thread before the
     * constructor returns.
     */
    @SuppressLint("CheckResult")
    private void loadNews() {

        String json = "{\n" +
                "\t\"code\": 0,\n" +
                "\t\"msg\": \"\",\n" +
                "\t\"data\": [{\n" +
                "\t\t\"title\": \"晨曦创始人兼CEO张伟公开信：晨曦帮欢迎大众的监督，希望重新赢得信任\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"createTime\": \"2019-12-06\",\n" +
                "\t\t\"picUrl\": \"\",\n" +
                "\t\t\"url\": \"https://mp.weixin.qq.com/s/gzlVKzC-2FaV35N-h73r7Q\"\n" +
                "\t}, {\n" +
                "\t\t\"title\": \"助力健康扶贫 晨曦帮在江西开通大病求助热线\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"createTime\": \"2019-09-02\",\n" +
                "\t\t\"picUrl\": \"https://oss.app.example/img/ck/20191118/1574068495135n6mEAanSH8.jpeg\",\n" +
                "\t\t\"url\": \"https://mp.weixin.qq.com/s/W7vdgZ-oD2mtX9UehbzhcA\"\n" +
                "\t}, {\n" +
                "\t\t\"title\": \"晨曦帮李娜：愿晨曦温暖点亮万家灯火\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"createTime\": \"2019-08-01\",\n" +
                "\t\t\"picUrl\": \"https://oss.app.example/img/ck/20191118/1574065002503n45h7tarhd\",\n" +
                "\t\t\"url\": \"https://mp.weixin.qq.com/s/0cNOampjS4eqra2Qbuw79g\"\n" +
                "\t}, {\n" +
                "\t\t\"title\": \"晨曦帮、晨光慈善获“2019年度最具社会影响力公司”奖\",\n" +
                "\t\t\"description\": \"\",\n" +
                "\t\t\"createTime\": \"2019-04-28\",\n" +
                "\t\t\"picUrl\": \"https://oss.app.example/img/ck/20191118/1574064922091KSWzDXpycR\",\n" +
                "\t\t\"url\": \"https://mp.weixin.qq.com/s/Gyk7U7Ca70QU2LrbyFlNcQ\"\n" +
                "\t}]\n" +
                "}";

        BaseModel<List<NewsBean>> model = new Gson().fromJson(json, new TypeToken<BaseModel<List<NewsBean>>>() {
        }.getType());
        markRecommendedNews(model.data).subscribe(new Consumer<List<NewsBean>>() {
            @Override
            public void accept(List<NewsBean> newsBeans) throws Exception {
                newsHolder.setItems(buildNewsItems(newsBeans));
            }
        });
    }

    /**
     * Index 1 becomes an ad row only when its title is blank; every other entry, and a titled
     * entry at index 1, becomes a plain news row. Example: with an untitled ad inserted into four
     * news entries, the five items are news, ad, news, news, news.
     */
    private List<BaseAdapterItem> buildNewsItems(List<NewsBean> newsBeans) {

        final int size = newsBeans.size();
        List<BaseAdapterItem> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (i == 1) {
                if (StringUtils.isBlank(newsBeans.get(i).getTitle())) {
                    items.add(new NewsAdItemAdapter(newsBeans.get(i)));
                } else {
                    items.add(new NewsItemAdapter(newsBeans.get(i)));
                }
            } else {
                items.add(new NewsItemAdapter(newsBeans.get(i)));
            }
        }
        return items;
    }

    /**
     * Marks indices 1 and 2 as recommended and clears the flag on all others, changing the beans
     * in place; a null list becomes an empty one. Example: for four entries the flags are false,
     * true, true, false.
     */
    private Observable<List<NewsBean>> markRecommendedNews(List<NewsBean> newsBeans) {
        if (newsBeans != null) {
            for (int i = 0; i < newsBeans.size(); i++) {
                NewsBean bean = newsBeans.get(i);
                if (i == 1 || i == 2) {
                    bean.setRecommendLable(true);
                } else {
                    bean.setRecommendLable(false);
                }
            }
        } else {
            newsBeans = new ArrayList<>();
        }
        return Observable.just(newsBeans);
    }

    /**
     * Requests the news list and one ad position together and emits only once both have answered;
     * if either request fails, zip fails and the list on screen stays as it was.
     */
    @SuppressLint("CheckResult")
    public void loadAdNews() {
        final String positionId = "posad16193452385309713";
        Observable<BaseModel<ADData>> adNewsDataObservable = ServiceManager.getAdService()
                .loadAd(AppHelper.buildAdParams(positionId))
                .flatMap(new Function<BaseModel<ADData>, ObservableSource<BaseModel<ADData>>>() {
                    @Override
                    public ObservableSource<BaseModel<ADData>> apply(BaseModel<ADData> baseModel) throws Exception {
                        // Tags the ad with its position id; a null model or null data passes
                        // through unchanged.
                        if (baseModel != null && baseModel.data != null) {
                            baseModel.data.setAdPositionId(positionId);
                        }

                        return Observable.just(baseModel);
                    }
                });

        Observable.zip(ServiceManager.getCoreService().getNews(), adNewsDataObservable, new BiFunction<List<NewsBean>, BaseModel<ADData>, List<NewsBean>>() {
            private void insertAdNews(List<NewsBean> newsBeanList, BaseModel<ADData> baseModel) {
                // Without ad data the news list is emitted exactly as fetched.
                if (baseModel.data == null) {
                    return;
                }

                // Inserting at index 1 moves the later items down by one, so the ad becomes the
                // second entry and then receives the recommended flag in the next step.
                newsBeanList.add(1, buildAdNews(baseModel.data));
            }

            private NewsBean buildAdNews(ADData adData) {
                NewsBean item = new ADNewsBean(adData);
                item.setUrl(adData.getTargetUrl());
                item.setPicUrl(adData.getMaterialValue().getImg());
                return item;
            }

            @Override
            public List<NewsBean> apply(List<NewsBean> newsBeans, BaseModel<ADData> adNewsBeanBaseModel) throws Exception {
                // Lists of zero or one entry skip the ad; only longer lists get it inserted.
                if (newsBeans.size() > 1) {
                    insertAdNews(newsBeans, adNewsBeanBaseModel);
                }
                return newsBeans;
            }
        }).flatMap(new Function<List<NewsBean>, ObservableSource<List<NewsBean>>>() {
            @Override
            public ObservableSource<List<NewsBean>> apply(List<NewsBean> newsBeans) throws Exception {
                return markRecommendedNews(newsBeans);
            }
        })
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<List<NewsBean>>() {
                    @Override
                    public void onNextExt(List<NewsBean> newsBeans) {
                        super.onNextExt(newsBeans);

                        // An empty result keeps the list already on screen rather than clearing
                        // it.
                        if (EmptyUtils.isCollectionEmpty(newsBeans)) {
                            return;
                        }

                        newsHolder.setItems(buildNewsItems(newsBeans));
                    }
                });
    }
}
