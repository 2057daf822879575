/*
 * Launches the camera, the image selector or the crop screen from an Activity or Fragment host,
 * then turns their results back into listener calls. Each launch method checks both host fields
 * and uses whichever is non-null. The host must forward its onActivityResult here, where results
 * are routed by request code: 67 for the camera, and the selector's and cropper's own codes
 * otherwise. The camera file path is kept in mPhotoPath from the launch until the result arrives.
 */
package com.yongchun.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.isseiaoki.simplecropview.util.Logger;
import com.yongchun.library.model.CropConfig;
import com.yongchun.library.model.PhotoConfig;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoUtil {
    /**
     * Each constructor sets only one of these two hosts, and the other stays null.
     */
    private Activity mActivity;
    private Fragment mFragment;
    private PhotoConfig mPhotoConfig;
    /**
     * Absolute path of the file handed to the camera. Each camera launch replaces it, and
     * onActivityResult reads it for request 67.
     */
    private String mPhotoPath;

    /**
     * Must equal the authority of a FileProvider declared in the app manifest, or getUriForFile
     * throws.
     */
    public static final String AUTHORITY_FILE = "com.altabex.smarthome.fileprovider";
    /**
     * Public, and also set through setListener. It is called without a null check, so it must be
     * set before any result comes in.
     */
    public PhotoListener mListener;

    public PhotoUtil(Activity activity){
        this.mActivity=activity;
        mPhotoConfig = new PhotoConfig();
    }

    public PhotoUtil(Fragment fragment){
        this.mFragment=fragment;
        mPhotoConfig = new PhotoConfig();
    }

    public void setPhotoConfig(PhotoConfig config){
        mPhotoConfig=config;
    }

    public void getPhotoFromCamera(){
        Intent takePhotoIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //拍照之前,创建文件
        if(mActivity!=null && takePhotoIntent.resolveActivity(mActivity.getPackageManager())!=null){
            File file = FileUtils.createCameraFile(mActivity);
            mPhotoPath = file.getAbsolutePath();

            // With EXTRA_OUTPUT, the camera writes the full image to this content URI rather than
            // returning a thumbnail in the result data.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriFile(file));
            mActivity.startActivityForResult(takePhotoIntent,67);
        }
        if(mFragment!=null  && takePhotoIntent.resolveActivity(mFragment.getActivity().getPackageManager())!=null){
            File file = FileUtils.createCameraFile(mFragment.getActivity());
            mPhotoPath = file.getAbsolutePath();

            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,getUriFile(file));
            mFragment.startActivityForResult(takePhotoIntent,67);
        }
    }

    private Uri getUriFile(File file) {
        // Prefers the Activity host. With only a Fragment, getActivity() is used, so the fragment
        // must be attached.
        Activity activity = mActivity != null ? mActivity : mFragment.getActivity();
        return FileProvider.getUriForFile(activity.getApplicationContext(), AUTHORITY_FILE, file);
    }

    /**
     * <p>从相册中选取图片</p>
     */
    public void getPhotoFromAlbum(){
        if (mActivity != null) {
            ImageSelectorActivity.start(mActivity, mPhotoConfig.getMaxNum(),
                    mPhotoConfig.getSelectMode(), mPhotoConfig.isEnableShowCamera(),
                    mPhotoConfig.isEnablePreView(), mPhotoConfig.isEnableCrop(),mPhotoConfig.getCropMode());
        }
        if (mFragment != null) {
            ImageSelectorActivity.start(mFragment, mPhotoConfig.getMaxNum(),
                    mPhotoConfig.getSelectMode(), mPhotoConfig.isEnableShowCamera(),
                    mPhotoConfig.isEnablePreView(), mPhotoConfig.isEnableCrop(),mPhotoConfig.getCropMode());
        }
    }

    /**
     * Uses the given config for this launch only. The stored mPhotoConfig is unchanged, so
     * startCrop still reads the stored crop mode.
     */
    public void getPhotoFromAlbum(PhotoConfig photoConfig){
        if (mActivity != null) {
            ImageSelectorActivity.start(mActivity, photoConfig.getMaxNum(),
                    photoConfig.getSelectMode(), photoConfig.isEnableShowCamera(),
                    photoConfig.isEnablePreView(), photoConfig.isEnableCrop(),photoConfig.getCropMode());
        }
        if (mFragment != null) {
            ImageSelectorActivity.start(mFragment, photoConfig.getMaxNum(),
                    photoConfig.getSelectMode(), photoConfig.isEnableShowCamera(),
                    photoConfig.isEnablePreView(), photoConfig.isEnableCrop(),photoConfig.getCropMode());
        }
    }

    private void startCrop(String path, CropConfig options){
    }

    /**
     * Takes the crop mode from the stored config, not from any config passed to getPhotoFromAlbum.
     */
    public void startCrop(String path){
        if(mActivity!=null){
            ImageCropActivity.startCrop(mActivity,path,mPhotoConfig.getCropMode());
        }
        if(mFragment!=null){
            ImageCropActivity.startCrop(mFragment,path,mPhotoConfig.getCropMode());
        }
    }

    /**
     * <p>结果返回</p>
     */
    public interface PhotoListener{
        /**
         * <p>从相册中选取</p>
         */
        void handleSelectPhoto(ArrayList<String> images);

        /**
         * <p>裁剪后的图片路径处理</p>
         */
        void handleCrop(String outputPath);

        /**
         * <p>拍照获取</p>
         */
        void handleTakePhoto(String photoPath);
    }

    public void setListener(PhotoListener Listener) {
        this.mListener = Listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Cancelled or failed results are dropped without a listener call, and mPhotoPath keeps
        // its value.
        if(resultCode != Activity.RESULT_OK){
            return;
        }

        switch (requestCode){
            /*相机*/
            case 67:
                if (mPhotoPath != null) {
                    // Only logs the EXIF rotation, so the listener receives the captured file's
                    // path unrotated.
                    Logger.i("拍照获取的图片旋转角度:"+ CropUtil.getExifRotation(new File(mPhotoPath)));

                    mListener.handleTakePhoto(mPhotoPath);
                    Logger.i("****************************************");
                }
                break;
            /*从相册获取*/
            case ImageSelectorActivity.REQUEST_IMAGE:
                // The selector and the cropper start themselves with these codes; their data is
                // read from the extras outputList and outputPath.
                if (intent!=null){
                    // The cast is unchecked, so the selector must store an ArrayList<String> under
                    // this key.
                    ArrayList<String> output=(ArrayList<String>)intent.getSerializableExtra("outputList");
                    mListener.handleSelectPhoto(output);
                }
                break;
            case ImageCropActivity.REQUEST_CROP:
                if (intent!=null){
                    String outputPath=intent.getStringExtra("outputPath");
                    mListener.handleCrop(outputPath);
                }
                break;
            default:break;
        }
    }
}
