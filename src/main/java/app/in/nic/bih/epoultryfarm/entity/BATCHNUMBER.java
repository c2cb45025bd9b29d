/*
 * Holds a batch number's id and name, read from a SOAP object or set directly, plus a
 * creation-date field. The SoapObject constructor fills only BATCHNUMBER_ID and BATCHNUMBER_NAME.
 * The creation date stays empty unless setBATCH_CREATION_DATE is called.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class BATCHNUMBER implements KvmSerializable,Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<BATCHNUMBER> BATCHNUMBER_CLASS=BATCHNUMBER.class;
	private String BATCHNUMBER_ID="";
	private String BATCHNUMBER_NAME="";
	private String BATCH_CREATION_DATE="";

	public BATCHNUMBER(){

	}
	/**
	 * Both keys must be present with non-null values, because toString is applied to each lookup
	 * result.
	 */
	public BATCHNUMBER(SoapObject so){
		this.BATCHNUMBER_ID=so.getProperty("BATCHNUMBER_ID").toString();
		this.BATCHNUMBER_NAME=so.getProperty("BATCHNUMBER_NAME").toString();
	}
	/**
	 * Reports no properties through KvmSerializable, so the getters are the only read path used
	 * for these values here.
	 */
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
	 * @return the bATCHNUMBER_ID
	 */
	public String getBATCHNUMBER_ID() {
		return BATCHNUMBER_ID;
	}

	/**
	 * @param bATCHNUMBER_ID the bATCHNUMBER_ID to set
	 */
	public void setBATCHNUMBER_ID(String bATCHNUMBER_ID) {
		BATCHNUMBER_ID = bATCHNUMBER_ID;
	}

	/**
	 * @return the bATCHNUMBER_NAME
	 */
	public String getBATCHNUMBER_NAME() {
		return BATCHNUMBER_NAME;
	}

	/**
	 * @param bATCHNUMBER_NAME the bATCHNUMBER_NAME to set
	 */
	public void setBATCHNUMBER_NAME(String bATCHNUMBER_NAME) {
		BATCHNUMBER_NAME = bATCHNUMBER_NAME;
	}

	/**
	 * @return the bATCH_CREATION_DATE
	 */
	public String getBATCH_CREATION_DATE() {
		return BATCH_CREATION_DATE;
	}

	/**
	 * @param bATCH_CREATION_DATE the bATCH_CREATION_DATE to set
	 */
	public void setBATCH_CREATION_DATE(String bATCH_CREATION_DATE) {
		BATCH_CREATION_DATE = bATCH_CREATION_DATE;
	}

}
