/*
 * Holds one poultry production record for a member's batch: birds sold by sex, income from birds
 * and eggs, average weekly egg output, inspection date, audit fields, the server row id and an
 * image in up to three forms. The SoapObject constructor copies the server's element text into
 * String fields and shortens only the inspection date, through Utiilties.splitDateSTR. From the
 * server the image arrives only as the text of the PoultryImg element; the byte array and Blob
 * forms are filled only through their setters. Counts and amounts stay as text, and the
 * KvmSerializable methods expose no properties, so the named accessors are the only way to the
 * data.
 */
package app.in.nic.bih.epoultryfarm.entity;

import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class POULTRYPRODUCTION implements KvmSerializable,Serializable {
	
	private static final long serialVersionUID = 1L;
	public static Class<POULTRYPRODUCTION> POULTRYPRODUCTION_CLASS = POULTRYPRODUCTION.class;

	private String PG_ID = "";
	private String RowID_At_RemoteServer = "";
	/**
	 * Not read by the SoapObject constructor, so it stays empty unless setHOUSEHOLD_BATCH_ID is
	 * called.
	 */
	private String HOUSEHOLD_BATCH_ID = "";
	private String SHG_ID = "";
	private String MEMBER_ID = "";
	/**
	 * Filled from the BATCH_ID element by the SoapObject constructor.
	 */
	private String BATCH_NAME = "";
	/**
	 * Counts and amounts here are text, e.g. "3" male and "5" female; parse them before adding,
	 * since joining the Strings would give "35" instead of 8.
	 */
	private String NO_MALE_BIRD_SOLD = "";
	private String NO_FEMALE_BIRD_SOLD = "";
	private String INCOME_BIRD_SOLD = "";
	private String AVG_EGG_PRODUCTION_WEEKLY = "";
	private String INCOME_EGG_SOLD = "";
	private String INSPECTION_DATE = "";
	private String CREATED_ON = "";
	private String UPDATED_ON = "";
	private String CREATED_BY = "";
	private String UPDATED_BY = "";
	private String PoultryImgURL = "";
	/**
	 * Image bytes, null until setPOULTRY_IMG stores an array. The getter hands back that same
	 * array, so a caller's changes to it show up here.
	 */
	private byte[] POULTRY_IMG = null;
	/**
	 * When non-null, Java serialization writes this field too, which succeeds only if the Blob
	 * assigned is itself serializable.
	 */
	private Blob bPOULTRY_IMG = null;
	
	public String getRowID_At_RemoteServer() {
		return RowID_At_RemoteServer;
	}

	public void setRowID_At_RemoteServer(String rowID_At_RemoteServer) {
		RowID_At_RemoteServer = rowID_At_RemoteServer;
	}

	public POULTRYPRODUCTION(){}
	
	/**
	 * Reads sixteen distinct elements, and ksoap2's getProperty(String) throws when one is absent.
	 * PG_ID comes from PGID, RowID_At_RemoteServer from RowId_AT_RemoteServer and PoultryImgURL
	 * from PoultryImg.
	 */
	public POULTRYPRODUCTION(SoapObject soapobj) {
		this.PG_ID = soapobj.getProperty("PGID").toString();
		this.RowID_At_RemoteServer = soapobj.getProperty("RowId_AT_RemoteServer").toString();
		this.INCOME_BIRD_SOLD = soapobj.getProperty("INCOME_BIRD_SOLD").toString();
		this.SHG_ID = soapobj.getProperty("SHG_ID").toString();
		this.MEMBER_ID = soapobj.getProperty("MEMBER_ID").toString();
		this.AVG_EGG_PRODUCTION_WEEKLY = soapobj.getProperty("AVG_EGG_PRODUCTION_WEEKLY").toString();
		this.BATCH_NAME= soapobj.getProperty("BATCH_ID").toString();
		this.NO_MALE_BIRD_SOLD = soapobj.getProperty("NO_MALE_BIRD_SOLD").toString();
		this.NO_FEMALE_BIRD_SOLD = soapobj.getProperty("NO_FEMALE_BIRD_SOLD").toString();
		this.INCOME_BIRD_SOLD = soapobj.getProperty("INCOME_BIRD_SOLD").toString();
		this.INCOME_EGG_SOLD = soapobj.getProperty("INCOME_EGG_SOLD").toString();
		// keep only the date part of the server's date-time value
		this.INSPECTION_DATE = Utiilties.splitDateSTR(soapobj.getProperty("INSPECTION_DATE").toString()," ");
		this.CREATED_ON = soapobj.getProperty("CREATED_ON").toString();
		this.UPDATED_ON = soapobj.getProperty("UPDATED_ON").toString();
		this.CREATED_BY = soapobj.getProperty("CREATED_BY").toString();
		this.UPDATED_BY = soapobj.getProperty("UPDATED_BY").toString();
		this.PoultryImgURL = soapobj.getProperty("PoultryImg").toString();
	}

	public String getPoultryImgURL() {
		return PoultryImgURL;
	}

	public void setPoultryImgURL(String poultryImgURL) {
		PoultryImgURL = poultryImgURL;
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
	
	public Blob getbPOULTRY_IMG() {
		return bPOULTRY_IMG;
	}

	public void setbPOULTRY_IMG(Blob bPOULTRY_IMG) {
		this.bPOULTRY_IMG = bPOULTRY_IMG;
	}

	public byte[] getPOULTRY_IMG() {
		return POULTRY_IMG;
	}

	public void setPOULTRY_IMG(byte[] pOULTRY_IMG) {
		POULTRY_IMG = pOULTRY_IMG;
	}

	public String getPG_ID() {
		return PG_ID;
	}

	public void setPG_ID(String pG_ID) {
		PG_ID = pG_ID;
	}

	public String getINCOME_EGG_SOLD() {
		return INCOME_EGG_SOLD;
	}

	public void setINCOME_EGG_SOLD(String iNCOME_EGG_SOLD) {
		INCOME_EGG_SOLD = iNCOME_EGG_SOLD;
	}

	/**
	 * Returns the date as shortened by the SoapObject constructor, or as given to
	 * setINSPECTION_DATE, which stores it unchanged.
	 */
	public String getINSPECTION_DATE() {
		return INSPECTION_DATE;
	}

	public void setINSPECTION_DATE(String iNSPECTION_DATE) {
		INSPECTION_DATE = iNSPECTION_DATE;
	}

	public String getAVG_EGG_PRODUCTION_WEEKLY() {
		return AVG_EGG_PRODUCTION_WEEKLY;
	}

	public void setAVG_EGG_PRODUCTION_WEEKLY(String aVG_EGG_PRODUCTION_WEEKLY) {
		AVG_EGG_PRODUCTION_WEEKLY = aVG_EGG_PRODUCTION_WEEKLY;
	}

	public String getBATCH_NAME() {
		return BATCH_NAME;
	}

	public void setBATCH_NAME(String bATCH_NAME) {
		BATCH_NAME = bATCH_NAME;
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

	public String getHOUSEHOLD_BATCH_ID() {
		return HOUSEHOLD_BATCH_ID;
	}

	public void setHOUSEHOLD_BATCH_ID(String hOUSEHOLD_BATCH_ID) {
		HOUSEHOLD_BATCH_ID = hOUSEHOLD_BATCH_ID;
	}

	public String getNO_MALE_BIRD_SOLD() {
		return NO_MALE_BIRD_SOLD;
	}

	public void setNO_MALE_BIRD_SOLD(String nO_MALE_BIRD_SOLD) {
		NO_MALE_BIRD_SOLD = nO_MALE_BIRD_SOLD;
	}

	public String getNO_FEMALE_BIRD_SOLD() {
		return NO_FEMALE_BIRD_SOLD;
	}

	public void setNO_FEMALE_BIRD_SOLD(String nO_FEMALE_BIRD_SOLD) {
		NO_FEMALE_BIRD_SOLD = nO_FEMALE_BIRD_SOLD;
	}

	public String getINCOME_BIRD_SOLD() {
		return INCOME_BIRD_SOLD;
	}

	public void setINCOME_BIRD_SOLD(String iNCOME_BIRD_SOLD) {
		INCOME_BIRD_SOLD = iNCOME_BIRD_SOLD;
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
