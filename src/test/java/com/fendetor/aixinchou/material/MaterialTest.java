package com.fendetor.aixinchou.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.diagnose.DiagnoseActivity;
import com.fendetor.aixinchou.patient.PatientActivity;
import com.fendetor.aixinchou.payee.PayeeActivity;
import com.fendetor.aixinchou.property.PropertyActivity;
import com.fendetor.aixinchou.raiselist.RaiseListTest;
import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/**
 * The material hub of a case (补充材料) with the replacement server on loopback: each form's row
 * with its state from the server, a tap opening the form, and the patient form refusing an
 * incomplete submit and submitting with uploaded photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MaterialTest {

    private StartDriver driver;
    private JsonObject kept;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        ReplacementServer.reset();
        driver = new StartDriver();
        JsonObject user = RaiseListTest.logIn(driver);
        kept = RaiseListTest.newCase(user, "draft", "材料未交");
    }

    @After
    public void tearDown() {
        RaiseListTest.tearDownApp();
    }

    /** The hub shows each form with its state from the server; a tap on a row opens its form. */
    @Test
    public void hubListsFormsWithServerStateAndOpensThem() {
        kept.add("payee", new JsonObject());
        Activity hub = openHub();
        List<String> texts = StartDriver.visibleTexts(hub.getWindow().getDecorView());
        assertEquals(texts.toString(), "待填写", texts.get(texts.indexOf("患者身份信息") + 1));
        assertEquals(texts.toString(), "已填写", texts.get(texts.indexOf("收款人信息") + 1));

        Object[][] forms = {{"患者身份信息", PatientActivity.class}, {"诊断证明材料", DiagnoseActivity.class},
                {"收款人信息", PayeeActivity.class}, {"家庭经济情况", PropertyActivity.class}};
        for (Object[] form : forms) {
            ((View) find(hub.getWindow().getDecorView(), (String) form[0]).getParent()).performClick();
            driver.idle(Duration.ofMillis(1100));
            Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
            assertNotNull("nothing started for " + form[0], next);
            assertEquals(((Class<?>) form[1]).getName(), next.getComponent().getClassName());
            assertEquals(kept.get("infoUuid").getAsString(), next.getStringExtra("infoUuid"));
            Activity opened = driver.launch(next);
            driver.idle(Duration.ofSeconds(1));
            assertTrue(form[0] + " closed", !opened.isFinishing());
            shadowOf(driver.app).clearNextStartedActivities();
        }
    }

    /** The patient form, opened from the hub, refuses a submit without the patient's name. */
    @Test
    public void patientFormRefusesSubmitWithoutName() {
        Activity hub = openHub();
        ((View) find(hub.getWindow().getDecorView(), "患者身份信息").getParent()).performClick();
        Activity patient = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(patient instanceof PatientActivity);
        driver.idle(Duration.ofSeconds(2));
        patient.findViewById(R.id.tv_put).performClick();
        driver.idle(Duration.ofMillis(300));
        assertEquals("请填写患者姓名", RaiseListTest.latestToast());
        assertTrue(!kept.has("patient"));
    }

    /**
     * The patient form loads the saved name from the server; completed with the card number and
     * both photos picked and uploaded, it reaches the server's store with the photos' URLs.
     */
    @Test
    public void patientFormSubmitsWithUploadedPhotos() throws Exception {
        JsonObject draft = new JsonObject();
        draft.addProperty("name", "李小明");
        kept.add("patient", draft);
        Activity hub = openHub();
        ((View) find(hub.getWindow().getDecorView(), "患者身份信息").getParent()).performClick();
        PatientActivity patient = (PatientActivity) driver.launchNext(Duration.ofSeconds(5));
        EditText name = (EditText) firstOf(patient.findViewById(R.id.mv_name), EditText.class);
        assertTrue(driver.idleUntil(() -> "李小明".equals(name.getText().toString()), Duration.ofSeconds(10)));
        ((EditText) firstOf(patient.findViewById(R.id.mv_card), EditText.class)).setText("110101199003077777");
        for (int upload : new int[]{R.id.up_personview, R.id.up_cardview}) {
            patient.findViewById(upload).findViewById(R.id.ll_upload).performClick();
            if (driver.showingDialog() != null) {
                driver.showingDialog().dismiss();
            }
            File photo = File.createTempFile("patient", ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            ArrayList<TImage> images = new ArrayList<>();
            images.add(TImage.of(photo.getPath(), TImage.FromType.OTHER));
            patient.takeSuccess(TResult.of(images));
            driver.idleUntil(() -> ReplacementServer.store().files.size() == 2 || !patient.findViewById(upload)
                    .findViewById(R.id.pb_load).isShown() && ReplacementServer.store().files.size() > 0, Duration.ofSeconds(10));
            driver.idle(Duration.ofMillis(300));
        }
        assertEquals(2, ReplacementServer.store().files.size());

        patient.findViewById(R.id.tv_put).performClick();
        driver.idleUntil(patient::isFinishing, Duration.ofSeconds(10));
        assertTrue(RaiseListTest.latestToast(), patient.isFinishing());
        JsonObject saved = kept.getAsJsonObject("patient");
        assertEquals("110101199003077777", saved.get("idCard").getAsString());
        for (String url : new String[]{saved.get("idCardPhoto").getAsString(), saved.get("onlyIdCardPhoto").getAsString()}) {
            assertTrue(url, ReplacementServer.store().files.containsKey(url.substring(ReplacementServer.baseUrl().length())));
        }
    }

    private static View firstOf(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity openHub() {
        Activity list = RaiseListTest.openList(driver);
        RaiseListTest.item(list, "材料未交").findViewById(R.id.tv_materials).performClick();
        Activity hub = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(hub instanceof MateriaActivity);
        driver.idleUntil(() -> StartDriver.visibleTexts(hub.getWindow().getDecorView()).contains("已填写")
                || StartDriver.visibleTexts(hub.getWindow().getDecorView()).contains("待填写"), Duration.ofSeconds(10));
        driver.idle(Duration.ofMillis(300));
        return hub;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
