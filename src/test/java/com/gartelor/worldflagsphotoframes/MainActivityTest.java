package com.gartelor.worldflagsphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartelor.worldflagsphotoframes.activities.AboutActivity;
import com.gartelor.worldflagsphotoframes.activities.GalleryActivity;
import com.gartelor.worldflagsphotoframes.activities.HowToUseActivity;
import com.gartelor.worldflagsphotoframes.activities.MainActivity;
import com.gartelor.worldflagsphotoframes.activities.SelectFrameActivity;
import com.gartelor.worldflagsphotoframes.uielements.ProportionalImageButton;
import com.gartelor.worldflagsphotoframes.util.Global;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;
    ShadowActivity shadow;
    Global global;
    Device device;

    @Before
    public void start() {
        device = Device.start();
        // Each test builds its own activity, so its queues of started intents begin empty; Global
        // is the same application object that MainActivity writes to.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(main);
        global = (Global) RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartsWithItsSevenButtons() {
        int[] ids = {R.id.main_camera_ibtn, R.id.main_select_picture_ibtn, R.id.main_gallery_ibtn, R.id.main_moreapps_ibtn,
                R.id.main_rate_it_ibtn, R.id.main_about_ibtn, R.id.main_how_to_use_ibtn};
        for (int id : ids) {
            // Each of the seven ids must resolve to a ProportionalImageButton; a missing id gives
            // null, which fails instanceof.
            assertTrue(main.findViewById(id) instanceof ProportionalImageButton);
        }
    }

    private ShadowActivity.IntentForResult takePhoto() throws Exception {
        main.findViewById(R.id.main_camera_ibtn).performClick();
        // The camera is started for a result, so it appears in the for-result queue rather than
        // among plain started activities.
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the scheme and authority are compared here; where the URI leads is checked
        // afterwards through the Temp/temp.jpg file.
        assertEquals("content://com.gartelor.worldflagsphotoframes.provider", output.getScheme() + "://" + output.getAuthority());
        // the camera app writes its picture through the URI that it was handed
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            // A 60 by 40 JPEG goes into the stream, which is closed before any result is
            // delivered.
            Device.picture(out);
        }
        return capture;
    }

    @Test
    public void cameraPhotoGoesToTheFrameScreen() throws Exception {
        ShadowActivity.IntentForResult capture = takePhoto();
        File temp = new File(Device.folder(), "Temp/temp.jpg");
        // A non-empty Temp/temp.jpg shows that the output URI maps onto that file in the app's
        // folder.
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

        // RESULT_CANCELED removes the temp photo and keeps the home screen open.
        assertFalse(new File(Device.folder(), "Temp/temp.jpg").exists());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cameraResultWithoutTheTempFolderDoesNotCrash() {
        main.findViewById(R.id.main_camera_ibtn).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        // File.delete removes a directory only when it is empty, so this passes only because
        // nothing has been written into Temp yet.
        assertTrue(new File(Device.folder(), "Temp").delete());

        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
        // Both results are delivered with the folder gone, and OK still leads on to the frame
        // screen.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(SelectFrameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPictureGoesToTheFrameScreen() throws Exception {
        // The file lies in the cache dir, outside the app's folder, so the selected path below can
        // be traced to the row added for it.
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

    @Test
    public void pickedPictureWithoutAFilePathIsReadThroughItsUri() throws Exception {
        // the provider of this URI has no file path column, as on recent Android versions
        File picture = Device.picture(new File(Environment.getExternalStorageDirectory(), "Pictures/picked.jpg"));
        // This URI belongs to the app's FileProvider rather than the MediaStore authority, so
        // Device never answers for it.
        Uri picked = FileProvider.getUriForFile(main, "com.gartelor.worldflagsphotoframes.provider", picture);
        main.findViewById(R.id.main_select_picture_ibtn).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));

        // With no file path to read, the URI string itself becomes the selected picture path.
        assertEquals(picked.toString(), global.getSelectedPicturePath());
        Robolectric.buildActivity(SelectFrameActivity.class, shadow.getNextStartedActivity()).setup();
        // Building the frame screen from the started intent decodes the picture through that URI,
        // and the width of 60 shows it was read.
        assertEquals(60, global.getSelectedPicture().getWidth());
    }

    private Intent started(Class<?> screen) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aboutShowsThePolicyAndItsLinkWithoutABanner() {
        main.findViewById(R.id.main_about_ibtn).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(AboutActivity.class)).setup().get();

        TextView policy = about.findViewById(R.id.text_privacy_police);
        // The policy text must equal the string resource and use a typeface other than the
        // default.
        assertEquals(about.getString(R.string.privacy_policy), policy.getText().toString());
        assertNotEquals(Typeface.DEFAULT, policy.getTypeface());
        TextView link = about.findViewById(R.id.privacy_police_link);
        assertEquals("Click here to see more about privacy policy", link.getText().toString());
        ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].onClick(link);
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://docs.example/privacy-policy", open.getDataString());

        assertNull(about.findViewById(R.id.activity_about_adView));
        RelativeLayout.LayoutParams back = (RelativeLayout.LayoutParams)
                about.findViewById(R.id.activity_about_back_btn_wrapper).getLayoutParams();
        // RelativeLayout stores TRUE, which is -1, in the slot of a rule that needs no anchor
        // view, so this checks that ALIGN_PARENT_BOTTOM is on.
        assertEquals(RelativeLayout.TRUE, back.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        about.findViewById(R.id.about_back_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void howToUseShowsTheStepsAndGoesBack() {
        main.findViewById(R.id.main_how_to_use_ibtn).performClick();
        HowToUseActivity howTo = Robolectric.buildActivity(HowToUseActivity.class, started(HowToUseActivity.class)).setup().get();

        String steps = ((TextView) howTo.findViewById(R.id.how_to_use_text)).getText().toString();
        // Each keyword must appear somewhere in the how-to text, and a missing keyword is named in
        // the failure message.
        for (String step : new String[]{"photo", "frame", "Save", "Share", "wallpaper", "gallery"}) {
            assertTrue(step, steps.contains(step));
        }
        howTo.findViewById(R.id.how_to_use_back_btn).performClick();
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void galleryRateItAndMoreAppsOpenTheirPages() {
        main.findViewById(R.id.main_gallery_ibtn).performClick();
        // The gallery is told it was opened from "main", and GalleryActivityTest shows that this
        // sends its back button home.
        assertEquals("main", started(GalleryActivity.class).getStringExtra("activity"));

        main.findViewById(R.id.main_rate_it_ibtn).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store's details page for the app's own package through a market: URI.
        assertEquals("market://details?id=com.gartelor.worldflagsphotoframes", rate.getDataString());

        main.findViewById(R.id.main_moreapps_ibtn).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the search prefix is checked; the publisher query after it is not.
        assertTrue(more.getDataString().startsWith("market://search?q=pub:"));
    }

    private AlertDialog pressBack() {
        main.onBackPressed();
        // Advances the main looper's clock by 500 ms, so that work posted with up to that delay
        // runs before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
        return exit;
    }

    @Test
    public void backAsksOnceBeforeExiting() {
        // The negative button closes the dialog without exiting, and exactly one dialog has been
        // shown so far.
        pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(main.isFinishing());

        pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second back press shows a second dialog, so each press asks again; the positive
        // button finishes the activity.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(main.isFinishing());
    }
}
