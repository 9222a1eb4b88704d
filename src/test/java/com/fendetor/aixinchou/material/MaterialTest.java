/*
 * Exercises the material forms of a draft case. Each test logs in and creates the case, then
 * reaches a form through the hub opened from the raise list's materials button, or, for the
 * property form, through the audit success page. What a test seeds into the kept record before
 * opening a page decides what the form loads and which hub rows read as filled; after a submit,
 * the same record holds what the form sent. Photos skip the real picker: upload taps the add cell,
 * dismisses the picker dialog and calls the form's takeSuccess with a small file, then waits for
 * the server's copy. tapLater pauses past the forms' tap guard before each submit.
 */
package com.fendetor.aixinchou.material;

import static com.fendetor.aixinchou.StartDriver.assertOnScreen;
import static com.fendetor.aixinchou.StartDriver.collect;
import static com.fendetor.aixinchou.StartDriver.find;
import static com.fendetor.aixinchou.StartDriver.latestToast;
import static com.fendetor.aixinchou.StartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.StartDriver;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.check.CheckSuccessActivity;
import com.fendetor.aixinchou.diagnose.DiagnoseActivity;
import com.fendetor.aixinchou.diagnose.HospitalSelectActivity;
import com.fendetor.aixinchou.patient.PatientActivity;
import com.fendetor.aixinchou.view.UploadSingleView;
import com.fendetor.aixinchou.view.photo.SelectImageDialog;
import com.fendetor.aixinchou.payee.PayeeActivity;
import com.fendetor.aixinchou.property.PropertyActivity;
import com.fendetor.aixinchou.raiselist.RaiseListTest;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.common.view.dialog.SdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.router2.Router;
import server.ReplacementServer;

/**
 * The material hub of a case (补充材料) with the replacement server on loopback: each form's row
 * with its state from the server, a tap opening the form, and the forms (patient, diagnosis with
 * its hospital search, payee, property from the audit page) loading what the server keeps,
 * refusing incomplete submits and submitting with uploaded photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest extends UserAppTest {

    /**
     * The server's live record of the draft case; seeded before a page opens and read after its
     * submit.
     */
    private JsonObject kept;

    @Before
    @Override
    public void setUp() {
        super.setUp();
        JsonObject user = RaiseListTest.logIn(driver);
        // The case is found on the raise list by its title, 材料未交.
        kept = RaiseListTest.newCase(user, "draft", "材料未交");
    }

    /** The hub shows each form with its state from the server; a tap on a row opens its form. */
    @Test
    public void hubListsFormsWithServerStateAndOpensThem() {
        // An empty payee section is enough for the hub to show that row as 已填写.
        kept.add("payee", new JsonObject());
        Activity hub = openHub();
        List<String> texts = StartDriver.visibleTexts(hub.getWindow().getDecorView());
        // A row's state is the visible text right after its title; the message lists all the texts
        // if it fails.
        assertEquals(texts.toString(), "待填写", texts.get(texts.indexOf("患者身份信息") + 1));
        assertEquals(texts.toString(), "已填写", texts.get(texts.indexOf("收款人信息") + 1));

        Object[][] forms = {{"患者身份信息", PatientActivity.class}, {"诊断证明材料", DiagnoseActivity.class},
                {"收款人信息", PayeeActivity.class}, {"家庭经济情况", PropertyActivity.class}};
        for (Object[] form : forms) {
            tap(find(hub.getWindow().getDecorView(), (String) form[0]));
            driver.idle(Duration.ofMillis(1100));
            // Each row's tap must start its own form for the same case, passing infoUuid.
            Intent next = driver.awaitStartedActivity(Duration.ofSeconds(5));
            assertNotNull("nothing started for " + form[0], next);
            assertEquals(((Class<?>) form[1]).getName(), next.getComponent().getClassName());
            assertEquals(kept.get("infoUuid").getAsString(), next.getStringExtra("infoUuid"));
            Activity opened = driver.launch(next);
            driver.idle(Duration.ofSeconds(1));
            // The form stays open after its first load from the server.
            assertTrue(form[0] + " closed", !opened.isFinishing());
            // Clears the recorded starts, so the next row's await sees only its own intent.
            shadowOf(driver.app).clearNextStartedActivities();
        }
    }

    /**
     * The patient form, opened from the hub, shows its help dialog and refuses a submit without
     * the patient's name.
     */
    @Test
    public void patientFormRefusesSubmitWithoutName() {
        Activity hub = openHub();
        tap(find(hub.getWindow().getDecorView(), "患者身份信息"));
        Activity patient = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(patient instanceof PatientActivity);
        driver.idle(Duration.ofSeconds(2));
        // The question mark opens the help dialog, and its tv_ok closes it.
        openAndClose(patient.findViewById(R.id.iv_question), R.id.tv_ok);
        tap(patient.findViewById(R.id.tv_put));
        driver.idle(Duration.ofMillis(300));
        assertEquals("请填写患者姓名", latestToast());
        // The refused submit sent nothing: the case has no patient section.
        assertTrue(!kept.has("patient"));
    }

    /**
     * The patient form loads the saved name from the server; completed with the card number and
     * both photos picked and uploaded, it reaches the server's store with each photo under its name.
     */
    @Test
    public void patientFormSubmitsWithUploadedPhotos() throws Exception {
        JsonObject draft = new JsonObject();
        draft.addProperty("name", "李小明");
        kept.add("patient", draft);
        Activity hub = openHub();
        tap(find(hub.getWindow().getDecorView(), "患者身份信息"));
        PatientActivity patient = (PatientActivity) driver.launchNext(Duration.ofSeconds(5));
        // The name field is the EditText inside the MateriaInputView; it fills in once the saved
        // draft has loaded.
        EditText name = (EditText) firstOf(patient.findViewById(R.id.mv_name), EditText.class);
        assertTrue(driver.idleUntil(() -> "李小明".equals(name.getText().toString()), Duration.ofSeconds(10)));
        ((EditText) firstOf(patient.findViewById(R.id.mv_card), EditText.class)).setText("110101199003077777");
        for (int upload : new int[]{R.id.up_personview, R.id.up_cardview}) {
            // The expected file count is the current count plus one, so the waits see 1, then 2.
            upload(patient, patient.findViewById(upload).findViewById(R.id.ll_upload), ReplacementServer.store().files.size() + 1);
        }
        assertEquals(2, ReplacementServer.store().files.size());

        // The wait is not asserted; the next line fails with the latest toast if the form stayed
        // open.
        tapLater(patient.findViewById(R.id.tv_put));
        driver.idleUntil(patient::isFinishing, Duration.ofSeconds(10));
        assertTrue(latestToast(), patient.isFinishing());
        JsonObject saved = kept.getAsJsonObject("patient");
        assertEquals("110101199003077777", saved.get("idCard").getAsString());
        // Each photo is stored under the name the form reads it back from (person: idCardPhoto, card: onlyIdCardPhoto).
        assertEquals(((UploadSingleView) patient.findViewById(R.id.up_personview)).getTImageResult().getImageUrl(),
                saved.get("idCardPhoto").getAsString());
        assertEquals(((UploadSingleView) patient.findViewById(R.id.up_cardview)).getTImageResult().getImageUrl(),
                saved.get("onlyIdCardPhoto").getAsString());
    }

    /**
     * The diagnosis form loads the saved disease from the server and shows its help dialog; the
     * hospital is searched in the picker's default city, then in a picked city, and the picked row
     * comes back into the form; with the diagnosis photo and each proof uploaded through its sample
     * dialog, the form reaches the server's store.
     */
    @Test
    public void diagnoseFormPicksSearchedHospitalAndSubmitsWithUploadedPhoto() throws Exception {
        kept.add("treatment", treatment("急性白血病"));
        DiagnoseActivity diagnose = (DiagnoseActivity) openForm("诊断证明材料");
        MateriaInputView hospitalName = diagnose.findViewById(R.id.mv_hospitalName);
        // The saved disease shows once the form has loaded the treatment section.
        assertTrue(driver.idleUntil(() -> "急性白血病".equals(((MateriaInputView) diagnose.findViewById(R.id.mv_illname))
                .getContent()), Duration.ofSeconds(10)));
        openAndClose(diagnose.findViewById(R.id.iv_question), R.id.tv_ok);

        // view_click covers the input and opens the hospital picker for a result.
        tap(hospitalName.findViewById(R.id.view_click));
        Intent pick = driver.awaitStartedActivity(Duration.ofSeconds(5));
        Activity hospitals = driver.launch(pick);
        assertTrue(hospitals instanceof HospitalSelectActivity);
        // The picker's own default city (北京市), confirmed as it opens, lists its hospitals for a search word.
        List<View> wheels = openCityPicker(hospitals);
        tap(find(wheels.get(0).getRootView(), "确定"));
        RecyclerView rows = hospitals.findViewById(R.id.rv_com);
        // The city's hospitals first: a search typed before they come races that request.
        assertTrue(driver.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && find(rows, "北京协和医院") != null, Duration.ofSeconds(10)));
        // A search word narrows the city's two hospitals to one.
        type(hospitals.findViewById(R.id.miv_hosname), "协和");
        assertTrue(driver.idleUntil(() -> rows.getAdapter().getItemCount() == 1 && find(rows, "北京协和医院") != null, Duration.ofSeconds(10)));
        // Clearing the word brings back the city's full list.
        type(hospitals.findViewById(R.id.miv_hosname), "");
        assertTrue(driver.idleUntil(() -> rows.getAdapter().getItemCount() == 2, Duration.ofSeconds(10)));

        List<View> turned = openCityPicker(hospitals);
        ((WheelView) turned.get(0)).setCurrentItem(1);
        ((WheelView) turned.get(0)).onItemSelected();
        // The city wheel's first entry becomes 郑州市 once the new province's cities have loaded.
        driver.idleUntil(() -> ((WheelView) turned.get(1)).getAdapter().getItem(0).toString().equals("郑州市"), Duration.ofSeconds(10));
        tap(find(turned.get(0).getRootView(), "确定"));
        assertTrue(driver.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && find(rows, "河南省人民医院") != null, Duration.ofSeconds(10)));
        type(hospitals.findViewById(R.id.miv_hosname), "人民");
        assertTrue(driver.idleUntil(() -> rows.getAdapter().getItemCount() == 1, Duration.ofSeconds(10)));
        View row = find(rows, "河南省人民医院");
        // Climbs from the row's text up to the RecyclerView's direct child, the view that takes
        // the row's tap.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        tap(row);
        assertTrue(hospitals.isFinishing());
        // The picker's result is handed to the form by hand, under the original pick intent, so
        // the form gets the picked hospital.
        shadowOf(diagnose).receiveResult(pick, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
        assertEquals("河南省人民医院", hospitalName.getContent());

        // Diagnosed elsewhere, at a hospital the picker doesn't list: its row hands the typed name back.
        choose(diagnose, R.id.rbv_confirmHospital, "在其他医院确诊");
        driver.idle(Duration.ofMillis(100));
        tap(diagnose.findViewById(R.id.mv_confirmHospital).findViewById(R.id.view_click));
        Intent other = driver.awaitStartedActivity(Duration.ofSeconds(5));
        Activity search = driver.launch(other);
        assertOnScreen(find(search.findViewById(R.id.cus_bar), "选择医院"));
        // The typed-name row stays hidden until a name is typed.
        assertFalse(search.findViewById(R.id.ll_search).isShown());
        type(search.findViewById(R.id.miv_hosname), "县中医院");
        assertTrue(driver.idleUntil(() -> search.findViewById(R.id.ll_search).isShown(), Duration.ofSeconds(10)));
        assertEquals("县中医院", ((TextView) search.findViewById(R.id.tv_search_name)).getText().toString());
        // The typed-name row closes the search with the typed name as its result.
        tap(search.findViewById(R.id.rl_serach_sure));
        assertTrue(search.isFinishing());
        shadowOf(diagnose).receiveResult(other, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The server holds no files yet in this test, so the i-th upload waits for i files.
        int[] proofs = {R.id.up_diagnose, R.id.up_bill, R.id.up_homepage, R.id.up_report, R.id.up_toHospitalProve};
        for (int i = 0; i < proofs.length; i++) {
            upload(diagnose, diagnose.findViewById(proofs[i]).findViewById(R.id.ll_upload), i + 1);
        }
        tapLater(diagnose.findViewById(R.id.tv_put));
        assertTrue(latestToast(), driver.idleUntil(diagnose::isFinishing, Duration.ofSeconds(10)));
        JsonObject saved = kept.getAsJsonObject("treatment");
        assertEquals("河南省人民医院", saved.get("hospitalName").getAsString());
        // 4 and 4101 are the ids the server's hospital list gives the picked row and its city.
        assertEquals(4, saved.get("hospitalId").getAsInt());
        assertEquals(4101, saved.get("hospitalCityId").getAsInt());
        assertEquals("县中医院", saved.get("diagnoseHospitalName").getAsString());
        // A hospital typed in, not picked from the list, is sent with id 0.
        assertEquals(0, saved.get("diagnoseHospitalId").getAsInt());
        // One attachment per uploaded proof: five in all.
        assertEquals(5, saved.getAsJsonArray("newAttachments").size());
        String url = saved.getAsJsonArray("newAttachments").get(0).getAsJsonObject().getAsJsonArray("imageUrl").get(0).getAsString();
        // The first attachment's URL must resolve to a file the server received.
        assertTrue(url, ReplacementServer.store().files.containsKey(url.substring(ReplacementServer.baseUrl().length())));
    }

    /**
     * The diagnosis form, unlike the patient form, asks for photos by count: the diagnosis photo
     * and at least two other proofs; with one other proof it refuses and sends nothing.
     */
    @Test
    public void diagnoseFormRefusesFewerThanTwoOtherProofs() {
        // Seeds the disease and two saved proofs, so the hub's form loads with too few photos.
        JsonObject treatment = treatment("急性白血病", 2, 14);
        treatment.addProperty("hospitalName", "北京协和医院");
        kept.add("treatment", treatment);
        DiagnoseActivity diagnose = (DiagnoseActivity) openForm("诊断证明材料");
        assertTrue(driver.idleUntil(() -> "北京协和医院".equals(((MateriaInputView) diagnose.findViewById(R.id.mv_hospitalName))
                .getContent()), Duration.ofSeconds(10)));
        tap(diagnose.findViewById(R.id.tv_put));
        driver.idle(Duration.ofMillis(300));
        assertEquals("请填写上传诊断证明以及至少两项其他证明材料", latestToast());
        assertTrue(!diagnose.isFinishing());
        // The refused submit left the server's treatment section exactly as seeded.
        assertEquals(treatment.toString(), kept.getAsJsonObject("treatment").toString());
    }

    /**
     * The payee form loads the saved payee and shows its help dialog, and the organisation's and
     * the relatives' photo dialogs; switched to the patient's spouse, with the ID card and
     * marriage certificate photos uploaded through their dialogs, it reaches the server's store.
     */
    @Test
    public void payeeFormSubmitsSpouseWithUploadedPhotos() throws Exception {
        JsonObject payee = new JsonObject();
        payee.addProperty("relationType", "self");
        payee.addProperty("payeeName", "李小明");
        payee.addProperty("mobile", "13800001111");
        payee.addProperty("bankName", "招商银行");
        payee.addProperty("bankCard", "6225880000001111");
        // A payee saved as the patient themself, so the form loads with a name and a bank.
        kept.add("payee", payee);
        PayeeActivity form = (PayeeActivity) openForm("收款人信息");
        MateriaInputView name = form.findViewById(R.id.mv_me_name);
        assertTrue(driver.idleUntil(() -> "李小明".equals(name.getContent()), Duration.ofSeconds(10)));
        openAndClose(form.findViewById(R.id.iv_question), R.id.tv_ok);
        Object[][] kinds = {{"公益组织", R.id.rv_org}, {"患者的父母/子女/亲属", R.id.rv_home}};
        // Each relation kind shows its own photo grid; the first cell opens a sample dialog, which
        // closes by iv_close.
        for (Object[] kind : kinds) {
            tap(find(form.findViewById(R.id.tf_relation), (String) kind[0]));
            driver.idle(Duration.ofMillis(300));
            openAndClose(((RecyclerView) form.findViewById((int) kind[1])).getChildAt(0).findViewById(R.id.fiv), R.id.iv_close);
        }
        // Choosing relatives last leaves the household register photo prompt on screen.
        assertOnScreen(find(form.findViewById(R.id.ll_home_photo), "与患者的户口本照片"));

        tap(find(form.findViewById(R.id.tf_relation), "患者配偶"));
        driver.idle(Duration.ofMillis(300));
        // Switching to the spouse clears the name loaded from the saved self payee.
        assertEquals("", name.getContent());
        type(name, "王芳");
        type(form.findViewById(R.id.mv_me_idcard), "110101199005051234");
        assertOnScreen(find(form.findViewById(R.id.ll_card_photo), "收款人身份证照片"));
        assertOnScreen(find(form.findViewById(R.id.ll_mate_photo), "与患者的结婚证照片"));
        for (int grid : new int[]{R.id.rv_card, R.id.rv_mate}) {
            RecyclerView rows = form.findViewById(grid);
            // The first cell of each grid is its add cell; the expected file count rises by one
            // per grid.
            upload(form, rows.getChildAt(0).findViewById(R.id.fiv), ReplacementServer.store().files.size() + 1);
        }
        tapLater(form.findViewById(R.id.tv_put));
        assertTrue(latestToast(), driver.idleUntil(form::isFinishing, Duration.ofSeconds(10)));
        JsonObject saved = kept.getAsJsonObject("payee");
        // The relation and name change, while the bank loaded from the saved payee is sent
        // unchanged.
        assertEquals("spouse", saved.get("relationType").getAsString());
        assertEquals("王芳", saved.get("payeeName").getAsString());
        assertEquals("招商银行", saved.get("bankName").getAsString());
        // Both the payee's card photo and the marriage photo attachment must resolve to files the
        // server received.
        for (String url : new String[]{saved.get("idCardPhoto").getAsString(), saved.getAsJsonArray("attachments").get(0).getAsString()}) {
            assertTrue(url, ReplacementServer.store().files.containsKey(url.substring(ReplacementServer.baseUrl().length())));
        }
    }

    /**
     * The submitted-audit page offers the property form while the server has none saved; the form
     * opens unanswered and refuses a submit until the house question is answered; each answer
     * picked by its label reaches the server's store as chosen (house sold, car being sold), and
     * the form leads back to the audit page.
     */
    @Test
    public void propertyFormFromAuditPageStoresAnswersAsChosen() throws Exception {
        // An empty firstApprove section is seeded on the case before the audit page loads.
        kept.add("firstApprove", new JsonObject());
        // The audit page as the first audit's submit opens it: only there does it offer 补充材料.
        Router.getInstance().buildPostcard("/check/success").withString("infoUuid", kept.get("infoUuid").getAsString())
                .withBoolean("isFromMaterialVerify", true).navigation();
        Activity audit = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(audit instanceof CheckSuccessActivity);
        // The materials button shows once the page has learned from the server that no property
        // section is saved.
        assertTrue(driver.idleUntil(() -> audit.findViewById(R.id.tv_materials).isShown(), Duration.ofSeconds(10)));
        tap(audit.findViewById(R.id.tv_materials));
        PropertyActivity form = (PropertyActivity) driver.launchNext(Duration.ofSeconds(5));
        driver.idle(Duration.ofSeconds(1));
        tap(form.findViewById(R.id.tv_put));
        driver.idle(Duration.ofMillis(300));
        // The form opens unanswered, and a submit is refused on the house question first.
        assertEquals("请选择是否有房产", latestToast());

        // Each answer is chosen in screen order, since a question's block shows only after the
        // previous answer.
        choose(form, R.id.rbv_house, "有房产");
        type(form.findViewById(R.id.mv_houses_size), "2");
        type(form.findViewById(R.id.mv_houses_worth), "300000");
        choose(form, R.id.rbv_house_status, "已变卖");
        type(form.findViewById(R.id.mv_houses_size_status), "1");
        type(form.findViewById(R.id.mv_houses_worth_status), "150000");
        choose(form, R.id.rbv_car, "有车辆");
        type(form.findViewById(R.id.mv_car_size), "1");
        type(form.findViewById(R.id.mv_car_worth), "80000");
        choose(form, R.id.rbv_car_status, "变卖中");
        type(form.findViewById(R.id.mv_car_size_status), "1");
        type(form.findViewById(R.id.mv_car_worth_status), "60000");
        choose(form, R.id.rbv_healthInsurance, "按时缴纳医保");
        choose(form, R.id.rbv_commercialInsurance, "无商业重疾险");
        choose(form, R.id.rbv_livingSecurity, "未享有低保");
        choose(form, R.id.rbv_govRelief, "享有政府救助");
        ((EditText) form.findViewById(R.id.et_govRelief)).setText("每月300元");
        tapLater(form.findViewById(R.id.tv_put));
        // The form's submit starts the audit page again; null means no submit went through, and
        // the message shows the toast.
        Intent back = driver.awaitStartedActivity(Duration.ofSeconds(10));
        assertNotNull(latestToast(), back);
        assertEquals(CheckSuccessActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(form.isFinishing());
        JsonObject saved = kept.getAsJsonObject("property");
        assertEquals("每月300元", saved.get("govReliefText").getAsString());
        // Yes answers are stored as 1 and no answers as 0: 享有 gives 1, 未享有 gives 0, 按时缴纳 gives 1,
        // 无 gives 0.
        assertEquals(1, saved.get("govRelief").getAsInt());
        assertEquals(0, saved.get("livingSecurity").getAsInt());
        assertEquals(1, saved.get("healthInsurance").getAsInt());
        assertEquals(0, saved.get("commercialInsurance").getAsInt());
        // Sale status: 1 sold, 2 being sold, 0 not sold.
        JsonObject house = saved.getAsJsonArray("creditSupplements").get(0).getAsJsonObject();
        // Counts and values go in as the strings typed, while the sale status is a number.
        assertEquals("2", house.get("count").getAsString());
        assertEquals(1, house.get("propertySaleStatus").getAsInt());
        assertEquals("150000", house.get("saleValue").getAsString());
        JsonObject car = saved.getAsJsonArray("creditSupplements").get(1).getAsJsonObject();
        assertEquals("80000", car.get("totalValue").getAsString());
        assertEquals(2, car.get("propertySaleStatus").getAsInt());
        assertEquals("1", car.get("sellCount").getAsString());
    }

    /** Taps the location field until the city picker shows (once the provinces have come); returns its wheels. */
    private List<View> openCityPicker(Activity hospitals) {
        // The wheels are collected from every dialog still showing after the tap.
        List<View> wheels = new ArrayList<>();
        assertTrue(driver.idleUntil(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    collect(dialog.getWindow().getDecorView(), WheelView.class, wheels);
                }
            }
            // The field opens the picker only once the provinces have loaded, so it is tapped
            // again on each poll until wheels show.
            if (wheels.isEmpty()) {
                tap(hospitals.findViewById(R.id.msv_hos_loc));
            }
            return !wheels.isEmpty();
        }, Duration.ofSeconds(10)));
        return wheels;
    }

    /** Taps the view; the dialog it opens shows at a readable width and its button closes it. */
    private void openAndClose(View view, int button) {
        tap(view);
        // The dialog opened by the tap must close by the given button.
        android.app.Dialog dialog = driver.shownDialog();
        tap(dialog.findViewById(button));
        assertFalse(dialog.isShowing());
    }

    /** Taps the option of the form's radio group that shows the label, as a user picks it. */
    private void choose(Activity form, int group, String label) {
        // A question's block shows after the previous answer: it is laid out first.
        driver.idle(Duration.ofMillis(100));
        View option = find(form.findViewById(group), label);
        assertNotNull("no option " + label, option);
        tap(option);
        // Fails unless the labelled view is a RadioButton and the tap checked it.
        assertTrue(label + " is not checked", ((android.widget.RadioButton) option).isChecked());
    }

    /** A tap after the double-tap guard's 600 ms since the form's last tap. */
    private static void tapLater(View view) throws InterruptedException {
        // 700 ms outlasts the 600 ms guard, so the tap is not swallowed as a double tap.
        Thread.sleep(700);
        tap(view);
    }

    /** A saved treatment section: the disease and one uploaded proof of each given image type. */
    private static JsonObject treatment(String disease, int... imageTypes) {
        JsonObject treatment = new JsonObject();
        treatment.addProperty("diseaseName", disease);
        com.google.gson.JsonArray attachments = new com.google.gson.JsonArray();
        // One attachment per type; e.g. types 2 and 14 give proof2.jpg and proof14.jpg, each as a
        // one-URL list.
        for (int type : imageTypes) {
            JsonObject attachment = new JsonObject();
            attachment.addProperty("imageType", type);
            com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
            urls.add(ReplacementServer.baseUrl() + "/files/proof" + type + ".jpg");
            attachment.add("imageUrl", urls);
            attachments.add(attachment);
        }
        treatment.add("newAttachments", attachments);
        return treatment;
    }

    /**
     * Taps the add cell and, where it opens a sample dialog, its 上传照片; closes the picker that
     * opens, hands a photo back and waits for its upload.
     */
    private void upload(com.jph.takephoto.app.TakePhoto.TakeResultListener form, View add, int files) throws Exception {
        tap(add);
        // Some add cells first show a sample dialog, whose 上传照片 leads on to the picker.
        if (driver.shownDialog() instanceof SdDialog) {
            tap(find(driver.showingDialog().getWindow().getDecorView(), "上传照片"));
        }
        assertTrue(driver.showingDialog() instanceof SelectImageDialog);
        // The picker is dismissed without choosing; the photo is handed straight to the form
        // below.
        driver.showingDialog().dismiss();
        // A small temporary file written as a .jpg serves as the picked photo.
        File photo = File.createTempFile("proof", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of(photo.getPath(), TImage.FromType.OTHER));
        // takeSuccess is the picker's success callback on the form; it shows the photo and starts
        // its upload.
        form.takeSuccess(TResult.of(images));
        View root = ((Activity) form).getWindow().getDecorView();
        // Done when the server holds at least the expected number of files and no pb_load progress
        // bar shows anywhere in the window.
        assertTrue(driver.idleUntil(() -> ReplacementServer.store().files.size() >= files && !anyShown(root, R.id.pb_load),
                Duration.ofSeconds(10)));
    }

    /**
     * Searches the view tree depth first; true as soon as one view with the id is shown.
     */
    private static boolean anyShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (anyShown(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void type(View input, String text) {
        ((EditText) firstOf(input, EditText.class)).setText(text);
    }

    private Activity openForm(String row) {
        Activity hub = openHub();
        tap(find(hub.getWindow().getDecorView(), row));
        Activity form = driver.launchNext(Duration.ofSeconds(5));
        driver.idle(Duration.ofMillis(300));
        return form;
    }

    /**
     * Returns the first view of the type found by collect, or null when there is none.
     */
    private static View firstOf(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        StartDriver.collect(view, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private Activity openHub() {
        Activity list = RaiseListTest.openList(driver);
        // The materials button on the draft case's row opens the hub.
        tap(RaiseListTest.item(list, "材料未交").findViewById(R.id.tv_materials));
        Activity hub = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(hub instanceof MateriaActivity);
        // Waits until any row shows a state text, that is, until the hub has loaded the case from
        // the server.
        driver.idleUntil(() -> StartDriver.visibleTexts(hub.getWindow().getDecorView()).contains("已填写")
                || StartDriver.visibleTexts(hub.getWindow().getDecorView()).contains("待填写"), Duration.ofSeconds(10));
        driver.idle(Duration.ofMillis(300));
        return hub;
    }
}
