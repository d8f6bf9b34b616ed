package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.files;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.ixtatia.ib.updatecalculation.vp.xus.service.generated.files package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    public ArrayOfFlashwareStateResponse createArrayOfFlashwareStateResponse() {
        return new ArrayOfFlashwareStateResponse();
    }

    /**
     * Data is a static nested class, so no outer instance is needed. The new Data's entry list is
     * null until its getter is called.
     */
    public ArrayOfFlashwareStateResponse.Data createArrayOfFlashwareStateResponseData() {
        return new ArrayOfFlashwareStateResponse.Data();
    }

    /**
     * The new entry has null strings and zero numeric fields.
     */
    public ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse createArrayOfFlashwareStateResponseDataFlashwareStateResponse() {
        return new ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse();
    }

}
