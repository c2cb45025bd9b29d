/*
 * Holds one household batch record: PG, SHG and member ids, batch lot number, material id,
 * received quantity, contribution receipt, receiving date, audit fields and the row id from the
 * remote server. It is filled either from a ksoap2 SoapObject, which copies each response
 * element's text into a String field, or through setters, with every field starting as an empty
 * string. Only the receiving date is reshaped on the way in, through Utiilties.splitDateSTR; every
 * other value, numbers included, is kept as the server's text. The KvmSerializable methods expose
 * no properties, so the named accessors are the only way to the data.
 */
package app.in.nic.bih.epoultryfarm.entity;

import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class HOUSEHOLDBATCH implements KvmSerializable,Serializable {
	
	private static final long serialVersionUID = 1L;
	public static Class<HOUSEHOLDBATCH> HOUSEHOLDBATCH_CLASS  = HOUSEHOLDBATCH.class;
	
	private String PG_ID = "";
	/**
	 * Filled from the RowId_AT_RemoteServer element; an object made with the no-argument
	 * constructor keeps it empty until setRowId_AT_RemoteServer is called.
	 */
	private String RowId_AT_RemoteServer = "";
	private String SHG_ID = "";
	private String MEMBER_ID = "";
	private String BATCH_LOT_NUMBER = "";
	private String MATERIAL_ID = "";
	/**
	 * Quantity kept as text, e.g. "50"; parse it before arithmetic, since joining "50" and "25" as
	 * Strings gives "5025" rather than 75.
	 */
	private String RECEIVING_QUANTITY = "";
	private String MEM_CONTRI_RECEIPT = "";
	private String RECEIVING_DATE = "";
	private String CREATED_ON = "";
	private String UPDATED_ON = "";
	private String CREATED_BY = "";
	private String UPDATED_BY = "";
	
	public String getRowId_AT_RemoteServer() {
		return RowId_AT_RemoteServer;
	}

	public void setRowId_AT_RemoteServer(String rowId_AT_RemoteServer) {
		RowId_AT_RemoteServer = rowId_AT_RemoteServer;
	}

	public HOUSEHOLDBATCH(){}
	
	/**
	 * ksoap2's getProperty(String) throws if an element is missing, so the response must carry all
	 * thirteen element names read here. The order of the reads does not matter to the result,
	 * because each read sets a separate field.
	 */
	public HOUSEHOLDBATCH(SoapObject soapobj)	{

		this.RowId_AT_RemoteServer = soapobj.getProperty("RowId_AT_RemoteServer").toString();
		
		this.MEM_CONTRI_RECEIPT= soapobj.getProperty("MEM_CONTRI_RECEIPT").toString();
		this.SHG_ID= soapobj.getProperty("SHG_ID").toString();
		this.MEMBER_ID= soapobj.getProperty("MEMBER_ID").toString();
		this.BATCH_LOT_NUMBER= soapobj.getProperty("BATCH_LOT_NUMBER").toString();
		this.MATERIAL_ID= soapobj.getProperty("MATERIAL_ID").toString();
		this.RECEIVING_QUANTITY= soapobj.getProperty("RECEIVING_QUANTITY").toString();
		// keep only the date part of the server's date-time value
		this.RECEIVING_DATE= Utiilties.splitDateSTR(soapobj.getProperty("RECEIVING_DATE").toString()," ");
		this.MEM_CONTRI_RECEIPT= soapobj.getProperty("MEM_CONTRI_RECEIPT").toString();
		this.CREATED_ON= soapobj.getProperty("CREATED_ON").toString();
		this.UPDATED_ON= soapobj.getProperty("UPDATED_ON").toString();
		this.CREATED_BY= soapobj.getProperty("CREATED_BY").toString();
		this.UPDATED_BY= soapobj.getProperty("UPDATED_BY").toString();
		// The only element whose name differs from its field: PG_ID is read from PGID.
		this.PG_ID= soapobj.getProperty("PGID").toString();
	}
	
	/**
	 * Reports no properties: index access returns null, the count is zero and setProperty ignores
	 * its input.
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

	public void setPG_ID(String pG_ID) {
		PG_ID = pG_ID;
	}

	

	/**
	 * Returns the date as shortened by the SoapObject constructor, or whatever setRECEIVING_DATE
	 * stored; the setter keeps its input unchanged.
	 */
	public String getRECEIVING_DATE() {
		return RECEIVING_DATE;
	}

	public void setRECEIVING_DATE(String rECEIVING_DATE) {
		RECEIVING_DATE = rECEIVING_DATE;
	}

	public String getSHG_ID() {
		return SHG_ID;
	}

	public void setSHG_ID(String sHG_ID) {
		SHG_ID = sHG_ID;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getBATCH_LOT_NUMBER() {
		return BATCH_LOT_NUMBER;
	}

	public void setBATCH_LOT_NUMBER(String bATCH_LOT_NUMBER) {
		BATCH_LOT_NUMBER = bATCH_LOT_NUMBER;
	}

	public String getMATERIAL_ID() {
		return MATERIAL_ID;
	}

	public void setMATERIAL_ID(String mATERIAL_ID) {
		MATERIAL_ID = mATERIAL_ID;
	}

	public String getRECEIVING_QUANTITY() {
		return RECEIVING_QUANTITY;
	}

	public void setRECEIVING_QUANTITY(String rECEIVING_QUANTITY) {
		RECEIVING_QUANTITY = rECEIVING_QUANTITY;
	}

	public String getMEM_CONTRI_RECEIPT() {
		return MEM_CONTRI_RECEIPT;
	}

	public void setMEM_CONTRI_RECEIPT(String mEM_CONTRI_RECEIPT) {
		MEM_CONTRI_RECEIPT = mEM_CONTRI_RECEIPT;
	}

	public String getCREATED_ON() {
		return CREATED_ON;
	}

	public void setCREATED_ON(String cREATED_ON) {
		CREATED_ON = cREATED_ON;
	}

	public String getUPDATED_ON() {
		return UPDATED_ON;
	}

	public void setUPDATED_ON(String uPDATED_ON) {
		UPDATED_ON = uPDATED_ON;
	}

	public String getCREATED_BY() {
		return CREATED_BY;
	}

	public void setCREATED_BY(String cREATED_BY) {
		CREATED_BY = cREATED_BY;
	}

	public String getUPDATED_BY() {
		return UPDATED_BY;
	}

	public void setUPDATED_BY(String uPDATED_BY) {
		UPDATED_BY = uPDATED_BY;
	}
}
