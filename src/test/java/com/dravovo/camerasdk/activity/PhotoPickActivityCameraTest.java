/*
 * Drives the picker's camera path under Robolectric, starting from the registration screen.
 * Tapping the avatar makes the app ask for the picker, which the test then builds from that
 * intent. A first tap on the camera control finds no activity for ACTION_IMAGE_CAPTURE and must
 * toast. A fake camera is then registered, and the second tap must send a capture intent, whose
 * output URI the test fills as a camera app would. The picker must then finish with a result
 * holding one path, whose file has those bytes.
 */
package com.dravovo.camerasdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dravovo.camerasdk.R;
import com.dravovo.camerasdk.model.CameraSdkParameterInfo;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.ui.login.activity.RegisterTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The picker's camera: the photo that the camera app writes through the FileProvider is the pick. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickActivityCameraTest {

    @Test
    public void aPhotoTakenWithTheCameraIsReturnedAndWithoutACameraTheUserIsTold() throws Exception {
        // Granted before any screen starts, so the picker opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class).setup().get();
        two.findViewById(com.fenbevia.tq.sll.R.id.userPic).performClick();
        Intent request = AppRunner.nextStartedActivity();
        PhotoPickActivityCamera picker = Robolectric.buildActivity(PhotoPickActivityCamera.class, request).setup().get();

        picker.findViewById(R.id.pickCamera).performClick();
        assertTrue(AppRunner.toastShown("没有找到可用的相机"));

        // The package manager knows no camera until this activity and its filter are added;
        // CATEGORY_DEFAULT is needed because an implicit start only resolves activities that
        // declare it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, captures);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // tapAgain waits out the 500 ms double-tap guard, which would drop a second tap this soon.
        AppRunner.tapAgain(picker.findViewById(R.id.pickCamera));
        Intent capture = AppRunner.nextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be the app's FileProvider URI, not a file path.
        assertEquals("com.fenbevia.tq.sll.fileprovider", output.getAuthority());
        // The test plays the camera app, writing the photo through the content resolver into the
        // URI that the picker chose.
        try (OutputStream photo = picker.getContentResolver().openOutputStream(output)) {
            photo.write("a photo".getBytes(StandardCharsets.UTF_8));
        }
        // The result carries no data, as with a camera that writes to EXTRA_OUTPUT, so the picker
        // has to read the photo from its own output.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);

        assertTrue(picker.isFinishing());
        CameraSdkParameterInfo result = (CameraSdkParameterInfo) shadowOf(picker).getResultIntent()
                .getSerializableExtra("extra_camerasdk_parameter");
        // Reading the returned path gives back the written bytes, so the path and the shared URI
        // name the same file.
        assertEquals(1, result.getImageList().size());
        assertEquals("a photo", new String(Files.readAllBytes(new File(result.getImageList().get(0)).toPath()),
                StandardCharsets.UTF_8));
    }
}
