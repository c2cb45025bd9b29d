/*
 * Carries one batch-monitoring record from a SOAP response as strings: batch name, mortality
 * count, inspection, vaccination and chick-distribution details, plus creation and update fields.
 * The SoapObject constructor copies fourteen named properties and sends the three date fields
 * through Utiilties.splitDateSTR. Alternatively, the no-argument constructor and the setters fill
 * a record locally. Counts such as mortality and chicks distributed stay as text, so callers parse
 * them when they need numbers. The KvmSerializable methods report no properties.
 */
package app.in.nic.bih.epoultryfarm.entity;

import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class BATCHMONITORING implements KvmSerializable,Serializable {

	/**
	 * Fixes the serialization stream id, so records written before a field change still load, with
	 * any newly added field read back as null.
	 */
	private static final long serialVersionUID = 1L;
	public static Class<BATCHMONITORING> BATCHMONITORING_CLASS=BATCHMONITORING.class;

	private String PG_ID="";
	private String BATCH_NAME="";
	private String RowId_AT_RemoteServer="";
	/**
	 * The mortality count is stored as text; nothing in this class checks that it is numeric or
	 * non-negative.
	 */
	private String NUMBER_OF_MORTALITY="";
	private String INSPECTION_DATE="";
	private String VACCINATION_NAME="";
	private String VACCINATION_ID="";
	private String VACCINATION_DATE="";
	private String DISTRIBUTION_DATE="";
	private String NO_OF_CHICKS_DISTRIBUTED="";
	/**
	 * CREATED_ON,UPDATED_ON,CREATED_BY,UPDATED_BY
	 */
	private String CREATED_ON="";
	private String UPDATED_ON="";
	private String CREATED_BY="";
	private String UPDATED_BY="";
	/**
	 * Leaves every field at its empty-string default until a setter is called.
	 */
	public BATCHMONITORING(){

	}
	/**
	 * All fourteen keys must be present with non-null values, since toString is applied to each
	 * result; the first missing one aborts construction. PG_ID is read from the key PGID, and it
	 * is read last.
	 */
	public BATCHMONITORING(SoapObject so) {
		RowId_AT_RemoteServer=so.getProperty("RowId_AT_RemoteServer").toString();
		NO_OF_CHICKS_DISTRIBUTED = so.getProperty("NO_OF_CHICKS_DISTRIBUTED").toString();
		BATCH_NAME=so.getProperty("BATCH_NAME").toString();
		NUMBER_OF_MORTALITY=so.getProperty("NUMBER_OF_MORTALITY").toString();
		// INSPECTION_DATE, VACCINATION_DATE and DISTRIBUTION_DATE all go through
		// Utiilties.splitDateSTR with a space separator, while CREATED_ON and UPDATED_ON below are
		// stored as received.
		INSPECTION_DATE=Utiilties.splitDateSTR(so.getProperty("INSPECTION_DATE").toString()," ");
		VACCINATION_NAME=so.getProperty("VACCINATION_NAME").toString();
		VACCINATION_ID=so.getProperty("VACCINATION_ID").toString();
		VACCINATION_DATE=Utiilties.splitDateSTR(so.getProperty("VACCINATION_DATE").toString()," ");
		DISTRIBUTION_DATE=Utiilties.splitDateSTR(so.getProperty("DISTRIBUTION_DATE").toString()," ");
		CREATED_ON=so.getProperty("CREATED_ON").toString();
		UPDATED_ON=so.getProperty("UPDATED_ON").toString();
		CREATED_BY=so.getProperty("CREATED_BY").toString();
		UPDATED_BY=so.getProperty("UPDATED_BY").toString();
		PG_ID=so.getProperty("PGID").toString();
	}

	public String getBATCH_NAME() {
		return BATCH_NAME;
	}

	public void setBATCH_NAME(String BATCH_NAME) {
		this.BATCH_NAME = BATCH_NAME;
	}

	/**
	 * Index-based access is empty: null for any index and a property count of zero, so ksoap2 sees
	 * no fields on this type.
	 */
	@Override
	public Object getProperty(int arg0) {
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

	}

	@Override
	public void setProperty(int arg0, Object arg1) {

	}

	public String getPG_ID() {
		return PG_ID;
	}

	public void setPG_ID(String PG_ID) {
		this.PG_ID = PG_ID;
	}

	public String getNO_OF_CHICKS_DISTRIBUTED() {
		return NO_OF_CHICKS_DISTRIBUTED;
	}

	public void setNO_OF_CHICKS_DISTRIBUTED(String NO_OF_CHICKS_DISTRIBUTED) {
		this.NO_OF_CHICKS_DISTRIBUTED = NO_OF_CHICKS_DISTRIBUTED;
	}

	/**
	 * @return the vACCINATION_ID
	 */
	public String getVACCINATION_ID() {
		return VACCINATION_ID;
	}

	/**
	 * @param vACCINATION_ID the vACCINATION_ID to set
	 */
	public void setVACCINATION_ID(String vACCINATION_ID) {
		VACCINATION_ID = vACCINATION_ID;
	}

	/**
	 * @return the nUMBER_OF_MORTALITY
	 */
	public String getNUMBER_OF_MORTALITY() {
		return NUMBER_OF_MORTALITY;
	}

	/**
	 * @param nUMBER_OF_MORTALITY the nUMBER_OF_MORTALITY to set
	 */
	public void setNUMBER_OF_MORTALITY(String nUMBER_OF_MORTALITY) {
		NUMBER_OF_MORTALITY = nUMBER_OF_MORTALITY;
	}

	/**
	 * @return the iNSPECTION_DATE
	 */
	public String getINSPECTION_DATE() {
		return INSPECTION_DATE;
	}

	/**
	 * @param iNSPECTION_DATE the iNSPECTION_DATE to set
	 */
	public void setINSPECTION_DATE(String iNSPECTION_DATE) {
		INSPECTION_DATE = iNSPECTION_DATE;
	}

	/**
	 * @return the vACCINATION_NAME
	 */
	public String getVACCINATION_NAME() {
		return VACCINATION_NAME;
	}

	/**
	 * @param vACCINATION_NAME the vACCINATION_NAME to set
	 */
	public void setVACCINATION_NAME(String vACCINATION_NAME) {
		VACCINATION_NAME = vACCINATION_NAME;
	}

	/**
	 * @return the vACCINATION_DATE
	 */
	public String getVACCINATION_DATE() {
		return VACCINATION_DATE;
	}

	/**
	 * @param vACCINATION_DATE the vACCINATION_DATE to set
	 */
	public void setVACCINATION_DATE(String vACCINATION_DATE) {
		VACCINATION_DATE = vACCINATION_DATE;
	}

	/**
	 * @return the dISTRIBUTION_DATE
	 */
	public String getDISTRIBUTION_DATE() {
		return DISTRIBUTION_DATE;
	}

	/**
	 * @param dISTRIBUTION_DATE the dISTRIBUTION_DATE to set
	 */
	public void setDISTRIBUTION_DATE(String dISTRIBUTION_DATE) {
		DISTRIBUTION_DATE = dISTRIBUTION_DATE;
	}
	public String getRowId_AT_RemoteServer() {
		return RowId_AT_RemoteServer;
	}

	public void setRowId_AT_RemoteServer(String rowId_AT_RemoteServer) {
		RowId_AT_RemoteServer = rowId_AT_RemoteServer;
	}
	public String getCREATED_ON() {
		return CREATED_ON;
	}

	public void setCREATED_ON(String CREATED_ON) {
		this.CREATED_ON = CREATED_ON;
	}

	public String getUPDATED_ON() {
		return UPDATED_ON;
	}

	public void setUPDATED_ON(String UPDATED_ON) {
		this.UPDATED_ON = UPDATED_ON;
	}

	public String getCREATED_BY() {
		return CREATED_BY;
	}

	public void setCREATED_BY(String CREATED_BY) {
		this.CREATED_BY = CREATED_BY;
	}

	public String getUPDATED_BY() {
		return UPDATED_BY;
	}

	public void setUPDATED_BY(String UPDATED_BY) {
		this.UPDATED_BY = UPDATED_BY;
	}
}
