/*
 * Holds one poultry production entry as plain strings, such as the SHG and member names, batch
 * number, quantity received and inspection date, each with a getter and setter. Every field starts
 * as an empty string, so getters return "" rather than null until a setter stores something else.
 */
package app.in.nic.bih.epoultryfarm.entity;

public class PoultryProductionProperty {
    /**
     * Nothing here checks or converts values; QuantityReceived stays text, so a caller that needs
     * a number must parse it.
     */
    private String ID = "";
    private String NameOfSHG ="";
    private String BatchNumber ="";
    private String NameOfMember ="";
    private String QuantityReceived ="";

    public String getInspectiondate() {
        return Inspectiondate;
    }

    private String Inspectiondate ="";

    public String getBatchNumber() {
        return BatchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        BatchNumber = batchNumber;
    }

    public void setInspectiondate(String inspectiondate) {
        Inspectiondate = inspectiondate;
    }

    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNameOfSHG() {
        return NameOfSHG;
    }
    public void setNameOfSHG(String nameOfSHG) {
        NameOfSHG = nameOfSHG;
    }

    public String getNameOfMember() {
        return NameOfMember;
    }
    public void setNameOfMember(String nameOfMember) {
        NameOfMember = nameOfMember;
    }

    public String getQuantityReceived() {
        return QuantityReceived;
    }
    public void setQuantityReceived(String quantityReceived) {
        QuantityReceived = quantityReceived;
    }
}
