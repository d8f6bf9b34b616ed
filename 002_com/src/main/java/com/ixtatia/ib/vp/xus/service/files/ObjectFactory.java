package com.ixtatia.ib.vp.xus.service.files;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.ixtatia.ib.vp.xus.service.files package.
 * 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 * 
 */
@XmlRegistry
@SuppressWarnings("unused")
class ObjectFactory {

    /**
     * JAXB reads this registry when a context is built from the package name. Every class it may
     * create, nested ones included, needs a factory method here.
     */
    public ArrayOfFlashwareStateResponse createArrayOfFlashwareStateResponse() {
        return new ArrayOfFlashwareStateResponse();
    }

    public ArrayOfFlashwareStateResponse.Data createArrayOfFlashwareStateResponseData() {
        return new ArrayOfFlashwareStateResponse.Data();
    }

    /**
     * The innermost nested class gets its own method, named after its full chain of enclosing
     * classes.
     */
    public ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse createArrayOfFlashwareStateResponseDataFlashwareStateResponse() {
        return new ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse();
    }

}
