package com.fendetor.aixinchou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.zenvotia.login.utils.SDLoginUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.router2.Router;
import app.user.session.UserInfoStore;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800138000";

    private StartDriver driver;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        ReplacementServer.reset();
        driver = new StartDriver();
    }

    @After
    public void tearDown() {
        StartDriver.resetProcessStatics();
    }

    @Test
    public void codeLogsIn() {
        Router.getInstance().buildPostcard("/account/login").navigation();
        Activity login = driver.launchNext(Duration.ofSeconds(5));
        System.out.println(driver.describe(login));
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        login.findViewById(R.id.tv_send_code).performClick();
        driver.idleUntil(() -> ReplacementServer.lastIssuedCode(PHONE) != null, Duration.ofSeconds(10));
        String code = ReplacementServer.lastIssuedCode(PHONE);
        System.out.println("code " + code + " toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.rl_protocol).performClick();
        login.findViewById(R.id.tv_login).performClick();
        driver.idleUntil(login::isFinishing, Duration.ofSeconds(10));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " finishing " + login.isFinishing());
        System.out.println("token " + SDLoginUserManager.getInstance().getToken() + " store " + UserInfoStore.getInstance().getSdToken());
    }
}
