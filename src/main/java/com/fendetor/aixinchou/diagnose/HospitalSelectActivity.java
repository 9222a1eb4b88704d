/*
 * Lets the user pick a hospital, filtered by a province and city chosen in a two-level picker and
 * by a typed keyword, and returns the choice to the caller of start as an activity result.
 * loadData requests the provinces, seeds the city list with one default entry and fetches the
 * first page of hospitals. A keyword change or a picker selection resets pageNum to 1 and fetches
 * again, and so does a reload; loadMore moves to the next page. Responses land in the shared
 * hospitals list that the adapter from createAdapter displays directly. Tapping a row, or the
 * search-confirm area, finishes the activity with a hospital id, a city id and a name.
 */
package com.fendetor.aixinchou.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.SdcBaseActivity;
import com.fendetor.aixinchou.model.AreaBean;
import com.fendetor.aixinchou.model.HospitalBean;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.MateriaSelectView;

import app.ad.ServiceManager;
import app.listui.ListPageContract;
import app.listui.RefreshListPresenter;
import app.util.EmptyUtils;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

import mvp.BasePresenter;
import mvp.PresenterBase;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import utils.AppHelper;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class HospitalSelectActivity  extends SdcBaseActivity implements ListPageContract {

    @BindView(R.id.msv_hos_loc)
    MateriaSelectView mMsvHosLoc;
    @BindView(R.id.miv_hosname)
    MateriaInputView mMivHosname;
    @BindView(R.id.ll_search)
    LinearLayout mLlSerach;
    @BindView(R.id.tv_search_name)
    TextView mTvSearchName;
    @BindView(R.id.rl_serach_sure)
    RelativeLayout mRlSerachSure;
    @BindView(R.id.cus_bar)
    CustomTitleBar mCusBar;

    @BindView(R.id.ref_recycle_container)
    View refRecycleContainer;

    /**
     * These two lists back the picker's columns. cities is replaced as a whole when a province's
     * areas arrive, and the picker is then given the new list.
     */
    private List<AreaBean> provinces = new ArrayList<>();
    private List<AreaBean> cities = new ArrayList<>();
    private AreaBean selectedProvince;
    private AreaBean selectedCity;
    private OptionsPickerView pickerView;
    /**
     * The province whose cities were last requested. It starts at -1, so the first province change
     * always triggers a request.
     */
    private int provinceId = -1;
    /**
     * The same list instance is handed to HospitalAdapter, so it is changed in place with clear
     * and addAll and never reassigned.
     */
    private List<HospitalBean.CfHospitalsBean> hospitals = new ArrayList<>();
    private RefreshListPresenter refreshListPresenter;
    /**
     * A page number that starts at 1 and is sent with each search; the page size is fixed at 10.
     */
    private int pageNum = 1;
    /**
     * Taken from the last non-empty response. It stays null until then, so loadMore cannot stop
     * early before one arrives.
     */
    private HospitalBean.PaginationBean pagination;
    /**
     * Sent with every search and reused as the returned name when no hospital row is chosen.
     */
    private String searchKeyword = "";

    /**
     * The bundle becomes the intent's extras, and the result comes back to the caller's
     * onActivityResult under requestCode.
     */
    public static void start(Activity context, Bundle bundle, int requestCode) {
        Intent starter = new Intent(context, HospitalSelectActivity.class);
        starter.putExtras(bundle);
        context.startActivityForResult(starter, requestCode);
    }


    /**
     * Uses result code 12 rather than RESULT_OK, so the caller must check for 12. Ids of 0 and 0
     * mark a free-text name from the search confirm area.
     */
    private void finishWithResult(int hosId, int cityId, String str) {
        Intent data = new Intent();
        data.putExtra("hospitalId", hosId);
        data.putExtra("cityId", cityId);
        data.putExtra("hospitalName", str);
        setResult(12, data);
        finish();
    }

    @Override
    public void reloadData() {
       pageNum = 1;
       loadHospitals();
    }

    @Override
    public void loadMore() {
        if (pagination != null) {
            // For example, with pageNum 3 and a total of 25, 30 >= 25 shows a toast and stops.
            // With a total of 31, the check fails and page 4 is requested.
            if (pageNum*10 >= pagination.getTotal()) {
                ToastUtils.show("加载完成");
                return;
            }
        }
        pageNum++;
        loadHospitals();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital;
    }

    /**
     * The activity has no presenter of its own; list paging goes through the RefreshListPresenter
     * from getChildPresenters.
     */
    @Override
    public PresenterBase createPresenter() {
        return null;
    }

    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();
        // Each text change fires a request for the first page of the new search.
        mMivHosname.setContentListener(new MateriaInputView.ContentChangeListener() {
            @Override
            public void onContentChanged(String content) {
                searchKeyword = content;
                pageNum = 1;
                loadHospitals();
            }
        });
        // Going back finishes without calling setResult.
        mCusBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadCities(int id){
        // Scrolling the province wheel fires repeated change events; this skips a request when the
        // province has not changed.
        if (provinceId == id){
            return;
        }
        provinceId = id;
        ServiceManager.getCoreService().getAreas(provinceId+"")
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<List<AreaBean>>>(){
                    @Override
                    public void onNextExt(BaseModel<List<AreaBean>> model) {
                        super.onNextExt(model);
                        if (model.data != null){
                            // The new cities replace the old list and are pushed into the picker
                            // if it has been built, because its second column reads this list.
                            cities = model.data;
                            if (pickerView != null){
                                pickerView.setNPicker(provinces, cities, null);
                            }
                        }

                    }
                });
    }

    /**
     * Appends one fixed entry with id 1 so the picker's city column has something to show before
     * any province's cities load. In loadData, cities is still empty at this point, so this is its
     * only entry.
     */
    private void addDefaultCity(){
        AreaBean areaBean = new AreaBean();
        areaBean.setCode("110000");
        areaBean.setName("北京市");
        areaBean.setFirstLetter("B");
        areaBean.setId(1);
        areaBean.setParentId(0);
        areaBean.setValid(1);
        areaBean.setLevel(1);
        cities.add(areaBean);
        if (pickerView != null){
            pickerView.setNPicker(provinces, cities, null);
        }
    }

    private void loadHospitals(){
        // Uses city id 35 until the user picks a city in the picker.
        int id = 35;
        if (selectedCity != null){
            id = selectedCity.getId();
        }
        // The arguments are the city id, a page size of 10, the page number and the keyword.
        ServiceManager.getCoreService().searchHospitals(id,10,pageNum,searchKeyword)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<HospitalBean>>(){
                    @Override
                    public void onNextExt(BaseModel<HospitalBean> model) {
                        super.onNextExt(model);
                        // An empty or missing page is treated as the end of the list; stored rows
                        // are kept unless it is the first page.
                        if (model.data != null && !EmptyUtils.isCollectionEmpty(model.data.getCfHospitals())){
                            // A non-empty page hides the no-result search panel and shows the
                            // list.
                            mLlSerach.setVisibility(View.GONE);
                            refRecycleContainer.setVisibility(View.VISIBLE);
                            if (pageNum == 1){
                                hospitals.clear();
                            }
                            // pagination is refreshed only from non-empty pages, so an empty page
                            // leaves the last known total in place.
                            pagination = model.data.getPagination();
                            hospitals.addAll(model.data.getCfHospitals());
                            refreshListPresenter.getAdapter().notifyDataSetChanged();
                        }else {
                            // Stops the load-more indicator. An empty first page also clears the
                            // old rows so that stale results are not shown.
                            refreshListPresenter.refreshLayout.finishLoadMore();
                            if (pageNum == 1){
                                hospitals.clear();
                                refreshListPresenter.getAdapter().notifyDataSetChanged();
                            }
                            // With a keyword, an empty result shows a panel echoing the keyword;
                            // its confirm area returns that keyword as a free-text name. With no
                            // keyword, visibility is left unchanged.
                            if (!TextUtils.isEmpty(searchKeyword)) {
                                mLlSerach.setVisibility(View.VISIBLE);
                                refRecycleContainer.setVisibility(View.GONE);
                                mTvSearchName.setText(searchKeyword);
                            }
                        }

                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void loadData() {
        super.loadData();
        // The province request is asynchronous, so the default city is added and hospitals are
        // fetched at once with city id 35, because no city is selected yet.
        loadProvinces();
        addDefaultCity();
        loadHospitals();
    }


    private void loadProvinces(){
        ServiceManager.getCoreService().getAreas("0")
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<List<AreaBean>>>(){
                    @Override
                    public void onNextExt(BaseModel<List<AreaBean>> model) {
                        super.onNextExt(model);
                        if (model.data != null){
                            provinces = model.data;
                        }
                    }

                });
    }

    /**
     * refreshListPresenter is created here, and loadHospitals uses it, so this must run before any result
     * comes back.
     */
    @Override
    public BasePresenter[] getChildPresenters() {
        refreshListPresenter = new RefreshListPresenter(refRecycleContainer,this);
        return new BasePresenter[]{refreshListPresenter};
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter wraps the shared hospitals list, which is why loadHospitals only needs to
        // notify it after changing that list.
        HospitalAdapter adapter = new HospitalAdapter(hospitals);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes hospitals directly, since the adapter displays that same list.
                // A null entry yields id 0 with the keyword as the name.
                HospitalBean.CfHospitalsBean cfHospitalsBean =  hospitals.get(position);
                String name = searchKeyword;
                // cityId is 0 when no city has been picked in the picker.
                int cityId = selectedCity!= null ? selectedCity.getId() : 0;
                int id = 0;
                if (cfHospitalsBean != null){
                    id = cfHospitalsBean.getId();
                    name = cfHospitalsBean.getName();
                }
                finishWithResult(id,cityId,name);
            }
        });
        return adapter;
    }

    @OnClick({R.id.msv_hos_loc, R.id.miv_hosname, R.id.rl_serach_sure})
    public void onViewClicked(View view) {
        // miv_hosname is also routed here but falls to default and does nothing; its text changes
        // are handled by the content listener instead.
        switch (view.getId()) {
            case R.id.msv_hos_loc:
                showAreaPicker();
                break;
            case R.id.rl_serach_sure:
                // Returns the typed keyword as a free-text hospital, with hospital id and city id
                // both 0.
                finishWithResult(0,0,searchKeyword);
                break;
            default:
                break;
        }
    }

    private void showAreaPicker() {
        // Stops with a toast while the province request has not yet returned any data.
        if (EmptyUtils.isCollectionEmpty(provinces)) {
            ToastUtils.show("城市数据加载中");
            return;
        }
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (EmptyUtils.isCollectionEmpty(provinces)  || EmptyUtils.isCollectionEmpty(cities)) {
                    return;
                }
                // Catches an index outside the list. For example, options2 is 5 but cities was
                // just replaced by a three-entry list.
                try {
                    selectedProvince = provinces.get(options1);
                    selectedCity = cities.get(options2);
                } catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                // The province and city names are joined with two spaces in the location field.
                mMsvHosLoc.setContent(selectedProvince.getName()+"  " + selectedCity.getName());
                pageNum = 1;
                loadHospitals();
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Each scroll of the province wheel requests that province's cities; loadCities
                // drops a repeat request for the same id.
                if (!EmptyUtils.isCollectionEmpty(provinces)){
                    int id = provinces.get(options1).getId();
                    loadCities(id);
                }

            }
        })
                .setTextColorCenter(Color.BLACK)
                .setCyclic(true)
                .build();
        // A new picker is built on every call and replaces pickerView, which loadCities and
        // addDefaultCity update later. The null third column makes it a two-level picker.
        pickerView.setNPicker(provinces, cities, null);
        AppHelper.setupBottomDialog(this,pickerView);
        pickerView.show();
    }


}
