// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): the callback that styles the dialog text.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
