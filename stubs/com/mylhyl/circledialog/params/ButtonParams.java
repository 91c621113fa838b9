// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): a dialog button's looks, obfuscated field names.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** textColor */
    public int b = 0xFF007AFF;
}
