package com.evletra.yvcollectiontoys.Server;

import android.content.Context;

import com.evletra.yvcollectiontoys.Device.DataBaseSystem;
import com.evletra.yvcollectiontoys.Device.GeneralVariable;
import com.evletra.yvcollectiontoys.Device.HardWare;
import com.evletra.yvcollectiontoys.Device.videoInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * Asks the vendor web service off the main thread. The answers are plain text. A failed call
 * stores nothing and sets no date, so it is tried again on a later launch.
 */
public class getInfoFromServer {

    public static void getUserIDFromServer(final Context _context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = getAnswer(GeneralVariable.UserIDWebService + GeneralVariable.appID);
                if (answer != null) {
                    GeneralVariable.userID = answer.trim();
                    DataBaseSystem.updateAppInfo(_context, "USER_ID", GeneralVariable.userID);
                }
            }
        }).start();
    }

    public static void getAdmobIDFromServer(final Context _context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = getAnswer(GeneralVariable.AdmobIDWebService + GeneralVariable.appID);
                if (answer != null) {
                    GeneralVariable.admobID = answer.trim();
                    DataBaseSystem.updateAppInfo(_context, "ADMOB_ID", GeneralVariable.admobID);
                    DataBaseSystem.setLastUpdateOfAdmob(_context, HardWare.getCurrentDateFromDevice(_context));
                }
            }
        }).start();
    }

    /**
     * The answer holds a video a line, its ID, Name, Tag and path separated by tabs. Videos whose
     * name is stored already are skipped.
     */
    public static void getUpdateFromServer(final Context _context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = getAnswer(GeneralVariable.updateWebService + GeneralVariable.appID);
                if (answer != null) {
                    Set<String> names = new HashSet<>();
                    for (int i = 0; i < DataBaseSystem.videoCount(_context); i++) {
                        names.add(DataBaseSystem.video(_context, i).name);
                    }
                    for (String line : answer.split("\n")) {
                        String[] fields = line.trim().split("\t");
                        if (fields.length == 4 && names.add(fields[1])) {
                            DataBaseSystem.AddVideo(_context, new videoInfo(fields[0], fields[1], fields[2], fields[3]));
                        }
                    }
                    DataBaseSystem.setLastUpdateOfVideos(_context, HardWare.getCurrentDateFromDevice(_context));
                }
            }
        }).start();
    }

    /**
     * The body of a GET on url, or null when the call fails.
     */
    private static String getAnswer(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                return scanner.hasNext() ? scanner.next() : "";
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
