/*
 * Wraps the app's calls to one SOAP web service, using ksoap2 over HTTP. Each static method builds
 * a request element named after a service operation and adds its arguments as named string
 * properties. It wraps the request in a SOAP 1.1 envelope with .NET-style encoding, posts it to
 * SERVICEURL with the namespace plus the operation name as the action, and then reads the reply.
 * Read methods turn each child element of the reply into one entity object and return a list, or
 * null when the call fails. Upload methods send a positional array of strings and return the
 * server's reply, a fault message or an exception message as text. Every call builds its own
 * request, envelope and transport and blocks until it finishes, so nothing is shared between calls
 * except the constant names and the endpoint.
 */
package app.in.nic.bih.epoultryfarm.db;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import app.in.nic.bih.epoultryfarm.entity.BATCHCREATION;
import app.in.nic.bih.epoultryfarm.entity.BATCHMONITORING;
import app.in.nic.bih.epoultryfarm.entity.BPIU;
import app.in.nic.bih.epoultryfarm.entity.CLF;
import app.in.nic.bih.epoultryfarm.entity.HOUSEHOLDBATCH;
import app.in.nic.bih.epoultryfarm.entity.MEMBERS;
import app.in.nic.bih.epoultryfarm.entity.MOTHERUNIT;
import app.in.nic.bih.epoultryfarm.entity.PG;
import app.in.nic.bih.epoultryfarm.entity.POULTRYPRODUCTION;
import app.in.nic.bih.epoultryfarm.entity.SHG;
import app.in.nic.bih.epoultryfarm.entity.UserInfo;
import app.in.nic.bih.epoultryfarm.entity.VO;
import app.in.nic.bih.epoultryfarm.entity.Versioninfo;
import app.in.nic.bih.epoultryfarm.util.CommonPref;
import app.in.nic.bih.epoultryfarm.util.Utiilties;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Has no instance state, and every member shown is static, so callers use it without creating an
 * object; calls made from different threads each get their own envelope and transport.
 */
public class WebServiceHelper {

    /**
     * Serves both as the namespace of each request element and as the prefix of every SOAPAction,
     * which is built by plain string concatenation with the operation name, so the trailing slash
     * is part of every action string.
     */
    public static final String SERVICENAMESPACE = "http://mobapp.example/";
    /**
     * Read once when the class loads: the system property "epoultryfarm.service.url" wins if it is
     * set, otherwise the default applies. Because the field is static final, setting the property
     * after the class has loaded does not change the endpoint.
     */
    public static final String SERVICEURL = System.getProperty("epoultryfarm.service.url", "https://mobapp.example/PoultryFarm.asmx");

    /**
     * Public operation names that other classes can reach. Each one is used twice per call: as the
     * name of the request element and, after the namespace, as the SOAPAction header.
     */
    public static final String AUTHENTICATE_METHOD = "Authenticate";
    public static final String UPDATE_LOCATION_DETAILS = "InsertMobileData";
    public static final String APPVERSION_METHOD = "getAppLatest";



    /**
     * Operation names for the reference lists. Several are shared by overloads that call the same
     * operation with different parameter sets. For example, SHG_LIST_METHOD is used by loadSHGList
     * with a PG code, with no argument, and with district and block codes.
     */
    private static final String BPIU_LIST_METHOD = "getBPIUList";
    private static final String CLF_LIST_METHOD = "getCLFList";
    private static final String PG_LIST_METHOD = "getPGList";
    private static final String VO_LIST_METHOD = "getVOList";
    private static final String ZONE_LIST_METHOD = "getZoneList";
    private static final String SHG_LIST_METHOD = "getSHGList";

    private static final String MEMBERS_LIST_METHOD = "getMemberList";

    /**
     * Per-PG read operations. Each of the five loaders that use these names sends its single
     * argument under the property name "_PGID".
     */
    private static final String LOAD_POULTRY_PRODUCTION_METHOD ="getHouseHoldPultryProduction";
     private static final String LOAD_HOUSEHOLD_BATCH_METHOD ="getHouseholdBatch";
    private static final String LOAD_BATCHMONITORING_METHOD = "getBatchMonitoring";
    private static final String LOAD_BATCHCREATION_METHOD ="getBatchCreation";
    private static final String LOAD_ALL_BATCHCREATION_METHOD ="getAllBatchCreation";
    private static final String MOTHER_UNITS_METHOD ="getMotherUnits";
    /**
     * Insert-or-update operations. Each is called by the Upload method of matching name below,
     * which sends a positional string array and returns the reply as text.
     */
    public static final String UPLOAD_BATCH_CREATION_METHOD ="InsertUpdateBatchCreation";
    public static final String UPLOAD_BATCH_MONITORING_METHOD ="InsertUpdateBatchMonitoring";
    private static final String LAST_BATCH_CODE_METHOD = "getLastBatchCreted";
    public static final String UPLOAD_HOUSEHOLD_BATCH_METHOD = "InsertUpdateHouseholdBatch";
    public static final String UPLOAD_HOUSEHOLD_POULTRY_METHOD = "InsertUpdateHouseHoldPultryProduction";

    private static final String TAG = "PITRIPAKSHAMELA";

    /**
     * Sends the user id and password to the Authenticate operation and builds a UserInfo from the
     * reply element. It returns null both when the reply is empty and when anything throws, such
     * as a network error, a SOAP fault, or a reply that cannot be cast to SoapObject. The stack
     * trace is only printed, so a caller sees null for every kind of failed login and cannot tell
     * the causes apart.
     */
    public static UserInfo Login(String User_ID, String Pwd) {
        UserInfo userInfo = null;
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, AUTHENTICATE_METHOD);
            request.addProperty("UserID", User_ID);
            request.addProperty("Password", Pwd);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 writes the request in the style ASMX services expect, with
            // parameters qualified by the namespace and no explicit type attributes.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // Registers the UserInfo class under its simple name in the service namespace so the
            // serializer can associate that reply element type with the class. The object returned
            // below is still built by passing the raw SoapObject to the constructor.
            envelope.addMapping(SERVICENAMESPACE, UserInfo.USER_CLASS.getSimpleName(), UserInfo.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            // Blocks until the HTTP reply is received and parsed into the envelope; transport
            // errors and SOAP faults surface as exceptions that the catch below absorbs.
            androidHttpTransport.call(SERVICENAMESPACE + AUTHENTICATE_METHOD, envelope);
            Object response = envelope.getResponse();
            if (response != null) {
                userInfo = new UserInfo((SoapObject) response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /* GET SHG info from server */
    @Nullable
    public static ArrayList<SHG> loadSHGList(String pgcode) {
        // mp stays null until the call succeeds, so the return in the catch block yields null for
        // any failure. A successful call that brings back a null body yields an empty list
        // instead, which lets callers tell "server unreachable" apart from "nothing found".
        ArrayList<SHG> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, SHG_LIST_METHOD);

        // This overload sends the PG code as "_pgcode". The other two SHG overloads call the same
        // operation with "distid" and "blkid" or with no parameters at all.
        request.addProperty("_pgcode", pgcode);
        SoapObject res1;

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, SHG.SHG_CLASS.getSimpleName(),
                    SHG.SHG_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + SHG_LIST_METHOD,
                    envelope);
            // The cast sits inside the try, so a reply that is a primitive value rather than an
            // element ends in the catch as a ClassCastException and the method returns null.
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        // A null body counts as zero properties, so the loop is skipped and the method returns an
        // empty list.
        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<SHG>();

        // The null check is part of the loop condition, so the loop stops at the first null child
        // instead of skipping it. For example, children [SHG, null, SHG] give a list with one
        // entry. Children that are not SoapObject are passed over and the loop continues with the
        // next index.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii) != null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                SHG SHGType = new SHG(final_object);
                mp.add(SHGType);
            }
        }

        return mp;
    }

    /**
     * Unlike the other loaders, this one treats the whole reply as one record. When the reply has
     * any properties, a single BATCHCREATION is built from res1 itself, so the result is an empty
     * or one-element list, or null on failure.
     */
    public static ArrayList<BATCHCREATION> loadBATCHCreation(String pgcode) {
        ArrayList<BATCHCREATION> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, LOAD_BATCHCREATION_METHOD);
        request.addProperty("_PGID", pgcode);
        SoapObject res1;
        BATCHCREATION mem;
        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, BATCHCREATION.BATCHCREATION_CLASS.getSimpleName(),
                    BATCHCREATION.BATCHCREATION_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + LOAD_BATCHCREATION_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<BATCHCREATION>();

        // For example, a reply with 7 fields gives a list of exactly one BATCHCREATION built from
        // those 7 fields, not seven records.
        if (TotalProperty > 0) {
          mem = new BATCHCREATION(res1);
          mp.add(mem);
        }
        return mp;
    }

    /**
     * Sends the same "_PGID" argument as loadBATCHCreation but calls getAllBatchCreation. It
     * builds one BATCHCREATION per child element, so the list can hold many batches.
     */
    public static ArrayList<BATCHCREATION> loadALLBATCHCreation(String pgcode) {
        ArrayList<BATCHCREATION> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, LOAD_ALL_BATCHCREATION_METHOD);
        request.addProperty("_PGID", pgcode);
        SoapObject res1;
        BATCHCREATION mem;
        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, BATCHCREATION.BATCHCREATION_CLASS.getSimpleName(),
                    BATCHCREATION.BATCHCREATION_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + LOAD_ALL_BATCHCREATION_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<BATCHCREATION>();

        // Follows the same stop-at-first-null rule as the other list loaders. A reply of three
        // batch elements gives three entries in reply order.
        for (int ii = 0; ii < TotalProperty &&res1.getProperty(ii) !=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                mem = new BATCHCREATION(final_object);
                mp.add(mem);
            }
        }

        return mp;
    }

    /**
     * Fetches monitoring records for one PG code. The result is null if the call or cast fails, an
     * empty list for a null body, and otherwise one BATCHMONITORING for each leading non-null
     * child that is an element.
     */
    public static ArrayList<BATCHMONITORING> loadBATCHMonitoring(String pgcode) {
        ArrayList<BATCHMONITORING> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, LOAD_BATCHMONITORING_METHOD);
        request.addProperty("_PGID", pgcode);
        SoapObject res1;
        BATCHMONITORING mem;
        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, BATCHMONITORING.BATCHMONITORING_CLASS.getSimpleName(),
                    BATCHMONITORING.BATCHMONITORING_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + LOAD_BATCHMONITORING_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<BATCHMONITORING>();

        // Entries keep the server's order, because each record is appended as its child index is
        // reached.
        for (int ii = 0; ii < TotalProperty &&res1.getProperty(ii) !=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                mem = new BATCHMONITORING(final_object);
                mp.add(mem);
            }
        }

        return mp;
    }

    /**
     * Fetches household batch records for one PG code under "_PGID". Failures yield null and a
     * null body yields an empty list, as in the other loaders.
     */
    public static ArrayList<HOUSEHOLDBATCH> loadHOUSEHOLDBatch(String pgcode) {
        ArrayList<HOUSEHOLDBATCH> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, LOAD_HOUSEHOLD_BATCH_METHOD);
        request.addProperty("_PGID", pgcode);
        SoapObject res1;
        HOUSEHOLDBATCH mem;
        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, HOUSEHOLDBATCH.HOUSEHOLDBATCH_CLASS.getSimpleName(),
                    HOUSEHOLDBATCH.HOUSEHOLDBATCH_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + LOAD_HOUSEHOLD_BATCH_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<HOUSEHOLDBATCH>();

        // Each child element becomes one HOUSEHOLDBATCH. The first null child ends the scan even
        // when later children exist.
        for (int ii = 0; ii < TotalProperty &&res1.getProperty(ii) !=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                mem = new HOUSEHOLDBATCH(final_object);
                mp.add(mem);
            }
        }

        return mp;
    }

    /**
     * Fetches household poultry production records for one PG code. It uses the same envelope
     * setup and the same null-versus-empty return rules as the batch loaders above.
     */
    public static ArrayList<POULTRYPRODUCTION> loadPOULTRYProduction(String pgcode) {
        ArrayList<POULTRYPRODUCTION> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, LOAD_POULTRY_PRODUCTION_METHOD);
        request.addProperty("_PGID", pgcode);
        SoapObject res1;
        POULTRYPRODUCTION mem;
        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, POULTRYPRODUCTION.POULTRYPRODUCTION_CLASS.getSimpleName(),
                    POULTRYPRODUCTION.POULTRYPRODUCTION_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + LOAD_POULTRY_PRODUCTION_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<POULTRYPRODUCTION>();

        // Builds one POULTRYPRODUCTION per element child. A primitive child is skipped, while a
        // null child ends the loop.
        for (int ii = 0; ii < TotalProperty &&res1.getProperty(ii) !=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                mem = new POULTRYPRODUCTION(final_object);
                mp.add(mem);
            }
        }

        return mp;
    }

    /* GET Members info from server */
    public static ArrayList<MEMBERS> loadMEMBERSList(String shgcode) {
        // Unlike the PG-scoped loaders, this one is keyed by an SHG code, sent as "_shgcode". It
        // returns the members of that group as MEMBERS objects.
        ArrayList<MEMBERS> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, MEMBERS_LIST_METHOD);

        request.addProperty("_shgcode", shgcode);
        SoapObject res1;
        MEMBERS mem;
        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, MEMBERS.MEMBERS_CLASS.getSimpleName(),
                    MEMBERS.MEMBERS_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + MEMBERS_LIST_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<MEMBERS>();

        // With a reply of four member elements and no nulls, the loop runs for indices 0 to 3 and
        // returns four MEMBERS.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null ; ii++) {
            Object property = res1.getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                mem = new MEMBERS(final_object);
                mp.add(mem);
            }
        }
        return mp;
    }

    /**
     * Fetches mother units for a PG code. The argument goes under "_pgcode" rather than "_PGID",
     * so the property name must match what this particular operation expects.
     */
    public static ArrayList<MOTHERUNIT> loadMotherUnitsList(String pgcode) {
        ArrayList<MOTHERUNIT> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, MOTHER_UNITS_METHOD);

        request.addProperty("_pgcode", pgcode);
        SoapObject res1;
        MOTHERUNIT mem;
        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, MOTHERUNIT.MOTHERUNIT_CLASS.getSimpleName(),
                    MOTHERUNIT.MOTHERUNIT_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + MOTHER_UNITS_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<MOTHERUNIT>();

        for (int ii = 0; ii < TotalProperty &&res1.getProperty(ii) !=null; ii++) {
            Object property = res1.getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                mem = new MOTHERUNIT(final_object);
                mp.add(mem);
            }
        }
        return mp;
    }

    /**
     * Returns the server's value as a string on success. On a failed call, the result depends on
     * what arrived: a SoapObject body goes through parseSOAPResponse, a SoapFault gives its
     * message, and anything else leaves null. Any exception outside that inner handling, including
     * one thrown by parseSOAPResponse, is caught by the outer block and returned as the
     * exception's text. Callers therefore get a String that may be the value, null, a fault
     * message, or an error description.
     */
    public static String getLastBatchNum(String pgcode) {
        String response="";
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, LAST_BATCH_CODE_METHOD);
            request.addProperty("_pgcode",pgcode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            // implicitTypes stops ksoap2 from writing type attributes on the outgoing properties.
            // No class mapping is added here because the reply is read only as text.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            Log.d("TAG", (envelope.toString()));
            try {
                androidHttpTransport.call(SERVICENAMESPACE + LAST_BATCH_CODE_METHOD,
                        envelope);
                // If getResponse returns null, calling toString throws here and the inner catch
                // takes over, so a null reply is handled the same way as a failed call.
                response = (envelope.getResponse()).toString();
            } catch (Exception e) {
                // Cleared to null first, so when bodyIn is neither SoapObject nor SoapFault (for
                // example, when no body was received), the method returns null rather than the
                // exception text.
                response = null;
                e.printStackTrace();

                if (envelope.bodyIn instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) envelope.bodyIn;
                    response = parseSOAPResponse(soapObject);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    response = soapFault.getMessage();
                }

            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends one location record from a positional string array. The indices are mapped as follows:
     * param[1] district, param[2] block, param[3] latitude, param[4] longitude, param[5] to
     * param[8] four photos, and param[11] to param[13] the block type fields. The array must have
     * at least 14 entries. A shorter one throws ArrayIndexOutOfBoundsException before any network
     * work, and the outer catch returns that exception's text.
     */
    public static String Upload(Context applicationContext, String... param) {
        String response="";
        try
        {
            SoapObject request = new SoapObject(SERVICENAMESPACE,
                    UPDATE_LOCATION_DETAILS);
            request.addProperty("_BlkID", param[2]);
            request.addProperty("_DistID", param[1]);
            request.addProperty("_Latitude", param[3]);
            request.addProperty("_Longitude", param[4]);
            request.addProperty("_Photo1", param[5]);
            request.addProperty("_Photo2", param[6]);
            request.addProperty("_Photo3", param[7]);
            request.addProperty("_Photo4", param[8]);
            // The entry user comes from stored preferences, not from the caller. Because this runs
            // inside the outer try, any exception from the lookup is returned as text and no
            // request is sent.
            request.addProperty("_EntryBy", CommonPref.getUserDetails(applicationContext).get_UserID());
            // The entry date is produced on the device at call time, so it reflects the device
            // clock when the upload runs rather than when the record was captured.
            request.addProperty("_EntryDate", Utiilties.getDateString());
            request.addProperty("_BlkType", param[11]);
            request.addProperty("_BlkTypeName", param[12]);
            request.addProperty("_BlkTypeID", param[13]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            Log.d("TAG", (envelope.toString()));
            try {
                androidHttpTransport.call(SERVICENAMESPACE + UPDATE_LOCATION_DETAILS,
                        envelope);
                // On success the reply's string form is returned unchanged; the caller decides
                // whether that text means the insert worked.
                response = (envelope.getResponse()).toString();
            } catch (Exception e) {
                // Starts from the exception's text so that the caller gets a description even with
                // no body. It is then replaced by the result element or by the fault message when
                // the envelope holds one. For example, a timeout with no body returns the timeout
                // exception's class name and message.
                response = (e.toString());
                e.printStackTrace();

                if (envelope.bodyIn instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) envelope.bodyIn;
                    response = parseSOAPResponse(soapObject);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    response = soapFault.getMessage();
                }

            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Reads the child named "InsertJFMWorkResult" from a reply body and returns its string form.
     * It is called from getLastBatchNum and every upload method, but only after their call threw
     * and a SoapObject body had been received. If that child is missing or is not a SoapObject,
     * the exception raised here escapes the caller's inner catch and reaches its outer catch, so
     * the caller returns the exception text.
     */
    private static String parseSOAPResponse(SoapObject response) {
        SoapObject prop = (SoapObject) response.getProperty("InsertJFMWorkResult");
        return prop.toString();
    }

    /**
     * Sends the IMEI and the version number to getAppLatest and builds a Versioninfo from the
     * first child of the reply. Any failure returns null: a network error, a null reply
     * (getPropertyCount throws), an empty reply (index 0 is out of range), or a first child that
     * is not an element.
     */
    public static Versioninfo CheckVersion(String IMEI_Number, String Version_No) {
        Versioninfo  vmp=null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, APPVERSION_METHOD);

        request.addProperty("IMEI", IMEI_Number);
        request.addProperty("Ver", Version_No);
        SoapObject res1;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, Versioninfo.Versioninfo_CLASS.getSimpleName(),
                    Versioninfo.Versioninfo_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + APPVERSION_METHOD, envelope);
            res1 = (SoapObject) envelope.getResponse();
            int TotalProperty = res1.getPropertyCount();

                // Only index 0 is read, so if the server sends several version elements, the first
                // one decides the result.
                SoapObject final_object = (SoapObject) res1.getProperty(0);
                vmp = new Versioninfo(final_object);

        } catch (Exception exception) {
             vmp = null;
        }

       return vmp;
    }


    /* GET BPIU info from server */
    public static ArrayList<BPIU> loadBPIUList() {
        // Requests the full BPIU list with no filter parameters. It returns null on failure and an
        // empty list for a null body, as the other loaders do.
        ArrayList<BPIU> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, BPIU_LIST_METHOD);
        SoapObject res1;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, BPIU.BPIU_CLASS.getSimpleName(),
                    BPIU.BPIU_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + BPIU_LIST_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<BPIU>();

        // Each element child becomes one BPIU in reply order, up to the first null child.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                BPIU bpiu = new BPIU(final_object);
                mp.add(bpiu);
            }
        }
        return mp;
    }

    /**
     * Calls the same operation as the no-argument overload but filters it by district, sent as
     * "distid". Unlike that overload, it logs the exception messages before returning null.
     */
    public static ArrayList<BPIU> loadBPIUList(String District_Code) {

        ArrayList<BPIU> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, BPIU_LIST_METHOD);

        request.addProperty("distid", District_Code);
        SoapObject res1;

        // Logged before the request is built and sent, so the district code appears in the log
        // even when the call later fails.
        Log.e("District_Code: ", District_Code);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, BPIU.BPIU_CLASS.getSimpleName(),
                    BPIU.BPIU_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + BPIU_LIST_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            // String.valueOf turns a null message into the text "null", so the log call always
            // receives a string even for exceptions that carry no message.
            Log.e("Exception1: ", String.valueOf(exception.getLocalizedMessage()));
            Log.e("Exception2: ", String.valueOf(exception.getMessage()));
            return null;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<BPIU>();

        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                BPIU bpiu = new BPIU(final_object);
                mp.add(bpiu);
            }
        }
        return mp;
    }


    /* GET CLF info from server */
    public static ArrayList<CLF> loadCLFList() {
        // Requests every CLF with no parameters. mp is still null when the catch returns it, so a
        // failure gives null, the same as the explicit null in the district overload.
        ArrayList<CLF> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, CLF_LIST_METHOD);

        SoapObject res1;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, CLF.CLF_CLASS.getSimpleName(),
                    CLF.CLF_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + CLF_LIST_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<CLF>();

        // Builds one CLF for each leading non-null element child. A null body gives zero
        // iterations and an empty list.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                CLF clf_object = new CLF(final_object);
                mp.add(clf_object);
            }
        }
        return mp;
    }


    /**
     * Narrows the CLF list to one district and block, sent as "distid" and "blkid". It logs the
     * district code and any exception messages, and returns null on failure.
     */
    public static ArrayList<CLF> loadCLFList(String District_Code, String Block_Code) {

        ArrayList<CLF> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, CLF_LIST_METHOD);

        request.addProperty("distid", District_Code);
        request.addProperty("blkid", Block_Code);
        Log.e("District_Code: ", District_Code);
        SoapObject res1;


        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, CLF.CLF_CLASS.getSimpleName(),
                    CLF.CLF_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + CLF_LIST_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            Log.e("Exception1: ", String.valueOf(exception.getLocalizedMessage()));
            Log.e("Exception2: ", String.valueOf(exception.getMessage()));
            return null;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<CLF>();

        // The loop is the same as in the unfiltered overload, so a filtered reply with no matches
        // comes back as an empty list, not null.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                CLF clf_object = new CLF(final_object);
                mp.add(clf_object);
            }
        }
        return mp;
    }


    /* GET VO info from server */
    public static ArrayList<VO> loadVOList() {
        // Requests every VO with no parameters. The result is null on failure, an empty list for a
        // null body, and otherwise one VO per element child.
        ArrayList<VO> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, VO_LIST_METHOD);

        SoapObject res1;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, VO.VO_CLASS.getSimpleName(),
                    VO.VO_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + VO_LIST_METHOD,
                    envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<VO>();

        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii) !=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                VO vo = new VO(final_object);
                mp.add(vo);
            }

        }
        return mp;
    }


    /**
     * Filters the VO list by district and block. Both codes are sent as strings under "distid" and
     * "blkid", so any formatting the server expects must already be applied by the caller.
     */
    public static ArrayList<VO> loadVOList(String District_Code, String Block_Code) {

        ArrayList<VO> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, VO_LIST_METHOD);

        request.addProperty("distid", District_Code);
        request.addProperty("blkid", Block_Code);
        SoapObject res1;

        Log.e("District_Code: ", District_Code);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, VO.VO_CLASS.getSimpleName(),VO.VO_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + VO_LIST_METHOD,envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            Log.e("Exception1: ", String.valueOf(exception.getLocalizedMessage()));
            Log.e("Exception2: ", String.valueOf(exception.getMessage()));
            // Returns null directly, which matches what the unfiltered overloads return through
            // their still-null mp.
            return null;

        }
        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<VO>();

        // For example, children [VO, VO, text value] give two VO entries: the third child is
        // skipped because it is not a SoapObject, not because it is null.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii) != null; ii++) {

            Object property = res1.getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                VO vo = new VO(final_object);
                mp.add(vo);
            }
        }
        return mp;

    }

    /* GET SHG info from server */
    public static ArrayList<SHG> loadSHGList() {
        // Calls getSHGList with no parameters, unlike the PG-code overload above that sends
        // "_pgcode". Both build SHG objects from each element child.
        ArrayList<SHG> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, SHG_LIST_METHOD);

        SoapObject res1;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, SHG.SHG_CLASS.getSimpleName(), SHG.SHG_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + SHG_LIST_METHOD, envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<SHG>();

        // Stops at the first null child, so only the unbroken leading run of children is
        // considered.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                SHG shg = new SHG(final_object);
                mp.add(shg);
            }
        }
        return mp;
    }


    /**
     * Third overload for the SHG operation, filtered by district and block. It logs and returns
     * null on failure, while a null body gives an empty list.
     */
    public static ArrayList<SHG> loadSHGList(String District_Code, String Block_Code) {

        ArrayList<SHG> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, SHG_LIST_METHOD);

        request.addProperty("distid", District_Code);
        request.addProperty("blkid", Block_Code);
        SoapObject res1;

        Log.e("District_Code: ", District_Code);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, SHG.SHG_CLASS.getSimpleName(),
                    SHG.SHG_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + SHG_LIST_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();

        } catch (Exception exception) {
            Log.e("Exception1: ", String.valueOf(exception.getLocalizedMessage()));
            Log.e("Exception2: ", String.valueOf(exception.getMessage()));
            return null;

        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<SHG>();

        // Each SoapObject child becomes one SHG, appended in the order the server sent them.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                SHG shg = new SHG(final_object);
                mp.add(shg);
            }
        }
        return mp;

    }

    /**
     * Requests every PG with no parameters, using the same envelope setup, mapping step and return
     * rules as the other unfiltered list loaders.
     */
    public static ArrayList<PG> loadPGList() {
        ArrayList<PG> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, PG_LIST_METHOD);

        SoapObject res1;

        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, PG.PG_CLASS.getSimpleName(), PG.PG_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + PG_LIST_METHOD, envelope);
            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            return mp;
        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<PG>();

        // Builds one PG per element child until the first null child or the end of the reply.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);
            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                PG pg = new PG(final_object);
                mp.add(pg);
            }
        }
        return mp;
    }


    /**
     * Filters PGs by district and block under "distid" and "blkid". It returns null when the call
     * or cast fails and an empty list when the body is null.
     */
    public static ArrayList<PG> loadPGList(String District_Code, String Block_Code) {

        ArrayList<PG> mp = null;
        SoapObject request = new SoapObject(SERVICENAMESPACE, PG_LIST_METHOD);

        request.addProperty("distid", District_Code);
        request.addProperty("blkid", Block_Code);
        SoapObject res1;

        Log.e("District_Code: ", District_Code);

        try {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, PG.PG_CLASS.getSimpleName(),
                    PG.PG_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            androidHttpTransport.call(SERVICENAMESPACE + PG_LIST_METHOD,
                    envelope);

            res1 = (SoapObject) envelope.getResponse();
        } catch (Exception exception) {
            Log.e("Exception1: ", String.valueOf(exception.getLocalizedMessage()));
            Log.e("Exception2: ", String.valueOf(exception.getMessage()));
            return null;

        }

        int TotalProperty = res1 == null ? 0 : res1.getPropertyCount();
        mp = new ArrayList<PG>();

        // A filtered reply with two PG elements and no nulls yields a two-entry list in reply
        // order.
        for (int ii = 0; ii < TotalProperty && res1.getProperty(ii)!=null; ii++) {

            Object property = res1.getProperty(ii);

            if (property instanceof SoapObject) {
                SoapObject final_object = (SoapObject) property;
                PG pg = new PG(final_object);
                mp.add(pg);
            }
        }
        return mp;
    }

    /**
     * Inserts or updates a batch from a positional array. The indices are mapped as follows:
     * param[0] batch code, param[1] mother unit, param[2] material, param[3] supplier, param[4]
     * quantity, param[5] received date, param[6] created by, param[7] created date, param[8]
     * updated date, param[9] PG id, param[11] updated by, and param[12] remote row id. At least 13
     * entries are needed; fewer ends in the outer catch and returns the exception text.
     */
    public static String UploadBatchCreation(Context applicationContext, String... param) {
        String response="";
        try
        {
            SoapObject request = new SoapObject(SERVICENAMESPACE,
                    UPLOAD_BATCH_CREATION_METHOD);
            request.addProperty("_BatchCode", param[0]); 
            request.addProperty("_MotherUnitID", param[1]);
            request.addProperty("_MaterialID", param[2]);
            request.addProperty("_SupplierName", param[3]);
            request.addProperty("_QuantityReceived", param[4]);
            request.addProperty("_ReceivedDate", param[5]);
            request.addProperty("_CreatedBy", param[6]);
            request.addProperty("_CreatedDate", param[7]);
            request.addProperty("_UpdatedDate", param[8]);
            request.addProperty("_UpdatedBy", param[11]);
            request.addProperty("_PGID", param[9]);
            // The row id on the remote server is sent with the other fields. Whether the server
            // inserts or updates depends on the service, since this method sends the same request
            // shape either way.
            request.addProperty("_RowID_AT_RemoteServer", param[12]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            Log.d("TAG", (envelope.toString()));
            try {
                androidHttpTransport.call(SERVICENAMESPACE + UPLOAD_BATCH_CREATION_METHOD,
                        envelope);
                // Returns the reply's string form. If the body is empty, the throw from toString
                // is handled in the catch below.
                response = (envelope.getResponse()).toString();
            } catch (Exception e) {
                // The exception text is the fallback result and is overwritten when a SoapObject
                // body or a SoapFault was received.
                response = (e.toString());
                e.printStackTrace();

                if (envelope.bodyIn instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) envelope.bodyIn;
                    response = parseSOAPResponse(soapObject);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    response = soapFault.getMessage();
                }

            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Inserts or updates a monitoring record. Properties are not filled in index order: param[13]
     * vaccine id is added right after param[4] vaccine given, and param[10] PG id, param[12]
     * updated by and param[14] remote row id come last. The array therefore needs at least 15
     * entries, and the caller's layout alone decides which value lands in which field.
     */
    public static String UploadBatchMonitoring(Context applicationContext, String... param) {
        String response="";
        try
        {
            SoapObject request = new SoapObject(SERVICENAMESPACE,
                    UPLOAD_BATCH_MONITORING_METHOD);
            request.addProperty("_BatchCode", param[0]); 
            request.addProperty("_NumberofMortality", param[1]);
            request.addProperty("_InspectionDate", param[2]);
            request.addProperty("_VaccinationDate", param[3]);
            request.addProperty("_VaccineGiven", param[4]);
            request.addProperty("_VaccineID", param[13]);
            request.addProperty("_DistributionDate", param[5]);
            request.addProperty("_NumberofChicksDistributed", param[6]);
            request.addProperty("_CreatedBy", param[7]);
            request.addProperty("_CreatedDate", param[8]);
            request.addProperty("_UpdatedDate", param[9]);
            request.addProperty("_PGID", param[10]);
            request.addProperty("_UpdatedBy", param[12]);
            request.addProperty("_RowID_AT_RemoteServer", param[14]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            Log.d("TAG", (envelope.toString()));
            try {
                androidHttpTransport.call(SERVICENAMESPACE + UPLOAD_BATCH_MONITORING_METHOD,
                        envelope);
                // A successful call returns whatever text form the server's result takes; no
                // parsing is done here.
                response = (envelope.getResponse()).toString();
            } catch (Exception e) {
                // With no body, the caller receives this exception text. With a body, the caller
                // receives the named result element or the fault message instead.
                response = (e.toString());
                e.printStackTrace();

                if (envelope.bodyIn instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) envelope.bodyIn;
                    response = parseSOAPResponse(soapObject);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    response = soapFault.getMessage();
                }

            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Inserts or updates a household batch. The indices are mapped as follows: param[0] SHG,
     * param[1] member, param[2] batch lot number, param[3] material, param[4] quantity, param[5]
     * contribution receipt, param[6] receiving date, param[7] created by, param[8] created date,
     * param[9] updated date, param[10] PG id, param[12] updated by, and param[13] remote row id.
     * The array needs at least 14 entries.
     */
    public static String UploadHousehold_Batch(Context applicationContext, String... param) {
        String response="";
        try
        {
            SoapObject request = new SoapObject(SERVICENAMESPACE,
                    UPLOAD_HOUSEHOLD_BATCH_METHOD);
            request.addProperty("_SHGID", param[0]); 
            request.addProperty("_MemberID", param[1]);
            request.addProperty("_ReceivingQuantity", param[4]);
            request.addProperty("_ReceivingDate", param[6]);
            request.addProperty("_MaterialID", param[3]);
            request.addProperty("_CreatedBy", param[7]);
            request.addProperty("_CreatedDate", param[8]);
            request.addProperty("_UpdatedDate", param[9]);
            request.addProperty("_MemContributionReceipt", param[5]);
            request.addProperty("_BatchLotNumber", param[2]);
            request.addProperty("_PGID", param[10]);
            request.addProperty("_UpdatedBy", param[12]);

            // The highest index read is 13, so an array of exactly 14 strings is enough. A
            // 13-element array throws here, after the earlier properties were added, and no
            // request is sent.
            request.addProperty("_RowID_AT_RemoteServer", param[13]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            Log.d("TAG", (envelope.toString()));
            try {
                androidHttpTransport.call(SERVICENAMESPACE + UPLOAD_HOUSEHOLD_BATCH_METHOD,
                        envelope);
                // As in the other uploads, a null reply makes toString throw, and the fallback
                // logic below decides the returned text.
                response = (envelope.getResponse()).toString();
            } catch (Exception e) {
                // The exception's description is kept only when the envelope holds neither a
                // SoapObject nor a SoapFault body.
                response = (e.toString());
                e.printStackTrace();

                if (envelope.bodyIn instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) envelope.bodyIn;
                    response = parseSOAPResponse(soapObject);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    response = soapFault.getMessage();
                }

            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Inserts or updates household poultry production. The indices are mapped as follows: param[0]
     * batch code, param[1] SHG, param[2] member, param[3] and param[4] male and female birds sold,
     * param[5] bird income, param[6] weekly eggs, param[7] egg income, param[8] inspection date,
     * param[9] to param[11] audit fields, param[12] PG id, param[14] updated by, param[15] image,
     * param[16] remote row id, and param[17] and param[18] latitude and longitude. At least 19
     * entries are needed.
     */
    public static String UploadHouseHold_PoultryProduction(Context applicationContext, String... param) {
        String response="";
        try
        {
            SoapObject request = new SoapObject(SERVICENAMESPACE,
                    UPLOAD_HOUSEHOLD_POULTRY_METHOD);
            // Property names are sent exactly as written here, and the server matches them by
            // name, so renaming any of them changes what the service receives.
            request.addProperty("_BachCode", param[0]); 
            request.addProperty("_SHGID", param[1]);
            request.addProperty("_MemberID", param[2]);
            request.addProperty("_NoMaleBirdSold", param[3]);
            request.addProperty("_NoFemaleBirdSold", param[4]);
            request.addProperty("_AvgEggProductionWeekly", param[6]);
            request.addProperty("_IncomeBirdSold", param[5]);
            request.addProperty("_IncomeEggSold", param[7]);
            request.addProperty("_InspectionDate", param[8]);
            request.addProperty("_CreatedBy", param[9]);
            request.addProperty("_CreatedDate", param[10]);
            request.addProperty("_UpdatedDate", param[11]);
            request.addProperty("_PGID", param[12]);
            request.addProperty("_UpdatedBy", param[14]);
            request.addProperty("_PoultryImg", param[15]);
            request.addProperty("_RowID_AT_RemoteServer", param[16]);

            // The coordinates are read last, so an array of 17 or 18 entries fails only at this
            // point and is returned as exception text with no request sent.
            request.addProperty("_latitude", param[17]);
            request.addProperty("_longitutde", param[18]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    SERVICEURL);
            Log.d("TAG", (envelope.toString()));
            try {
                androidHttpTransport.call(SERVICENAMESPACE + UPLOAD_HOUSEHOLD_POULTRY_METHOD,
                        envelope);
                // Returns the server's reply as text. The caller compares or stores this string,
                // and no status value is extracted here.
                response = (envelope.getResponse()).toString();
            } catch (Exception e) {
                // On failure the text starts as the exception's description and is then replaced
                // when a body was received: a SoapObject goes through parseSOAPResponse and a
                // SoapFault gives its message.
                response = (e.toString());
                e.printStackTrace();

                if (envelope.bodyIn instanceof SoapObject) {
                    SoapObject soapObject = (SoapObject) envelope.bodyIn;
                    response = parseSOAPResponse(soapObject);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    response = soapFault.getMessage();
                }

            }
        } catch (Exception e) {
            response = e.toString();
            e.printStackTrace();
        }
        return response;
    }

}
