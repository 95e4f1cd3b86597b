// Stand-in for CircleDialog (com.mylhyl.circledialog), interface callback.ConfigTitle.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
