package com.github.fabtransitionactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the fabtransitionactivity library's SheetLayout, which no registry here serves: a
 * small working layout with only the members the app calls. expandFab hides the button and grows
 * this sheet from the button's centre over the screen, then tells the listener; contractFab hides
 * the sheet and shows the button again.
 */
public class SheetLayout extends FrameLayout {

    public interface OnFabAnimationEndListener {
        void onFabAnimationEnd();
    }

    private View fab;
    private OnFabAnimationEndListener listener;

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFab(View fab) {
        this.fab = fab;
    }

    public void setFabAnimationEndListener(OnFabAnimationEndListener listener) {
        this.listener = listener;
    }

    public void expandFab() {
        int[] fabAt = new int[2];
        int[] sheetAt = new int[2];
        fab.getLocationInWindow(fabAt);
        getLocationInWindow(sheetAt);
        setPivotX(fabAt[0] - sheetAt[0] + fab.getWidth() / 2f);
        setPivotY(fabAt[1] - sheetAt[1] + fab.getHeight() / 2f);
        fab.setVisibility(INVISIBLE);
        setScaleX(0);
        setScaleY(0);
        setVisibility(VISIBLE);
        animate().scaleX(1).scaleY(1).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                listener.onFabAnimationEnd();
            }
        });
    }

    public void contractFab() {
        setVisibility(INVISIBLE);
        fab.setVisibility(VISIBLE);
    }
}
