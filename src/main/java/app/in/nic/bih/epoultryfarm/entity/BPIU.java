/*
 * Holds a BPIU id and name pair, filled from a SOAP object or through setters. Its KvmSerializable
 * methods expose no properties.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class BPIU implements KvmSerializable,Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<BPIU> BPIU_CLASS=BPIU.class;
	private String BPIUID="";
	private String BPIUName="";
	public BPIU(){

	}
	/**
	 * Reads the response key BPIUId, written with a lowercase d, into BPIUID. Both keys need
	 * non-null values, or toString throws.
	 */
	public BPIU(SoapObject so){
		this.BPIUID=so.getProperty("BPIUId").toString();
		this.BPIUName=so.getProperty("BPIUName").toString();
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
	public void setBPIUID(String bPIUID){
		this.BPIUID=bPIUID;
	}
	public void setBPIUName(String bPIUName){
		this.BPIUName=bPIUName;
	}
	public String getBPIUID(){
		return this.BPIUID;
	}
	public String getBPIUName(){
		return this.BPIUName;
	}
}
