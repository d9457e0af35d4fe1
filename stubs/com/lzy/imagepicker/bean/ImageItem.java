// Stand-in for ImagePicker 0.6 (com.lzy.imagepicker.bean.ImageItem), written from this project's callers.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
