package com.lenovo.cubix.ron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gallery's image and video tabs, the activity images, the empty activity screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private static final int GALLERY = 8;

    @Test
    public void imageTabListsTheGalleryAndOpensTheTappedImage() throws Exception {
        GalleryTabActivity gallery = SchoolTestSupport.tapTile(SchoolTestSupport.home(), GALLERY);
        SchoolTestSupport.waitForTexts(gallery, "Image", "Video");
        RecyclerView images = (RecyclerView) gallery.findViewById(R.id.recylerCImage);
        SchoolTestSupport.waitUntil(() -> images.getAdapter().getItemCount() == 2);

        SchoolTestSupport.click(images, 1, R.id.thumbnil);
        Intent detail = SchoolTestSupport.started(gallery);
        assertEquals("science-fair.png", detail.getStringExtra("imageName"));
        SchoolTestSupport.waitForTexts(SchoolTestSupport.open(detail), "Title");
    }

    @Test
    public void imageTabClosesItsWaitDialogWhenRebuiltOrWhenTheListFails() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        GalleryTabActivity gallery = SchoolTestSupport.tapTile(home, GALLERY);
        SchoolTestSupport.waitUntil(() -> ((RecyclerView) gallery.findViewById(R.id.recylerCImage)).getAdapter().getItemCount() == 2);
        FragmentManager tabs = gallery.getSupportFragmentManager();
        for (Fragment tab : tabs.getFragments()) {
            if (tab instanceof FragmentImage) {
                tabs.beginTransaction().detach(tab).commitNow();
                tabs.beginTransaction().attach(tab).commitNow();
            }
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SchoolTestSupport.stopServer();
        SchoolTestSupport.tapTile(home, GALLERY);
        SchoolTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoTabListsTheVideosAndPlaysTheTappedOne() throws Exception {
        GalleryTabActivity gallery = SchoolTestSupport.tapTile(SchoolTestSupport.home(), GALLERY);
        ((ViewPager) gallery.findViewById(R.id.viewPager)).setCurrentItem(1);
        SchoolTestSupport.waitForTexts(gallery, "Annual Day 2026", "Science Fair Highlights");

        SchoolTestSupport.click((RecyclerView) gallery.findViewById(R.id.recylerCVideo), 1, R.id.video_title);
        VideoDetailActivity player = SchoolTestSupport.open(SchoolTestSupport.started(gallery));
        SchoolTestSupport.waitForTexts(player, "Video: scifair26");
    }

    @Test
    public void activityImagesListAndOpenTheTappedImage() throws Exception {
        SchoolTestSupport.startServer();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView images = (RecyclerView) activity.findViewById(R.id.recyclerviewImageGallery);
        SchoolTestSupport.waitUntil(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 3);

        SchoolTestSupport.click(images, 0, R.id.thumbnil);
        assertEquals("annual-function.png", SchoolTestSupport.started(activity).getStringExtra("imageName"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyActivityScreenShowsItsLayout() {
        AcitvityActivity screen = Robolectric.buildActivity(AcitvityActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
