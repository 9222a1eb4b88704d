package com.fendetor.aixinchou.material;

import static com.fendetor.aixinchou.StartDriver.find;
import static com.fendetor.aixinchou.StartDriver.latestToast;
import static com.fendetor.aixinchou.StartDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.UserAppTest;
import com.fendetor.aixinchou.raiselist.RaiseListTest;
import com.fendetor.aixinchou.web.PageRouteTest;
import com.fendetor.aixinchou.view.photo.PhotoActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;
import com.fendetor.aixinchou.webImage.PatientImageActivity;
import com.fendetor.aixinchou.webImage.PatientImageAndTextActivity;
import com.fendetor.aixinchou.webImage.SupplementActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.zenvotia.module.common.permission.TransparentActivity;
import com.zenvotia.module.core.facade.Postcard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import app.image.ImageSelectAdapter;
import app.upload.ProgressRequestBody;
import app.upload.UploadProgressInfo;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import app.router2.Router;
import server.ReplacementServer;

/**
 * The photo pages of a case (/web/patient_pic, /web/raise, /web/supplement) with the replacement
 * server on loopback: each prefills from the server where it reads it, a photo taken or picked
 * (through the select dialog, the permission prompt and the camera's or gallery's answer) is
 * uploaded, and the submit leaves the uploaded photo's URL with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CasePhotoTest extends UserAppTest {

    private JsonObject kept;

    @Before
    @Override
    public void setUp() {
        super.setUp();
        kept = RaiseListTest.newCase(RaiseListTest.logIn(driver), "raising", "妈妈的手术费");
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * Case photos: the photos already on the case lower the number that can be added; a photo
     * taken with the camera is submitted after them, and the case then holds all three URLs.
     */
    @Test
    public void patientPhotosAddToThoseOnTheCase() throws Exception {
        JsonArray old = new JsonArray();
        old.add(ReplacementServer.baseUrl() + "/files/a.jpg");
        old.add(ReplacementServer.baseUrl() + "/files/b.jpg");
        kept.getAsJsonObject("base").add("attachments", old);
        Activity page = open(Router.getInstance().buildPostcard("/web/patient_pic"));
        assertTrue(page instanceof PatientImageActivity);
        TextView max = page.findViewById(R.id.tv_max_pic);
        assertTrue(driver.idleUntil(() -> "上传照片(最多6张)".equals(max.getText().toString()), Duration.ofSeconds(10)));

        String url = pickAndUpload(page, "拍照");
        submit(page);
        JsonArray saved = kept.getAsJsonObject("base").getAsJsonArray("attachments");
        assertEquals(3, saved.size());
        assertEquals(old.get(0), saved.get(0));
        assertEquals(url, saved.get(2).getAsString());
    }

    /**
     * Progress with bills, opened by an H5 page's route (isHospital=true in its query): refused
     * without text, then without a photo; with both, the progress the server keeps carries the
     * text and the photo's URL and waits for audit.
     */
    @Test
    public void billProgressNeedsTextAndPhoto() throws Exception {
        SdChouWebActivity.start(RaiseListTest.openList(driver), "https://m.fendetor.com/progress");
        SdChouWebActivity web = (SdChouWebActivity) driver.launchNext(Duration.ofSeconds(5));
        PageRouteTest.navigateTo(driver, web, "aixinchou://web/raise?infoUuid=" + kept.get("infoUuid").getAsString() + "&isHospital=true");
        Activity page = driver.launchNext(Duration.ofSeconds(5));
        assertTrue(page instanceof PatientImageAndTextActivity);
        assertEquals(driver.app.getString(R.string.sdchou_bill_tip), ((TextView) page.findViewById(R.id.tv_tip)).getText().toString());
        tap(page.findViewById(R.id.tv_put));
        assertEquals("请填写内容", latestToast());
        ((EditText) page.findViewById(R.id.et_content)).setText("住院费用清单");
        Thread.sleep(700);
        tap(page.findViewById(R.id.tv_put));
        assertEquals("请至少上传一张图片", latestToast());
        assertTrue(!kept.has("progress"));

        String url = pickAndUpload(page, "选择相册");
        submit(page);
        JsonObject progress = kept.getAsJsonArray("progress").get(0).getAsJsonObject();
        assertEquals("住院费用清单", progress.get("content").getAsString());
        assertEquals(url, progress.get("imageUrls").getAsString());
        assertTrue(progress.get("needAudit").getAsBoolean());
    }

    /**
     * Trust supplement: the operator's reason, the saved text and photo show; with a picked photo
     * the submit keeps both photos and opens the success page.
     */
    @Test
    public void supplementPrefillsAndSubmitsWithNewPhoto() throws Exception {
        String old = ReplacementServer.baseUrl() + "/files/old.jpg";
        kept.add("supplement", supplement("请补充住院证明", "已住院两周", old));
        Activity page = open(Router.getInstance().buildPostcard("/web/supplement"));
        assertTrue(page instanceof SupplementActivity);
        EditText content = page.findViewById(R.id.et_content);
        assertTrue(driver.idleUntil(() -> "已住院两周".equals(content.getText().toString()), Duration.ofSeconds(10)));
        assertEquals("请补充住院证明", ((TextView) page.findViewById(R.id.tv_red_tip)).getText().toString());
        assertEquals(2, grid(page).getAdapter().getItemCount());

        String url = pickAndUpload(page, "选择相册");
        submit(page);
        Intent success = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(SdChouWebActivity.class.getName(), success.getComponent().getClassName());
        JsonObject saved = kept.getAsJsonObject("supplement");
        assertEquals("已住院两周", saved.getAsJsonObject("cfReportAddTrust").get("content").getAsString());
        assertEquals("[\"" + old + "\",\"" + url + "\"]", saved.get("imageList").toString());
    }

    /** The grid: a picked photo shows, opens in the viewer at its place, and is deleted. */
    @Test
    public void pickedPhotoShowsOpensInViewerAndDeletes() throws Exception {
        String old = ReplacementServer.baseUrl() + "/files/old.jpg";
        kept.add("supplement", supplement("", "", old));
        Activity page = open(Router.getInstance().buildPostcard("/web/supplement"));
        assertTrue(driver.idleUntil(() -> grid(page).getAdapter().getItemCount() == 2, Duration.ofSeconds(10)));
        pickAndUpload(page, "选择相册");
        RecyclerView grid = grid(page);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildAt(1).findViewById(R.id.iv_del).isShown());
        assertTrue(!grid.getChildAt(1).findViewById(R.id.tv_retry).isShown());

        tap(grid.getChildAt(1));
        Intent view = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
        // The viewer gets its own copy of the photos, as the system delivers an intent.
        Parcel parcel = Parcel.obtain();
        view.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity viewer = driver.launch(Intent.CREATOR.createFromParcel(parcel));
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_photo_des)).getText().toString());

        tap(grid.getChildAt(1).findViewById(R.id.iv_del));
        driver.idle(Duration.ofMillis(500));
        assertEquals(1, ((ImageSelectAdapter) grid.getAdapter()).getImageCount());
        assertEquals(old, ((ImageSelectAdapter) grid.getAdapter()).getImages().get(0).getImageUrl());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /**
     * An upload the server refuses leaves the photo with a retry mark and holds the submit back;
     * a tap on retry uploads it and the submit goes through.
     */
    @Test
    public void refusedUploadOffersRetryAndHoldsSubmit() throws Exception {
        kept.add("supplement", supplement("", "已住院两周", ReplacementServer.baseUrl() + "/files/old.jpg"));
        Activity page = open(Router.getInstance().buildPostcard("/web/supplement"));
        assertTrue(driver.idleUntil(() -> grid(page).getAdapter().getItemCount() == 2, Duration.ofSeconds(10)));
        TImage picked = pick(page, "选择相册");
        // The picked photo is empty when it is sent: the server refuses it (请选择图片).
        byte[] bytes = Files.readAllBytes(new File(picked.getCompressPath()).toPath());
        Files.write(new File(picked.getCompressPath()).toPath(), new byte[0]);
        assertTrue(driver.idleUntil(() -> grid(page).getChildAt(1).findViewById(R.id.tv_retry).isShown(), Duration.ofSeconds(10)));
        View retry = grid(page).getChildAt(1).findViewById(R.id.tv_retry);
        assertEquals("图片上传失败，请点击重试", latestToast());
        tap(page.findViewById(R.id.tv_put));
        assertEquals("图片上传中，请稍候", latestToast());
        assertTrue(!page.isFinishing());

        Files.write(new File(picked.getCompressPath()).toPath(), bytes);
        tap(retry);
        assertTrue(driver.idleUntil(() -> picked.getImageUrl() != null, Duration.ofSeconds(10)));
        submit(page);
        assertTrue(kept.getAsJsonObject("supplement").get("imageList").toString().contains(picked.getImageUrl()));
    }

    /** The upload body written again, as OkHttp does when it retries, reaches the new connection whole. */
    @Test
    public void uploadBodyWrittenAgainReachesTheNewConnection() throws Exception {
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        Observable.<UploadProgressInfo<com.fendetor.aixinchou.model.ImgUpload>>create(emitter -> {
            ProgressRequestBody body = new ProgressRequestBody(photo, emitter, new UploadProgressInfo());
            body.writeTo(new Buffer());
            Buffer retry = new Buffer();
            body.writeTo(retry);
            assertEquals(3, retry.size());
            emitter.onComplete();
        }).test().assertComplete();
    }

    /** From the started app (its raise list open), opens the page through its route. */
    private Activity open(Postcard postcard) {
        RaiseListTest.openList(driver);
        postcard.withString("infoUuid", kept.get("infoUuid").getAsString()).navigation();
        Activity page = driver.launchNext(Duration.ofSeconds(5));
        driver.idle(Duration.ofMillis(300));
        return page;
    }

    /**
     * Taps the add cell and the dialog's choice (拍照 or 选择相册), lets the permission prompt pass
     * and answers the camera (writing its output) or the gallery (a picked file) with a small
     * image; waits for the upload and returns its URL.
     */
    private String pickAndUpload(Activity page, String choice) throws Exception {
        int before = ReplacementServer.store().files.size();
        pick(page, choice);
        assertTrue("not uploaded", driver.idleUntil(() -> ReplacementServer.store().files.size() == before + 1,
                Duration.ofSeconds(10)));
        ImageSelectAdapter adapter = (ImageSelectAdapter) grid(page).getAdapter();
        assertTrue(driver.idleUntil(adapter::isAllUploaded, Duration.ofSeconds(10)));
        String url = adapter.getImages().get(adapter.getImageCount() - 1).getImageUrl();
        assertTrue(url, ReplacementServer.store().files.containsKey(url.substring(ReplacementServer.baseUrl().length())));
        return url;
    }

    /** The picking part of pickAndUpload: the photo is in the grid, its upload not yet started. */
    private TImage pick(Activity page, String choice) throws Exception {
        RecyclerView grid = grid(page);
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv));
        driver.idle(Duration.ofMillis(100));
        Dialog dialog = driver.showingDialog();
        assertNotNull("no select dialog", dialog);
        tap(find(dialog.getWindow().getDecorView(), choice));
        assertTrue(driver.launchNext(Duration.ofSeconds(5)) instanceof TransparentActivity);
        driver.idle(Duration.ofMillis(300));
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("neither camera nor gallery was opened", asked);

        File photo = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent answer = null;
        if ("拍照".equals(choice)) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera writes to the app's file under external_files (the FileProvider's name
            // for the app's external files dir in res/xml/file_paths.xml).
            assertEquals("com.fendetor.aixinchou.fileprovider", output.getAuthority());
            File shot = new File(driver.app.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
            Files.copy(photo.toPath(), shot.toPath());
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
            answer = new Intent().setData(Uri.fromFile(photo));
        }
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        ImageSelectAdapter adapter = (ImageSelectAdapter) grid.getAdapter();
        return adapter.getImages().get(adapter.getImageCount() - 1);
    }

    private void submit(Activity page) throws InterruptedException {
        Thread.sleep(700);
        tap(page.findViewById(R.id.tv_put));
        assertTrue(latestToast(), driver.idleUntil(page::isFinishing, Duration.ofSeconds(10)));
        assertEquals("提交成功", latestToast());
    }

    private static RecyclerView grid(Activity page) {
        return page.findViewById(R.id.rv_image);
    }

    private static JsonObject supplement(String reason, String content, String image) {
        JsonObject trust = new JsonObject();
        trust.addProperty("operatorContent", reason);
        trust.addProperty("content", content);
        JsonObject supplement = new JsonObject();
        supplement.add("cfReportAddTrust", trust);
        JsonArray images = new JsonArray();
        images.add(image);
        supplement.add("imageList", images);
        return supplement;
    }
}
