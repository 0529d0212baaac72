package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.util.AttributeSet;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

/**
 * Stand-in for the AnimatedCircleLoadingView library, which no registry here serves: a small
 * working view with only the members the app calls. It draws the circle with the arc and the
 * percent as the ring stand-in beside it does, and reports success once the percent reaches 100.
 */
public class AnimatedCircleLoadingView extends RingProgressBar {

    public interface AnimationListener {
        void onAnimationEnd(boolean success);
    }

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startDeterminate() {
        setPercent(0);
    }

    public void setPercent(int percent) {
        setProgress(percent);
    }

    public void setAnimationListener(final AnimationListener listener) {
        setOnProgressListener(new OnProgressListener() {
            @Override
            public void progressToComplete() {
                listener.onAnimationEnd(true);
            }
        });
    }
}
