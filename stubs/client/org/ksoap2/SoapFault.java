// A small stand-in for the ksoap2 client library (not served by any registry here),
// written from this app's calls.
package org.ksoap2;

import java.io.IOException;

/** A soap:Fault answer; getMessage() is its faultstring. */
public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
