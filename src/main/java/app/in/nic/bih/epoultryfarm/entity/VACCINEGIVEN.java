/*
 * Represents one vaccine option read from a SOAP reply: the SoapObject constructor copies the
 * VACCINEGIVEN_ID and VACCINEGIVEN_Name properties into strings, which the getters and setters
 * then expose. Its KvmSerializable methods report zero properties, so ksoap2 sends none of its
 * fields.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VACCINEGIVEN implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<VACCINEGIVEN> VACCINEGIVEN_CLASS = VACCINEGIVEN.class;

	private String VACCINEGIVEN_ID = "";
	private String VACCINEGIVEN_Name = "";

	public VACCINEGIVEN() {

	}

	public VACCINEGIVEN(SoapObject obj) {
		// Both property names must be present in the response, since getProperty(name).toString()
		// fails on a missing one instead of keeping the default "".
		this.VACCINEGIVEN_ID = obj.getProperty("VACCINEGIVEN_ID").toString();
		this.VACCINEGIVEN_Name = obj.getProperty("VACCINEGIVEN_Name").toString();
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

	public String getVACCINEGIVEN_ID() {
		return VACCINEGIVEN_ID;
	}

	public void setVACCINEGIVEN_ID(String VACCINEGIVEN_ID) {
		this.VACCINEGIVEN_ID = VACCINEGIVEN_ID;
	}

	public String getVACCINEGIVEN_Name() {
		return VACCINEGIVEN_Name;
	}

	public void setVACCINEGIVEN_Name(String VACCINEGIVEN_Name) {
		this.VACCINEGIVEN_Name = VACCINEGIVEN_Name;
	}



}
