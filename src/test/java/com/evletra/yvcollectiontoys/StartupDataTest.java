package com.evletra.yvcollectiontoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.evletra.yvcollectiontoys.Device.DataBase;
import com.evletra.yvcollectiontoys.Device.DataBaseSystem;
import com.evletra.yvcollectiontoys.Device.GeneralVariable;
import com.evletra.yvcollectiontoys.Device.HardWare;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * First and later runs of Device.System.initialization, as LoginActivity runs it on each resume.
 */
public class StartupDataTest extends Phone {
    private final Context context = RuntimeEnvironment.getApplication();
    // the last part of each path asked of the recording service
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

    private void initialize() throws InterruptedException {
        com.evletra.yvcollectiontoys.Device.System.initialization(context);
        waitForServiceCalls();
    }

    private String stored(String key) {
        // Opens its own DataBase to read the stored value, independent of the statics, and closes
        // it again.
        DataBase db = new DataBase(context);
        String value = db.getValueFromAppInfoTable(key);
        db.close();
        return value;
    }

    /**
     * Points the app at a service that records each path asked and answers every call with the
     * status given and the body "X".
     */
    private void useRecordingService(final int status) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the last path segment, so /webservices/KZ.asmx/getAdmobID is recorded as
            // getAdmobID; the query string is not part of getPath.
            asked.add(exchange.getRequestURI().getPath().replaceAll(".*/", ""));
            // The length 1 matches the one-byte body. With status 500, getAnswer returns null
            // before reading it.
            exchange.sendResponseHeaders(status, 1);
            exchange.getResponseBody().write('X');
            exchange.close();
        });
        server.start();
        vendorService.stop(0);
        vendorService = server;
        pointServiceAt(server);
    }

    @Test
    public void firstRunOnlineSeedsTheVideosAndStoresTheServiceIds() throws Exception {
        initialize();
        // The first run seeds 60 videos, with S9MoeblDc9Y in row 0.
        assertEquals(60, DataBaseSystem.videoCount(context));
        assertEquals("S9MoeblDc9Y", DataBaseSystem.video(context, 0).name);
        assertNotEquals("X", stored("USER_ID"));
        assertEquals(GeneralVariable.userID, stored("USER_ID"));
        assertEquals("stand-in-interstitial-unit", stored("ADMOB_ID"));
        assertEquals(GeneralVariable.admobID, stored("ADMOB_ID"));
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfAdmob"));
    }

    @Test
    public void laterRunAddsTheNewVideosAtTheirPositionsAndNoneTwice() throws Exception {
        initialize();
        initialize();
        // The second run adds standinVd60 and standinVd61 ahead of the seeded rows, the later one
        // first.
        assertEquals(62, DataBaseSystem.videoCount(context));
        assertEquals("standinVd61", DataBaseSystem.video(context, 0).name);
        assertEquals("standinVd60", DataBaseSystem.video(context, 1).name);
        assertEquals("S9MoeblDc9Y", DataBaseSystem.video(context, 2).name);
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfVideos"));

        // as on a later device date
        DataBaseSystem.setLastUpdateOfVideos(context, "2000-01-01");
        initialize();
        // The date is older, so the update runs again, but every name is already stored: the count
        // stays 62 and only the date moves.
        assertEquals(62, DataBaseSystem.videoCount(context));
        assertEquals(HardWare.getCurrentDateFromDevice(context), stored("LastUpdateOfVideos"));
    }

    @Test
    public void laterRunsAskForTheUserIdWhileXAndTheRestOncePerDate() throws Exception {
        setOnline(false);
        initialize();
        // Offline, nothing is asked for, so both ids keep "X".
        assertEquals("X", stored("USER_ID"));
        assertEquals("X", stored("ADMOB_ID"));

        setOnline(true);
        // Every answer is "X" with status 200, so the user id stays "X", while the AdMob id and
        // the update still get today's date.
        useRecordingService(200);
        initialize();
        // The three threads finish in any order, hence a set.
        assertEquals(Set.of("getUserID", "getAdmobID", "getKZupdate"), Set.copyOf(asked));
        asked.clear();
        initialize();
        // An exact list: only the user id was asked for, once.
        assertEquals(List.of("getUserID"), asked);
    }

    @Test
    public void failedCallsStoreNothingAndSetNoDate() throws Exception {
        useRecordingService(500);
        initialize();
        initialize();
        // Five calls: the first run asks only for the two ids, since a first run seeds the videos
        // (60 after it in the other tests), and the second run asks for all three.
        assertEquals(5, asked.size());
        assertEquals("X", stored("USER_ID"));
        assertEquals("X", stored("ADMOB_ID"));
        assertEquals("X", GeneralVariable.userID);
        // "0" is the stored date before any update succeeds.
        assertEquals("0", stored("LastUpdateOfAdmob"));
        assertEquals("0", stored("LastUpdateOfVideos"));
        assertEquals(60, DataBaseSystem.videoCount(context));
    }
}
