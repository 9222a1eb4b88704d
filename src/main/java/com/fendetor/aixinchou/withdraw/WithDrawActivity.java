/*
 * Screen for editing and submitting a withdrawal request for the record named by infoUuid, which
 * arrives as a route extra together with natureEnd. After binding, afterBind sets up the title
 * bar, relation picker and image grid, wires the clicks, then opens the protocol dialog and starts
 * three server requests and a city data load. Submission is a chain of server calls and dialogs:
 * submitWithdraw validates and serialises the form, verifyCode answers through CheckCallback,
 * whose confirm button calls confirmAndPut, which runs submitCheck and then confirmAction with
 * that same JSON. The city lists, cityLoaded and contactRelationIndex are shared between the
 * loaders, the pickers and submission.
 */
package com.fendetor.aixinchou.withdraw;

import io.reactivex.functions.Consumer;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNaviTakePhotoActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.model.CityPickerBean;
import com.fendetor.aixinchou.model.PutWithDrawBean;
import com.fendetor.aixinchou.model.SelectCityBean;
import com.fendetor.aixinchou.model.WithDrawBean;
import com.fendetor.aixinchou.model.WithDrawStatusBean;
import com.fendetor.aixinchou.view.photo.PhotoPicker;
import com.fendetor.aixinchou.web.ProtocolDialog;

import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.util.EmptyUtils;
import app.ad.ServiceManager;
import app.image.ImageSelectAdapter;
import app.helper.ServiceHelper;
import app.route.RouteAnnotation;
import app.event.UpdateEvent;

import app.ui.events.SafeClickListener;

import app.router2.Router;

import utils.AppHelper;

import mainthread.MainScheduler;

import scheduler.IoScheduler;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Registered under this route path, so other screens open it through Router and pass the extras
 * that the generated injector reads.
 */
@RouteAnnotation(path = "/withdraw/edit")
public class WithDrawActivity extends SDChouNaviTakePhotoActivity {
    private static final String DEFAULT_PROTOCOL_URL = "https://www.fundraiser.example/luban/s6zeb8yj7rf4/1";

    @BindView(R.id.tv_reject_reason)
    TextView mTvRejectReason;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.et_condition)
    EditText mEtPatientConditionNow;
    @BindView(R.id.et_do)
    EditText mEtUseOfFunds;
    @BindView(R.id.et_reason)
    EditText mEtStopCfReason;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.et_location_detail)
    EditText mEtLocationDetail;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_contact_call)
    EditText mEtContactCall;
    @BindView(R.id.tv_contact_relation)
    TextView mTvContactRelation;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.tv_procotol)
    TextView mTvProcotol;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.tv_charge)
    TextView mTvCharge;
    @BindView(R.id.tv_reason)
    TextView mTvStopReason;


    /**
     * Package-private so the generated WithDrawActivity$$ModuleRouter$$Autowired injector can
     * assign them from intent extras; natureEnd false makes loadWithdrawInfo show the stop-reason
     * inputs.
     */
    boolean natureEnd;
    String infoUuid;

    /**
     * Last text built by the city picker as "city country district"; submission reads the
     * TextView's text, not this field.
     */
    private String location;
    private OptionsPickerView cityPicker;
    private List<String> relationOptions;
    private OptionsPickerView relationPicker;
    private String selectedRelation;
    private ImageSelectAdapter imageAdapter;
    /**
     * Set only when city data arrives non-null; until then showCityPicker shows a loading toast
     * instead of opening.
     */
    private boolean cityLoaded;
    private ProtocolDialog protocolDialog;
    /**
     * Becomes true when the protocol dialog's confirm fires and is handed to every later
     * ProtocolDialog this screen creates.
     */
    private boolean protocolAgreed;

    /**
     * Three parallel picker levels: secondLevelItems.get(i) holds the entries under
     * cityItems.get(i), and thirdLevelItems.get(i).get(j) those under that second-level entry;
     * they stay empty until loadCityData replaces them.
     */
    private List<SelectCityBean> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondLevelItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdLevelItems = new ArrayList<>();

    // 1=亲属,2=朋友,3=同事,4=同学,5=邻居,6=病友,7=医护,8=师生 9=其它
    private int contactRelationIndex = 1;

    /**
     * Reads and trims every input, lets WithDrawFormHelper.validateForm return an error message
     * (empty meaning valid) which is toasted instead of submitting, then builds the request body.
     * The relation is validated by its displayed text but sent as contactRelationIndex. The JSON
     * is produced once here and carried through CheckCallback and confirmAndPut, so confirmAction
     * posts the same body that verifyCode received.
     */
    private void submitWithdraw() {
        String stopCfReason = mEtStopCfReason.getText().toString().trim();
        String useOfFunds = mEtUseOfFunds.getText().toString().trim();
        String patientConditionNow = mEtPatientConditionNow.getText().toString().trim();
        String patientRegion = mTvLocation.getText().toString().trim();
        String patientAddress = mEtLocationDetail.getText().toString().trim();
        String emergencyContactName = mEtContactName.getText().toString().trim();
        String emergencyContactPhone = mEtContactCall.getText().toString().trim();
        String contactRelation = mTvContactRelation.getText().toString().trim();

        String error = WithDrawFormHelper.validateForm(
                stopCfReason, useOfFunds, patientConditionNow, patientRegion,
                patientAddress, emergencyContactName, emergencyContactPhone,
                contactRelation, natureEnd, imageAdapter);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(error);
            return;
        }

        List<String> urls = AppHelper.extractImageUrls(imageAdapter.getImages());

        PutWithDrawBean bean = new PutWithDrawBean();
        bean.setInfoUuid(infoUuid);
        bean.setEmergencyContactName(emergencyContactName);
        bean.setEmergencyContactPhone(emergencyContactPhone);
        bean.setEmergencyContactRelation(contactRelationIndex);
        bean.setStopCfReason(stopCfReason);
        bean.setUseOfFunds(useOfFunds);
        bean.setPatientConditionNow(patientConditionNow);
        bean.setPatientRegion(patientRegion);
        bean.setPatientAddress(patientAddress);
        // An empty image list leaves attachments at the bean's default rather than setting an
        // empty list.
        if (!EmptyUtils.isCollectionEmpty(urls)) {
            bean.setAttachments(urls);
        }
        String json = new Gson().toJson(bean);
        // The response goes to CheckCallback, which either toasts a server message or opens the
        // confirmation dialog.
        ServiceManager.getCoreService().verifyCode(infoUuid, json)
                        .compose(SchedulerTransformers.ioToMain())
                        .subscribe(new CheckCallback(this, json));
    }


    /**
     * Order matters: the relation options and the image adapter must exist before initData starts
     * loadWithdrawInfo, whose callback reads both, and before any click listener can fire.
     */
    @Override
    public void afterBind() {
        initNavigation();
        initRelationPicker();
        initImageList();
        bindClickListeners();
        initData();

    }

    /**
     * Builds a new dialog on each call, from initData and from the protocol link, passing in the
     * current agreement flag.
     */
    private void showProtocolDialog() {
        protocolDialog = new ProtocolDialog(mActivityContext, DEFAULT_PROTOCOL_URL, protocolAgreed);
        protocolDialog.setConfirmListener(new ProtocolDialog.ProtocolConfirmListener() {
            @Override
            public void onConfirm() {
                protocolAgreed = true;
            }
        });

        protocolDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mActivityContext.showLoading(false);
                finish();
            }
        });
        protocolDialog.setCanceledOnTouchOutside(false);
        protocolDialog.show();
    }


    /**
     * Shows the stop-reason inputs up front when natureEnd is false, then fills the form from the
     * saved withdrawal data; a response with null data leaves the form untouched.
     */
    private void loadWithdrawInfo() {
        if (!natureEnd) {
            mEtStopCfReason.setVisibility(View.VISIBLE);
            mTvStopReason.setVisibility(View.VISIBLE);
        }

        ServiceManager.getCoreService()
                .getWithDraw(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<WithDrawBean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<WithDrawBean>>() {
                    @Override
                    public void onNextExt(BaseModel<WithDrawBean> model) {
                        super.onNextExt(model);
                        if (model.data != null) {
                            WithDrawBean bean = model.data;

                            String addressRegion = bean.getPatientRegion();
                            mTvLocation.setText(addressRegion);
                            mEtLocationDetail.setText(bean.getPatientAddress());

                            mEtStopCfReason.setText(bean.getStopCfReason());
                            // A saved stop reason also reveals those inputs even when natureEnd is
                            // true.
                            if (!TextUtils.isEmpty(bean.getStopCfReason())) {
                                mEtStopCfReason.setVisibility(View.VISIBLE);
                                mEtStopCfReason.setText(bean.getStopCfReason());
                                mTvStopReason.setVisibility(View.VISIBLE);
                            }
                            mEtUseOfFunds.setText(bean.getUseOfFunds());
                            mEtPatientConditionNow.setText(bean.getPatientConditionNow());

                            mEtContactName.setText(bean.getEmergencyContactName());
                            mEtContactCall.setText(bean.getEmergencyContactPhone());
                            contactRelationIndex = bean.getEmergencyContactRelation();
                            // Zero means no relation is saved yet and leaves the field empty; a
                            // value above 9 throws an index exception here.
                            if (contactRelationIndex > 0) {
                                // Stored values are 1-based: a saved 3 shows
                                // relationOptions.get(2), "同事".
                                mTvContactRelation.setText(relationOptions.get(contactRelationIndex - 1));
                            }

                            List<String> attachments = bean.getAttachments();
                            if (!EmptyUtils.isCollectionEmpty(attachments)) {
                                List<TImage> iamges = new ArrayList<>();
                                for (String imageUrl : attachments) {
                                    // Blank URLs are skipped rather than turned into images.
                                    if (TextUtils.isEmpty(imageUrl)) continue;
                                    iamges.add(TImage.of(imageUrl));
                                }
                                // Clearing first keeps a repeated load from duplicating images; a
                                // response with no attachments empties the grid as well.
                                imageAdapter.clearImages();
                                imageAdapter.addImages(iamges);
                            } else {
                                imageAdapter.clearImages();
                            }

                        }
                    }
                });
    }

    /**
     * Fires two independent requests. The status request shows the loading indicator until its
     * onFinished; its data goes to WithDrawFormHelper.showStatusDialog, which reports back through
     * the callback either a rejection reason or that drawing is allowed.
     */
    private void loadWithdrawStatus() {
        mActivityContext.showLoading(true);
        ServiceManager.getCoreService()
                .getWithDrawStatus(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<WithDrawStatusBean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<WithDrawStatusBean>>() {
                    @Override
                    public void onNextExt(BaseModel<WithDrawStatusBean> model) {
                        super.onNextExt(model);
                        if (model.data != null) {
                            WithDrawFormHelper.showStatusDialog(
                                    model.data, mActivityContext, infoUuid,
                                    new WithDrawFormHelper.WithDrawCallback() {
                                        @Override
                                        public void onRejected(String reason) {
                                            mTvRejectReason.setText("提现驳回原因：" + reason);
                                            mTvRejectReason.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onDrawAllowed() {
                                            // An allowed draw leaves this form for the pass screen
                                            // with the same infoUuid.
                                            Router.getInstance().buildPostcard("/withdraw/pass")
                                                    .withString("infoUuid", infoUuid).navigation();
                                            finish();
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        mActivityContext.showLoading(false);
                    }
                });
        // Only a true value reveals the charge view; null or false leaves its visibility as laid
        // out.
        ServiceManager.getCoreService()
                .checkStatus(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<Boolean>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<Boolean>>() {
                    @Override
                    public void onNextExt(BaseModel<Boolean> model) {
                        super.onNextExt(model);
                        if (model.data == null) return;
                        if (model.data) {
                            mTvCharge.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * A null result leaves cityLoaded false and the lists as they were, so the city picker keeps
     * refusing to open. A non-null result replaces all three lists together, which keeps their
     * indexes aligned.
     */
    private void loadCityData() {
        WithDrawFormHelper.loadCityData(mActivityContext)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(IoScheduler.io())
                .subscribe(new Consumer<CityPickerBean>() {
                    @Override
                    public void accept(CityPickerBean bean) throws Exception {
                        if (bean != null) {
                            cityLoaded = true;
                            cityItems = bean.getmCity1Itemes();
                            secondLevelItems = bean.getmCity2Itemes();
                            thirdLevelItems = bean.getmCity3Itemes();
                        }
                    }
                });
    }


    /**
     * The protocol dialog is shown first; the loads then start without waiting on each other, so
     * their callbacks can arrive in any order.
     */
    private void initData() {
        showProtocolDialog();
        loadWithdrawStatus();
        loadWithdrawInfo();
        loadCityData();
    }

    /**
     * The relation tap shows relationPicker directly, so initRelationPicker must have built it
     * before these listeners are attached.
     */
    private void bindClickListeners() {
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                submitWithdraw();
            }
        });

        mTvLocation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showCityPicker();
            }
        });

        mTvContactRelation.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                relationPicker.show();
            }
        });

        mTvProcotol.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showProtocolDialog();
            }
        });

        mTvQuestion.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ServiceHelper.showServiceCallDialog(mActivityContext);
            }
        });
    }

    /**
     * The back button runs the holder's default handling and then closes this screen.
     */
    private void initNavigation() {
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_withdraw_title))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        super.backClick();
                        finish();
                    }
                });
    }

    /**
     * List order defines the stored codes: position p is saved as p + 1, matching the 1 to 9
     * scheme noted on contactRelationIndex.
     */
    private void initRelationPicker() {
        relationOptions = new ArrayList<>();
        relationOptions.add("亲属");
        relationOptions.add("朋友");
        relationOptions.add("同事");
        relationOptions.add("同学");
        relationOptions.add("邻居");
        relationOptions.add("病友");
        relationOptions.add("医护");
        relationOptions.add("师生");
        relationOptions.add("其它");

        relationPicker = new OptionsPickerBuilder(mActivityContext.getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectedRelation = relationOptions.get(options1);
                mTvContactRelation.setText(selectedRelation);
                // Example: picking "同事" at position 2 stores 3.
                contactRelationIndex = options1 + 1;
            }
        })
                .setSubmitColor(0xffffab11)
                .setCyclic(true).build();
        relationPicker.setPicker(relationOptions);
        AppHelper.setupBottomDialog(mActivityContext.getActivity(), relationPicker);
    }

    /**
     * Four-column grid capped at eight images; the add tile asks the photo picker only for as many
     * as the adapter still has room for.
     */
    private void initImageList() {
        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImageSelectAdapter(this);
        imageAdapter.setMaxCount(8);
        mRvImage.setAdapter(imageAdapter);
        imageAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                openImagePicker(imageAdapter.remainingCount());
            }
        });
    }

    /**
     * Second submission stage, reached from the confirm button of CheckCallback's dialog and
     * package-private for that reason. submitCheck runs first; on its success a title-only dialog
     * asks again, and only its positive button posts the earlier JSON through confirmAction.
     * Success opens the success screen with infoUuid and natureEnd, posts UpdateEvent, then closes
     * this screen.
     */
    final void confirmAndPut(final String json) {
        ServiceManager.getCoreService().submitCheck(infoUuid)
                .compose(SchedulerTransformers.<BaseModel<Object>>ioToMain())
                .subscribe(new BaseObserver<BaseModel<Object>>() {
                    @Override
                    public void onNextExt(BaseModel<Object> model) {
                        super.onNextExt(model);
                        AlertDialog dialog = new AlertDialog.Builder(mActivityContext.getActivity())
                                .setTitle(AppContext.getString(R.string.sdchou_withdraw_dialog_put_title))
                                .setPositiveButton(AppContext.getString(R.string.sdchou_withdraw_dialog_put_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ServiceManager.getCoreService().confirmAction(json)
                                                .compose(SchedulerTransformers.<BaseModel<Object>>ioToMain())
                                                .subscribe(new BaseObserver<BaseModel<Object>>() {
                                                    @Override
                                                    public void onNextExt(BaseModel<Object> model) {
                                                        super.onNextExt(model);
                                                        Router.getInstance().buildPostcard("/withdraw/success")
                                                                .withString("infoUuid", infoUuid)
                                                                .withBoolean("natureEnd", natureEnd)
                                                                .navigation();
                                                        UpdateEvent.post();
                                                        finish();
                                                    }
                                                });

                                    }
                                })
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                });
    }

    /**
     * Refuses to open until loadCityData has set cityLoaded, then builds a fresh picker over the
     * current three lists on each call.
     */
    private void showCityPicker() {
        if (!cityLoaded) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_withdraw_ciry_loading));
            return;
        }
        cityPicker = new OptionsPickerBuilder(mActivityContext.getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String city = cityItems.size() > 0 ? cityItems.get(options1).getPickerViewText() : "";
                String country = secondLevelItems.size() > 0
                        && secondLevelItems.get(options1).size() > 0 ?
                        secondLevelItems.get(options1).get(option2) : "";
                String district = secondLevelItems.size() > 0
                        && thirdLevelItems.get(options1).size() > 0
                        && thirdLevelItems.get(options1).get(option2).size() > 0 ?
                        thirdLevelItems.get(options1).get(option2).get(options3) : "";
                // Each level falls back to an empty string when it has no entries, and the parts
                // are joined with single spaces: city "A", second level "B" and no third level
                // give "A B ", which submitWithdraw trims to "A B".
                location = city + " " + country + " " + district;
                mTvLocation.setText(location);
            }
        })
                .setCancelColor(0xff000000)
                .setCyclic(true)
                .setSubmitColor(0xffffab11).build();
        cityPicker.setPicker(cityItems, secondLevelItems, thirdLevelItems);
        AppHelper.setupBottomDialog(mActivityContext.getActivity(), cityPicker);
        cityPicker.show();
    }

    /**
     * Opens the take-photo dialog limited to count images; takeSuccess appends whatever is
     * returned to the grid.
     */
    public void openImagePicker(int count) {
        PhotoPicker.getInstance().showTakePhotoDialog(this, takePhoto, count);
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_withdraw;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (protocolDialog != null && protocolDialog.isShowing()) protocolDialog.dismiss();
    }

    /**
     * Appends rather than replaces, so images picked earlier and those loaded from the server stay
     * in the grid.
     */
    @Override
    public void takeSuccess(TResult resuult) {
        imageAdapter.addImages(resuult.getImages());
    }

    @Override
    public void takeFail(TResult resuult, String msg) {

    }

    @Override
    public void takeCancel() {

    }

}
