/*
 * Carries the logged-in user's session details. The SoapObject constructor reads the login reply
 * and copies the district, block, PG and IMEI values only when the reply says the user is
 * authenticated. For sending, the KvmSerializable methods expose eleven indexed slots.
 * getPropertyCount, getPropertyInfo, getProperty and setProperty must agree on which index means
 * which field, so a change to one switch has to be made in all of them. The zone name, SHG and
 * member fields have no index and are reached only through their plain setters and getters.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserInfo implements KvmSerializable {
	public static Class<UserInfo> USER_CLASS = UserInfo.class;

	private String _UserID = "";
	private String _UserName = "";
	private String _Password = "";
	private String _DistCode = "";
	private String _DistName = "";
	private String _BlockCode = "";
	private String _BlockName = "";
	private String _ZoneCode = "";
	private String _ZoneName = "";
	private String _Role = "";
	private String _IMEI = "";

	/**
	 * A Boolean object rather than a primitive, so set_isAuthenticated can store null, and
	 * getProperty index 0 then hands that null out.
	 */
	private Boolean _isAuthenticated = false;

	private String _PGCode = "";
	private String _PGName = "";
	private String _SHGCode = "";
	private String _SHGName = "";
	private String _MemberCode = "";
	private String _MemberName = "";

	public UserInfo() {
	}

	public UserInfo(SoapObject obj) {
		// Boolean.parseBoolean yields true only for the text "true" in any letter case, so values
		// such as "1" or "yes" count as false.
		this._isAuthenticated = Boolean.parseBoolean(obj.getProperty(
				"isAuthenticated").toString());
		this._UserID = obj.getProperty("UserId").toString();
		this._UserName = obj.getProperty("UserName").toString();
		// Unauthenticated replies stop here, leaving district, block, PG and IMEI as empty
		// strings, so callers can read them without a null check.
		if (_isAuthenticated) {
			this._DistCode = obj.getProperty("DistrictCode").toString();
			this._DistName = obj.getProperty("DistrictName").toString();
			this._BlockCode = obj.getProperty("BlockCode").toString();
			this._BlockName = obj.getProperty("BlockName").toString();

			this._PGCode = obj.getProperty("PGCode").toString();
			this._PGName = obj.getProperty("PGName").toString();

			this._UserID = obj.getProperty("UserId").toString();
			this._UserName = obj.getProperty("UserName").toString();
			this._IMEI = obj.getProperty("IMEI").toString();

		}
	}

	public Object getProperty(int index) {
		Object result = null;
		// Indices 8 and 9 fall through to default and return null, as does anything outside 0 to
		// 10; index 10 reads through get_IMEI.
		switch (index) {
		case 0:
			result = this._isAuthenticated;
			break;
		case 1:
			result = this._UserID;
			break;
		case 2:
			result = this._UserName;
			break;
		case 3:
			result = this._Password;
			break;
		case 4:
			result = this._DistCode;
			break;
		case 5:
			result = this._BlockCode;
			break;
		case 6:
			result = this._ZoneCode;
			break;
		case 7:
			result = this._Role;
			break;
		case 10:
			result = this.get_IMEI();
			break;
		default:
			break;
		}
		return result;
	}

	public int getPropertyCount() {
		// Eleven slots means ksoap2 asks for indices 0 to 10, including 8 and 9, which get names
		// in getPropertyInfo but no value from getProperty.
		return 11;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		switch (index) {
		case 0:
			propertyInfo.name = "isAuthenticated";
			propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 1:
			propertyInfo.name = "UserID";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			propertyInfo.name = "UserName";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			propertyInfo.name = "Password";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			propertyInfo.name = "DistCode";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			propertyInfo.name = "BlockCode";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			// The wire name for index 6 is PanchayatCode, yet the value sent and received is the
			// _ZoneCode field.
			propertyInfo.name = "PanchayatCode";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			propertyInfo.name = "Role";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 8:
			propertyInfo.name = "BankCode";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			propertyInfo.name = "PacsBankId";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;
		case 10:
			propertyInfo.name = "IMEI";
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			break;

		default:
			break;
		}

	}

	public void setProperty(int index, Object obj) {
		switch (index) {
		case 0:
			// Each case calls obj.toString(), so a null value for a handled index throws
			// NullPointerException; indices 8, 9 and unknown ones are ignored without error.
			this._isAuthenticated = Boolean.parseBoolean(obj.toString());
			break;
		case 1:
			this._UserID = obj.toString();
			break;
		case 2:
			this._UserName = obj.toString();
			break;
		case 3:
			this._Password = obj.toString();
			break;
		case 4:
			this._DistCode = obj.toString();
			break;
		case 5:
			this._BlockCode = obj.toString();
			break;
		case 6:
			this._ZoneCode = obj.toString();
			break;
		case 7:
			this._Role = obj.toString();
			break;
		case 10:
			this.set_IMEI(obj.toString());
			break;

		default:
			break;
		}
	}

	public String get_UserID() {
		return _UserID;
	}

	public void set_UserID(String _UserID) {
		this._UserID = _UserID;
	}

	public String get_UserName() {
		return _UserName;
	}

	public void set_UserName(String _UserName) {
		this._UserName = _UserName;
	}

	public String get_Password() {
		return _Password;
	}

	public void set_Password(String _Password) {
		this._Password = _Password;
	}

	public String get_DistCode() {
		return _DistCode;
	}

	public void set_DistCode(String _DistCode) {
		this._DistCode = _DistCode;
	}

	public String get_BlockCode() {
		return _BlockCode;
	}

	public void set_BlockCode(String _BlockCode) {
		this._BlockCode = _BlockCode;
	}

	public String get_BlockName() {
		return _BlockName;
	}

	public void set_BlockName(String _BlockName) {
		this._BlockName = _BlockName;
	}

	public String get_ZoneCode() {
		return _ZoneCode;
	}

	public void set_ZoneCode(String _ZoneCode) {
		this._ZoneCode = _ZoneCode;
	}

	public String get_ZoneName() {
		return _ZoneName;
	}

	public void set_ZoneName(String _ZoneName) {
		this._ZoneName = _ZoneName;
	}

	public String get_Role() {
		return _Role;
	}

	public void set_Role(String _Role) {
		this._Role = _Role;
	}

	public String get_IMEI() {
		return _IMEI;
	}

	public void set_IMEI(String _IMEI) {
		this._IMEI = _IMEI;
	}

	public Boolean get_isAuthenticated() {
		return _isAuthenticated;
	}

	public void set_isAuthenticated(Boolean _isAuthenticated) {
		this._isAuthenticated = _isAuthenticated;
	}

	public String get_DistName() {
		return _DistName;
	}

	public void set_DistName(String _DistName) {
		this._DistName = _DistName;
	}

	public String get_PGCode() {
		return _PGCode;
	}

	public void set_PGCode(String _PGCode) {
		this._PGCode = _PGCode;
	}

	public String get_PGName() {
		return _PGName;
	}

	public void set_PGName(String _PGName) {
		this._PGName = _PGName;
	}

	public String get_SHGCode() {
		return _SHGCode;
	}

	public void set_SHGCode(String _SHGCode) {
		this._SHGCode = _SHGCode;
	}

	public String get_SHGName() {
		return _SHGName;
	}

	public void set_SHGName(String _SHGName) {
		this._SHGName = _SHGName;
	}

	public String get_MemberCode() {
		return _MemberCode;
	}

	public void set_MemberCode(String _MemberCode) {
		this._MemberCode = _MemberCode;
	}

	public String get_MemberName() {
		return _MemberName;
	}

	public void set_MemberName(String _MemberName) {
		this._MemberName = _MemberName;
	}
}
