package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.util.CommonPref;

public class LoginActivityTest extends AppTest {

    private LoginActivity type(String user, String pass) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txtUserID)).setText(user);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(pass);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void onlineLoginOpensHomeWithTheUsersPG() {
        LoginActivity activity = type("pg01", "pass01");
        await(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertEquals("101", CommonPref.getUserDetails(activity).get_PGCode());
    }
}
