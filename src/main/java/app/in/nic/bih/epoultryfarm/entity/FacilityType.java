/*
 * Holds one facility type as an ID and a name, built from a web-service SoapObject or through
 * setters; its KvmSerializable methods report no properties.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class FacilityType implements KvmSerializable,Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Public and non-final, so setFACILITY_TYPE_CLASS or any other code can replace it for every
	 * user of the class.
	 */
	public static Class<FacilityType> FACILITY_TYPE_CLASS = FacilityType.class;
	private String FacTypeID = "";
	private String FacTypeName = "";
	public FacilityType(){}
	
	/**
	 * Reads TypeId into FacTypeID and TypeNM into FacTypeName; both elements must be present or
	 * ksoap2's lookup throws.
	 */
	public FacilityType(SoapObject soapobj)
	{
		this.FacTypeID = soapobj.getProperty("TypeId").toString();
		this.FacTypeName= soapobj.getProperty("TypeNM").toString();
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

	public String getFacTypeID() {
		return FacTypeID;
	}


	public String getFacTypeName() {
		return FacTypeName;
	}


	public static void setFACILITY_TYPE_CLASS(Class<FacilityType> fACILITY_TYPE_CLASS) {
		FACILITY_TYPE_CLASS = fACILITY_TYPE_CLASS;
	}

	public void setFacTypeID(String facTypeID) {
		FacTypeID = facTypeID;
	}

	public void setFacTypeName(String facTypeName) {
		FacTypeName = facTypeName;
	}
	
}
