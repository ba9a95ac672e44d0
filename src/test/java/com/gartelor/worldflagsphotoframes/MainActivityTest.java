package com.gartelor.worldflagsphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import com.gartelor.worldflagsphotoframes.activities.MainActivity;
import com.gartelor.worldflagsphotoframes.uielements.ProportionalImageButton;
import com.gartelor.worldflagsphotoframes.util.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartsWithItsSevenButtons() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        int[] ids = {R.id.main_camera_ibtn, R.id.main_select_picture_ibtn, R.id.main_gallery_ibtn, R.id.main_moreapps_ibtn,
                R.id.main_rate_it_ibtn, R.id.main_about_ibtn, R.id.main_how_to_use_ibtn};
        for (int id : ids) {
            assertTrue(main.findViewById(id) instanceof ProportionalImageButton);
        }
    }
}
