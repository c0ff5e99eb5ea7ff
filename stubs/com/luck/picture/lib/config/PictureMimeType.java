// Stand-in for PictureSelector (com.luck.picture.lib): the kinds of media the picker offers.
package com.luck.picture.lib.config;

public class PictureMimeType {

    private PictureMimeType() {
    }

    /** The picker offers images. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The kind of a MIME type such as "image/jpeg": TYPE_IMAGE (1), TYPE_VIDEO (2) or TYPE_AUDIO (3). */
    public static int isPictureType(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video/")) {
                return PictureConfig.TYPE_VIDEO;
            } else if (pictureType.startsWith("audio/")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** The image MIME type for a file name, or null if it is not an image the picker knows. */
    public static String fileToType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        } else if (lower.endsWith(".bmp")) {
            return "image/bmp";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return null;
    }
}
