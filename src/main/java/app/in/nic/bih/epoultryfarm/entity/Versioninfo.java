/*
 * Holds the four string fields of a version answer, read by name from the SOAP object in the
 * constructor. The KvmSerializable methods report no properties and fill nothing, so the values
 * are reached only through this object's fields.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The latest app version as getAppLatest answers it: version, priority, a message and where to get
 * the app.
 */
public class Versioninfo implements KvmSerializable,Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<Versioninfo> Versioninfo_CLASS = Versioninfo.class;
	private String Ver = "";
	private String Priority = "";
	private String Memo = "";
	private String AppUrl = "";

	/**
	 * Each value is taken through toString, so a null property stops construction with a
	 * NullPointerException.
	 */
	public Versioninfo(SoapObject soapobj)	{
		this.Ver= soapobj.getProperty("Ver").toString();
		this.Priority= soapobj.getProperty("Priority").toString();
		this.Memo= soapobj.getProperty("Memo").toString();
		this.AppUrl= soapobj.getProperty("AppUrl").toString();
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
}
