// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector), which is not served here:
// request code and result extra of the picker.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The usual request code for forResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** Intent extra of the result: ArrayList of the chosen LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
