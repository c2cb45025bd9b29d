package app.in.nic.bih.epoultryfarm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utiilties {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * The local date form, e.g. "March 05, 2020": what the date pickers store and isvalidDate
     * parses.
     */
    public static String getFormatedDateString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
        return sdf.format(date);
    }

    /**
     * Turns the service's date text, "3/5/2020 12:00:00 AM" or its date part "3/5/2020", into the
     * local form "March 05, 2020". Text that does not start with such a date (e.g. "anyType{}" or
     * a date already in the local form) is handed back unchanged.
     */
    public static String getFormatedDateStringAdv(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy", Locale.US);
        sdf.setLenient(false);
        try {
            return getFormatedDateString(sdf.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    // Current date and time, stored as CreatedDate / UpdatedDate, e.g. "March 05, 2020 02:07:45 PM"
    public static String getDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy hh:mm:ss a");
        return sdf.format(new Date());
    }

    /**
     * Drops the time of day: the text before the separator that precedes the first time part
     * ("3/5/2020 12:00:00 AM" gives "3/5/2020"). Text without a time, like a stored
     * "March 05, 2020", comes back whole.
     */
    public static String splitDateSTR(String date, String separator) {
        if (date == null) {
            return null;
        }
        int timeAt = date.indexOf(':');
        if (timeAt < 0) {
            return date;
        }
        int sepAt = date.lastIndexOf(separator, timeAt);
        if (sepAt < 0) {
            return date;
        }
        return date.substring(0, sepAt);
    }

    public static Bitmap GenerateThumbnail(Bitmap imageBitmap, int thumbWidth, int thumbHeight) {
        return Bitmap.createScaledBitmap(imageBitmap, thumbWidth, thumbHeight, false);
    }
}
