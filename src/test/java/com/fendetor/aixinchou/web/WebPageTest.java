package com.fendetor.aixinchou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.fendetor.aixinchou.StartDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private StartDriver driver;

    @Before
    public void setUp() {
        driver = new StartDriver();
    }

    @After
    public void tearDown() {
        StartDriver.resetProcessStatics();
    }

    @Test
    public void openUrl() {
        SdChouWebActivity.start(driver.app, "https://m.fendetor.com/help");
        Intent next = shadowOf(driver.app).getNextStartedActivity();
        assertNotNull(next);
        Activity activity = driver.launch(next);
        SdChouWebActivity web = (SdChouWebActivity) activity;
        ShadowWebView sw = shadowOf(web.webView);
        System.out.println("loaded: " + sw.getLastLoadedUrl());
        System.out.println("ua: " + web.webView.getSettings().getUserAgentString());
        System.out.println("cookie: " + CookieManager.getInstance().getCookie("https://m.fendetor.com"));
        System.out.println(driver.describe(activity));
    }
}
