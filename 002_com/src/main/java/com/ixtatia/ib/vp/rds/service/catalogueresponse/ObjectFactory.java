package com.ixtatia.ib.vp.rds.service.catalogueresponse;

import javax.xml.bind.annotation.XmlRegistry;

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
	 * Create an instance of {@link CatalogueStateResponse }
	 * 
	 */
	public CatalogueStateResponse createCatalogueStateResponse() {
		// JAXB consults this @XmlRegistry when a context is built from the package, so this
		// factory method must stay in step with CatalogueStateResponse.
		return new CatalogueStateResponse();
	}

}
