// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): the text part of a dialog, obfuscated field names.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    /** text */
    public String b;
    /** textColor */
    public int e = 0xFF333333;
    /** textSize (sp) */
    public int f = 15;
    /** gravity */
    public int g = Gravity.CENTER;
}
