// Stand-in for CircleDialog (com.mylhyl.circledialog), class params.ButtonParams: a button's text,
// colour and listener, the colour changed through ConfigButton.
package com.mylhyl.circledialog.params;

import android.view.View;

public class ButtonParams {
    public int textColor = 0xFF007AFF;
    public String text;
    public View.OnClickListener listener;
}
