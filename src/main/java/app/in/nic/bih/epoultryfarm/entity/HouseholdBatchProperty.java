/*
 * Plain holder for five text values (ID, SHG name, member name, quantity received and batch name),
 * each starting as an empty string. Unlike the other entities it has no SoapObject constructor and
 * implements neither Serializable nor KvmSerializable.
 */
package app.in.nic.bih.epoultryfarm.entity;

public class HouseholdBatchProperty {
	
	private String ID = "";
	private String NameOfSHG = "";
	private String NameOfMember = "";
	private String QuantityReceived = "";
	private String BatchName = "";
	
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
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
	public String getBatchName() {
		return BatchName;
	}
	public void setBatchName(String batchName) {
		BatchName = batchName;
	}
	
	
}
