package com.ixtatia.ib.vp.rds.service.ibcatalogue;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
class ObjectFactory {

  /**
   * An empty namespace URI makes IBCatalogue unqualified; it matches namespace = "" on the
   * declaration below.
   */
  private static final QName _IBCatalogue_QNAME = new QName("", "IBCatalogue");

  /**
   * Create an instance of {@link IBCatalogueType }
   * 
   */
  public IBCatalogueType createIBCatalogueType() {
    return new IBCatalogueType();
  }

  /**
   * Create an instance of {@link IBCatalogueContenType }
   * 
   */
  public IBCatalogueContenType createIBCatalogueContenType() {
    return new IBCatalogueContenType();
  }

  /**
   * Create an instance of {@link IBCatalogueEntryType }
   * 
   */
  public IBCatalogueEntryType createIBCatalogueEntryType() {
    return new IBCatalogueEntryType();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}
   * {@link IBCatalogueType }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "IBCatalogue")
  public JAXBElement<IBCatalogueType> createIBCatalogue(IBCatalogueType value) {
    // A null scope marks the element as global, so it can serve as the document root.
    return new JAXBElement<IBCatalogueType>(
        _IBCatalogue_QNAME, IBCatalogueType.class, null,
        value);
  }

}
