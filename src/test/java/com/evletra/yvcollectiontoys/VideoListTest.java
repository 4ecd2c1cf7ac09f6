package com.evletra.yvcollectiontoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evletra.yvcollectiontoys.Device.GeneralVariable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class VideoListTest extends Phone {

    private ActivityController<Activity> openList() throws Exception {
        ActivityController<Activity> splash = launch();
        passTime(2500);
        ActivityController<Activity> list = next(splash);
        assertTrue(list.get() instanceof MainActivity);
        return list;
    }

    /**
     * Taps the row and returns how many interstitials the ad SDK stand-in has shown in all.
     */
    private int tap(Activity screen, int position, String name) {
        ListView list = screen.findViewById(R.id.mainVideoListView);
        // The child view and the id passed here do not matter, since onItemClick reads only the
        // position.
        list.performItemClick(list.getChildAt(position), position, position);
        assertEquals(position, GeneralVariable.videoPosition);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=" + name, video.getDataString());
        // The log is never cleared in these tests, so the count adds up across taps.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void listShowsEveryVideoAndTheFifthTapShowsTheInterstitial() throws Exception {
        Activity screen = openList().get();
        ListView list = screen.findViewById(R.id.mainVideoListView);
        assertEquals(60, list.getCount());
        assertEquals("YV CollectionToys 1", ((TextView) list.getChildAt(0).findViewById(R.id.videoRowTitleTextView)).getText());
        // Either the placeholder or a loaded image sets a drawable, so it is never null here.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.videoRowThumbnailImageView)).getDrawable());

        assertEquals(0, tap(screen, 1, "maIRfVK7Yz0"));
        assertEquals(0, tap(screen, 0, "S9MoeblDc9Y"));
        assertEquals(0, tap(screen, 2, "6LHs9NcAznM"));
        assertEquals(0, tap(screen, 0, "S9MoeblDc9Y"));
        // Four taps show nothing and the fifth logs the first interstitial.
        assertEquals(1, tap(screen, 3, "8gofEBVfLWM"));
        // The sixth tap adds none, so a show is not repeated on the next tap.
        assertEquals(1, tap(screen, 0, "S9MoeblDc9Y"));
    }

    @Test
    public void noTapShowsAnInterstitialWithoutAnAdUnitId() throws Exception {
        GeneralVariable.appID = "APP_THE_SERVICE_DOES_NOT_KNOW";
        Activity screen = openList().get();
        for (int i = 0; i < 6; i++)
            assertEquals(0, tap(screen, 0, "S9MoeblDc9Y"));
    }
}
