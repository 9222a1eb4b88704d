/*
 * Drives a scrolling marquee of entries that carry headImg, name, money and province fields. The
 * constructor inflates a MarqueeHolder into the container and then calls loadMarquee, which parses
 * a JSON literal of six entries into MarqueeBean objects. createMarqueeView wraps that list in a
 * MarqueeItemFactory, and the holder receives the factory rather than the list, which leaves row
 * view creation to the factory. Nothing reloads the data after construction.
 */
package app.home2;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gongwen.marqueen.MarqueeFactory;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.home.viewholder.MarqueeHolder;
import com.fendetor.aixinchou.model.MarqueeBean;

import java.util.List;

public class MarqueePresenter extends BasePresenter {
    private MarqueeHolder marqueeHolder;

    public MarqueePresenter(ActivityDelegate activityDelegate, ViewGroup container) {
        super(activityDelegate);

        // Inflated before loadMarquee, which uses marqueeHolder immediately; swapping the two
        // lines throws NullPointerException.
        marqueeHolder = BaseViewHolder2.createFromLayout(MarqueeHolder.class, container, true, mActivityContext);
        loadMarquee();
    }

    private void loadMarquee() {
        // Each entry's money is a decimal string such as "259870.00", not a JSON number.
        String json = "{\n" +
                "\t\"code\": 0,\n" +
                "\t\"msg\": \"\",\n" +
                "\t\"data\": [{\n" +
                "\t\t\"headImg\": \"http://img.avatar.example/u1/0\",\n" +
                "\t\t\"name\": \"晴天小猫\",\n" +
                "\t\t\"money\": \"259870.00\",\n" +
                "\t\t\"province\": \"山东\"\n" +
                "\t}, {\n" +
                "\t\t\"headImg\": \"http://img.avatar.example/u2/0\",\n" +
                "\t\t\"name\": \"王小明\",\n" +
                "\t\t\"money\": \"484632.00\",\n" +
                "\t\t\"province\": \"内蒙古\"\n" +
                "\t}, {\n" +
                "\t\t\"headImg\": \"http://img.avatar.example/u3/0\",\n" +
                "\t\t\"name\": \"abc123\",\n" +
                "\t\t\"money\": \"498760.00\",\n" +
                "\t\t\"province\": \"湖北\"\n" +
                "\t}, {\n" +
                "\t\t\"headImg\": \"http://img.avatar.example/u4/0\",\n" +
                "\t\t\"name\": \"...星河\",\n" +
                "\t\t\"money\": \"360034.00\",\n" +
                "\t\t\"province\": \"四川\"\n" +
                "\t}, {\n" +
                "\t\t\"headImg\": \"http://img.avatar.example/u5/0\",\n" +
                "\t\t\"name\": \"风和日丽\",\n" +
                "\t\t\"money\": \"267398.00\",\n" +
                "\t\t\"province\": \"陕西\"\n" +
                "\t}, {\n" +
                "\t\t\"headImg\": \"http://img.avatar.example/u6/0\",\n" +
                "\t\t\"name\": \"小云，满天星\",\n" +
                "\t\t\"money\": \"432994.00\",\n" +
                "\t\t\"province\": \"河北\"\n" +
                "\t}]\n" +
                "}";


        // The TypeToken subclass preserves the generic type, so data holds MarqueeBean objects and
        // not maps.
        BaseModel<List<MarqueeBean>> model = new Gson().fromJson(json, new TypeToken<BaseModel<List<MarqueeBean>>>() {
        }.getType());

        marqueeHolder.setMarqueeFactory(createMarqueeView(model.data));
    }

    /**
     * The MarqueeItemFactory instance acts as the factory that builds each row view from one
     * MarqueeBean.
     */
    private MarqueeFactory<ViewGroup, MarqueeBean> createMarqueeView(List<MarqueeBean> items) {
        MarqueeFactory<ViewGroup, MarqueeBean> marqueeFactory = new MarqueeItemFactory(mActivityContext);
        // The list goes to the factory, which builds one row per bean; each call creates a new
        // factory, so earlier data is not carried over.
        marqueeFactory.setData(items);
        return marqueeFactory;
    }
}
