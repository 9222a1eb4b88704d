/*
 * Provides a list item for one news bean. Binding fills picture, time, title and the recommend
 * flag. A click opens the news URL in the in-app web activity and reports the click with the
 * title.
 */
package app.home;

import android.text.TextUtils;

import com.zenvotia.base.adapter.BaseAdapterItem;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.home.viewholder.NewsItemHolder;
import com.fendetor.aixinchou.model.NewsBean;
import com.fendetor.aixinchou.web.SdChouWebActivity;

public class NewsItemAdapter extends BaseAdapterItem<NewsItemHolder> implements NewsItemHolder.ClickListener {

    private NewsBean newsBean;

    public NewsItemAdapter(NewsBean newsBean) {
        super(NewsItemHolder.class);
        this.newsBean = newsBean;
    }

    @Override
    public void onClick() {
        // An empty URL skips opening the page, but the click is still reported.
        if (!TextUtils.isEmpty(newsBean.getUrl())) {
            SdChouWebActivity.start(mActivityContext.getActivity(), newsBean.getUrl());
        }
        ReportUtils.businessReportImmediately(
                BusinessNo.BusinessEventType.CLICK,
                "104100",
                new CustomParams()
                        .addParam("title", newsBean.getTitle())
                        .addParam("pageName", "HomeFragment"));
    }

    @Override
    public void bindItemHolder(NewsItemHolder holder, int position, int parentID) {
        // The divider shows when position < parentID - 1. With parentID 5, positions 0 to 3 get a
        // divider and position 4 does not.
        holder.setClickListener(this).
                setPicUrl(newsBean.getPicUrl())
                .setTime(newsBean.getCreateTime())
                .setContent(newsBean.getTitle())
                .setRecommendVisible(newsBean.isRecommendLable())
                .setDividerVisible(position < parentID - 1);
    }
}
