package com.ixtatia.ib.vp.rds.service.files;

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
	 * Create an instance of {@link ArrayOfFlashwareStateResponse }
	 * 
	 */
	public ArrayOfFlashwareStateResponse createArrayOfFlashwareStateResponse() {
		// No @XmlElementDecl is needed here, because ArrayOfFlashwareStateResponse carries
		// @XmlRootElement itself.
		return new ArrayOfFlashwareStateResponse();
	}

	/**
	 * Create an instance of {@link ArrayOfFlashwareStateResponse.Data }
	 * 
	 */
	public ArrayOfFlashwareStateResponse.Data createArrayOfFlashwareStateResponseData() {
		// The new Data has no entry list until getFlashwareStateResponse is first called.
		return new ArrayOfFlashwareStateResponse.Data();
	}

	/**
	 * Create an instance of
	 * {@link ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse }
	 * 
	 */
	public ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse createArrayOfFlashwareStateResponseDataFlashwareStateResponse() {
		// Numeric fields start at 0 and string fields at null.
		return new ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse();
	}

}
