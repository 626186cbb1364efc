/*
 * Starts either the system camera or the SDK's photo-pick activity for a result, through the
 * Fragment when one is given and otherwise through the Activity. Each launch records which path
 * was taken, and the camera path also keeps its output file, so the result handler can read
 * isCamera() and getTmpFile().
 */
package com.dravovo.camerasdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.dravovo.camerasdk.R;
import com.dravovo.camerasdk.activity.PhotoPickActivityCamera;
import com.dravovo.camerasdk.model.CameraSdkParameterInfo;

import java.io.File;

public class OpenCameraWay {
    /**
     * Capture destination from the last camera launch; null until one happens.
     */
    private File mTmpFile;
    private boolean isCamera;
    private Activity activity;
    private Fragment fragment;
    private CameraSdkParameterInfo info;

    public OpenCameraWay(Activity activity, Fragment fragment, CameraSdkParameterInfo info) {
        this.activity = activity;
        this.fragment = fragment;
        this.info = info;
    }

    public File getTmpFile() {
        return mTmpFile;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void showCameraAction() {
        // Nothing happens unless the parameters select single mode.
        if (info.isSingleMode()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Launches only when some app can handle the capture intent; otherwise shows a toast
            // and leaves the state unchanged.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                mTmpFile = FileUtils.createTmpFile(activity);
                // The camera app writes the image to this content URI.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(mTmpFile));
                // 400 is the camera capture request code
                if (fragment != null) {
                    isCamera = true;
                    fragment.startActivityForResult(takePictureIntent, 400);
                } else {
                    isCamera = true;
                    activity.startActivityForResult(takePictureIntent, 400);
                }
            } else {
                Toast.makeText(activity, R.string.camerasdk_msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openPhotoPick(){
        Bundle bundle = new Bundle();
        // The picker activity receives the whole parameter object under this key.
        bundle.putSerializable("extra_camerasdk_parameter", info);
        Intent pickIntent = new Intent(activity, PhotoPickActivityCamera.class);
        pickIntent.putExtras(bundle);
        // 200 is the photo pick request code
        if (fragment != null) {
            isCamera = false;
            fragment.startActivityForResult(pickIntent, 200);
        } else {
            isCamera = false;
            activity.startActivityForResult(pickIntent, 200);
        }
    }

    /**
     * The authority must match a registered FileProvider whose paths cover the file, or the call
     * throws.
     */
    private Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(activity,
                "com.fenbevia.tq.sll.fileprovider",
                file);
    }

    /**
     * Later calls to showCameraAction and openPhotoPick read these parameters.
     */
    public void setInfo(CameraSdkParameterInfo info) {
        this.info = info;
    }
}
