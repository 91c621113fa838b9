// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): the callback that styles a dialog button.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
