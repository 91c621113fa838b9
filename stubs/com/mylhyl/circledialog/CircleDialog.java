// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): the builder of a dialog with a title, a text and
// a negative and a positive button. create() builds the dialog fragment, show(fm) builds and shows it.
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

        /** A share of the screen width. */
        public Builder setWidth(float ratio) {
            widthRatio = ratio;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(text);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negative);
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positive);
            return this;
        }

        /** The button closes the dialog after its listener (which may be null) runs. */
        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** The button closes the dialog after its listener (which may be null) runs. */
        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public BaseCircleDialog create() {
            return BaseCircleDialog.newInstance(this);
        }

        /** Nothing is shown without a fragment manager. */
        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = create();
            dialog.show(manager);
            return dialog;
        }
    }
}
