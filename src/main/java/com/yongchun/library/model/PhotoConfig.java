/*
 * Holds the picker and crop options, which PhotoUtil reads through the getters and passes one by
 * one to ImageSelectorActivity.start, or, for the crop mode alone, to ImageCropActivity.startCrop.
 * No setter checks its value. setSelectMode is the only setter that changes a second field, so the
 * order of setter calls decides the final image count.
 */
package com.yongchun.library.model;

import com.isseiaoki.simplecropview.CropImageView;
import com.yongchun.library.view.ImageSelectorActivity;

/**
 * Selector and crop options. Defaults are single select mode with one image, camera, preview and
 * crop off, and free crop mode.
 */
public class PhotoConfig {
    private CropImageView.CropMode cropMode;;
    private int maxNum;
    private int selectMode;
    private boolean enableShowCamera; //是否显示相机
    private boolean enablePreView;     //是否显示预览图片
    private boolean enableCrop;         //是否显示裁剪

    public PhotoConfig() {
        maxNum=1;
        selectMode= ImageSelectorActivity.MODE_SINGLE;
        enableShowCamera=false;
        enablePreView =false;
        enableCrop=false;
        cropMode= CropImageView.CropMode.FREE;
    }

    /**
     * Runs the default constructor first, so every other option keeps its default and only the
     * crop mode differs.
     */
    public PhotoConfig(CropImageView.CropMode cropMode){
        this();
        this.cropMode=cropMode;
    }

    public CropImageView.CropMode getCropMode() {
        return cropMode;
    }

    public void setCropMode(CropImageView.CropMode cropMode) {
        this.cropMode = cropMode;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getSelectMode() {
        return selectMode;
    }

//    单选模式只能选一张
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        // Example: setMaxNum(9) then setSelectMode(MODE_SINGLE) leaves maxNum at 1, while the
        // reverse order leaves 9. Any other mode keeps whatever count was set before.
        if (selectMode==ImageSelectorActivity.MODE_SINGLE){
            maxNum=1;
        }
    }

    public boolean isEnableShowCamera() {
        return enableShowCamera;
    }

    public void setEnableShowCamera(boolean enableShowCamera) {
        this.enableShowCamera = enableShowCamera;
    }

    public boolean isEnablePreView() {
        return enablePreView;
    }

    /*预览始终关闭,参数被忽略*/
    public void setEnablePreView(boolean enablePreView) {
        this.enablePreView = false;
    }
}
