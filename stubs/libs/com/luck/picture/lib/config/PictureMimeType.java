// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector), which is not served here:
// the media kinds a gallery can open with.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
