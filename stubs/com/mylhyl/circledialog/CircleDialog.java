// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): the builder of a dialog with a title, a text and
// a negative and a positive button. Obfuscated method names as the app calls them; d() builds the dialog fragment,
// n(fm) builds and shows it.
package com.mylhyl.circledialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

public class CircleDialog {

    public static class Builder {
        float widthRatio = 0.9f;
        String title;
        final TextParams text = new TextParams();
        final ButtonParams negative = new ButtonParams();
        final ButtonParams positive = new ButtonParams();
        String negativeText;
        String positiveText;
        View.OnClickListener negativeListener;
        View.OnClickListener positiveListener;
        DialogInterface.OnDismissListener dismissListener;

        /** setWidth: a share of the screen width. */
        public Builder m(float ratio) {
            widthRatio = ratio;
            return this;
        }

        /** setTitle */
        public Builder l(String title) {
            this.title = title;
            return this;
        }

        /** configText */
        public Builder c(ConfigText config) {
            config.onConfig(text);
            return this;
        }

        public Builder configText(ConfigText config) {
            return c(config);
        }

        /** configNegative */
        public Builder a(ConfigButton config) {
            config.onConfig(negative);
            return this;
        }

        /** configPositive */
        public Builder b(ConfigButton config) {
            config.onConfig(positive);
            return this;
        }

        /** setNegative: the button closes the dialog after its listener (which may be null) runs. */
        public Builder i(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** setPositive: the button closes the dialog after its listener (which may be null) runs. */
        public Builder k(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** setOnDismissListener */
        public Builder j(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** create */
        public BaseCircleDialog d() {
            return BaseCircleDialog.newInstance(this);
        }

        /** show: nothing is shown without a fragment manager. */
        public BaseCircleDialog n(FragmentManager manager) {
            BaseCircleDialog dialog = d();
            dialog.Y3(manager);
            return dialog;
        }
    }
}
