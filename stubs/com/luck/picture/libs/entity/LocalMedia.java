// Stand-in for PictureSelector's entity.LocalMedia (com.luck.picture.libs): one picked image.
package com.luck.picture.libs.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;

    /**
     * @param path         the picked (and cropped) image file
     * @param compressPath its compressed copy, or "" when compression was not asked for
     */
    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
