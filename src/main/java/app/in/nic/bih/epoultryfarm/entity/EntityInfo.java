/*
 * Holds district, zone, facility and entity details for one record as strings and, unlike the
 * batch types, maps them for ksoap2 through KvmSerializable. getProperty, getPropertyInfo and
 * setProperty share one index order from 0 to 8, and getPropertyCount reports 9, so ksoap2 walks
 * exactly those indices when reading or writing the object. The SoapObject constructor fills
 * fields from named response properties. EntryBy, FacilityCentreID and FacilityCentreName are not
 * part of the indexed map. The class does not implement Serializable.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class EntityInfo implements KvmSerializable {
	public static Class<EntityInfo> ENTITY_CLASS=EntityInfo.class;
	private String DistrictCode="";
	private String DistrictName="";
	private String ZoneCode="";
	private String ZoneName="";
	private String FacilityTypeID="";
	private String FacilityTypeName="";
	private String FacilityCentreID="";
	private String FacilityCentreName="";
	private String EntityId="";
	private String EntityName="";
	/**
	 * Filled from the PublishStatus response property, and exposed at index 8 under that name.
	 */
	private String EntryDate="";
	/**
	 * Never set by the SOAP constructor or by setProperty, so it stays empty unless setEntryBy is
	 * called.
	 */
	private String EntryBy="";

	public EntityInfo(){

	}
	/**
	 * Both the FacilityType pair and the FacilityCentre pair are read from the same DepartmentCode
	 * and DepartmentName keys, so after this constructor each pair holds equal values. EntryBy is
	 * left empty. Every key must be present with a non-null value, since toString is applied to
	 * each result.
	 */
	public EntityInfo(SoapObject so){

		this.DistrictCode=so.getProperty("DistrictCode").toString();
		this.DistrictName=so.getProperty("DistrictName").toString();
		this.ZoneCode=so.getProperty("ZoneCode").toString();
		this.ZoneName=so.getProperty("ZoneName").toString();
		this.FacilityTypeID=so.getProperty("DepartmentCode").toString();
		this.FacilityTypeName=so.getProperty("DepartmentName").toString();
		this.FacilityCentreID=so.getProperty("DepartmentCode").toString();
		this.FacilityCentreName=so.getProperty("DepartmentName").toString();
		this.EntityId=so.getProperty("EntityId").toString();
		this.EntityName=so.getProperty("EntityName").toString();
		this.EntryDate=so.getProperty("PublishStatus").toString();
	}

	/**
	 * Maps an index to a field: for example, index 4 returns FacilityTypeID and index 8 returns
	 * EntryDate. An index outside 0 to 8 matches no case and returns null.
	 */
	@Override
	public Object getProperty(int index) {
		Object obj=null;
		switch(index) {
		case 0:
			obj=this.DistrictCode;
			break;
		case 1:
			obj=this.DistrictName;
			break;
		case 2:
			obj=this.ZoneCode;
			break;
		case 3:
			obj=this.ZoneName;
			break;
		case 4:
			obj=this.FacilityTypeID;
			break;
		case 5:
			obj=this.FacilityTypeName;
			break;
		case 6:
			obj=this.EntityId;
			break;
		case 7:
			obj=this.EntityName;
			break;

		case 8:
			obj=this.EntryDate;
			break;
		}
		return obj;
	}

	/**
	 * Must stay equal to the number of cases shared by the three indexed methods. A larger value
	 * would make ksoap2 ask for indices that yield null and no name.
	 */
	@Override
	public int getPropertyCount() {
		return 9;
	}

	/**
	 * Supplies the wire name and string type for each index, and these names need not match field
	 * names. For example, index 4 is named ThanaCode while getProperty returns FacilityTypeID for
	 * it, and index 8 is named PublishStatus. An index outside 0 to 8 leaves info untouched.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index) {
		case 0:
			info.name="DistrictCode";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name="DistrictName";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name="ZoneCode";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name="ZoneName";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name="ThanaCode";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name="ThanaName";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name="EntityId";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name="EntityName";
			info.type=PropertyInfo.STRING_CLASS;

			break;

		case 8:
			info.name="PublishStatus";
			info.type=PropertyInfo.STRING_CLASS;

			break;
		}

	}

	/**
	 * Converts the incoming value with toString and stores it in the field at the same index that
	 * getProperty reads. A null value throws NullPointerException, and an index outside 0 to 8 is
	 * ignored.
	 */
	@Override
	public void setProperty(int index, Object obj) {
		switch(index) {
		case 0:
			this.DistrictCode=obj.toString();
			break;
		case 1:
			this.DistrictName=obj.toString();
			break;
		case 2:
			this.ZoneCode=obj.toString();
			break;
		case 3:
			this.ZoneName=obj.toString();
			break;
		case 4:
			this.FacilityTypeID=obj.toString();
			break;
		case 5:
			this.FacilityTypeName=obj.toString();
			break;
		case 6:
			this.EntityId=obj.toString();
			break;
		case 7:
			this.EntityName=obj.toString();
			break;

		case 8:
			this.EntryDate=obj.toString();
			break;
		}
	}

	/**
	 * @return the districtCode
	 */
	public String getDistrictCode() {
		return DistrictCode;
	}

	/**
	 * @param districtCode the districtCode to set
	 */
	public void setDistrictCode(String districtCode) {
		DistrictCode = districtCode;
	}

	/**
	 * @return the districtName
	 */
	public String getDistrictName() {
		return DistrictName;
	}

	/**
	 * @param districtName the districtName to set
	 */
	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

	/**
	 * @return the zoneCode
	 */
	public String getZoneCode() {
		return ZoneCode;
	}

	/**
	 * @param zoneCode the zoneCode to set
	 */
	public void setZoneCode(String zoneCode) {
		ZoneCode = zoneCode;
	}

	/**
	 * @return the zoneName
	 */
	public String getZoneName() {
		return ZoneName;
	}

	/**
	 * @param zoneName the zoneName to set
	 */
	public void setZoneName(String zoneName) {
		ZoneName = zoneName;
	}

	/**
	 * @return the facilityTypeID
	 */
	public String getFacilityTypeID() {
		return FacilityTypeID;
	}

	/**
	 * @param facilityTypeID the facilityTypeID to set
	 */
	public void setFacilityTypeID(String facilityTypeID) {
		FacilityTypeID = facilityTypeID;
	}

	/**
	 * @return the facilityTypeName
	 */
	public String getFacilityTypeName() {
		return FacilityTypeName;
	}

	/**
	 * @param facilityTypeName the facilityTypeName to set
	 */
	public void setFacilityTypeName(String facilityTypeName) {
		FacilityTypeName = facilityTypeName;
	}

	/**
	 * @return the facilityCentreID
	 */
	public String getFacilityCentreID() {
		return FacilityCentreID;
	}

	/**
	 * @param facilityCentreID the facilityCentreID to set
	 */
	public void setFacilityCentreID(String facilityCentreID) {
		FacilityCentreID = facilityCentreID;
	}

	/**
	 * @return the facilityCentreName
	 */
	public String getFacilityCentreName() {
		return FacilityCentreName;
	}

	/**
	 * @param facilityCentreName the facilityCentreName to set
	 */
	public void setFacilityCentreName(String facilityCentreName) {
		FacilityCentreName = facilityCentreName;
	}

	/**
	 * @return the entityId
	 */
	public String getEntityId() {
		return EntityId;
	}

	/**
	 * @param entityId the entityId to set
	 */
	public void setEntityId(String entityId) {
		EntityId = entityId;
	}

	/**
	 * @return the entityName
	 */
	public String getEntityName() {
		return EntityName;
	}

	/**
	 * @param entityName the entityName to set
	 */
	public void setEntityName(String entityName) {
		EntityName = entityName;
	}

	/**
	 * @return the entryDate
	 */
	public String getEntryDate() {
		return EntryDate;
	}

	/**
	 * @param entryDate the entryDate to set
	 */
	public void setEntryDate(String entryDate) {
		EntryDate = entryDate;
	}

	/**
	 * @return the entryBy
	 */
	public String getEntryBy() {
		return EntryBy;
	}

	/**
	 * @param entryBy the entryBy to set
	 */
	public void setEntryBy(String entryBy) {
		EntryBy = entryBy;
	}
}
