/*
 * Shows the home screen's RAM and storage figures, fills them in once when the view is built, and
 * then animates the percentages by counting up from zero. Two background threads each post one
 * message every 60 ms to mHandler. Each message advances progress1 (RAM, what 0) or progress2
 * (storage, what 1) by one until it reaches the target held in rampercentage or percentagememory.
 * The centre button is registered with the shared MainActivity.mSheetLayout. When its expand
 * animation ends, onFabAnimationEnd opens Activityafteranimation for a result, and
 * onActivityResult shrinks the button back and recounts the RAM figures. onResume re-reads the RAM
 * values and sets them directly, with no animation.
 */
package com.elnetra.ramboosterlite.fregments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnetra.ramboosterlite.Ads.Ads;
import com.elnetra.ramboosterlite.MainActivity;
import com.elnetra.ramboosterlite.R;
import com.elnetra.ramboosterlite.activities.Activityafteranimation;
import com.elnetra.ramboosterlite.utility.DeviceInfomethods;
import com.elnetra.ramboosterlite.utility.UtilRam;
import com.github.fabtransitionactivity.SheetLayout;
import com.google.android.gms.ads.AdView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class Home extends Fragment implements SheetLayout.OnFabAnimationEndListener {


    TextView rampercentageMAin;
    /**
     * Used share of storage as a percentage, kept as a double. Both the Memoryprogressstart loop
     * bound and the handler's progress2 check compare against it directly.
     */
    double percentagememory;
    long freeRam;
    private RingProgressBar RamRingProgress, MemoryProgress;
    /**
     * On-screen counters for the two animations. The shown code never resets them, so a later
     * count run only advances from where the previous one stopped.
     */
    private int progress1 = 0;
    private int progress2 = 0;
    ProgressBar Ramprogressbar;
    TextView Rampercentage, totalramtxt, usedramtxt, remainingramspace, storageremainingtxt, totalstoragetxt;
    TextView storagepercenttext;
    int rampercentage;
    String usedramspacekb;
    String totalramspacekb;
    String RemainingStorage, TotalStorage;
    ImageView fabcenter;
    RelativeLayout backgroundnativeads;
    /**
     * Links startActivityForResult in onFabAnimationEnd to the matching case in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    public Home() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Initialization(view);
        return view;
    }

    public void Initialization(View view) {
        backgroundnativeads = view.findViewById(R.id.backgroundnativeads);
        Ads ads = new Ads();
        AdView adView = view.findViewById(R.id.adViewemain);
        ads.Banneronsetting(getContext(), adView);

        TotalStorage = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(DeviceInfomethods.showtotalstorage(), 1));
        RemainingStorage = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(DeviceInfomethods.showavailablestorage(), 1));
        rampercentage = UtilRam.getUsedPercentValueRam(getContext());
        // Subtracts the RAM in use from the total. Its value is divided by 1024 further down and
        // shown as MB.
        freeRam = UtilRam.totalramsize() - UtilRam.usedramsize(getActivity());
        totalramspacekb = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(UtilRam.totalramsize(), 1));
        usedramspacekb = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(UtilRam.usedramsize(getContext()), 1));
        // Used storage divided by total, times 100. It sets the first storage text and also
        // decides how many steps the storage count runs.
        percentagememory = ((DeviceInfomethods.showtotalstorage() - DeviceInfomethods.showavailablestorage()) / DeviceInfomethods.showtotalstorage()) * 100;

        Ramprogressbar = view.findViewById(R.id.ramprogressBar2);
        Rampercentage = view.findViewById(R.id.Rampercentage);
        usedramtxt = view.findViewById(R.id.usedramtxt);
        totalramtxt = view.findViewById(R.id.totalramtxt);
        remainingramspace = view.findViewById(R.id.remainingramspace);
        storagepercenttext = view.findViewById(R.id.storagepercenttext);
        storageremainingtxt = view.findViewById(R.id.storageremainingtxt);
        totalstoragetxt = view.findViewById(R.id.totalstoragetxt);
        storageremainingtxt.setText(RemainingStorage + " Storage Free");
        totalstoragetxt.setText(TotalStorage + "Total Storage");
        remainingramspace.setText("Remaining " + freeRam / 1024 + " MB");
        // Shows the full double value at first; the handler then overwrites it with whole-number
        // steps as the count runs.
        storagepercenttext.setText(percentagememory + "%");
        usedramtxt.setText(usedramspacekb + " RAM USED");
        totalramtxt.setText(totalramspacekb + " Total Ram");
        rampercentageMAin = view.findViewById(R.id.Percentagetxtmain);
        rampercentageMAin.setText(rampercentage + "%");
        fabcenter = view.findViewById(R.id.fabcenter);
        Animation zoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);
        fabcenter.setAnimation(zoomIn);
        // mSheetLayout is a static field on MainActivity, so this fragment hands it the button and
        // registers itself as the listener. The end of the sheet's expand animation then calls
        // onFabAnimationEnd.
        MainActivity.mSheetLayout.setFab(fabcenter);
        MainActivity.mSheetLayout.setFabAnimationEndListener(this);
        RamRingProgress = view.findViewById(R.id.progress_bar_1);
        MemoryProgress = view.findViewById(R.id.progress_bar_2);
        fabcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action bar is hidden for the expand animation; onResume shows it again on
                // return.
                MainActivity.mSheetLayout.expandFab();
                ((MainActivity) getContext()).getSupportActionBar().hide();
            }
        });


        // Both counts start only after every view is found, because the handler writes into those
        // views from the first message.
        Memoryprogressstart();
        ramprogressstart();


    }

    @Override
    public void onResume() {
        super.onResume();

        // The button click hid the bar before the next activity opened; this shows it again when
        // the fragment comes back.
        if (!(((MainActivity) getContext()).getSupportActionBar().isShowing())){
            ((MainActivity) getContext()).getSupportActionBar().show();


        }
        // Refreshes the RAM figures in one step, so the texts and both RAM bars jump straight to
        // the current value.
        rampercentage = UtilRam.getUsedPercentValueRam(getContext());
        freeRam = UtilRam.totalramsize() - UtilRam.usedramsize(getActivity());
        totalramspacekb = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(UtilRam.totalramsize(), 1));
        usedramspacekb = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(UtilRam.usedramsize(getContext()), 1));
        rampercentageMAin.setText(rampercentage + "%");
        remainingramspace.setText("Remaining " + freeRam / 1024 + " MB");
        usedramtxt.setText(usedramspacekb + " RAM USED");
        totalramtxt.setText(totalramspacekb + " Total Ram");
        Rampercentage.setText(rampercentage + "%");
        Ramprogressbar.setProgress(rampercentage);
        RamRingProgress.setProgress(rampercentage);


    }

    /**
     * Posts one what-0 message per percent point, 60 ms apart, from a new thread. For
     * rampercentage 60 that is 60 messages over about 3.6 s. The bound is read on every pass, so a
     * change to rampercentage during the run changes the count.
     */
    public void ramprogressstart() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < rampercentage; i++) {
                    try {
                        Thread.sleep(60);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();

    }

    /**
     * Works like ramprogressstart but posts what-1 messages for storage. The bound is the double
     * percentagememory, so a value of 42.3 gives 43 passes (i = 0..42), and progress2 ends at 43.
     */
    public void Memoryprogressstart() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < percentagememory; i++) {
                    try {
                        Thread.sleep(60);
                        mHandler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // Reverses the expand animation that the button click started.
                MainActivity.mSheetLayout.contractFab();
                 rampercentage= UtilRam.getUsedPercentValueRam(getContext());
                 freeRam = UtilRam.totalramsize() - UtilRam.usedramsize(getActivity());
                  totalramspacekb = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(UtilRam.totalramsize(), 1));
                 usedramspacekb = DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(UtilRam.usedramsize(getContext()), 1));
                rampercentageMAin.setText(rampercentage + "%");
                remainingramspace.setText("Remaining " + freeRam / 1024 + " MB");
                usedramtxt.setText(usedramspacekb + " RAM USED");
                totalramtxt.setText(totalramspacekb + " Total Ram");
                // progress1 keeps its last value, so this second count only moves the display if
                // the new rampercentage is above it. Otherwise the handler's check ignores every
                // message.
                ramprogressstart();


                 break;

            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages still waiting in the queue, so they are not handled after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A Handler built without a looper argument is bound to the looper of the thread that creates
     * the fragment. handleMessage runs there and writes to the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Checking progress1 against rampercentage keeps the counter from passing its target
            // when extra messages arrive, such as those from a second count run.
            if (msg.what == 0 && progress1 < rampercentage) {
                progress1++;
                rampercentageMAin.setText(progress1 + "%");
                Rampercentage.setText(progress1 + "%");
                RamRingProgress.setProgress(progress1);
                Ramprogressbar.setProgress(progress1);
                RamRingProgress.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                    public void progressToComplete() {
                    }
                });
            }
            // The storage counter stops once it is no longer below percentagememory, so a
            // fractional target ends one step above its whole part.
            if (msg.what == 1 && progress2 < percentagememory) {
                progress2++;
                storagepercenttext.setText(progress2 + "%");
                MemoryProgress.setProgress(progress2);
                MemoryProgress.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                    public void progressToComplete() {
                    }
                });
            }


        }
    };

    @Override
    public void onFabAnimationEnd() {
        // Started for a result, so onActivityResult receives REQUEST_CODE when this activity
        // returns.
        Intent intent = new Intent(getActivity(), Activityafteranimation.class);
        startActivityForResult(intent, REQUEST_CODE);
    }
}
