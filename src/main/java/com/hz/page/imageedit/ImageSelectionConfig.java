/*
 * Holds image-picker settings in one process-wide instance that callers read through getters:
 * camera, preview, maximum count, grid span, MIME types, directories, theme and the already
 * selected items.
 */
package com.hz.page.imageedit;

import com.syneren.lib.common.bean.ImageBean;

import java.util.List;

public class ImageSelectionConfig
{
    private ImageSelectionConfig()
    {
    }

    public static ImageSelectionConfig getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    public boolean getCameraEnabled()
    {
        return cameraEnabled;
    }

    public int getMaxCount()
    {
        return maxCount;
    }

    public String getCameraDirectory()
    {
        return cameraDirectory;
    }

    public boolean getPreviewEnabled()
    {
        return previewEnabled;
    }

    public String getMimeTypes()
    {
        return mimeTypes;
    }

    public String getSaveDirectory()
    {
        return saveDirectory;
    }

    public int getSpanCount()
    {
        return spanCount;
    }

    public String getTheme()
    {
        return theme;
    }

    /**
     * Returns the stored list itself, so changes made by one caller are seen by every other reader
     * of this instance.
     */
    public List<ImageBean> getSelectedItems()
    {
        return selectedItems;
    }

    private int maxCount;

    private boolean cameraEnabled;
    private boolean previewEnabled;

    private int spanCount;

    private String mimeTypes;
    private String saveDirectory;
    private String cameraDirectory;
    private String theme;

    private List<ImageBean> selectedItems;

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once, even across threads.
     */
    private static final class SingletonHolder
    {
        private static final ImageSelectionConfig INSTANCE = new ImageSelectionConfig();

    }
}
