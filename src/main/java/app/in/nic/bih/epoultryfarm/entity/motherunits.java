/*
 * Plain holder for a mother unit's id and name as strings, both defaulting to "", with no parsing
 * or serialization of its own.
 */
package app.in.nic.bih.epoultryfarm.entity;

public class motherunits {

    private String MOTHERUNITS_ID = "";
    private String MOTHERUNITS_Name = "";

    public String getMOTHERUNITS_ID() {
        return MOTHERUNITS_ID;
    }

    public void setMOTHERUNITS_ID(String MOTHERUNITS_ID) {
        this.MOTHERUNITS_ID = MOTHERUNITS_ID;
    }

    public String getMOTHERUNITS_Name() {
        return MOTHERUNITS_Name;
    }

    public void setMOTHERUNITS_Name(String MOTHERUNITS_Name) {
        this.MOTHERUNITS_Name = MOTHERUNITS_Name;
    }

}
