/*
 * Static helpers shared by several screens: input checks, loading a TImage into an ImageView,
 * building ad request parameters, opening fundraise web pages in SdChouWebActivity, and styling
 * picker dialogs. No fields are kept; the only persisted value read is the "agree" flag in the
 * "cache" preference file. joinImageUrls and splitToImages convert between a list of TImage and
 * one comma-joined URL string. loadTImage hands its work to ImageLoaderHelper, choosing the plain
 * or center-cropped loader by image source.
 */
package utils;

import app.helper.ServiceHelper;
import app.util.DeviceUtils;
import app.util.EmptyUtils;
import app.util.NetworkUtils;
import app.util.ScreenInfo;
import app.util.SpUtils;
import app.util.StringUtils;
import app.util.VersionUtils;
import app.session.LoginHelper;
import app.helper.GuideManager;
import app.helper.PushUploader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.report.bean.CustomParams;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
    public static void showAgreementDialog(Activity activity) {
        ServiceHelper.dialServicePhone(activity);
    }

    /**
     * Returns false when "agree" was never stored in the "cache" preference file; the context
     * argument is not read.
     */
    public static boolean isAgreementAccepted(Context context) {
        return SpUtils.getInstance().setSpName("cache").getBoolean("agree", false);
    }

    /**
     * 检查是不是数字
     */
    public static boolean isNumeric(String value) {
        // This guard is what rejects "" because the pattern below uses * and would match an empty
        // string.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Only ASCII digits pass: "123" is true, while "12.3", "-1" and "１２" are false.
        if (!value.matches("^[0-9]*$")) {
            return false;
        }
        return true;
    }

    /**
     * 是不是数字字母组合
     */
    public static boolean isAlphanumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // For example "abc123" is true, while "abc_1" and "a b" are false; there is no length
        // limit.
        if (!value.matches("^[A-Za-z0-9]+$")) {
            return false;
        }
        return true;
    }

    /**
     * Sources are tried in a fixed order: compressed path, original path, remote URL, resource id,
     * drawable; the first one set wins. Paths and URL use the plain loader, resource and drawable
     * the center-cropped one, and if nothing is set the ImageView is left as it was.
     */
    public static void loadTImage(TImage image, ImageView imageView, Context context) {
        if (!TextUtils.isEmpty(image.getCompressPath())) {
            ImageLoaderHelper.loadUrlImage(context, image.getCompressPath(), imageView);
        } else if (!TextUtils.isEmpty(image.getOriginalPath())) {
            ImageLoaderHelper.loadUrlImage(context, image.getOriginalPath(), imageView);
        } else if (!TextUtils.isEmpty(image.getImageUrl())) {
            ImageLoaderHelper.loadUrlImage(context, image.getImageUrl(), imageView);
        } else if (image.getImageResource() != 0) {
            ImageLoaderHelper.loadObjectImageCropped(context, image.getImageResource(), imageView);
        } else if (image.getImageDrawable() != null) {
            ImageLoaderHelper.loadObjectImageCropped(context, image.getImageDrawable(), imageView);
        }
    }
    /**
     * The map always starts with platform, selfTag and adPositionId, then gains extInfo and
     * systeminfo as JSON strings.
     */
    public static HashMap<String, String> buildAdParams(String positionCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "app");
        map.put("selfTag", DeviceUtils.getAndroidId());
        map.put("adPositionId", positionCode);
        // Any exception inside is printed and swallowed, so the map is returned holding whatever
        // entries were put before the failure; a null positionCode throws at the equals check,
        // leaving only the first three keys.
        try {
            JsonObject json = new JsonObject();
            String appversion = VersionUtils.getAppVersion(); //获取App版本号
            json.addProperty("app_v", appversion);
            // Only these two position codes carry user_label from GuideManager.getQuestionItem().
            if (positionCode.equals("posad15671312365351639") || positionCode.equals("posad15671313468034618")) {
                json.addProperty("user_label", GuideManager.getQuestionItem());
            }
            map.put("extInfo", json.toString());

            JsonObject json2 = new JsonObject();
            json2.addProperty("app_v", appversion);// App版本号
            json2.addProperty("os", "Android");// 移动操作系统，app使用
            json2.addProperty("os_v", DeviceUtils.getSdkInt());// 移动操作系统版本，app使用
            json2.addProperty("d_i", DeviceUtils.getBrand());// 设备制造商, app使用
            json2.addProperty("d_m", DeviceUtils.getModel());// 设备型号, app使用
            // d_t is "ipad" for tablets and "mobile" for everything else.
            json2.addProperty("d_t", DeviceUtils.isTablet()?"ipad":"mobile");// 设备类别, app使用
            json2.addProperty("n", NetworkUtils.getNetworkType().getLabel());// 网络类型
            // Screen size comes from ScreenInfo built on the application instance, not on any
            // caller's context.
            json2.addProperty("s_w", ScreenInfo.getInstance(BaseApplication.getInstance()).getScreenWidth());// 屏幕宽度
            json2.addProperty("s_h", ScreenInfo.getInstance(BaseApplication.getInstance()).getScreenHeight());// 屏幕高度
            map.put("systeminfo", json2.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    public static String getPlatformCode() {
        return "3";
    }

    public static void openRejectedPage(Context context, String infoUuid) {
        // infoUuid is added by StringUtils.appendParams to a URL that already holds the appReplace
        // query parameter.
        SdChouWebActivity.start(context, StringUtils.appendParams("https://www.fundraise.example/raise/rejected?appReplace=replace", new CustomParams().addParam("infoUuid", infoUuid)));
    }

    /**
     * 获取json配置下某一项的文字
     */
    public static String extractJsonArrayText(Object obj, int index) {
        // Serializes obj with Gson and reparses it with org.json, then reads the array stored
        // under the index as a string key. For example {"2":["a","b"]} with index 2 gives "a\nb".
        // A missing key, a non-array value or an empty array gives "", and a parse failure gives
        // "" plus a printed stack trace.
        String tips = "";
        String json = new Gson().toJson(obj);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray(index + "");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    tips += array.getString(i);
                    // Newlines go only between entries, so there is no trailing newline.
                    if (i < array.length() - 1) {
                        tips += "\n";
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tips;
    }

    /**
     * 遇到问题了 拨打客服电话
     */
    public static SpannableString buildServiceHotlineText() {
        SpannableString s = new SpannableString("遇到问题了？拨打：400-1234567咨询");
        // The span is set by fixed offsets into the literal, end exclusive at 20, so changing the
        // text means recomputing both offsets.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 10, 10 + 1 + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }


    /**
     *  打开基本信息页
     * @param source 来源
     */
    public static void openBasicInfo(Activity activity, String source){
        // A null channel makes the next method skip the query string.
        openBasicInfoWithChannel(activity,source,null);
    }


    /**
     *打开基本信息页
     * @param from 来源
     * @param channel 渠道
     */
    public static void openBasicInfoWithChannel(Activity activity,String from, String channel) {
        // When LoginHelper.checkLogin returns false, nothing is uploaded and no page opens.
        if(!LoginHelper.checkLogin(true,from)){
            return;
        }
        PushUploader.uploadUserData("APP_INITIATE");
        StringBuilder sb = new StringBuilder("https://www.fundraise.example/raise/new-launch/basic-info");
        // The channel is appended as given, e.g. "ad" yields ".../basic-info?channel=ad"; null or
        // "" leaves the bare URL.
        if(!TextUtils.isEmpty(channel)){
            sb.append("?");
            sb.append("channel=");
            sb.append(channel);
        }
        SdChouWebActivity.start(activity, sb.toString());
    }


    public static void hideSoftKeyboard(Activity activity) {
        // The decor view's window token is used, so the keyboard hides whichever view in the
        // window holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }


    public static boolean isOlderThanAndroidO() {
        // True only below API 26.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }


    /**
     * Joins each getImageUrl with commas and no trailing comma, e.g. [a, b] gives "a,b"; a null or
     * empty list gives "", and an image with a null URL contributes the text "null".
     */
    public static String joinImageUrls(List<TImage> images) {
        StringBuilder stringBuilder = new StringBuilder();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                if (i < images.size() - 1) {
                    stringBuilder.append(images.get(i).getImageUrl() + ",");
                } else {
                    stringBuilder.append(images.get(i).getImageUrl());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getAppVersionName(Context ctx) {
        // Returns null when the package lookup fails.
        String version = null;
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * String.split drops trailing empty pieces, so "a,b," gives two images while "a,,b" gives
     * three with an empty middle one; null or "" gives an empty list.
     */
    public static List<TImage> splitToImages(String imageUrlString) {
        List<TImage> images = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrlString)) {
            String[] imageStringArray = imageUrlString.split(",");
            for (int i = 0; i < imageStringArray.length; i++) {
                TImage image = TImage.of(imageStringArray[i]);
                images.add(image);
            }
        }
        return images;
    }


    /**
     * Nothing changes when the picker has no dialog. Otherwise the container spans the full screen
     * width at the bottom with no side margins, and the window slides in with a 0.1 dim.
     */
    public static void setupBottomDialog(Context context, com.bigkoo.pickerview.view.BasePickerView holder) {
        Dialog dialog = holder.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.width = ScreenInfo.getInstance(context).getScreenWidth();
            holder.getDialogContainerLayout().setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * One entry per image, in order, including null when an image has no URL.
     */
    public static List<String> extractImageUrls(List<TImage> tImages) {
        List<String> urls = new ArrayList<>();
        if (!EmptyUtils.isCollectionEmpty(tImages)) {
            for (TImage tImage : tImages) {
                urls.add(tImage.getImageUrl());
            }
        }
        return urls;
    }
}
