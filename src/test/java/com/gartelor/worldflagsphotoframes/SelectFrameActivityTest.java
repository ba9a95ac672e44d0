/*
 * Runs SelectFrameActivity on a 60 by 40 yellow JPEG saved as Temp/temp.jpg. Choosing a frame and
 * saving must write one PNG to the app's folder and move on to FinishedActivity. Saving with no
 * frame chosen, or with the folder unwritable, must keep the screen open, and back must lead home.
 * saved lists the PNG files lying directly in the app's folder.
 */
package com.gartelor.worldflagsphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;

import com.gartelor.worldflagsphotoframes.activities.FinishedActivity;
import com.gartelor.worldflagsphotoframes.activities.MainActivity;
import com.gartelor.worldflagsphotoframes.activities.SelectFrameActivity;
import com.gartelor.worldflagsphotoframes.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {
    SelectFrameActivity screen;
    ShadowActivity shadow;
    Global global;

    @Before
    public void start() throws Exception {
        Device.start();
        global = (Global) RuntimeEnvironment.getApplication();
        File photo = Device.picture(new File(Device.folder(), "Temp/temp.jpg"));
        // as MainActivity hands a photo on
        global.setSelectedPicturePath("file://" + photo.getAbsolutePath());
        // The activity reads the path in onCreate, so the path has to be set before the build.
        screen = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        shadow = shadowOf(screen);
    }

    private File[] saved() {
        // listFiles returns null when the folder isn't a directory, and this helper is called only
        // in tests where it is one.
        return Device.folder().listFiles((dir, name) -> name.endsWith(".png"));
    }

    @Test
    public void framedPictureIsSavedAndShownFinished() {
        assertEquals(60, global.getSelectedPicture().getWidth());
        ViewGroup frames = screen.findViewById(R.id.select_frame_frames_row);
        // At least three thumbnails must be in the row, and index 1 picks the second frame.
        assertTrue(frames.getChildCount() >= 3);
        frames.getChildAt(1).performClick();

        screen.findViewById(R.id.select_frame_save_btn).performClick();

        File[] saved = saved();
        // Exactly one PNG: the save wrote a single file, and the JPEG under Temp isn't counted.
        assertEquals(1, saved.length);
        assertEquals("file://" + saved[0].getAbsolutePath(), global.getFinishedPicturePath());
        assertNotNull(global.getFinishedPicture());
        Intent finished = shadow.getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("selected_image", finished.getStringExtra("activity"));
        assertTrue(screen.isFinishing());
        // the PNG holds the photo inside the chosen (green) frame
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The middle pixel shows the photo itself, while the pixel at x=3 on the middle row falls
        // on the frame's edge.
        assertEquals(Color.YELLOW, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        assertEquals(0xFF009246, png.getPixel(3, png.getHeight() / 2));
    }

    @Test
    public void saveWithoutAFrameSavesNothingAndBackGoesHome() {
        screen.findViewById(R.id.select_frame_save_btn).performClick();

        // Without a thumbnail click the frame-chosen flag stays false, so nothing is written.
        assertEquals(0, saved().length);
        assertEquals("Please choose a frame first", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.select_frame_back_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedSaveStaysOnTheFrameScreen() throws Exception {
        ((ViewGroup) screen.findViewById(R.id.select_frame_frames_row)).getChildAt(0).performClick();
        // the app's folder can't be written: a file stands where it should be
        new File(Device.folder(), "Temp/temp.jpg").delete();
        // File.delete removes a directory only when it is empty, so the JPEG, then Temp, then the
        // app folder have to go in that order.
        new File(Device.folder(), "Temp").delete();
        Device.folder().delete();
        // A plain file now has the folder's name, so the save can't write into the folder;
        // createNewFile returns true only if nothing was left there.
        assertTrue(Device.folder().createNewFile());

        screen.findViewById(R.id.select_frame_save_btn).performClick();

        assertEquals("Save unsuccessful.", ShadowToast.getTextOfLatestToast());
        // The failure shows only as a toast, and no FinishedActivity is started.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
