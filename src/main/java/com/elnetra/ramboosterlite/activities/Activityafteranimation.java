/*
 * Runs one memory-boost pass and then plays a result screen. onCreate wires the views, an
 * interstitial ad and a listener on the circular loading view, then starts AsyncTaskRunner. Its
 * onPreExecute starts the determinate circle, doInBackground calls booost to ask ActivityManager
 * to end each running app's background processes, and onPostExecute starts a thread that steps the
 * percent from 0 to 100 through changePercent on the UI thread. When the circle's animation ends
 * with success, the listener shows the result text and buttons and only then attaches their click
 * handlers.
 */
package com.elnetra.ramboosterlite.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetra.ramboosterlite.Ads.Ads;
import com.elnetra.ramboosterlite.MainActivity;
import com.elnetra.ramboosterlite.R;
import com.elnetra.ramboosterlite.model.MemoryBoostApplist;
import com.elnetra.ramboosterlite.utility.AppUtils;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Activityafteranimation extends BaseActivity {
    List<MemoryBoostApplist> memoryBoostApplists;
    InterstitialAd mInterstitialAd;
    ImageView imglogotranslate, homebutton, Sharebutton;
    TextView boostedtxt;
    AnimationDrawable frameAnimation;
    private AnimatedCircleLoadingView animatedCircleLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noanimation();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityafteranimation);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar is hidden right after it is set up, so this screen shows no toolbar.
        getSupportActionBar().hide();


        // The interstitial is only created and given its unit id here; it is handed to the Ads
        // helper later, in onPreExecute.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstatialadsonloading));


        boostedtxt = (TextView) findViewById(R.id.boostedtxt);
        homebutton = (ImageView) findViewById(R.id.homebutton);
        Sharebutton = (ImageView) findViewById(R.id.sharebutton);


        animatedCircleLoadingView = (AnimatedCircleLoadingView) findViewById(R.id.circle_loading_view);


        AdView adView = (AdView) findViewById(R.id.banneratloading);
        Ads.BanneradsonLoading(getApplicationContext(), adView);


        // The loading view calls this when its animation finishes. Only when b is true are the
        // result views shown and given click listeners, so before that, tapping them does nothing.
        animatedCircleLoadingView.setAnimationListener(new AnimatedCircleLoadingView.AnimationListener() {
            @Override
            public void onAnimationEnd(boolean b) {

                if (b) {
                    final Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);

                    boostedtxt.setVisibility(View.VISIBLE);
                    homebutton.setVisibility(View.VISIBLE);
                    Sharebutton.setVisibility(View.VISIBLE);

                    // One Animation instance is shared by the three views, so they zoom in
                    // together.
                    boostedtxt.startAnimation(zoomIn);
                    homebutton.startAnimation(zoomIn);
                    Sharebutton.startAnimation(zoomIn);


                    // Sends a plain-text message to whatever app handles ACTION_SEND with the
                    // text/plain type.
                    Sharebutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    "https://play.google.com/store/apps/details?id=com.elnetra.ramboosterlite");

                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);


                        }
                    });


                    // The home button and the circle (below) do the same thing: they open
                    // MainActivity and finish this screen, so Back does not return to the result.
                    homebutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Activityafteranimation.this.getApplicationContext(), MainActivity.class);
                            Activityafteranimation.this.startActivity(intent);
                            Activityafteranimation.this.finish();

                        }
                    });


                    animatedCircleLoadingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Activityafteranimation.this.getApplicationContext(), MainActivity.class);
                            Activityafteranimation.this.startActivity(intent);
                            Activityafteranimation.this.finish();

                        }
                    });


                }
            }
        });


        // The task is created and run on each onCreate, so a recreated activity, such as after
        // rotation, boosts again.
        AsyncTaskRunner runner = new AsyncTaskRunner();
        runner.execute();
    }


    /**
     * startDeterminate puts the circle into percent mode; from then on it moves only by the values
     * passed to setPercent in changePercent.
     */
    private void startLoading() {


        animatedCircleLoadingView.startDeterminate();
    }

    @Override
    protected void onPause() {

        // The exit transition is started before the base onPause runs.
        exitToBottomAnimation();
        super.onPause();
    }


    private class AsyncTaskRunner extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            startLoading();
            // Runs on the UI thread before doInBackground, so the circle is already animating
            // while processes are being killed.
            Ads.Interstatialononloading(mInterstitialAd, getApplicationContext());


        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Runs on a worker thread; booost always returns true.
            return booost();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Waits 500 ms, then takes 101 steps of 65 ms (i = 0 to 100). That is
                            // 500 + 6565 = 7065 ms before the circle reaches 100.
                            Thread.sleep(500);
                            for (int i = 0; i <= 100; i++) {
                                Thread.sleep(65);

                                // This is a plain thread, so changePercent must post to the UI
                                // thread before it touches the view.
                                changePercent(i);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };

                Thread mThread = new Thread(runnable);
                mThread.start();

            }


        }
    }


    public boolean booost() {


        // The list comes from AppUtils; when it is empty, the loop makes no kill calls.
        memoryBoostApplists = AppUtils.getRunningApps(getApplicationContext());
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);


        for (int i = 0; i < memoryBoostApplists.size(); i++) {
            try {

                // Any exception for one package is swallowed, so the loop goes on to the next
                // package.
                mActivityManager.killBackgroundProcesses(memoryBoostApplists.get(i).getPackagename());

            } catch (Exception e) {


            }

        }


        // The result is true whatever happened in the loop.
        return true;

    }

    private void changePercent(final int percent) {

        // setPercent changes a view, so the call is posted to the UI thread. percent is final so
        // that the Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatedCircleLoadingView.setPercent(percent);
            }
        });

    }


}
