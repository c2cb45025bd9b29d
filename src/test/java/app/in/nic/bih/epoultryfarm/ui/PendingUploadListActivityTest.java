/*
 * Seeds two PendingUpload rows through SQLiteHelper, opens PendingUploadListActivity, long-presses
 * the first list row and answers the confirm dialog. It then checks that the table and the
 * on-screen list both shrink to the one remaining row. The database is closed before the activity
 * is built and reopened afterwards, so the activity and the check each see committed data.
 */
package app.in.nic.bih.epoultryfarm.ui;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;
import app.in.nic.bih.epoultryfarm.db.SQLiteHelper;
import app.in.nic.bih.epoultryfarm.entity.WorkPendingUpload;

public class PendingUploadListActivityTest extends AppTest {

    @Test
    public void longPressYesDeletesThatRowAndTheListShowsTheRest() {
        SQLiteDatabase db = new SQLiteHelper(app()).getWritableDatabase();
        // Only the zone differs between the rows, so the survivor can later be told apart by
        // BlockID alone.
        for (String zone : new String[] {"Zone A", "Zone B"}) {
            ContentValues values = new ContentValues();
            values.put("DistID", "201");
            values.put("BlockID", zone);
            db.insert("PendingUpload", null, values);
        }
        db.close();

        ActivityController<PendingUploadListActivity> controller = Robolectric.buildActivity(PendingUploadListActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.grid);
        assertEquals(2, list.getAdapter().getCount());
        // Calls the listener directly with a null view, so the activity must not depend on the
        // clicked view to find the row; position 0 is the first inserted row, "Zone A".
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is expected to carry the ID of the first inserted row.
        assertEquals("EId- 1\nDo you want to delete this pending upload ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so the work the button click posts, the delete and list refresh,
        // has run before anything is checked.
        shadowOf(getMainLooper()).idle();

        db = new SQLiteHelper(app()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT BlockID FROM PendingUpload", null);
        assertEquals(1, c.getCount());
        c.close();
        db.close();
        // Looks the list up again so the count comes from the adapter as it stands after the
        // delete.
        list = (ListView) controller.get().findViewById(R.id.grid);
        assertEquals(1, list.getAdapter().getCount());
        // "Zone B" remaining proves the pressed row at position 0 was the one deleted.
        assertEquals("Zone B", ((WorkPendingUpload) list.getAdapter().getItem(0)).get_BlkID());
    }
}
