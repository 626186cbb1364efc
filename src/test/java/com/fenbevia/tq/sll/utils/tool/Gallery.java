/*
 * Fakes the device gallery for screens that open the camera SDK's picker. photo writes a real file
 * and lists it in a ContentProvider that answers MediaStore queries. pick drives the picker
 * activity and delivers its result to the calling screen. The provider's static list is shared
 * with photo, which clears it whenever the Robolectric application changes, so a test sees only
 * its own photos. Photos are added before pick, since the picker reads the provider after it is
 * built.
 */
package com.fenbevia.tq.sll.utils.tool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.dravovo.camerasdk.R;
import com.dravovo.camerasdk.activity.PhotoPickActivityCamera;
import com.fenbevia.tq.sll.AppRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The test device's pictures: JPEG files listed by its MediaStore, newest first, as the picture
 * picker reads them; and the user's pick in the picker that a screen opens.
 */
public final class Gallery {

    private Gallery() {
    }

    /** Writes a photo of one colour (real JPEG, under native graphics) and puts it first in the gallery. */
    public static File photo(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The name is used as given: reusing a name overwrites the earlier file while its path is
        // listed twice.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Robolectric makes a new application for each test. When it changes, the previous test's
        // paths are dropped and the provider is registered again for MediaStore's authority, once
        // per application.
        if (Media.device != RuntimeEnvironment.getApplication()) {
            Media.device = RuntimeEnvironment.getApplication();
            Media.photos.clear();
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }
        // Inserting at index 0 shifts earlier photos down by one, so pick positions count from the
        // newest.
        Media.photos.add(0, file.getAbsolutePath());
        return file;
    }

    /**
     * Taps the screen's view that opens the picker, with the storage permission that it asks
     * granted; starts the picker, taps the photos at the positions given (then 完成 where several
     * may be picked) and hands the picker's result back to the screen.
     */
    public static void pick(Activity screen, View opener, int... positions) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        opener.performClick();
        Intent request = AppRunner.nextStartedActivity();
        shadowOf(screen).getNextStartedActivityForResult();
        // The picker is built from the same intent the screen sent, so the screen's extras apply
        // to it; setup() takes it through creation to resumed.
        PhotoPickActivityCamera picker = Robolectric.buildActivity(PhotoPickActivityCamera.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.pickGrid);
        for (int position : positions) {
            // Each tap passes the position as both position and id, with no item view.
            grid.performItemClick(null, position, position);
        }
        // When the taps alone finished the picker, 完成 is not tapped.
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.pickDone).performClick();
        }
        // The picker's result code and intent reach the screen as the answer to the request it
        // sent, through its onActivityResult.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** MediaStore's images as the picker queries them: each photo's path. */
    public static class Media extends ContentProvider {
        /**
         * Paths in display order; static, so photo and the provider instance share them.
         */
        static final List<String> photos = new ArrayList<>();
        static Object device;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : photos) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as JPEG.
            return "image/jpeg";
        }

        /**
         * The gallery is read-only: insert, delete and update change nothing and report nothing
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
