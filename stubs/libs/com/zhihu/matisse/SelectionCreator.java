// Stand-in for Matisse (com.zhihu.android:matisse), which is not served here: the options of one
// selection. forResult starts nothing, because the picker screen is the device's part; see Matisse
// for how results come back.
package com.zhihu.matisse;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private ImageEngine imageEngine;
    private int requestCode = -1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** The most items the user may choose. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The loader of thumbnails and previews. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /**
     * Would open the picker, whose result arrives in the host's onActivityResult with this request
     * code. The picker is the device's part, so nothing is started here.
     */
    public void forResult(int requestCode) {
        this.requestCode = requestCode;
    }
}
