package com.elnetra.ramboosterlite.activities;

import android.support.v7.app.AppCompatActivity;

import com.elnetra.ramboosterlite.R;

/**
 * Screen transitions shared by the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The screen opens with no transition.
     */
    public void noanimation() {
        // Zero for both the enter and exit animations means neither screen animates.
        overridePendingTransition(0, 0);
    }

    /**
     * The screen leaves by sliding out to the bottom.
     */
    public void exitToBottomAnimation() {
        // Only the leaving screen animates. The screen beneath appears without an animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
