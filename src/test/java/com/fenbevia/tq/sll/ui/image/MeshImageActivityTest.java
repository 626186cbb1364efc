/*
 * Opens a profile whose avatar and three public album photos are real JPEGs kept on the server,
 * then checks the full-screen viewers. MeshImageActivity must show its pages with a counter, and
 * the page on screen must get its bitmap. PicImageActivity must show the avatar, which a tap
 * closes. herProfile seeds the data and reuses UserDetailsActivityTest.openProfile, so her row is
 * 0 in the caller's list.
 */
package com.fenbevia.tq.sll.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevia.tq.server.Store;
import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.home.activity.PicImageActivity;
import com.fenbevia.tq.sll.ui.home.activity.UserDetailsActivity;
import com.fenbevia.tq.sll.ui.home.activity.UserDetailsActivityTest;
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragmentTest;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

/** A profile's pictures full screen: the album's photos with their counter, and the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeshImageActivityTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /** Keeps a one-colour JPEG on the server under key, as her upload would have. */
    private void picture(String key, int color) {
        // Draws a 300 by 400 bitmap in one colour and compresses it to JPEG at quality 90, so
        // image loading has real bytes to decode.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        api.server.store().putFile(key, jpeg.toByteArray());
    }

    /** Her profile, with an avatar and three public photos, opened from the nearby list. */
    private UserDetailsActivity herProfile() throws InterruptedException {
        Store store = api.server.store();
        HomeFragmentTest.person(store, "13600000000", "1", "我", 0, 30.0);
        String her = HomeFragmentTest.person(store, "13600000001", "2", "小美", 1, 30.0);
        picture("her.jpg", 0xFFCC6699);
        store.update(her, "pic", "her.jpg");
        for (int i = 1; i <= 3; i++) {
            // The shift applies before the OR, so a1 to a3 each get a different fill colour.
            picture("a" + i + ".jpg", 0xFF000000 | (0x40 * i) << 8);
            store.addAlbumPhoto(her, "a" + i + ".jpg", false);
        }
        return UserDetailsActivityTest.openProfile(AppRunner.logIn("13600000000", "pw"), 0);
    }

    /** Whether the page that the pager shows has its picture loaded. */
    private static boolean shownPageLoaded(ViewPager pager) {
        // The page on screen is the child whose left edge equals the pager's scroll offset, which
        // skips neighbouring pages the pager keeps alive. Every child is cast to ImageView.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page.getDrawable() != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAlbumsPhotosPageWithTheirCounter() throws Exception {
        UserDetailsActivity profile = herProfile();
        // Row 1 of the profile's photo list opens page 1 of 3.
        AppRunner.tapRow(profile.findViewById(R.id.photoRecyclerView), 1);
        MeshImageActivity photos = AppRunner.startNext(MeshImageActivity.class);
        ViewPager pager = photos.findViewById(R.id.imagePager);
        TextView counter = photos.findViewById(R.id.textIndex);
        assertEquals("2/3", counter.getText().toString());
        assertTrue(AppRunner.runUntil(() -> shownPageLoaded(pager)));

        // setCurrentItem updates the counter at once, while the new page's picture is waited for
        // separately.
        pager.setCurrentItem(0);
        assertEquals("1/3", counter.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        assertTrue(AppRunner.runUntil(() -> shownPageLoaded(pager)));
    }

    @Test
    public void theAvatarShowsFullScreenAndATapClosesIt() throws Exception {
        UserDetailsActivity profile = herProfile();
        profile.findViewById(R.id.userPic).performClick();
        PicImageActivity avatar = AppRunner.startNext(PicImageActivity.class);
        ImageView picture = avatar.findViewById(R.id.picImage);
        assertTrue(AppRunner.runUntil(() -> picture.getDrawable() != null));
        // Tapping the avatar image finishes its activity.
        AppRunner.tapAgain(picture);
        assertTrue(avatar.isFinishing());
    }
}
