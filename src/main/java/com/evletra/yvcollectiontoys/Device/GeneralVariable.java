/*
 * Holds process-wide static settings: the app ID that names the database file, the user and ad IDs
 * with "X" as the placeholder value, a video position, and web service addresses.
 */
package com.evletra.yvcollectiontoys.Device;

public class GeneralVariable {
    public static String appID = "YOUR_APP_ID";
    //keep userID of User
    public static String userID = "X";
    //keep admobID of User
    public static String admobID = "X";

    public static int videoPosition = 0;

    //Web service URLs
    public static String UserIDWebService = "http://app-vendor.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService = "http://app-vendor.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService = "http://app-vendor.example/webservices/KZ.asmx/getKZupdate?appID=";
}
