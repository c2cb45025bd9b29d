// A small stand-in for the ksoap2 client library (not served by any registry here),
// written from this app's calls.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * An element with named children: a request being built, or a parsed answer. Values of a parsed
 * answer are SoapObjects (an empty element is an empty SoapObject, shown as "anyType{}") or
 * Strings (the text of a text element).
 */
public class SoapObject {

    String namespace;
    String name;
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** Throws when there is no child of that name. */
    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(index);
    }

    public int getPropertyCount() {
        return values.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("anyType{");
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
