/*
 * Models one SHG row from a SOAP response: the SoapObject constructor copies five named properties
 * into strings, and the getters and setters expose them. The KvmSerializable methods report no
 * properties, so ksoap2 writes none of these fields into an outgoing request. Serializable lets
 * whole instances go through Java serialization.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SHG implements KvmSerializable, Serializable {
	private static final long serialVersionUID = 1L;
	public static Class<SHG> SHG_CLASS = SHG.class;

	private String SHGID = "";
	private String SHGName = "";
	private String PGID = "";
	private String PGName = "";
	private String VILLAGEName = "";

	public SHG() {

	}

	/**
	 * Each value is read with getProperty(name).toString(), so the response must carry SHGCode,
	 * SHGName, PGCode, PGName and VillageName; a missing name makes ksoap2 throw and construction
	 * fails. SHGCode fills SHGID and PGCode fills PGID.
	 */
	public SHG(SoapObject obj) {
		this.SHGID = obj.getProperty("SHGCode").toString();
		this.SHGName = obj.getProperty("SHGName").toString();
		this.PGID = obj.getProperty("PGCode").toString();
		this.PGName = obj.getProperty("PGName").toString();
		this.VILLAGEName = obj.getProperty("VillageName").toString();
	}

	public Object getProperty(int arg0) {
		return null;
	}

	/**
	 * With a count of 0, ksoap2 walks no indices, so the stub methods around this one have nothing
	 * to supply.
	 */
	public int getPropertyCount() {
		return 0;
	}

	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

	}

	public void setProperty(int arg0, Object arg1) {

	}

	public String getPGID() {
		return PGID;
	}

	public void setPGID(String pGID) {
		PGID = pGID;
	}

	public String getPGName() {
		return PGName;
	}

	public void setPGName(String pGName) {
		PGName = pGName;
	}

	public String getSHGID() {
		return SHGID;
	}

	public void setSHGID(String sHGID) {
		SHGID = sHGID;
	}

	public String getSHGName() {
		return SHGName;
	}

	public void setSHGName(String sHGName) {
		SHGName = sHGName;
	}

	public String getVILLAGEName() {
		return VILLAGEName;
	}

	public void setVILLAGEName(String vILLAGEName) {
		VILLAGEName = vILLAGEName;
	}

}
