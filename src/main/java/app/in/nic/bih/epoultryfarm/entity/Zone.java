/*
 * Holds a zone id and name built from the ZoneId and ZoneName properties of a SOAP reply, with
 * plain accessors. Its KvmSerializable methods return null and 0 or do nothing, so ksoap2
 * marshalling writes no fields; Serializable lets instances go through Java serialization.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Zone implements KvmSerializable , Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<Zone> ZONE_CLASS = Zone.class;

	private String ZoneID = "";
	private String ZoneName = "";

	public Zone() {

	}

	public Zone(SoapObject obj) {
		// If either property is missing from the reply, construction stops, because each value is
		// read with getProperty(name).toString() and no default is kept.
		this.ZoneID = obj.getProperty("ZoneId").toString();
		this.ZoneName = obj.getProperty("ZoneName").toString();
	}

	public Object getProperty(int arg0) {
		return null;
	}

	public int getPropertyCount() {
		return 0;
	}

	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

	}

	public void setProperty(int arg0, Object arg1) {

	}

	public String getZoneName() {
		return ZoneName;
	}

	public void setZoneName(String zoneName) {
		ZoneName = zoneName;
	}

	public String getZoneID() {
		return ZoneID;
	}

	public void setZoneID(String zoneID) {
		ZoneID = zoneID;
	}



}
