package com.ixtatia.ib.vp.xus.service.ibcatalogue;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.ixtatia.ib.vp.xus.service.ibcatalogue package.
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
     * The root element is IBCatalogue in no namespace. A document that puts a namespace on it will
     * not match this declaration.
     */
    private final static QName _IBCatalogue_QNAME = new QName("", "IBCatalogue");

    public IBCatalogueType createIBCatalogueType() {
        return new IBCatalogueType();
    }

    public IBCatalogueContenType createIBCatalogueContenType() {
        return new IBCatalogueContenType();
    }

    public IBCatalogueEntryType createIBCatalogueEntryType() {
        return new IBCatalogueEntryType();
    }

    /**
     * This is needed because IBCatalogueType has no root element annotation. Unmarshalled
     * catalogues arrive as a JAXBElement, and getValue yields the IBCatalogueType.
     */
    @XmlElementDecl(namespace = "", name = "IBCatalogue")
    public JAXBElement<IBCatalogueType> createIBCatalogue(final IBCatalogueType value) {
        // A null scope makes this a global element declaration.
        return new JAXBElement<IBCatalogueType>(_IBCatalogue_QNAME, IBCatalogueType.class, null, value);
    }

}
