/*
 * Holds one group member with the member's code and name, the codes and names of the member's SHG
 * and PG, and the husband's name. It is filled from a web-service SoapObject or through setters.
 * Every field is text and starts empty. The KvmSerializable methods expose no properties, so only
 * the named accessors reach the data.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MEMBERS implements KvmSerializable,Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Public and non-final, so any code can reassign this class token.
	 */
	public static Class<MEMBERS> MEMBERS_CLASS  = MEMBERS.class;
	private String SHGID = "";
	private String SHGName = "";
	private String PGID = "";
	private String PGName = "";
	private String MEMBER_ID = "";
	private String MEMBER_Name = "";
	private String HUSBAND_Name = "";
	
	public MEMBERS(){}
	
	/**
	 * Element names differ from the field names: SHGID comes from SHGCode, PGID from PGCode and
	 * MEMBER_ID from MemberCode, while the name fields read SHGName, PGName, MemberName and
	 * HusbandName. ksoap2 throws on any missing element, so all seven must be present.
	 */
	public MEMBERS(SoapObject soapobj)	{
		this.SHGID= soapobj.getProperty("SHGCode").toString();
		this.SHGName= soapobj.getProperty("SHGName").toString();
		this.PGID= soapobj.getProperty("PGCode").toString();
		this.PGName= soapobj.getProperty("PGName").toString();
		this.MEMBER_ID= soapobj.getProperty("MemberCode").toString();
		this.MEMBER_Name= soapobj.getProperty("MemberName").toString();
		this.HUSBAND_Name= soapobj.getProperty("HusbandName").toString();
	}
	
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


	public String getHUSBAND_Name() {
		return HUSBAND_Name;
	}

	public void setHUSBAND_Name(String hUSBAND_Name) {
		HUSBAND_Name = hUSBAND_Name;
	}

	public String getSHGID() {
		return SHGID;
	}

	public void setSHGID(String sHGID) {
		SHGID = sHGID;
	}

	public String getPGName() {
		return PGName;
	}

	public void setPGName(String pGName) {
		PGName = pGName;
	}

	public String getPGID() {
		return PGID;
	}

	public void setPGID(String pGID) {
		PGID = pGID;
	}

	public String getSHGName() {
		return SHGName;
	}

	public void setSHGName(String sHGName) {
		SHGName = sHGName;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getMEMBER_Name() {
		return MEMBER_Name;
	}

	public void setMEMBER_Name(String mEMBER_Name) {
		MEMBER_Name = mEMBER_Name;
	}
}
