/*
 * Checks the timing of the launcher's splash (LoginActivity) under Robolectric's controlled main
 * looper. Nothing starts before 2500 ms of simulated time. After that, MainActivity starts when
 * online and WifiActivity when offline. A stop that does not come from the privacy link finishes
 * the splash and cancels the move. Coming back from the policy restarts the 2500 ms wait, and the
 * next screen still starts exactly once.
 */
package com.evletra.yvcollectiontoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;


import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends Phone {

    @Test
    public void onlineSplashOpensTheVideoListAfter2500msAndFinishes() throws Exception {
        ActivityController<Activity> splash = launch();
        // The launcher intent resolves to LoginActivity, the splash.
        assertTrue(splash.get() instanceof LoginActivity);
        passTime(2000);
        // peek does not consume the intent, so next() can still take it later.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        passTime(500);
        // next() takes the started intent and stops the splash, as the system would.
        ActivityController<Activity> list = next(splash);
        assertTrue(list.get() instanceof MainActivity);
        // The splash finishes itself after starting the list, so Back does not return to it.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void offlineSplashOpensTheNoConnectionScreenWhoseButtonOpensWifiSettings() throws Exception {
        setOnline(false);
        ActivityController<Activity> splash = launch();
        passTime(2500);
        ActivityController<Activity> noConnection = next(splash);
        assertTrue(noConnection.get() instanceof WifiActivity);
        noConnection.get().findViewById(R.id.wifiSettingsButton).performClick();
        // Only the intent's action is checked, because Robolectric records the start but opens
        // nothing.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(noConnection.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void privacyLinkOpensThePolicyOnlineOrTheNoConnectionScreenAndBackMovesOnAgain() throws Exception {
        setOnline(false);
        ActivityController<Activity> splash = launch();
        splash.get().findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        passTime(2500);
        assertEquals(WifiActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // A second null proves that the link and the timer together started only one screen.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        setOnline(true);
        // This stop-and-restart stands in for visiting another screen and coming back.
        splash.pause().stop().restart().resume();
        splash.get().findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        Intent browser = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app-vendor.example/privacypolicy.html", browser.getDataString());

        splash.pause().stop().restart().resume();
        // Coming back from the policy leaves the splash running, unlike the plain stop at the
        // start of the next test.
        assertFalse(splash.get().isFinishing());
        passTime(2500);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashOrComingBackEarlyFromThePolicyMovesOnOnlyOnceAndOnTime() throws Exception {
        ActivityController<Activity> splash = launch();
        passTime(1000);
        splash.pause().stop();
        // A stop that was not caused by the privacy link finishes the splash, and its pending move
        // never fires.
        assertTrue(splash.get().isFinishing());
        passTime(2500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        splash = launch();
        splash.get().findViewById(R.id.loginPrivacyPolicyTextView).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash.get()).getNextStartedActivity().getAction());
        splash.pause().stop();
        passTime(1000);
        splash.restart().resume();
        passTime(2000);
        // Here 3000 ms have passed since launch but only 2000 since the resume, so the wait
        // restarted at the resume.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        passTime(500);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // The move happens only once.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
