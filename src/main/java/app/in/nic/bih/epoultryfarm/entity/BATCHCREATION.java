/*
 * Holds one batch-creation record read from a SOAP response as a set of strings. The SoapObject
 * constructor copies twelve named properties into the fields and passes the receiving date through
 * Utiilties.splitDateSTR. Alternatively, the no-argument constructor and the setters build a
 * record locally. The KvmSerializable methods expose no properties, so ksoap2 reads no fields
 * through that interface and values come back out through the getters.
 */
package app.in.nic.bih.epoultryfarm.entity;

import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class BATCHCREATION implements KvmSerializable,Serializable {

	/**
	 * Keeps the Java serialization stream id fixed. If fields are added while this stays the same,
	 * older serialized records still load, but the new fields come back as null rather than the
	 * empty-string default, because field initializers are not run on deserialization.
	 */
	private static final long serialVersionUID = 1L;
	public static Class<BATCHCREATION> BATCHCREATION_CLASS=BATCHCREATION.class;

	/**
	 * Each field starts as an empty string, so a record made with the no-argument constructor
	 * returns empty text rather than null from every getter until it is set.
	 */
	private String PG_ID="";
	private String RowId_AT_RemoteServer="";
	private String SHELTER_UNIT_ID="";
	private String QUANTITY_RECEIVED="";
	private String MATERIAL_ID="";
	private String RECEIVING_DATE="";
	/**
	 * Filled from the response key SUPPLIER_NAME, not from a key spelled like this field.
	 */
	private String SUPPLIER_NAMEd="";
	private String BATCH_NAME="";
	private String CREATED_ON="";
	private String UPDATED_ON="";
	private String CREATED_BY="";
	private String UPDATED_BY="";

	public BATCHCREATION() {

	}

	/**
	 * Each key must be present with a non-null value, because toString is called on every lookup
	 * result; otherwise construction stops with an exception. Keys use the server's names, so
	 * PG_ID is read from PGID.
	 */
	public BATCHCREATION(SoapObject soapObject) {
		PG_ID = soapObject.getProperty("PGID").toString();
		RowId_AT_RemoteServer = soapObject.getProperty("RowId_AT_RemoteServer").toString();
		BATCH_NAME = soapObject.getProperty("BATCH_NAME").toString();
		SHELTER_UNIT_ID = soapObject.getProperty("SHELTER_UNIT_ID").toString();
		QUANTITY_RECEIVED = soapObject.getProperty("QUANTITY_RECEIVED").toString();
		MATERIAL_ID = soapObject.getProperty("MATERIAL_ID").toString();
		// The raw receiving-date text and a single space separator go to Utiilties.splitDateSTR,
		// and its result, not the raw text, is what gets stored.
		RECEIVING_DATE = Utiilties.splitDateSTR(soapObject.getProperty("RECEIVING_DATE").toString(), " ");
		SUPPLIER_NAMEd = soapObject.getProperty("SUPPLIER_NAME").toString();
		// CREATED_ON and UPDATED_ON are kept exactly as received, with no date splitting, unlike
		// RECEIVING_DATE.
		CREATED_ON = soapObject.getProperty("CREATED_ON").toString();
		UPDATED_ON = soapObject.getProperty("UPDATED_ON").toString();
		CREATED_BY = soapObject.getProperty("CREATED_BY").toString();
		UPDATED_BY = soapObject.getProperty("UPDATED_BY").toString();

	}

	public String getRowId_AT_RemoteServer() {
		return RowId_AT_RemoteServer;
	}

	public void setRowId_AT_RemoteServer(String rowId_AT_RemoteServer) {
		RowId_AT_RemoteServer = rowId_AT_RemoteServer;
	}

	/**
	 * Returns null for every index and, together with the zero count below, gives ksoap2 nothing
	 * to marshal from this type.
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

	public String getSHELTER_UNIT_ID() {
		return SHELTER_UNIT_ID;
	}

	public void setSHELTER_UNIT_ID(String SHELTER_UNIT_ID) {
		this.SHELTER_UNIT_ID = SHELTER_UNIT_ID;
	}

	public String getQUANTITY_RECEIVED() {
		return QUANTITY_RECEIVED;
	}

	public void setQUANTITY_RECEIVED(String QUANTITY_RECEIVED) {
		this.QUANTITY_RECEIVED = QUANTITY_RECEIVED;
	}

	public String getMATERIAL_ID() {
		return MATERIAL_ID;
	}

	public void setMATERIAL_ID(String MATERIAL_ID) {
		this.MATERIAL_ID = MATERIAL_ID;
	}

	public String getRECEIVING_DATE() {
		return RECEIVING_DATE;
	}

	public void setRECEIVING_DATE(String RECEIVING_DATE) {
		this.RECEIVING_DATE = RECEIVING_DATE;
	}

	public String getSUPPLIER_NAMEd() {
		return SUPPLIER_NAMEd;
	}

	public void setSUPPLIER_NAMEd(String SUPPLIER_NAMEd) {
		this.SUPPLIER_NAMEd = SUPPLIER_NAMEd;
	}

	public String getBATCH_NAME() {
		return BATCH_NAME;
	}

	public void setBATCH_NAME(String BATCH_NAME) {
		this.BATCH_NAME = BATCH_NAME;
	}
	/**
	 *@return the CREATED_ON
	 */
	public String getCREATED_ON() {
		return CREATED_ON;
	}

	/**
	 *@param CREATED_ON the CREATED_ON to set
	 */
	public void setCREATED_ON(String CREATED_ON) {
		this.CREATED_ON = CREATED_ON;
	}

	/**
	 *@return the UPDATED_ON
	 */
	public String getUPDATED_ON() {
		return UPDATED_ON;
	}

	/**
	 *@param UPDATED_ON the UPDATED_ON to set
	 */
	public void setUPDATED_ON(String UPDATED_ON) {
		this.UPDATED_ON = UPDATED_ON;
	}

	/**
	 *@return the CREATED_BY
	 */
	public String getCREATED_BY() {
		return CREATED_BY;
	}

	/**
	 *@param CREATED_BY the CREATED_BY to set
	 */
	public void setCREATED_BY(String CREATED_BY) {
		this.CREATED_BY = CREATED_BY;
	}

	/**
	 *@return the UPDATED_BY
	 */
	public String getUPDATED_BY() {
		return UPDATED_BY;
	}

	/**
	 *@param UPDATED_BY the UPDATED_BY to set
	 */
	public void setUPDATED_BY(String UPDATED_BY) {
		this.UPDATED_BY = UPDATED_BY;
	}

}
