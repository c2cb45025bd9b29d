/*
 * Robolectric tests of LoginActivity against the test web service. type() builds a fresh activity,
 * enters the user ID and password and presses login. A successful online login stores the user's
 * details in CommonPref, and it also stores the user in the local SQLite store, which is what an
 * offline login is later checked against. Further tests cover empty fields, a wrong password, and
 * the dialog shown when the service cannot be reached.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.entity.UserInfo;
import app.in.nic.bih.epoultryfarm.util.CommonPref;

public class LoginActivityTest extends AppTest {

    /**
     * A new activity for each attempt keeps each attempt's started intents separate.
     */
    private LoginActivity type(String user, String pass) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txtUserID)).setText(user);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(pass);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    private static void goOffline() {
        // A null active network makes the app see the device as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String title(AlertDialog dialog) {
        // Returns null while no dialog has been shown, so the await can poll without failing.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void onlineLoginOpensHomeWithTheUsersPG() {
        LoginActivity activity = type("pg01", "pass01");
        // Online login runs off the main thread, so the test waits until the activity either
        // starts home or finishes.
        await(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertEquals("101", CommonPref.getUserDetails(activity).get_PGCode());
    }

    @Test
    public void offlineLoginChecksTheUserStoredByAnOnlineOne() {
        LoginActivity online = type("pg02", "pass02");
        await(() -> shadowOf(online).getNextStartedActivity() != null);
        // Clearing the stored details means the offline login cannot rely on what the online login
        // left in the preferences.
        CommonPref.setUserDetails(app(), new UserInfo());
        goOffline();

        LoginActivity wrong = type("pg02", "pass01");
        // The offline check gives its answer straight away, so no await is needed here, unlike the
        // online wrong-password case.
        assertEquals("Invalid user ID or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity right = type("pg02", "pass02");
        Intent home = shadowOf(right).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Sitapur Poultry Group", CommonPref.getUserDetails(right).get_PGName());
        // The local user store still holds the user from the online login, with the full user
        // name.
        assertEquals("Sitapur PG Operator", new SQLiteHelper(app()).getUserDetails("pg02", "pass02").get_UserName());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        type("", "pass01");
        assertEquals("Please enter user ID", ShadowToast.getTextOfLatestToast());
        type("pg01", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());

        LoginActivity wrong = type("pg01", "wrong");
        // An online refusal arrives asynchronously, so the test waits for the toast.
        await(() -> "Invalid user ID or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void unreachableServiceShowsItsDialog() {
        whileServiceDown(() -> {
            LoginActivity activity = type("pg01", "pass01");
            await(() -> "SERVER UNREACHABLE".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
            assertNull(shadowOf(activity).getNextStartedActivity());
        });
    }
}
