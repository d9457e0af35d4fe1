// Stand-in for ImagePicker 0.6 (com.lzy.imagepicker.ImagePicker), written from this project's callers.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

/** 全局设置和已选图片，供 ImageCropActivity / ImagePreviewDelActivity 读取。 */
public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private File cropCacheFolder;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    // 下面几项只影响原库的选图界面，本替身不提供该界面
    public void setMultiMode(boolean multiMode) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setCrop(boolean crop) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setSelectLimit(int limit) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public void setCropCacheFolder(File folder) {
        cropCacheFolder = folder;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    /**
     * Gives null until setCropCacheFolder is called, whereas the library's version takes a Context
     * and falls back to a folder under the app's cache directory.
     */
    public File getCropCacheFolder() {
        return cropCacheFolder;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    /**
     * position is ignored, and unlike the library no selection listeners are notified; removal
     * drops the first equal item only.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }
}
