package app.in.nic.bih.epoultryfarm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.in.nic.bih.epoultryfarm.entity.UserInfo;

/**
 * The logged-in user, kept in the default SharedPreferences by the login screen.
 */
public class CommonPref {

    public static void setUserDetails(Context context, UserInfo userInfo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("UserId", userInfo.get_UserID());
        editor.putString("PGCode", userInfo.get_PGCode());
        editor.putString("PGName", userInfo.get_PGName());
        editor.commit();
    }

    // Fields are "" until a user has logged in
    public static UserInfo getUserDetails(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        UserInfo userInfo = new UserInfo();
        userInfo.set_UserID(prefs.getString("UserId", ""));
        userInfo.set_PGCode(prefs.getString("PGCode", ""));
        userInfo.set_PGName(prefs.getString("PGName", ""));
        return userInfo;
    }

    // Always null: no material id is kept on the device.
    public static String getMateridID() {
        return null;
    }
}
