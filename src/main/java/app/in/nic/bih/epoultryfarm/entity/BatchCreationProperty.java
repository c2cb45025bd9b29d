package app.in.nic.bih.epoultryfarm.entity;

/**
 * Plain holder of five batch-creation values as text. Unlike BATCHCREATION, it has no SOAP
 * constructor and is not Serializable.
 */
public class BatchCreationProperty {
	
	private String ID;

	private String BatchNum;
	
	private String SupplierName;
	
	private String QuantityReceived;
	
	private String ReceivingDate;

	/**
	 * @return the quantityReceived
	 */
	public String getQuantityReceived() {
		return QuantityReceived;
	}

	/**
	 * @param quantityReceived the quantityReceived to set
	 */
	public void setQuantityReceived(String quantityReceived) {
		QuantityReceived = quantityReceived;
	}

	/**
	 * @return the receivingDate
	 */
	public String getReceivingDate() {
		return ReceivingDate;
	}

	/**
	 * @param receivingDate the receivingDate to set
	 */
	public void setReceivingDate(String receivingDate) {
		ReceivingDate = receivingDate;
	}

	/**
	 * All fields start as "" so getters return "" rather than null until set. The quantity and
	 * date are neither parsed nor validated.
	 */
	public BatchCreationProperty(){
		ID="";
		BatchNum="";
		SupplierName="";
		QuantityReceived="";
		ReceivingDate="";
	}
	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @param iD the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * @return the batchNum
	 */
	public String getBatchNum() {
		return BatchNum;
	}

	/**
	 * @param batchNum the batchNum to set
	 */
	public void setBatchNum(String batchNum) {
		BatchNum = batchNum;
	}

	/**
	 * @return the supplierName
	 */
	public String getSupplierName() {
		return SupplierName;
	}

	/**
	 * @param supplierName the supplierName to set
	 */
	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}
	
}
