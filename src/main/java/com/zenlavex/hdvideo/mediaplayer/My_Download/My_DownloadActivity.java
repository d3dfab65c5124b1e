/*
 * Shows a ViewPager with two fixed pages linked to a TabLayout, and a back button that finishes
 * the activity. The pager's adapter creates a VideoFragment or an ImageFragment when a page is
 * needed. The tabs take their labels from getPageTitle.
 */
package com.zenlavex.hdvideo.mediaplayer.My_Download;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenlavex.hdvideo.mediaplayer.R;

import app.media.download.ImageFragment;
import app.media.download.VideoFragment;

/**
 * Screen with two tabs, Videos and Images, of the files saved under the download folders.
 */
public class My_DownloadActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        ImageView backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Position 0 is Videos and position 1 is Images, as on the status screen.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 yields ImageFragment, and getCount of 2 keeps that
                // to position 1.
                if (position == 0) {
                    return new VideoFragment();
                }
                return new ImageFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // This uses the same 0/1 split as getItem, so each tab label matches its page.
                return position == 0 ? "Videos" : "Images";
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // This runs after setAdapter, so the tabs are built from the adapter's two titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
