/*
 * Builds the home screen's marquee and service sections inside one parent view, creating the
 * marquee first. loadServices feeds the service section a code string that HawkeyeDataLoader
 * returns under the key homeServiceAndroid.
 */
package app.home2;

import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;

import app.callback.Callback;
import app.hawkeye.HawkeyeDataLoader;

public class HomePresenter extends BasePresenter {

    private MarqueePresenter marqueePresenter;
    private ServicePresenter servicePresenter;

    public HomePresenter(ActivityDelegate activity, ViewGroup parentView) {
        super(activity);

        marqueePresenter = new MarqueePresenter(mActivityContext, parentView);

        servicePresenter = new ServicePresenter(mActivityContext, parentView);
    }


    public void loadServices() {
        HawkeyeDataLoader.loadData("homeServiceAndroid", new Callback<String>() {
            @Override
            public void accept(String services) {
                // A null result becomes empty, so after the append the string is just "f" and a
                // single tile is shown.
                if (services == null) {
                    services = "";
                }

                // 'f' entry is always appended at the end
                services += 'f';
                servicePresenter.showServices(services);
            }
        });
    }
}
