// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia), written from this project's callers.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    /**
     * Set but never read: this stub has no isCompressed() getter, which the library's LocalMedia
     * has.
     */
    private boolean compressed;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
