package com.ixtatia.ib.vp.xus.service.catalogueresponse;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.ixtatia.ib.vp.xus.service.catalogueresponse package.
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
     * JAXB finds this registry when a context is built from the package name, and uses this method
     * to create the root element object.
     */
    public CatalogueStateResponse createCatalogueStateResponse() {
        return new CatalogueStateResponse();
    }

}
