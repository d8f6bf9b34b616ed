package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.ibcatalogue;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.ixtatia.ib.updatecalculation.vp.xus.service.generated.ibcatalogue package.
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

    /**
     * The namespace URI is empty, so the IBCatalogue root element is matched with no namespace.
     */
    private final static QName _IBCatalogue_QNAME = new QName("", "IBCatalogue");

    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link IBCatalogueType }
     */
    public IBCatalogueType createIBCatalogueType() {
        return new IBCatalogueType();
    }

    /**
     * Create an instance of {@link IBCatalogueContenType }
     */
    public IBCatalogueContenType createIBCatalogueContenType() {
        return new IBCatalogueContenType();
    }

    /**
     * Create an instance of {@link IBCatalogueEntryType }
     */
    public IBCatalogueEntryType createIBCatalogueEntryType() {
        return new IBCatalogueEntryType();
    }


    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IBCatalogueType
     * }{@code >}
     *
     * @param value
     *     the catalogue to wrap
     * @return
     *     the wrapped IBCatalogue element
     */
    @XmlElementDecl(namespace = "", name = "IBCatalogue")
    public JAXBElement<IBCatalogueType> createIBCatalogue(IBCatalogueType value) {
        // IBCatalogueType has no @XmlRootElement, so it can only be marshalled as a document root
        // through this JAXBElement wrapper. Unmarshalling likewise returns a JAXBElement, and
        // getValue() holds the catalogue. The null scope declares a global element.
        return new JAXBElement<>(_IBCatalogue_QNAME, IBCatalogueType.class, null, value);
    }

}
