package com.gartelor.worldflagsphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.aldupport.gallery.GalleryView;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    Device device;
    File first, second;

    @Before
    public void start() throws Exception {
        device = Device.start();
        first = Device.picture(new File(Device.folder(), "Photo_1.jpg"));
        second = Device.picture(new File(Device.folder(), "Photo_2.jpg"));
        // An empty Temp folder sits beside the pictures, so the count of two children below also
        // shows that the folder isn't listed.
        new File(Device.folder(), "Temp").mkdirs();
        // The rows matter for the delete test, because Device.delete only reports a removal for a
        // path it holds.
        device.paths.add(first.getAbsolutePath());
        device.paths.add(second.getAbsolutePath());
    }

    private GalleryActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("activity", from);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    private void longPress(GalleryActivity gallery, int position, String choice) {
        GalleryView view = gallery.findViewById(R.id.gallery);
        // The position doubles as the item id, and no touch event is involved.
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(position), position, position);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Clicks every menu item whose text equals choice; a choice that isn't in the menu
            // clicks nothing.
            if (menu.getAdapter().getItem(i).toString().equals(choice)) shadowOf(menu).performItemClick(i);
        }
    }

    private Intent started(GalleryActivity gallery, Class<?> screen) {
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsTheSavedPicturesAndOpensOne() {
        GalleryActivity gallery = open("main");
        GalleryView view = gallery.findViewById(R.id.gallery);
        assertEquals(2, view.getChildCount());
        // Adapter items are plain absolute paths, with no scheme in front.
        assertEquals(second.getAbsolutePath(), view.getAdapter().getItem(1));
        // This layout carries no ad view.
        assertNull(gallery.findViewById(R.id.activity_gallery_adview));

        view.performItemClick(view.getChildAt(1), 1, 1);

        assertEquals("file://" + second.getAbsolutePath(), ((Global) gallery.getApplication()).getGalleryPicturePath());
        assertEquals("gallery", started(gallery, FinishedActivity.class).getStringExtra("activity"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void deleteRemovesFileRowAndCellThenBackGoesHome() {
        GalleryActivity gallery = open("finished");
        longPress(gallery, 0, "Delete");

        // One delete removes the file, its MediaStore row and its adapter item, which leaves
        // Photo_2 at position 0.
        assertFalse(first.exists());
        assertEquals(1, device.paths.size());
        GalleryView view = gallery.findViewById(R.id.gallery);
        assertEquals(1, view.getAdapter().getCount());
        assertEquals(second.getAbsolutePath(), view.getAdapter().getItem(0));

        gallery.onBackPressed();
        // Although the gallery was again opened from "finished", back after a delete leads to
        // MainActivity and clears the task, unlike FinishedActivityTest's round trip without a
        // delete.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started(gallery, MainActivity.class).getFlags());
    }

    @Test
    public void sharesAPictureAndCancelDoesNothing() {
        GalleryActivity gallery = open("main");
        longPress(gallery, 1, "Share Picture");

        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The shared URI comes from the app's FileProvider, with the spaces in the folder name
        // encoded.
        assertEquals("content://com.gartelor.worldflagsphotoframes.provider/external/World%20Flags%20Photo%20Frames/Photo_2.jpg",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString());

        longPress(gallery, 0, "Cancel");
        assertTrue(first.exists());
        // Cancel starts nothing, so the queue of started activities is empty.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    // back to the finished screen: FinishedActivityTest's gallery round trip
    @Test
    public void backFromTheHomeScreensGalleryGoesHome() {
        GalleryActivity fromHome = open("main");
        fromHome.findViewById(R.id.gallery_back_button).performClick();
        started(fromHome, MainActivity.class);
    }
}
