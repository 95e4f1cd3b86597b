// Stand-in for CircleDialog (com.mylhyl.circledialog), class params.TitleParams: the title's look,
// changed through ConfigTitle.
package com.mylhyl.circledialog.params;

public class TitleParams {
    public String text;
    /** android.graphics.Typeface style of the title: NORMAL, BOLD, ITALIC. */
    public int styleText;
}
