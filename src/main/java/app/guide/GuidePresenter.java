/*
 * Builds the guide screen by inflating GuidePageHolder into the parent and registering itself as
 * the holder's login listener. It then fills the holder's banner with three guide images and
 * starts it. A login click hands routing to GuideManager.
 */
package app.guide;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.guide.viewholder.GuidePageHolder;
import com.fendetor.aixinchou.view.banner.Banner;

import java.util.Arrays;
import java.util.List;

import app.banner.BannerImageLoader;
import app.helper.GuideManager;

public class GuidePresenter extends BasePresenter implements GuidePageHolder.LoginListener {

    private final GuidePageHolder holder;

    //引导背景
    private Banner banner;

    public GuidePresenter(ActivityDelegate activityContext,ViewGroup parent) {
        super(activityContext);

        // The holder must exist before initBanner runs, because initBanner reads the banner from
        // it.
        holder=BaseViewHolder2.createFromLayout(GuidePageHolder.class,parent,true, mActivityContext);
        holder.setListener(this);

        initBanner();

    }

    @Override
    public void onLoginClick() {
        GuideManager.routeAfterGuide(mActivityContext);

    }


    /**
     * 引导banner初始化
     */
    public void initBanner(){
        banner = holder.getBanner();

        List<Integer> imageIds = Arrays.asList(R.drawable.sdchou_guide1, R.drawable.sdchou_guide2, R.drawable.sdchou_guide3);
        banner.setBannerStyle(4);
        banner.setImages(imageIds);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(6);
        // This second style call comes after the images and animation are set, so its value is the
        // last style applied before start.
        banner.setBannerStyle(1);
        // start comes last, after the images, loader and animation are in place.
        banner.start();
    }

}
