/*
 * Shows the agreement consent row. A check image toggles the public isSelect flag and redraws it,
 * and the text links forward taps to an SDLoginAgreementCallBack. Each constructor inflates the
 * layout into this view and draws the current, initially unchecked, state. currentLoginStatus sets
 * the callback and the title wording. supplierData shows the operator-agreement link and stores
 * the URL that is passed back on tap. The links do nothing until currentLoginStatus has supplied a
 * callback.
 */
package com.zenvotia.login.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotia.login.R;
import com.zenvotia.login.api.SDLoginAgreementCallBack;

/**
 * 协议勾选控件
 */
public class SDLoginAgreementView extends LinearLayout implements View.OnClickListener {

    public static final int LOGIN_CODE = 0;
    public static final int BIND_CODE = 1;
    private Context context;
    private SDLoginAgreementCallBack mSDLoginAgreementCallBack;
    ImageView mImgView;
    FrameLayout flProtocalImg;
    TextView mTxtProtocalVip;
    TextView mTxtPrivate;
    LinearLayout operatorLayout;
    TextView thirdAgreeUrlPrivate;
    TextView tvLoginTitle1;
    public boolean isSelect;

    /**
     * Only stored by currentLoginStatus; nothing in this class reads it back.
     */
    private int loginTag = LOGIN_CODE;

    public SDLoginAgreementView(Context context) {
        super(context);
        init(context);
    }

    public SDLoginAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SDLoginAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the layout becomes a child of this view and the lookups below
        // search it.
        View view = inflater.inflate(R.layout.sd_login_agreement_view, this, true);
        mImgView = view.findViewById(R.id.sd_login_protocal_img);
        flProtocalImg = view.findViewById(R.id.sd_login_fl_protocal_img);
        mTxtProtocalVip = view.findViewById(R.id.sd_login_protocal_vip);
        mTxtPrivate = view.findViewById(R.id.sd_login_protocal_private);
        thirdAgreeUrlPrivate = view.findViewById(R.id.sd_login_third_agree_url_private);
        tvLoginTitle1 = view.findViewById(R.id.sd_login_tv_login_title_1);
        operatorLayout = view.findViewById(R.id.sd_login_login_agreement_operator);
        mTxtProtocalVip.setOnClickListener(this);
        mTxtPrivate.setOnClickListener(this);
        mImgView.setOnClickListener(this);
        flProtocalImg.setOnClickListener(this);
        thirdAgreeUrlPrivate.setOnClickListener(this);
        // 初始化UI
        reset();
    }

    public void currentLoginStatus(int code, SDLoginAgreementCallBack callBack) {
        loginTag = code;
        // Only 0 gives the login wording. Any other code, not just BIND_CODE, gives the bind
        // wording.
        tvLoginTitle1.setText(code == 0 ? "登录表示同意" : "绑定表示同意");
        mSDLoginAgreementCallBack = callBack;
    }

    public boolean isAgree() {
        return isSelect;
    }

    @Override
    public void onClick(View v) {
        // Tapping either the image or its surrounding frame flips the same flag.
        if (v == mImgView || v == flProtocalImg) {
            isSelect = !isSelect;
            reset();
        } else if (v == mTxtProtocalVip) {
            if (mSDLoginAgreementCallBack != null) mSDLoginAgreementCallBack.onServiceAgreement();
        } else if (v == mTxtPrivate) {
            if (mSDLoginAgreementCallBack != null) mSDLoginAgreementCallBack.onPrivacyPolicy();
        } else if (v == thirdAgreeUrlPrivate) {
            if (mSDLoginAgreementCallBack != null) {

                // supplierUrl is null until supplierData has run.
                mSDLoginAgreementCallBack.onOperatorAgreement(supplierUrl);
            }
        }
    }

    public void reset() {
        // Only the image background changes; isSelect remains the state that isAgree reports.
        Drawable vipDrawable = isSelect ? getResources().getDrawable(R.drawable.sd_login_circle_check) : getResources().getDrawable(R.drawable.sd_login_circle_un_check);
        mImgView.setBackground(vipDrawable);
    }

    /**
     * 外部传递进来是否选中的 绑定状态
     * @param isSelect
     */
    public void setSelect(boolean isSelect){
        // Lets callers restore a choice without a click. No callback fires.
        this.isSelect = isSelect;
        reset();
    }

    private String supplierUrl;

    public void supplierData(String agreement_name, String agreement_url){
        supplierUrl = agreement_url;

        // The operator row is shown on the first call, and nothing in this class hides it again.
        operatorLayout.setVisibility(VISIBLE);

        String agreement_namePrivate;
        // A null or empty name falls back to a generic operator-terms title. Otherwise the name is
        // wrapped in book-title marks, so a name X becomes 《X》.
        if (TextUtils.isEmpty(agreement_name)){
            agreement_namePrivate = "《当前运营商统一认证服务条款》";
        }else {
            agreement_namePrivate = "《" +agreement_name + "》";
        }
        thirdAgreeUrlPrivate.setText(agreement_namePrivate);

    }
}
