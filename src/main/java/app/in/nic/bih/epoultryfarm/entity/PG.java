/*
 * Holds one PG as an id and a name, read from a web-service SoapObject or set through setters,
 * with empty strings until then.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PG implements KvmSerializable,Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Public, non-final class token that any code can reassign.
	 */
	public static Class<PG> PG_CLASS  = PG.class;
	private String PGID = "";
	private String PGName = "";
	
	public PG(){}
	
	/**
	 * PGID comes from the PGId element (lower-case d) and PGName from PGName; ksoap2 throws if
	 * either element is missing.
	 */
	public PG(SoapObject soapobj)	{
		this.PGID= soapobj.getProperty("PGId").toString();
		this.PGName= soapobj.getProperty("PGName").toString();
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
}
