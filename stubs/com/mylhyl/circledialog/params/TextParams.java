// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): the text part of a dialog.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    public String text;
    public int textColor = 0xFF333333;
    /** In sp. */
    public int textSize = 15;
    public int gravity = Gravity.CENTER;
}
