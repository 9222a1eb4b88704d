/*
 * A test screen of buttons that each open one app page, either through the Flutter route manager
 * or through the native router. Each button picks its path at click time by comparing
 * MainActivity.flutterSwitch with "1", so a value loaded by MainActivity's remote config request
 * applies to every later click. Three buttons get their own anonymous listeners, and the other
 * seven share this activity's onClick, which dispatches on view id. The photo-taking callbacks
 * required by the base activity are left empty.
 */
package com.fendetor.aixinchou.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import com.jph.takephoto.model.TResult;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNaviTakePhotoActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;

import java.util.HashMap;

import flutter.hybrid.RouteManager;
import app.router2.Router;

/**
 * Flutter跳转的隐藏页面
 */
public class FlutterDemoHideActivity extends SDChouNaviTakePhotoActivity implements View.OnClickListener {
    @Override
    public int getContentId() {
        // The layout must contain every button id looked up in afterBind, because the found views
        // are used without null checks.
        return R.layout.activity_flutter_demo_hide;
    }

    @Override
    public void afterBind() {
        //标题栏
        initNavigation();
        // The invite button ignores flutterSwitch and always opens the Flutter settings route.
        Button inviteBt = findViewById(R.id.btn_flutter_invite);
        inviteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.getInstance().openUrl("/mine/setting");
            }
        });
        Button raiseBt = findViewById(R.id.btn_flutter_raise);
        raiseBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is read on each click rather than cached, so a value that arrives
                // after this screen opens still takes effect.
                if (MainActivity.flutterSwitch.equals("1")) {
                    RouteManager.getInstance().openUrl("/raise/RaiseHint");
                } else {
                    // Native routes use their own path strings, here "/raise/hint" instead of the
                    // Flutter "/raise/RaiseHint".
                    Router.getInstance().buildPostcard("/raise/hint").navigation();
                }
            }
        });
        Button checkBt = findViewById(R.id.btn_flutter_check);
        checkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.flutterSwitch.equals("1")) {
                    HashMap<String, Object> infoData = new HashMap<>();
                    infoData.put("userUuid", "15b8871e-0f59-4915-8df7-a4aefdfa1e4f");
                    // Flutter pages take their parameters as a map, while the native branch below
                    // passes the same user id as a string extra on the postcard.
                    RouteManager.getInstance().openPathWithParams("/check/checkSuccess", infoData);
                } else {
                    Router.getInstance().buildPostcard("/check/success")
                            .withString("userUuid", "15b8871e-0f59-4915-8df7-a4aefdfa1e4f")
                            .navigation();
                }
            }
        });

        // These buttons are handled by the activity's own onClick, which is why the class
        // implements View.OnClickListener.
        findViewById(R.id.btn_message).setOnClickListener(this);
        findViewById(R.id.btn_flutter_modify_name).setOnClickListener(this);
        findViewById(R.id.btn_flutter_msg_setting).setOnClickListener(this);
        findViewById(R.id.btn_case_detail).setOnClickListener(this);
        findViewById(R.id.btn_refund_pass).setOnClickListener(this);
        findViewById(R.id.btn_concern).setOnClickListener(this);
        findViewById(R.id.btn_refund).setOnClickListener(this);

    }

    private void initNavigation() {
        mNavigationHolder.setTitle("Flutter跳转页面")
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        // The base listener's back handling runs first, and then the screen
                        // closes.
                        super.backClick();
                        finish();
                    }
                });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each case opens the Flutter route when flutterSwitch is "1". The case detail, concern
        // and refund buttons have no native branch, so they do nothing otherwise.
        switch (v.getId()) {
            case R.id.btn_message:
                if (MainActivity.flutterSwitch.equals("1")) {
                    RouteManager.getInstance().openUrl("/message/messageNotice");
                } else {
                    Router.getInstance().buildPostcard("/push/message_list").navigation();
                }

                break;
            case R.id.btn_flutter_modify_name:
                if (MainActivity.flutterSwitch.equals("1")) {
                    RouteManager.getInstance().openUrl("/mine/nickname");
                } else {
                    Router.getInstance().buildPostcard("/mine/nickname").navigation();
                }
                break;
            case R.id.btn_flutter_msg_setting:
                if (MainActivity.flutterSwitch.equals("1")) {
                    RouteManager.getInstance().openUrl("/setting/message");
                } else {
                    Router.getInstance().buildPostcard("/setting/message").navigation();
                }
                break;
            case R.id.btn_case_detail:
                if (MainActivity.flutterSwitch.equals("1")) {
                    HashMap<String, Object> infoData = new HashMap<>();
                    infoData.put("infoUuid", "6f3c8bf5-06c8-47b1-bb6b-1adc50ba428d");
                    RouteManager.getInstance().openPathWithParams("/home/caseDetail", infoData);
                }
                break;
            case R.id.btn_refund_pass:
                if (MainActivity.flutterSwitch.equals("1")) {
                    // openPath is used here without parameters, unlike the openUrl calls above,
                    // and both go through the same RouteManager singleton.
                    RouteManager.getInstance().openPath("/refund/pass");
                } else {
                    Router.getInstance().buildPostcard("/refund/pass").navigation();
                }
                break;
            case R.id.btn_concern:
                if (MainActivity.flutterSwitch.equals("1")) {
                    RouteManager.getInstance().openPath("/mine/Concern");
                }
                break;
            case R.id.btn_refund:
                if (MainActivity.flutterSwitch.equals("1")) {
                    HashMap<String, Object> refundData = new HashMap<>();
                    refundData.put("infoUuid", "6f3c8bf5-06c8-47b1-bb6b-1adc50ba428d");
                    RouteManager.getInstance().openPathWithParams("/refund/refundSure", refundData);
                }
                break;
        }
    }

    /**
     * Nothing on this screen starts a photo capture, so all three photo callbacks are empty.
     */
    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }
}
