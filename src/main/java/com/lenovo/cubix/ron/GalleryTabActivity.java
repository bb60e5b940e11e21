/*
 * Hosts the image and video galleries as tabs over a ViewPager. onCreate adds one FragmentImage
 * and one FragmentVideo to the pager adapter with their titles and links the TabLayout to the
 * pager. It then styles the layout's toolbar and hides the support action bar.
 */
package com.lenovo.cubix.ron;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class GalleryTabActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewGalleryPagerAdapter vgpa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_tab);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        vgpa = new ViewGalleryPagerAdapter(getSupportFragmentManager());
        vgpa.addFragment(new FragmentImage(), "Image");
        vgpa.addFragment(new FragmentVideo(), "Video");

        viewPager.setAdapter(vgpa);
        // Creates the tabs from the pager adapter and keeps tab selection and page swipes in step.
        tabLayout.setupWithViewPager(viewPager);

        toolbar.setTitle("Gallery");
        toolbar.setSubtitle("Northfield School");
        toolbar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(GalleryTabActivity.this, R.color.headerprimary)));
        // The toolbar from the layout shows the title and subtitle, so the support action bar is
        // hidden to avoid a second header.
        getSupportActionBar().hide();

    }

}
