// Stand-in for CircleDialog (com.mylhyl:circleDialog, not served): CircleDialog under its obfuscated name a,
// so that a.b() is the Builder.
package com.mylhyl.circledialog;

public class a {
    public static class b extends CircleDialog.Builder {
    }
}
