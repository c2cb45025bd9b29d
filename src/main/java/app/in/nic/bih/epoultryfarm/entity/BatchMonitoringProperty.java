package app.in.nic.bih.epoultryfarm.entity;

/**
 * Plain holder of four monitoring values as text, with no SOAP constructor and no Serializable
 * marker.
 */
public class BatchMonitoringProperty {
	
	private String ID;
	
	private String BatchNum;
	
	private String NumberOfMortality;
	
	private String InspectionDate;

	/**
	 * Fields start as "" so an unset value reads as "" rather than null.
	 */
	public BatchMonitoringProperty(){
		ID="";
		BatchNum="";
		NumberOfMortality="";
		InspectionDate="";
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
	 * @return the numberOfMortality
	 */
	public String getNumberOfMortality() {
		return NumberOfMortality;
	}

	/**
	 * @param numberOfMortality the numberOfMortality to set
	 */
	public void setNumberOfMortality(String numberOfMortality) {
		NumberOfMortality = numberOfMortality;
	}

	/**
	 * @return the inspectionDate
	 */
	public String getInspectionDate() {
		return InspectionDate;
	}

	/**
	 * @param inspectionDate the inspectionDate to set
	 */
	public void setInspectionDate(String inspectionDate) {
		InspectionDate = inspectionDate;
	}
}
