package com.elnetra.ramboosterlite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.elnetra.ramboosterlite.fregments.DeviceInfo;
import com.elnetra.ramboosterlite.fregments.Home;
import com.github.fabtransitionactivity.SheetLayout;

/**
 * Launcher activity: the Home and DeviceInfo fragments as two titled pages, under the sheet that
 * Home's boost button expands.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * This is static so the fragments can reach the sheet. It is replaced on every onCreate, so it
     * always holds the latest MainActivity's sheet.
     */
    public static SheetLayout mSheetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Taken before the pager creates any fragment: Home registers its button on it.
        mSheetLayout = (SheetLayout) findViewById(R.id.bottom_sheet);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position it holds no fragment for.
                // Position 0 is Home and position 1 is DeviceInfo, because getCount stops at two.
                return position == 0 ? new Home() : new DeviceInfo();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles follow the same order as getItem.
                return getString(position == 0 ? R.string.page_home : R.string.page_device_info);
            }
        });
    }
}
