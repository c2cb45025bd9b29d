/*
 * Robolectric tests of MainActivity's start-up. When online it shows no dialog, stays in online
 * mode, and fills three spinners whose first entry is a prompt; saving with nothing chosen is
 * refused with a toast. When offline it shows a dialog whose "Continue Offline" button switches
 * the app's shared offline flag on.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.util.GlobalVariables;

public class MainActivityTest extends AppTest {

    @Test
    public void opensWithThreeSpinnersAndRefusesSavingWithoutChoices() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the default network up, no dialog is shown at start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(GlobalVariables.isOffline);
        int[] ids = {R.id.spZones, R.id.spFacilityTypes, R.id.spFacilityCentres};
        String[] prompts = {"-Select Zone-", "-Select Facility Type-", "-Select Facility Centre-"};
        for (int i = 0; i < ids.length; i++) {
            // Position 0 of each adapter is the prompt, so a spinner left there counts as no
            // choice.
            assertEquals(prompts[i], ((Spinner) activity.findViewById(ids[i])).getAdapter().getItem(0));
        }
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Please fill all data properly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineAsksToTurnOnTheNetworkOrContinueOffline() {
        // A null active network makes the start-up check see the device as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Continue Offline", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the button's click handler run before the flag is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(GlobalVariables.isOffline);
        // isOffline is a static flag, so it is reset here; otherwise a later test that expects the
        // online default would fail.
        GlobalVariables.isOffline = false;
    }
}
