/*
 * Holds a CLF id and name pair, built from a SOAP object or through setters. It exposes no
 * properties through its KvmSerializable methods.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CLF implements KvmSerializable,Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<CLF> CLF_CLASS=CLF.class;
	private String CLFID="";
	private String CLFName="";

	public CLF(){

	}
	/**
	 * Reads the keys CLFId and CLFName, whose case differs from the field CLFID. A missing or null
	 * value stops construction when toString is called on it.
	 */
	public CLF(SoapObject so){
		this.CLFID=so.getProperty("CLFId").toString();
		this.CLFName=so.getProperty("CLFName").toString();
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
	/**
	 * @return the cLFID
	 */
	public String getCLFID() {
		return CLFID;
	}
	/**
	 * @param cLFID the cLFID to set
	 */
	public void setCLFID(String cLFID) {
		CLFID = cLFID;
	}
	/**
	 * @return the cLFName
	 */
	public String getCLFName() {
		return CLFName;
	}
	/**
	 * @param cLFName the cLFName to set
	 */
	public void setCLFName(String cLFName) {
		CLFName = cLFName;
	}

}
