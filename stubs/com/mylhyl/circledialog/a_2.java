// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): CircleDialog under its obfuscated name a_2,
// so that a_2.b_2() is the Builder.
package com.mylhyl.circledialog;

public class a_2 {
    public static class b_2 extends CircleDialog.Builder {
    }
}
