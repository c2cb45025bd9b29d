/*
 * Checks two date helpers in Utiilties: turning the service's M/d/yyyy dates into the "March 05,
 * 2020" form and cutting dates down to their date part.
 */
package app.in.nic.bih.epoultryfarm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtiiltiesTest {

    @Test
    public void serviceDatesBecomeLocalAndStoredDatesStayWhole() {
        assertEquals("March 05, 2020", Utiilties.getFormatedDateStringAdv("3/5/2020 12:00:00 AM"));
        assertEquals("December 31, 2019", Utiilties.getFormatedDateStringAdv("12/31/2019"));
        // Text that does not parse as a date comes back unchanged.
        assertEquals("anyType{}", Utiilties.getFormatedDateStringAdv("anyType{}"));

        // A numeric date keeps only what comes before the first space, but the long form keeps its
        // own spaces and drops only a trailing time.
        assertEquals("3/5/2020", Utiilties.splitDateSTR("3/5/2020 2:07:45 PM", " "));
        assertEquals("March 05, 2020", Utiilties.splitDateSTR("March 05, 2020", " "));
        assertEquals("March 05, 2020", Utiilties.splitDateSTR("March 05, 2020 02:07:45 PM", " "));
    }
}
