/*
 * Wraps one VO entry parsed from a SOAP reply, with an id read from the VOId property and a name
 * from VOName, plus getters and setters. The KvmSerializable stubs expose no properties, so ksoap2
 * writes none of its fields into a request.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VO implements KvmSerializable, Serializable {
	private static final long serialVersionUID = 1L;
	public static Class<VO> VO_CLASS = VO.class;

	private String VOID = "";
	private String VOName = "";

	public VO() {

	}

	public VO(SoapObject obj) {
		// The lookup uses the exact string VOId, which differs in case from the field VOID.
		this.VOID = obj.getProperty("VOId").toString();
		this.VOName = obj.getProperty("VOName").toString();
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

	public String getVOID() {
		return VOID;
	}

	public void setVOID(String vOID) {
		VOID = vOID;
	}

	public String getVOName() {
		return VOName;
	}

	public void setVOName(String vOName) {
		VOName = vOName;
	}



}
