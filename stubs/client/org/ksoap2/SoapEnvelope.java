// A small stand-in for the ksoap2 client library (not served by any registry here),
// written from this app's calls.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** The answer: the SoapObject of the response element, or a SoapFault. */
    public Object bodyIn;
    /** The request set by setOutputSoapObject. */
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
