/*
 * Loads the data for the raise list screen by sending three service requests: the raise items, the
 * latest rejected case and the cached record. It then turns them into one list of adapter rows.
 * Each request's map step writes its result into one shared RaiseInfoListZip.Builder, and
 * Observable.zip waits until all three have emitted before building the snapshot.
 * getRaiseInfoListData turns that snapshot into rows: at most one reject or cache row first, then
 * one row per raise item.
 */
package com.fendetor.aixinchou.raiselist.helper;

import io.reactivex.functions.Function;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.fendetor.aixinchou.model.RaiseItemInfo;
import com.fendetor.aixinchou.model.RaiseRejectInfo;
import com.fendetor.aixinchou.raiselist.adapter.RaiseInfoItemAdapter;
import com.fendetor.aixinchou.raiselist.adapter.RaiseInfoItemCacheAdapter;
import com.fendetor.aixinchou.raiselist.adapter.RaiseInfoItemRejectAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.ad.ServiceManager;

public class RaiseInfoListHelper {

    /**
     * Fetches the rejection record and stores its data field, which may be null, into the shared
     * builder. The builder itself is emitted, so zip only serves as a join point.
     */
    private static Observable<RaiseInfoListZip.Builder> getLastRejectCase(final RaiseInfoListZip.Builder builder) {
        return ServiceManager.getCoreService().getRaiseRejectInfo()
            .map(new Function<BaseModel<RaiseRejectInfo>, RaiseInfoListZip.Builder>() {
                @Override
                public RaiseInfoListZip.Builder apply(BaseModel<RaiseRejectInfo> elementBean) throws Exception {
                    builder.raiseRejectInfo(elementBean.data);
                    return builder;
                }
            });
    }

    /**
     * Same pattern for the cached record: its data field goes into the shared builder and the
     * builder is emitted.
     */
    private static Observable<RaiseInfoListZip.Builder> getRaiseCache(final RaiseInfoListZip.Builder builder) {
        return ServiceManager.getCoreService().getRaiseCacheInfo()
            .map(new Function<BaseModel<RaiseCacheInfo>, RaiseInfoListZip.Builder>() {
                @Override public RaiseInfoListZip.Builder apply(BaseModel<RaiseCacheInfo> model) throws Exception {
                    builder.raiseCacheInfo(model.data);
                    return builder;
                }
            });
    }

    /**
     * Builds the rows from the joined snapshot. The reject row wins over the cache row, so when
     * both are present only the reject row appears. Example: reject present, cache present and
     * three items gives four rows: the reject row, then the three items in service order. A null
     * item list counts as zero items.
     */
    public static Observable<List<BaseAdapterItem>> getRaiseInfoListData() {
        return getRaiseInfoListZip()
            .map(new Function<RaiseInfoListZip, List<BaseAdapterItem>>() {
                @Override public List<BaseAdapterItem> apply(RaiseInfoListZip raiseInfoListZip) throws Exception {
                    List<BaseAdapterItem> datas = new ArrayList();
                    if (!RaiseRejectInfo.isEmpty(raiseInfoListZip.getRaiseRejectInfo())) {
                        // 如果有驳回的记录，展示驳回记录
                        datas.add(new RaiseInfoItemRejectAdapter(raiseInfoListZip.getRaiseRejectInfo()));
                    } else if (!RaiseCacheInfo.isEmpty(raiseInfoListZip.getRaiseCacheInfo())) {
                        // 如果存在草稿，展示草稿的数据
                        datas.add(new RaiseInfoItemCacheAdapter(raiseInfoListZip.getRaiseCacheInfo()));
                    }
                    // 然后在展示其他内容
                    List<RaiseItemInfo> infos = raiseInfoListZip.getRaiseItemInfoList();
                    int count = infos == null? 0: infos.size();
                    for (int i = 0; i < count; i ++) {
                        datas.add(new RaiseInfoItemAdapter(infos.get(i)));
                    }
                    return datas;
                }
            });
    }

    public static Observable<RaiseInfoListZip> getRaiseInfoListZip() {
        // A new builder is made on each call and shared by all three requests, so every call
        // starts from empty fields.
        final RaiseInfoListZip.Builder builder = RaiseInfoListZip.newRaiseInfoListZip();
        List<Observable<RaiseInfoListZip.Builder>> loadCases = new ArrayList();
        loadCases.add(getRaiseList(builder));
        loadCases.add(getLastRejectCase(builder));
        loadCases.add(getRaiseCache(builder));
        // zip runs this once every source has emitted one item. The array holds the same builder
        // three times, so it is ignored, and the builder, already filled by all three map steps,
        // is built. An error from any one request fails the combined result.
        return Observable.zip(loadCases, new Function<Object[], RaiseInfoListZip>() {
            @Override
            public RaiseInfoListZip apply(Object[] objects) throws Exception {
                return builder.build();
            }
        });
    }

    /**
     * Same pattern for the raise items: the list reference is stored in the builder as is.
     */
    private static Observable<RaiseInfoListZip.Builder> getRaiseList(final RaiseInfoListZip.Builder builder) {
        return ServiceManager.getCoreService().getRaiseItems().map(new Function<BaseModel<List<RaiseItemInfo>>, RaiseInfoListZip.Builder>() {
            @Override
            public RaiseInfoListZip.Builder apply(BaseModel<List<RaiseItemInfo>> listBaseModel) throws Exception {
                builder.raiseItemInfoList(listBaseModel.data);
                return builder;
            }
        });
    }
}
