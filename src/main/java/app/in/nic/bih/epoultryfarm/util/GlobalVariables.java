/*
 * Static state shared across the whole process: offline flags, the logged-in user and a set of
 * selection and progress strings. Nothing here is reset automatically, so each value stays until
 * some code assigns it again.
 */
package app.in.nic.bih.epoultryfarm.util;

import app.in.nic.bih.epoultryfarm.entity.UserInfo;

public class GlobalVariables {
    // offline flags
    public static boolean isOffline = false;
    public static boolean isOfflineGPS = false ;

    public static int fyearBack = 0 ;
    public static UserInfo LoggedUser;

    //Global vars
    public static String DivisionId = "";
    public static String SelectedPanchayat = "";

    public static String maxBenIdDownloaded = "";
    public static String isCompleted = "";
    /**
     * Starts as "0" rather than empty, unlike the other strings.
     */
    public static String Pid = "0";
    public static String area = "" ;
    public static String Last_Visited = "";
    public static String fySelectd = "" ;
    public static String Block_ID = "";
    public static String District_ID = "";

}
