/*
 * Fills a device-information screen once, when its view is created. onCreateView inflates the
 * layout and calls Initialization. That method hands a native ad view to the Ads helper, then
 * TextViewInitialization writes the device, storage, CPU and battery texts, and
 * ImageViewInitializationSensor marks missing hardware features with a cross image. Battery values
 * come from the sticky ACTION_BATTERY_CHANGED intent. It is stored in batteryIntent and shared
 * with a background thread that keeps rewriting the charging and status texts from it. Nothing
 * re-reads the battery intent after it is first fetched.
 */
package com.elnetra.ramboosterlite.fregments;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnetra.ramboosterlite.Ads.Ads;
import com.elnetra.ramboosterlite.R;
import com.elnetra.ramboosterlite.utility.CpuUtil;
import com.elnetra.ramboosterlite.utility.DeviceInfomethods;
import com.elnetra.ramboosterlite.utility.UtilRam;
import com.google.android.gms.ads.NativeExpressAdView;

public class DeviceInfo extends Fragment {

    /**
     * These are bound in TextViewInitialization and stay null until onCreateView has run.
     */
    TextView brandname, moblmodel, resolution, secreensize, ramstorage, totalStorage, versionandroid, cpuname, rearcam,
            frontcam, modelnamecpu, numbrofCore, clockrange, batery_healthstatus, batery_totalcapacity, batery_capacity_crrent, batery_chargingstatus, batery_status, batery_temprature, batery_technology, batery_voltage;

    ImageView sensor_multitouch, sensor_gyroscope, sensor_lightsensore, sensor_accelerometer, heartratesensor, sensor_barometer, sensor_temperature, sensor_humidity, stepcount, sensor_fingerprint;

    NativeExpressAdView adViewnativedetail;
    RelativeLayout relativebackgrounddetailads;


    Handler mHandler;
    /**
     * Set once in TextViewInitialization; the polling thread started there keeps reading this same
     * instance.
     */
    Intent batteryIntent = null;

    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            mHandler.postAtTime(this, 1000L);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_info, container, false);



        // Must run before the view is returned, since every view field and displayed value is set
        // in it.
        Initialization(view);


        return view;

    }

    /**
     * The steps run in this order: the ad container first, then the texts, then the sensor icons.
     */
    public void Initialization(View view) {
        relativebackgrounddetailads = (RelativeLayout) view.findViewById(R.id.relativebackgrounddetailads);
        adViewnativedetail = (NativeExpressAdView) view.findViewById(R.id.adViewnativedetail);
        Ads.LoadnativeforsettingSetting(getContext(), adViewnativedetail, relativebackgrounddetailads);

        TextViewInitialization(view);
        ImageViewInitializationSensor(view);
    }

    public void TextViewInitialization(View view) {

        brandname = (TextView) view.findViewById(R.id.brandname);
        cpuname = (TextView) view.findViewById(R.id.cpuname);
        secreensize = (TextView) view.findViewById(R.id.secreensize);
        ramstorage = (TextView) view.findViewById(R.id.ramstorage);
        totalStorage = (TextView) view.findViewById(R.id.totalStorage);
        resolution = (TextView) view.findViewById(R.id.resolution);
        versionandroid = (TextView) view.findViewById(R.id.versionandroid);
        rearcam = (TextView) view.findViewById(R.id.rearcam);
        frontcam = (TextView) view.findViewById(R.id.frontcam);
        modelnamecpu = (TextView) view.findViewById(R.id.modelnamecpu);
        numbrofCore = (TextView) view.findViewById(R.id.numbrofCore);
        clockrange = (TextView) view.findViewById(R.id.clockrange);
        moblmodel = (TextView) view.findViewById(R.id.moblmodel);
        batery_healthstatus = (TextView) view.findViewById(R.id.batery_healthstatus);
        batery_capacity_crrent = (TextView) view.findViewById(R.id.batery_currentcapacity);
        batery_totalcapacity = (TextView) view.findViewById(R.id.batery_totalcapacity);
        batery_voltage = (TextView) view.findViewById(R.id.batery_voltage);
        batery_temprature = (TextView) view.findViewById(R.id.batery_temprature);
        batery_status = (TextView) view.findViewById(R.id.batery_status);
        batery_chargingstatus = (TextView) view.findViewById(R.id.batery_chargingstatus);
        batery_technology = (TextView) view.findViewById(R.id.batery_technology);


        // The helper writes the resolution and the screen size straight into the two views passed
        // to it.
        DeviceInfomethods.ScreenResandsize(getContext(), resolution, secreensize);
        // If the camera lookup throws, the error is ignored and both camera texts keep their
        // layout defaults.
        try {
            DeviceInfomethods.frontandbackcamera(frontcam, rearcam);
        } catch (Exception e) {

        }

        versionandroid.setText(Build.VERSION.RELEASE);

        cpuname.setText(CpuUtil.getCpuName());


        // The total storage from the helper is formatted into a unit string and prefixed with
        // "Internal ".
        totalStorage.setText("Internal " + DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.showtotalstorage()));


        // The total RAM figure is rounded to one decimal place before the helper formats it with a
        // unit.
        ramstorage.setText("" + DeviceInfomethods.memoryinkbgbtb(DeviceInfomethods.round(UtilRam.totalramsize(), 1)));


        // Build.BOARD is the value shown in the CPU model field.
        modelnamecpu.setText("" + Build.BOARD);


        // Prefixing "" turns the int into a String. setText(int) would instead treat the number as
        // a string resource id.
        numbrofCore.setText("" + CpuUtil.getCoresNumbers());

        // Frequencies are divided by 1000 and shown as MHz; e.g. 300000 and 2000000 give
        // "300MHZ-2000MHZ".
        clockrange.setText("" + (CpuUtil.getMinFrequency() / 1000) + "MHZ-" + (CpuUtil.getMaxFrequency() / 1000) + "MHZ");


        moblmodel.setText("" + Build.MODEL);


        // registerReceiver with a null receiver registers nothing. It only returns the current
        // sticky battery intent, so every value below is a snapshot from this moment.
        batteryIntent = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // -1 is used when the extra is missing, which would show as "-1%".
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);


        // The health code becomes readable text through the helper; a missing extra passes -1.
        batery_healthstatus.setText("" + DeviceInfomethods.getBatteryHealth(batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)));

        // The capacity from the helper is rounded to whole units, and "mAH" is appended.
        batery_totalcapacity.setText(DeviceInfomethods.round(DeviceInfomethods.getBatteryCapacity(getContext()).doubleValue(), 0) + "mAH");

        batery_capacity_crrent.setText(String.valueOf(level) + "%");

        // The voltage extra is in millivolts. For example, 4123 gives 4.123 V before rounding to
        // one place. A missing extra gives -0.001.
        batery_voltage.setText(DeviceInfomethods.round((batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) / 1000.0), 1) + " v");


        final Thread tr = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Re-reads the same stored intent every 20 ms, so the values never change; it
                    // sets the views on the UI thread, and the loop ends only when an exception is
                    // caught, such as once the fragment is detached and getActivity() gives null.
                    while (true) {
                        Thread.sleep(20);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                batery_chargingstatus.setText("" + DeviceInfomethods.getBatteryPlugged(batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)));

                                batery_status.setText("" + DeviceInfomethods.getBatteryStatus(batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)));
                            }
                        });
                    }

                } catch (Exception ex) {
                }


            }

        });


        // The thread writes only the charging and status views, which the lines after this one do
        // not touch.
        tr.start();


        // getStringExtra gives null when the extra is absent, and the concatenation then shows the
        // text "null".
        batery_technology.setText("" + batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));


        // The temperature extra is in tenths of a degree Celsius. For example, 315 gives 31.5 °C,
        // then 9 × 31.5 / 5 + 32 = 88.7 °F, which is shown after rounding to 0 places.
        double    temp_celsius = (batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0);
        double fahrenheit = (((9 * temp_celsius) / 5) + 32);


        batery_temprature.setText(DeviceInfomethods.round((fahrenheit), 0) + " ℉");


    }


    /**
     * Each feature is checked with PackageManager.hasSystemFeature, which reports what the device
     * declares rather than reading the sensor itself.
     */
    public void ImageViewInitializationSensor(View view) {

        sensor_multitouch = (ImageView) view.findViewById(R.id.sensor_multitouch);
        boolean multi = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);

        sensor_gyroscope = (ImageView) view.findViewById(R.id.sensor_gyroscope);
        boolean gyroscope = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

        sensor_lightsensore = (ImageView) view.findViewById(R.id.sensor_lightsensore);
        boolean lightsensore = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT);


        sensor_accelerometer = (ImageView) view.findViewById(R.id.sensor_accelerometer);
        boolean accelerometer = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);


        heartratesensor = (ImageView) view.findViewById(R.id.heartratesensor);
        boolean heartrate = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_HEART_RATE);


        sensor_barometer = (ImageView) view.findViewById(R.id.sensor_barometer);
        boolean barometer = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER);


        sensor_temperature = (ImageView) view.findViewById(R.id.sensor_temperature);
        boolean sntemp = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE);


        sensor_humidity = (ImageView) view.findViewById(R.id.sensor_humidity);
        boolean humidity = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_RELATIVE_HUMIDITY);


        stepcount = (ImageView) view.findViewById(R.id.stepcount);
        boolean stepcont = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);


        sensor_fingerprint = (ImageView) view.findViewById(R.id.fingerprint);
        boolean fingerprt = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);


        // Only absent features change their image to the cross; present ones keep the drawable
        // from the layout.
        if (!multi) {
            sensor_multitouch.setImageResource(R.drawable.cross);
        }
        if (!gyroscope) {
            sensor_gyroscope.setImageResource(R.drawable.cross);
        }
        if (!lightsensore) {
            sensor_lightsensore.setImageResource(R.drawable.cross);
        }
        if (!accelerometer) {
            sensor_accelerometer.setImageResource(R.drawable.cross);
        }
        if (!heartrate) {
            heartratesensor.setImageResource(R.drawable.cross);
        }
        if (!barometer) {
            sensor_barometer.setImageResource(R.drawable.cross);
        }
        if (!humidity) {
            sensor_humidity.setImageResource(R.drawable.cross);
        }
        if (!stepcont) {
            stepcount.setImageResource(R.drawable.cross);
        }
        if (!fingerprt) {
            sensor_fingerprint.setImageResource(R.drawable.cross);
        }
        if (!sntemp) {
            sensor_temperature.setImageResource(R.drawable.cross);
        }


    }


}
