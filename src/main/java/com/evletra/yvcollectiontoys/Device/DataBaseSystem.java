/*
 * Static entry points that wrap DataBase for the rest of the app; each one opens a fresh DataBase
 * and closes it before returning. setAppInfoToDataBase runs at start-up. On the first run it seeds
 * the settings table with placeholder values and a fixed list of videos, and asks the server for
 * the user and ad IDs. On later runs it asks for updates at most once per device date and copies
 * the stored IDs into GeneralVariable. The last-update getters and setters store the dates that
 * gate those requests.
 */
package com.evletra.yvcollectiontoys.Device;

import android.content.Context;

import com.evletra.yvcollectiontoys.Server.getInfoFromServer;

public class DataBaseSystem {

    /**
     * Must run before the last-update setters or updateAppInfo are used, because only this method
     * inserts the settings rows that those updates change.
     */
    public static void setAppInfoToDataBase(Context _context) {
        DataBase db = new DataBase(_context);
        // A missing USER_ID row, reported as ".", marks a fresh database. Once the row is inserted
        // below, every later start takes the else branch, even while its value is still "X".
        if (db.getValueFromAppInfoTable("USER_ID").equals(".")) {

            // The "X" values are placeholders; the else branch checks for them on later starts to
            // decide whether to ask the server again.
            db.insertRecordIntoAppInfoTable("USER_ID", "X");
            db.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            // Both dates start at "0", so they differ from the current date string. The first
            // connected later start then fetches updates and, if it is still "X", the ad ID.
            db.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            db.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");

            // A first run without a connection skips both requests; the IDs stay "X" and are
            // requested again on a later connected start.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);//get userID from server
                getInfoFromServer.getAdmobIDFromServer(_context);
            }

            // Sixty built-in records, inserted only on the first run, so the video table has
            // content without any server request.
            videoInfo[] videos = {
                    new videoInfo("59","S9MoeblDc9Y","YV CollectionToys 1","https://i.ytimg.com/vi/S9MoeblDc9Y/maxresdefault.jpg"),
                    new videoInfo("58","maIRfVK7Yz0","YV CollectionToys 2","https://i.ytimg.com/vi/maIRfVK7Yz0/maxresdefault.jpg"),
                    new videoInfo("57","6LHs9NcAznM","YV CollectionToys 3","https://i.ytimg.com/vi/6LHs9NcAznM/maxresdefault.jpg"),
                    new videoInfo("56","8gofEBVfLWM","YV CollectionToys 4","https://i.ytimg.com/vi/8gofEBVfLWM/maxresdefault.jpg"),
                    new videoInfo("55","Cp6FL1CnUUg","YV CollectionToys 5","https://i.ytimg.com/vi/Cp6FL1CnUUg/maxresdefault.jpg"),
                    new videoInfo("54","dXny-uWwdwg","YV CollectionToys 6","https://i.ytimg.com/vi/dXny-uWwdwg/maxresdefault.jpg"),
                    new videoInfo("53","Lo8LZFTzFd0","YV CollectionToys 7","https://i.ytimg.com/vi/Lo8LZFTzFd0/maxresdefault.jpg"),
                    new videoInfo("52","M0omQ_AjUSo","YV CollectionToys 8","https://i.ytimg.com/vi/M0omQ_AjUSo/maxresdefault.jpg"),
                    new videoInfo("51","p3joalIwzw8","YV CollectionToys 9","https://i.ytimg.com/vi/p3joalIwzw8/maxresdefault.jpg"),
                    new videoInfo("50","AKGBjw5v-FY","YV CollectionToys 10","https://i.ytimg.com/vi/AKGBjw5v-FY/maxresdefault.jpg"),
                    new videoInfo("49","vs0f3VTbsMw","YV CollectionToys 11","https://i.ytimg.com/vi/vs0f3VTbsMw/maxresdefault.jpg"),
                    new videoInfo("48","UPft2WL0rWc","YV CollectionToys 12","https://i.ytimg.com/vi/UPft2WL0rWc/maxresdefault.jpg"),
                    new videoInfo("47","HVFAA_C_fIQ","YV CollectionToys 13","https://i.ytimg.com/vi/HVFAA_C_fIQ/maxresdefault.jpg"),
                    new videoInfo("46","m7cC7o00sYE","YV CollectionToys 14","https://i.ytimg.com/vi/m7cC7o00sYE/maxresdefault.jpg"),
                    new videoInfo("45","eoYs4iKpCbw","YV CollectionToys 15","https://i.ytimg.com/vi/eoYs4iKpCbw/maxresdefault.jpg"),
                    new videoInfo("44","S_NNww8zQbk","YV CollectionToys 16","https://i.ytimg.com/vi/S_NNww8zQbk/maxresdefault.jpg"),
                    new videoInfo("43","1ZmzgaAX8ww","YV CollectionToys 17","https://i.ytimg.com/vi/1ZmzgaAX8ww/maxresdefault.jpg"),
                    new videoInfo("42","0PGlDSnvIFg","YV CollectionToys 18","https://i.ytimg.com/vi/0PGlDSnvIFg/maxresdefault.jpg"),
                    new videoInfo("41","3zu0raypj5s","YV CollectionToys 19","https://i.ytimg.com/vi/3zu0raypj5s/maxresdefault.jpg"),
                    new videoInfo("40","45M2ziO8RVM","YV CollectionToys 20","https://i.ytimg.com/vi/45M2ziO8RVM/maxresdefault.jpg"),
                    new videoInfo("39","eCbXDwsLRtQ","YV CollectionToys 21","https://i.ytimg.com/vi/eCbXDwsLRtQ/maxresdefault.jpg"),
                    new videoInfo("38","AaaLAM1mgws","YV CollectionToys 22","https://i.ytimg.com/vi/AaaLAM1mgws/maxresdefault.jpg"),
                    new videoInfo("37","PHGUUqGzwzs","YV CollectionToys 23","https://i.ytimg.com/vi/PHGUUqGzwzs/maxresdefault.jpg"),
                    new videoInfo("36","MJkkZPrlpb4","YV CollectionToys 24","https://i.ytimg.com/vi/MJkkZPrlpb4/maxresdefault.jpg"),
                    new videoInfo("35","-J8x3uAjn7k","YV CollectionToys 25","https://i.ytimg.com/vi/-J8x3uAjn7k/maxresdefault.jpg"),
                    new videoInfo("34","5kfld0hWG7s","YV CollectionToys 26","https://i.ytimg.com/vi/5kfld0hWG7s/maxresdefault.jpg"),
                    new videoInfo("33","aiN2sj7bpgU","YV CollectionToys 27","https://i.ytimg.com/vi/aiN2sj7bpgU/maxresdefault.jpg"),
                    new videoInfo("32","SUqI2Xa5SC0","YV CollectionToys 28","https://i.ytimg.com/vi/SUqI2Xa5SC0/maxresdefault.jpg"),
                    new videoInfo("31","njpYS0Qlp4o","YV CollectionToys 29","https://i.ytimg.com/vi/njpYS0Qlp4o/maxresdefault.jpg"),
                    new videoInfo("30","ATmHHTzsQeI","YV CollectionToys 30","https://i.ytimg.com/vi/ATmHHTzsQeI/maxresdefault.jpg"),
                    new videoInfo("29","c0QbSAdbXuw","YV CollectionToys 31","https://i.ytimg.com/vi/c0QbSAdbXuw/maxresdefault.jpg"),
                    new videoInfo("28","Mte9P4h57_Q","YV CollectionToys 32","https://i.ytimg.com/vi/Mte9P4h57_Q/maxresdefault.jpg"),
                    new videoInfo("27","8PO1OnItat4","YV CollectionToys 33","https://i.ytimg.com/vi/8PO1OnItat4/maxresdefault.jpg"),
                    new videoInfo("26","9CZt5Q_Uinc","YV CollectionToys 34","https://i.ytimg.com/vi/9CZt5Q_Uinc/maxresdefault.jpg"),
                    new videoInfo("25","5C7V2_hS6JY","YV CollectionToys 35","https://i.ytimg.com/vi/5C7V2_hS6JY/maxresdefault.jpg"),
                    new videoInfo("24","9EqQIhqAZE4","YV CollectionToys 36","https://i.ytimg.com/vi/9EqQIhqAZE4/maxresdefault.jpg"),
                    new videoInfo("23","sscNdHzpW3o","YV CollectionToys 37","https://i.ytimg.com/vi/sscNdHzpW3o/maxresdefault.jpg"),
                    new videoInfo("22","uDf5hmOVieQ","YV CollectionToys 38","https://i.ytimg.com/vi/uDf5hmOVieQ/maxresdefault.jpg"),
                    new videoInfo("21","WMZ33ZUlqaA","YV CollectionToys 39","https://i.ytimg.com/vi/WMZ33ZUlqaA/maxresdefault.jpg"),
                    new videoInfo("20","PFBGHSVE16I","YV CollectionToys 40","https://i.ytimg.com/vi/PFBGHSVE16I/maxresdefault.jpg"),
                    new videoInfo("19","Dl4aFdOPauM","YV CollectionToys 41","https://i.ytimg.com/vi/Dl4aFdOPauM/maxresdefault.jpg"),
                    new videoInfo("18","OurRpLT7-IQ","YV CollectionToys 42","https://i.ytimg.com/vi/OurRpLT7-IQ/maxresdefault.jpg"),
                    new videoInfo("17","7lGPWArdXO0","YV CollectionToys 43","https://i.ytimg.com/vi/7lGPWArdXO0/maxresdefault.jpg"),
                    new videoInfo("16","edjNuA4nvoY","YV CollectionToys 44","https://i.ytimg.com/vi/edjNuA4nvoY/maxresdefault.jpg"),
                    new videoInfo("15","5SVs1sq3tSA","YV CollectionToys 45","https://i.ytimg.com/vi/5SVs1sq3tSA/maxresdefault.jpg"),
                    new videoInfo("14","FbC_NjMjeHc","YV CollectionToys 46","https://i.ytimg.com/vi/FbC_NjMjeHc/maxresdefault.jpg"),
                    new videoInfo("13","wiHZ-VEm3o0","YV CollectionToys 47","https://i.ytimg.com/vi/wiHZ-VEm3o0/maxresdefault.jpg"),
                    new videoInfo("12","X2ZikCVqA6s","YV CollectionToys 48","https://i.ytimg.com/vi/X2ZikCVqA6s/maxresdefault.jpg"),
                    new videoInfo("11","U5qcgGmHrpY","YV CollectionToys 49","https://i.ytimg.com/vi/U5qcgGmHrpY/maxresdefault.jpg"),
                    new videoInfo("10","Ucz-CgBSYHE","YV CollectionToys 50","https://i.ytimg.com/vi/Ucz-CgBSYHE/maxresdefault.jpg"),
                    new videoInfo("9","_85Hxiqando","YV CollectionToys 51","https://i.ytimg.com/vi/_85Hxiqando/maxresdefault.jpg"),
                    new videoInfo("8","BeF6b4Bjh8U","YV CollectionToys 52","https://i.ytimg.com/vi/BeF6b4Bjh8U/maxresdefault.jpg"),
                    new videoInfo("7","XovncY3fGQU","YV CollectionToys 53","https://i.ytimg.com/vi/XovncY3fGQU/maxresdefault.jpg"),
                    new videoInfo("6","YhRp3TZY-74","YV CollectionToys 54","https://i.ytimg.com/vi/YhRp3TZY-74/maxresdefault.jpg"),
                    new videoInfo("5","WGSY_rSix4k","YV CollectionToys 55","https://i.ytimg.com/vi/WGSY_rSix4k/maxresdefault.jpg"),
                    new videoInfo("4","YfnuyLoNXh4","YV CollectionToys 56","https://i.ytimg.com/vi/YfnuyLoNXh4/maxresdefault.jpg"),
                    new videoInfo("3","74gBrJIQ92c","YV CollectionToys 57","https://i.ytimg.com/vi/74gBrJIQ92c/maxresdefault.jpg"),
                    new videoInfo("2","eG6f-SL42Gk","YV CollectionToys 58","https://i.ytimg.com/vi/eG6f-SL42Gk/maxresdefault.jpg"),
                    new videoInfo("1","8JwYO4VvL0Q","YV CollectionToys 59","https://i.ytimg.com/vi/8JwYO4VvL0Q/maxresdefault.jpg"),
                    new videoInfo("0","JUKxtThbk78","YV CollectionToys 60","https://i.ytimg.com/vi/JUKxtThbk78/maxresdefault.jpg")
            };
            // Inserted one at a time in array order; the boolean results are discarded, so a
            // failed insert goes unnoticed.
            for (int i = 0; i < videos.length; i++) {
                db.insertRecordIntoVideoTable(videos[i]);
            }
            db.close();
        } else {
            // On later starts, server requests are made only while connected; offline starts just
            // load the stored IDs.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                // Example: a stored "0" differs from any current date string, so the update
                // request runs; it stops repeating once the stored value equals the current date.
                if (!getLastUpdateOfVideos(_context).equals (HardWare.getCurrentDateFromDevice(_context))) {
                    getInfoFromServer.getUpdateFromServer(_context);
                }
            }
            // Copied into the shared GeneralVariable fields so that Admob and other classes can
            // read them without a database query; the first-run branch does not make this copy.
            GeneralVariable.userID = db.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = db.getValueFromAppInfoTable("ADMOB_ID");
            // The user ID request repeats on every connected start until the stored value is no
            // longer "X", and no date check limits it.
            if (GeneralVariable.userID.equals("X")) {
                if (HardWare.isDeviceConnectedToInternet(_context)){
                    getInfoFromServer.getUserIDFromServer(_context);//get userID from server
                }
            }

            if (GeneralVariable.admobID.equals("X")) {
                // Unlike the user ID, the ad ID request is also limited to one try per date
                // through LastUpdateOfAdmob.
                if (HardWare.isDeviceConnectedToInternet(_context) && !getLastUpdateOfAdmob(_context).equals (HardWare.getCurrentDateFromDevice(_context))) {
                    getInfoFromServer.getAdmobIDFromServer(_context);//get admob id from server
                }
            }

            db.close();
        }
    }
    /**
     * Returns the number of rows in the video table; after the first run this includes the seed
     * videos.
     */
    public static int videoCount(Context _context) {
        DataBase db = new DataBase(_context);
        int tmpCount = db.getVideoCountInDataBase();
        db.close();
        return tmpCount;
    }

    /**
     * Adds the record without checking for an existing ID, so the same video can be stored twice.
     */
    public static void AddVideo(Context _context, videoInfo _videoInfo) {
        DataBase db = new DataBase(_context);
        db.insertRecordIntoVideoTable(_videoInfo);
        db.close();
    }

    /**
     * Valid positions run from 0 to videoCount minus one, counted from the largest ID downward; an
     * empty table gives a record of "." values.
     */
    public static videoInfo video(Context _context, int _position) {
        DataBase db = new DataBase(_context);
        videoInfo _videoInfo = db.getValueFromVideoTable(_position);
        db.close();
        return _videoInfo;
    }

    /**
     * Returns "0" until another date is stored, and "." if the key was never inserted.
     */
    public static String getLastUpdateOfVideos(Context context) {
        DataBase db = new DataBase(context);
        String str=db.getValueFromAppInfoTable("LastUpdateOfVideos");
        db.close();
        return str;
    }
    /**
     * Same as getLastUpdateOfVideos, but for the key that limits the ad ID request.
     */
    public static String getLastUpdateOfAdmob(Context context) {
        DataBase db = new DataBase(context);
        String str=db.getValueFromAppInfoTable("LastUpdateOfAdmob");
        db.close();
        return str;
    }
    /**
     * Has no effect unless setAppInfoToDataBase has already inserted the LastUpdateOfVideos row.
     */
    public static void setLastUpdateOfVideos(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfVideos", value);
        db.close();
    }
    /**
     * Same rule as above: the LastUpdateOfAdmob row must already exist for the value to be stored.
     */
    public static void setLastUpdateOfAdmob(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfAdmob", value);
        db.close();
    }
    /**
     * Changes only an existing key; an unknown key changes nothing and no error is reported.
     */
    public static void updateAppInfo(Context _context, String key, String value) {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable(key, value);
        db.close();
    }
}
