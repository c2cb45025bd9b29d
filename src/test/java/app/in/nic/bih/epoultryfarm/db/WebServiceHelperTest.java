/*
 * Calls WebServiceHelper's static methods with no screen, against the service AppTest starts for
 * the run, and checks what each answer parses to. One test covers the version check, a batch
 * upload read back by PG, and the master lists, each read unfiltered and then filtered by codes.
 * The other shows a load failing while the service is stopped.
 */
package app.in.nic.bih.epoultryfarm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.entity.BATCHCREATION;
import app.in.nic.bih.epoultryfarm.entity.SHG;

public class WebServiceHelperTest extends AppTest {

    @Test
    public void callsNoScreenMakesAnswerFromTheService() {
        assertNotNull(WebServiceHelper.CheckVersion("000000000000000", "1.0"));

        // The upload is sent first, so PG 102's list, read next, holds this batch at its head.
        WebServiceHelper.UploadBatchCreation(app(), "BATCH-31", "303", "1", "Sitapur Hatchery", "900",
                "March 05, 2020", "pg02", "March 05, 2020 10:00:00 AM", "", "102", "1", "", "");
        BATCHCREATION last = WebServiceHelper.loadBATCHCreation("102").get(0);
        // PG 105 has no batch: its empty answer gives an empty list
        assertEquals(0, WebServiceHelper.loadBATCHCreation("105").size());
        assertEquals("BATCH-31|303", last.getBATCH_NAME() + "|" + last.getSHELTER_UNIT_ID());

        // With no arguments each list gives its full count; with codes it gives a narrower list
        // whose named entries are then checked.
        assertEquals(2, WebServiceHelper.loadBPIUList().size());
        assertEquals("Sitapur BPIU", WebServiceHelper.loadBPIUList("201").get(1).getBPIUName());
        assertEquals(2, WebServiceHelper.loadCLFList().size());
        assertEquals("501", WebServiceHelper.loadCLFList("201", "2011").get(0).getCLFID());
        assertEquals(2, WebServiceHelper.loadVOList().size());
        assertEquals("Sitapur VO", WebServiceHelper.loadVOList("201", "2012").get(0).getVOName());
        assertEquals(4, WebServiceHelper.loadPGList().size());
        assertEquals("Hajipur Poultry Group", WebServiceHelper.loadPGList("202", "2021").get(0).getPGName());
        assertEquals(6, WebServiceHelper.loadSHGList().size());
        List<SHG> barauni = WebServiceHelper.loadSHGList("202", "2022");
        assertEquals("1005|1006", barauni.get(0).getSHGID() + "|" + barauni.get(1).getSHGID());
    }

    @Test
    public void aLoadAnswersNullWhileTheServiceIsDown() {
        // A failed call returns null, not the empty list that an empty answer gives.
        whileServiceDown(() -> assertNull(WebServiceHelper.loadPGList("201", "2011")));
    }
}
