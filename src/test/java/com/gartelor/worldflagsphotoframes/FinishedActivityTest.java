/*
 * Runs FinishedActivity under Robolectric against a 60-pixel-wide JPEG saved as Photo_1.jpg in the
 * app's folder. Each test opens the screen with an "activity" extra naming where it came from,
 * presses its buttons and inspects what follows. This covers the share intent and the bytes behind
 * its URI, the wallpaper taken from the crop view, the round trip through GalleryActivity, and the
 * home and back routes. shown reads the bitmap back out of the displayed ImageView.
 */
package com.gartelor.worldflagsphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.gartelor.worldflagsphotoframes.activities.FinishedActivity;
import com.gartelor.worldflagsphotoframes.activities.GalleryActivity;
import com.gartelor.worldflagsphotoframes.activities.MainActivity;
import com.gartelor.worldflagsphotoframes.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FinishedActivityTest {
    Global global;
    File picture;

    @Before
    public void start() throws Exception {
        Device.start();
        global = (Global) RuntimeEnvironment.getApplication();
        picture = Device.picture(new File(Device.folder(), "Photo_1.jpg"));
        // as SelectFrameActivity hands its saved picture on
        global.setFinishedPicturePath("file://" + picture.getAbsolutePath());
    }

    private FinishedActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishedActivity.class).putExtra("activity", from);
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        return Robolectric.buildActivity(FinishedActivity.class, intent).setup().get();
    }

    private Bitmap shown(FinishedActivity screen) {
        // The casts expect the ImageView to hold a BitmapDrawable; any other drawable fails with
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgDisplay)).getDrawable()).getBitmap();
    }

    @Test
    public void showsAndSharesThePicture() throws Exception {
        FinishedActivity screen = open("selected_image");
        assertEquals(60, shown(screen).getWidth());

        screen.findViewById(R.id.done_share_btn).performClick();

        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI goes both into the stream extra and into the data, so a receiver reading either
        // one gets the same picture.
        assertEquals(uri, share.getData());
        // Expected form: the FileProvider authority, the root named external, then the folder name
        // with its spaces encoded as %20 and the file name.
        assertEquals("content://com.gartelor.worldflagsphotoframes.provider/external/World%20Flags%20Photo%20Frames/Photo_1.jpg",
                uri.toString());
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            // Reading through the resolver yields exactly the file's byte count, so the URI
            // resolves to the saved file itself.
            assertEquals(picture.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void wallpaperIsSetFromTheNineBySixteenCrop() {
        FinishedActivity screen = open("selected_image");
        View crop = screen.findViewById(R.id.CropImageView);
        screen.findViewById(R.id.done_wallpaper_btn).performClick();
        // Pressing wallpaper swaps the left button bar for the confirm bar and shows the crop
        // view; nothing is set until OK is pressed.
        assertEquals(View.VISIBLE, crop.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.done_linearlayout_left_confirm).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.done_linearlayout_left).getVisibility());

        screen.findViewById(R.id.done_confirm_ok_btn).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(screen);
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The crop keeps a 9:16 width-to-height ratio at the full height of the shown picture; for
        // example, 1600 px high gives about 900 px wide. The 0.01 tolerance absorbs rounding to
        // whole pixels.
        assertEquals(9 / 16f, wallpaper.getWidth() / (float) wallpaper.getHeight(), 0.01);
        assertEquals(shown(screen).getHeight(), wallpaper.getHeight());
        assertEquals("Your new wallpaper has been set", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, crop.getVisibility());

        // back while cropping only closes the cropper
        screen.findViewById(R.id.done_wallpaper_btn).performClick();
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, crop.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.done_linearlayout_left).getVisibility());
        // assertSame shows that backing out of the second crop set no new wallpaper.
        assertSame(wallpaper, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void galleryRoundTripWithoutOpeningAPictureShowsTheFinishedOne() {
        FinishedActivity screen = open("selected_image");
        screen.findViewById(R.id.done_gallery_btn).performClick();
        Intent toGallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), toGallery.getComponent().getClassName());
        // The gallery is told it came from the finished screen, and its back press answers with
        // "gallery".
        assertEquals("finished", toGallery.getStringExtra("activity"));

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        gallery.onBackPressed();
        Intent back = shadowOf(gallery).getNextStartedActivity();
        assertEquals("gallery", back.getStringExtra("activity"));

        // Global's gallery picture path was never set in this test, yet the reopened screen still
        // shows the 60 px finished picture and can crop it.
        FinishedActivity again = Robolectric.buildActivity(FinishedActivity.class, back).setup().get();
        assertEquals(60, shown(again).getWidth());
        again.findViewById(R.id.done_wallpaper_btn).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.CropImageView).getVisibility());
    }

    @Test
    public void homeStartsANewTaskAndBackLeaves() {
        FinishedActivity screen = open("selected_image");
        screen.findViewById(R.id.done_home_btn).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly these two flags, so the home screen replaces the whole task instead of stacking
        // on top of it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        FinishedActivity fromGallery = open("gallery");
        // Opened from "gallery", back leads to GalleryActivity; opened from "selected_image", back
        // only finishes.
        fromGallery.onBackPressed();
        Intent gallery = shadowOf(fromGallery).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("finished", gallery.getStringExtra("activity"));

        FinishedActivity fromFrame = open("selected_image");
        fromFrame.onBackPressed();
        assertTrue(fromFrame.isFinishing());
    }
}
