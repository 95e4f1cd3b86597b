// Stand-in for CircleDialog (com.mylhyl.circledialog), interface callback.ConfigButton.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
