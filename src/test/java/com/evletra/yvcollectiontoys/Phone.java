package com.evletra.yvcollectiontoys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evletra.yvcollectiontoys.Advertisement.Admob;
import com.evletra.yvcollectiontoys.Device.GeneralVariable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.time.Duration;

import vendor.VendorService;

/**
 * Plays the phone's part under Robolectric for the tests and the start command: a fresh install
 * with the vendor service stand-in on a free port, the network, the launcher and the move from
 * one screen to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {
    protected HttpServer vendorService;

    /**
     * Also clears what an earlier test in this process left in statics.
     */
    @Before
    public void freshInstall() throws IOException {
        GeneralVariable.appID = "YOUR_APP_ID";
        GeneralVariable.userID = "X";
        GeneralVariable.admobID = "X";
        Admob.adLoaded = false;
        vendorService = VendorService.start(0);
        pointServiceAt(vendorService);
    }

    @After
    public void tearDown() throws InterruptedException {
        waitForServiceCalls();
        vendorService.stop(0);
    }

    public static void pointServiceAt(HttpServer server) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        GeneralVariable.UserIDWebService = GeneralVariable.UserIDWebService.replaceFirst("http://[^/]+", base);
        GeneralVariable.AdmobIDWebService = GeneralVariable.AdmobIDWebService.replaceFirst("http://[^/]+", base);
        GeneralVariable.updateWebService = GeneralVariable.updateWebService.replaceFirst("http://[^/]+", base);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Starts the activity that the launcher starts for this package.
     */
    public static ActivityController<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Stops the screen for the one of this app that it started, as the system does.
     */
    public static ActivityController<Activity> next(ActivityController<Activity> screen) throws Exception {
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop();
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Intent intent) throws Exception {
        Class<Activity> activity = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Waits for the app's calls to the vendor service, which run on threads of their own.
     */
    public static void waitForServiceCalls() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Thread-"))
                thread.join(10000);
    }

    public static void passTime(long millis) throws InterruptedException {
        waitForServiceCalls();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
