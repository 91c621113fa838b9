// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerifyUIConfig): the look of the
// one-key login page. One-key login is unavailable here (see JVerificationInterface), so the page
// is never shown and the builder keeps nothing.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

/**
 * Every setter here ignores its arguments and returns the same builder, and build gives a config
 * that holds nothing. The JVerification SDK's builder instead records each setting, and its config
 * styles the one-key login page.
 */
public class JVerifyUIConfig {

    public static class Builder {

        public Builder addCustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) {
            return this;
        }

        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return this;
        }

        public Builder setAppPrivacyColor(int p0, int p1) {
            return this;
        }

        public Builder setAppPrivacyOne(String p0, String p1) {
            return this;
        }

        public Builder setAppPrivacyTwo(String p0, String p1) {
            return this;
        }

        public Builder setCheckedImgPath(String p0) {
            return this;
        }

        public Builder setDialogTheme(int p0, int p1, int p2, int p3, boolean p4) {
            return this;
        }

        public Builder setLogBtnHeight(int p0) {
            return this;
        }

        public Builder setLogBtnImgPath(String p0) {
            return this;
        }

        public Builder setLogBtnOffsetY(int p0) {
            return this;
        }

        public Builder setLogBtnText(String p0) {
            return this;
        }

        public Builder setLogBtnTextColor(int p0) {
            return this;
        }

        public Builder setLogBtnTextSize(int p0) {
            return this;
        }

        public Builder setLogBtnWidth(int p0) {
            return this;
        }

        public Builder setLogoHeight(int p0) {
            return this;
        }

        public Builder setLogoHidden(boolean p0) {
            return this;
        }

        public Builder setLogoImgPath(String p0) {
            return this;
        }

        public Builder setLogoOffsetY(int p0) {
            return this;
        }

        public Builder setLogoWidth(int p0) {
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int p0) {
            return this;
        }

        public Builder setNavReturnImgPath(String p0) {
            return this;
        }

        public Builder setNavText(String p0) {
            return this;
        }

        public Builder setNavTextBold(boolean p0) {
            return this;
        }

        public Builder setNavTextColor(int p0) {
            return this;
        }

        public Builder setNavTextSize(int p0) {
            return this;
        }

        public Builder setNavTransparent(boolean p0) {
            return this;
        }

        public Builder setNumFieldOffsetY(int p0) {
            return this;
        }

        public Builder setNumberColor(int p0) {
            return this;
        }

        public Builder setNumberSize(int p0) {
            return this;
        }

        public Builder setNumberTextBold(boolean p0) {
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean p0) {
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean p0) {
            return this;
        }

        public Builder setPrivacyCheckboxSize(int p0) {
            return this;
        }

        public Builder setPrivacyOffsetX(int p0) {
            return this;
        }

        public Builder setPrivacyOffsetY(int p0) {
            return this;
        }

        public Builder setPrivacyState(boolean p0) {
            return this;
        }

        public Builder setPrivacyText(String p0, String p1) {
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean p0) {
            return this;
        }

        public Builder setPrivacyTextSize(int p0) {
            return this;
        }

        public Builder setPrivacyTextWidth(int p0) {
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean p0) {
            return this;
        }

        public Builder setSloganOffsetY(int p0) {
            return this;
        }

        public Builder setSloganTextColor(int p0) {
            return this;
        }

        public Builder setSloganTextSize(int p0) {
            return this;
        }

        public Builder setStatusBarHidden(boolean p0) {
            return this;
        }

        public Builder setUncheckedImgPath(String p0) {
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
