/*
 * Holds one record waiting to be uploaded: an int id, block and district identifiers, location
 * text, and four photo slots, each a byte array paired with a date string. PendingUploadsAdapter
 * reads the block and district strings for its row text and decodes the first photo for the
 * thumbnail. Every text field starts as "", while the photo arrays start as null until set.
 */
package app.in.nic.bih.epoultryfarm.entity;

import java.io.Serializable;

public class WorkPendingUpload implements Serializable {
	public static Class<WorkPendingUpload> WORK_PENDING_UPLOAD_CLASS = WorkPendingUpload.class;

	/**
	 * Stays 0 until set_id stores a value, since nothing else assigns it.
	 */
	private int _id;
	private String _BlkID = "";
	private String _DistID = "";
	private String _Latitude = "";
	private String _Longitude = "";
	/**
	 * Null means no photo yet; the adapter's catch turns it into an empty thumbnail.
	 */
	private byte[] _Photo = null;
	private String _PhotoDate = "";
	private byte[] _Photo2 = null;
	private String _PhotoDate2 = "";
	private byte[] _Photo3 = null;
	private String _PhotoDate3 = "";
	private byte[] _Photo4 = null;
	private String _PhotoDate4 = "";

	private String _BlkType = "";
    private String _BlkTypeID="";

    public String get_BlkTypeID() {
        return _BlkTypeID;
    }

    public void set_BlkTypeID(String _BlkTypeID) {
        this._BlkTypeID = _BlkTypeID;
    }

    public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String get_Latitude() {
		return _Latitude;
	}
	public void set_Latitude(String _Latitude) {
		this._Latitude = _Latitude;
	}
	public String get_Longitude() {
		return _Longitude;
	}
	public void set_Longitude(String _Longitude) {
		this._Longitude = _Longitude;
	}
	/**
	 * Returns the stored array itself, so a caller that changes its bytes changes this record's
	 * photo too.
	 */
	public byte[] get_Photo() {
		return _Photo;
	}
	public void set_Photo(byte[] _Photo) {
		this._Photo = _Photo;
	}
	public String get_PhotoDate() {
		return _PhotoDate;
	}
	public void set_PhotoDate(String _PhotoDate) {
		this._PhotoDate = _PhotoDate;
	}
	public byte[] get_Photo2() {
		return _Photo2;
	}
	public void set_Photo2(byte[] _Photo2) {
		this._Photo2 = _Photo2;
	}
	public String get_PhotoDate2() {
		return _PhotoDate2;
	}
	public void set_PhotoDate2(String _PhotoDate2) {
		this._PhotoDate2 = _PhotoDate2;
	}
	public byte[] get_Photo3() {
		return _Photo3;
	}
	public void set_Photo3(byte[] _Photo3) {
		this._Photo3 = _Photo3;
	}
	public String get_PhotoDate3() {
		return _PhotoDate3;
	}
	public void set_PhotoDate3(String _PhotoDate3) {
		this._PhotoDate3 = _PhotoDate3;
	}
	public byte[] get_Photo4() {
		return _Photo4;
	}
	public void set_Photo4(byte[] _Photo4) {
		this._Photo4 = _Photo4;
	}
	public String get_PhotoDate4() {
		return _PhotoDate4;
	}
	public void set_PhotoDate4(String _PhotoDate4) {
		this._PhotoDate4 = _PhotoDate4;
	}
	public String get_BlkID() {
		return _BlkID;
	}
	public void set_BlkID(String _BlkID) {
		this._BlkID = _BlkID;
	}
	public String get_DistID() {
		return _DistID;
	}
	public void set_DistID(String _DistID) {
		this._DistID = _DistID;
	}
	public String get_BlkType() {
		return _BlkType;
	}
	public void set_BlkType(String _BlkType) {
		this._BlkType = _BlkType;
	}


}
