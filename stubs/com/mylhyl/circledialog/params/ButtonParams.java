// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): a dialog button's looks.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor = 0xFF007AFF;
}
