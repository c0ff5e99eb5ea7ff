// Stand-in for PictureSelector (com.luck.picture.lib): the settings one picker run uses.
package com.luck.picture.lib.config;

import java.io.Serializable;

public final class PictureSelectionConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public int mimeType = PictureConfig.TYPE_IMAGE;
    public int themeStyleId;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    public int overrideWidth;
    public int overrideHeight;
    public int cropWidth;
    public int cropHeight;
    public int aspectRatioX;
    public int aspectRatioY;
    /** In KB: smaller files are not compressed. */
    public int minimumCompressSize = 100;
    public boolean enablePreview = true;
    public boolean enPreviewVideo = true;
    public boolean enablePreviewAudio = true;
    /**
     * Nothing in this stub reads this, so the picker shows no camera cell where the library would
     * put one.
     */
    public boolean isCamera = true;
    public boolean zoomAnim = true;
    public boolean enableCrop;
    public boolean isCompress;
    public boolean synOrAsy = true;
    public boolean isGif;
}
