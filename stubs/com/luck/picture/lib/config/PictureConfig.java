// Stand-in for PictureSelector (com.luck.picture.lib): shared constants.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The picked media in the result intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /** The settings in the picker's intent. */
    public static final String EXTRA_CONFIG = "PictureSelectorConfig";

    private PictureConfig() {
    }
}
