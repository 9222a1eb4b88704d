/*
 * Holds the user-facing strings for the login page, starting from built-in Simplified Chinese
 * defaults. updateLanguage maps a language choice to a locale, builds a context for that locale
 * and rereads every string from the app's string resources by name. Callers must run it before the
 * page reads the fields if the page is to show the chosen language. The fields are public and
 * mutable. A failed lookup stops the reload partway, which leaves the fields assigned before the
 * failure updated and the later ones at their earlier values.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.geetest.onelogin.config.OLLanguageType;
import com.geetest.onelogin.view.ResourceUtils;

import java.util.Locale;

public class OneLoginTexts {

    // 一键登录按钮文本
    public String oneLoginButtonText = "一键登录";

    // 切换账号文本
    public String switchAccountText = "切换账号";

    // 登录协议文本
    public String loginAgreeText = "登录即同意";

    /**
     * Connector text; updateLanguage reloads it from the gt_one_login_term_connect_2 resource.
     */
    public String andText = "和";

    // 协议分隔符文本
    public String separatorText = "、";

    // 登录协议文本
    public String useLocalNumberText = "并使用本机号码登录";

    // 登录协议未选中提示
    public String termsUncheckedToast = "请同意服务条款";

    // 中国移动运营商文本
    public String cmSloganText = "中国移动提供认证服务";

    // 中国电信运营商文本
    public String ctSloganText = "天翼账号提供认证服务";

    // 中国联通运营商文本
    public String cuSloganText = "认证服务由联通统一认证提供";

    // 中国移动协议名称文本
    public String cmTermNameText = "中国移动认证服务条款";

    // 中国电信协议名称文本
    public String ctTermNameText = "天翼账号服务与隐私协议";

    // 中国联通协议名称文本
    public String cuTermNameText = "联通统一认证服务条款";

    // 返回文本
    public String backText = "返回";

    // 选中文本
    public String checkedText = "已选中";

    // 未选中文本
    public String uncheckedText = "未选中";

    // 协议指引文本
    public String guidelinesText = "服务协议和隐私政策等指引";

    // 不同意文本
    public String disagreeText = "不同意";

    // 同意并继续文本
    public String agreeContinueText = "同意并继续";

    /**
     * Fills each field by resolving a resource ID by name and reading that ID through a context
     * whose configuration has the requested locale.
     */
    public void updateLanguage(Context context, OLLanguageType languageType) {
        Configuration oldConfig = context.getResources().getConfiguration();
        // Works on a copy, so the caller's context keeps its own configuration untouched.
        Configuration newConfig = new Configuration(oldConfig);

        String language = "";
        String country = "";

        // Only these three types set a locale. ENGLISH sets no country, and that choice picks the
        // branch below.
        switch (languageType) {
            case SIMPLIFIED_CHINESE:
                language = "zh";
                country = "CN";
                break;
            case TRADITIONAL_CHINESE:
                language = "zh";
                country = "HK";
                break;
            case ENGLISH:
                language = "en";
                break;
        }

        // Example: ENGLISH leaves country empty and yields Locale("en"), while TRADITIONAL_CHINESE
        // yields Locale("zh", "HK").
        if (TextUtils.isEmpty(country)) {
            newConfig.setLocale(new Locale(language));
        } else {
            newConfig.setLocale(new Locale(language, country));
        }

        // createConfigurationContext returns a separate context. Only strings read through its
        // Resources come out localized; the original context is unchanged.
        Context newContext = context.createConfigurationContext(newConfig);
        Resources resources = newContext.getResources();

        try {
            // IDs are looked up against the original context, which works because a resource ID is
            // the same in every configuration; the locale only affects the value read through the
            // new resources.
            oneLoginButtonText = resources.getString(ResourceUtils.getStringId("gt_one_login_auth_btn", context));

            switchAccountText = resources.getString(ResourceUtils.getStringId("gt_one_login_switch_account", context));

            loginAgreeText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_connect_1", context));

            andText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_connect_2", context));

            separatorText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_connect_3", context));

            useLocalNumberText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_connect_4", context));

            termsUncheckedToast = resources.getString(ResourceUtils.getStringId("gt_one_login_terms_unchecked_toast", context));

            cmSloganText = resources.getString(ResourceUtils.getStringId("gt_one_login_slogan_cm", context));

            ctSloganText = resources.getString(ResourceUtils.getStringId("gt_one_login_slogan_ct", context));

            cuSloganText = resources.getString(ResourceUtils.getStringId("gt_one_login_slogan_cu", context));

            cmTermNameText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_name_cm", context));

            ctTermNameText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_name_ct", context));

            cuTermNameText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_name_cu", context));

            backText = resources.getString(ResourceUtils.getStringId("gt_one_login_back", context));

            checkedText = resources.getString(ResourceUtils.getStringId("gt_one_login_checked", context));

            uncheckedText = resources.getString(ResourceUtils.getStringId("gt_one_login_unchecked", context));

            guidelinesText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_guidelines", context));

            disagreeText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_disagree", context));

            agreeContinueText = resources.getString(ResourceUtils.getStringId("gt_one_login_term_agree", context));
        } catch (Exception e) {
            Logger.error("update language error: " + e.toString());
        }
    }
}
