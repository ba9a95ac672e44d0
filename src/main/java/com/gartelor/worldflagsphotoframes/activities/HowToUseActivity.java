/*
 * Shows a full-screen help screen with no title bar, built from the activity_how_to_use layout,
 * with an image button that closes the screen.
 */
package com.gartelor.worldflagsphotoframes.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.gartelor.worldflagsphotoframes.R;

public class HowToUseActivity extends Activity {

    ImageButton back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, or Android throws
        // an AndroidRuntimeException, so this step comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);

        back_btn = (ImageButton) findViewById(R.id.how_to_use_back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, returning to the screen beneath it on the back stack.
                finish();
            }
        });
    }
}
