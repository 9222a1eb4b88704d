// Stand-in for the public API of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here (one-tap login needs the carriers' SDKs and a mobile-data connection to the carrier):
// the look of the authorisation page. The page is never shown here, so only the settings the SDK
// reads back (dialog theme, language) are kept; the style setters are accepted as they are.
package com.geetest.onelogin.config;

public class OneLoginThemeConfig {
    private final boolean dialogTheme;
    private final OLLanguageType languageType;

    private OneLoginThemeConfig(Builder builder) {
        this.dialogTheme = builder.dialogTheme;
        this.languageType = builder.languageType;
    }

    public boolean isDialogTheme() {
        return dialogTheme;
    }

    public OLLanguageType getLanguageType() {
        return languageType;
    }

    public static class Builder {
        private boolean dialogTheme;
        private OLLanguageType languageType = OLLanguageType.SIMPLIFIED_CHINESE;

        public Builder setLogoImgView(String imgPath, int width, int height, boolean hidden, int offsetY, int offsetY_B, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String imgPath, String unCheckedImgPath, int width, int height, int offsetY, int offsetY_B, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnDisableIfUnChecked(boolean disable) {
            return this;
        }

        public Builder setPrivacyClauseTextStrings(String s1, String s2, String s3, String s4, String s5, String s6,
                                                   String s7, String s8, String s9, String s10, String s11, String s12) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean add) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetY_B, int offsetX, boolean isTextViewCenter) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean privacyState, int width, int height) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int color, int size) {
            return this;
        }

        public Builder setStatusBar(int statusBarColor, UserInterfaceStyle style, boolean isLightColor) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetY_B, int offsetX) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetY_B, int offsetX) {
            return this;
        }

        public Builder setSwitchViewLayout(String imgPath, int width, int height) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(this);
        }
    }
}
