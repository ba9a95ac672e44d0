package com.gartelor.worldflagsphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.gartelor.worldflagsphotoframes.activities.MainActivity;
import com.gartelor.worldflagsphotoframes.activities.SelectFrameActivity;
import com.gartelor.worldflagsphotoframes.uielements.ProportionalImageButton;
import com.gartelor.worldflagsphotoframes.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;
    ShadowActivity shadow;
    Global global;
    Device device;

    @Before
    public void start() {
        device = Device.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(main);
        global = (Global) RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartsWithItsSevenButtons() {
        int[] ids = {R.id.main_camera_ibtn, R.id.main_select_picture_ibtn, R.id.main_gallery_ibtn, R.id.main_moreapps_ibtn,
                R.id.main_rate_it_ibtn, R.id.main_about_ibtn, R.id.main_how_to_use_ibtn};
        for (int id : ids) {
            assertTrue(main.findViewById(id) instanceof ProportionalImageButton);
        }
    }

    private ShadowActivity.IntentForResult takePhoto() throws Exception {
        main.findViewById(R.id.main_camera_ibtn).performClick();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.gartelor.worldflagsphotoframes.provider", output.getScheme() + "://" + output.getAuthority());
        // the camera app writes its picture through the URI that it was handed
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Device.picture(out);
        }
        return capture;
    }

    @Test
    public void cameraPhotoGoesToTheFrameScreen() throws Exception {
        ShadowActivity.IntentForResult capture = takePhoto();
        File temp = new File(Device.folder(), "Temp/temp.jpg");
        assertTrue(temp.length() > 0);

        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertEquals("file://" + temp.getAbsolutePath(), global.getSelectedPicturePath());
        assertEquals(SelectFrameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelledCameraDeletesTheTempPicture() throws Exception {
        ShadowActivity.IntentForResult capture = takePhoto();

        shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);

        assertFalse(new File(Device.folder(), "Temp/temp.jpg").exists());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pickedPictureGoesToTheFrameScreen() throws Exception {
        File picture = Device.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/picked.jpg"));
        main.findViewById(R.id.main_select_picture_ibtn).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        device.paths.add(picture.getAbsolutePath());
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals("file://" + picture.getAbsolutePath(), global.getSelectedPicturePath());
        assertEquals(SelectFrameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
