// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector), which is not served here: the
// options of one gallery selection. forResult starts nothing, because the gallery is the device's
// part; see PictureSelector for how results come back.
package com.luck.picture.lib;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int requestCode = -1;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /** The most items the user may choose. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Would open the gallery, whose result arrives in the host's onActivityResult with this request
     * code. The gallery is the device's part, so nothing is started here.
     */
    public void forResult(int requestCode) {
        this.requestCode = requestCode;
    }
}
