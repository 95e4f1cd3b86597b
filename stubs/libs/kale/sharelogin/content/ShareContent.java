// Stand-in for ShareLoginLib (com.github.tianzhijiexian:ShareLoginLib, package kale.sharelogin),
// which is not served here: what is shared.
package kale.sharelogin.content;

import android.content.Intent;

public abstract class ShareContent {

    /**
     * Fills an ACTION_SEND Intent with this content; the stand-in hands the share to the target
     * app through it.
     */
    public abstract void fillIntent(Intent intent);
}
