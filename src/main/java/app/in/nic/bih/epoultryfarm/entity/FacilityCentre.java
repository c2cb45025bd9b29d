/*
 * Holds one facility centre record (zone code, facility type code, centre code and centre name),
 * filled either from a ksoap2 SoapObject returned by a web service or field by field through
 * setters. Every field is a String that starts empty. The KvmSerializable methods expose no
 * properties, so only the named getters and setters reach the data.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class FacilityCentre implements KvmSerializable,Serializable {
	private static final long serialVersionUID = 1L;
	public static Class<FacilityCentre> FACILITY_CENTRE_CLASS = FacilityCentre.class;
	private String ZoneCode = "";
	private String FacilityTypeCode = "";
	private String FacilityCentreCode = "";
	private String FacilityCentreName = "";

	public FacilityCentre() {
	}

	/**
	 * Element names differ from the field names: ZoneCode comes from ZoneId, FacilityTypeCode from
	 * FacilityTypeId and FacilityCentreCode from FacilityCenterId. ksoap2's getProperty(String)
	 * throws when a name is absent, so all four elements must be in the response.
	 */
	public FacilityCentre(SoapObject soapobj) {
		this.ZoneCode= soapobj.getProperty("ZoneId").toString();
		this.FacilityTypeCode= soapobj.getProperty("FacilityTypeId").toString();
		this.FacilityCentreCode= soapobj.getProperty("FacilityCenterId").toString();
		this.FacilityCentreName= soapobj.getProperty("FacilityCenterName").toString();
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

	public String getZoneCode() {
		return ZoneCode;
	}

	public void setZoneCode(String zoneCode) {
		ZoneCode = zoneCode;
	}

	public String getFacilityTypeCode() {
		return FacilityTypeCode;
	}

	public void setFacilityTypeCode(String facilityTypeCode) {
		FacilityTypeCode = facilityTypeCode;
	}

	public String getFacilityCentreCode() {
		return FacilityCentreCode;
	}

	public void setFacilityCentreCode(String facilityCentreCode) {
		FacilityCentreCode = facilityCentreCode;
	}

	public String getFacilityCentreName() {
		return FacilityCentreName;
	}

	public void setFacilityCentreName(String facilityCentreName) {
		FacilityCentreName = facilityCentreName;
	}
	
}
