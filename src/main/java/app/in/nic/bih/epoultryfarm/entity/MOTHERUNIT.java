/*
 * Holds one mother unit as an id and a name, taken from a web-service SoapObject or set directly;
 * both start empty, and the KvmSerializable methods expose no properties.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MOTHERUNIT implements KvmSerializable,Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Public, non-final class token that any code can reassign.
	 */
	public static Class<MOTHERUNIT> MOTHERUNIT_CLASS  = MOTHERUNIT.class;
	private String MOTHERUNIT_ID = "";
	private String MOTHERUNIT_NAME = "";
	
	public MOTHERUNIT(){}
	
	/**
	 * MOTHERUNIT_ID is read from MotherCode and MOTHERUNIT_NAME from MotherName; ksoap2 throws if
	 * either element is absent.
	 */
	public MOTHERUNIT(SoapObject soapobj)	{
		this.MOTHERUNIT_ID= soapobj.getProperty("MotherCode").toString();
		this.MOTHERUNIT_NAME= soapobj.getProperty("MotherName").toString();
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

	public String getMOTHERUNIT_ID() {
		return MOTHERUNIT_ID;
	}

	public void setMOTHERUNIT_ID(String mOTHERUNIT_ID) {
		MOTHERUNIT_ID = mOTHERUNIT_ID;
	}

	public String getMOTHERUNIT_NAME() {
		return MOTHERUNIT_NAME;
	}

	public void setMOTHERUNIT_NAME(String mOTHERUNIT_NAME) {
		MOTHERUNIT_NAME = mOTHERUNIT_NAME;
	}
}
