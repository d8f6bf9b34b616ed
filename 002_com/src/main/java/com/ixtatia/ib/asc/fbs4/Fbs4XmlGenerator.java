package com.ixtatia.ib.asc.fbs4;

import com.ixtatia.ib.asc.dbl.util.Helper;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessRequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;

import java.io.StringWriter;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

/**
 * This class is responsible for the creation of the access type used in FBS4 context.
 * Furthermore the generator fills-up the access type with the concrete use case requests and logs the generated xml.
 */
public final class Fbs4XmlGenerator {

	/** The logger. */
	private final static IBProtocol logger = IBProtocol.getLogger(Fbs4XmlGenerator.class);

	/**
	 * Instantiates a new fbs4 xml generator.
	 */
	private Fbs4XmlGenerator(){

	}

	/**
	 * Generates the access type for the use case, logs its xml representation and returns its request.
	 *
	 * @param usecase the use case information from the Request-xml.
	 * @param rObject the request Object 
	 * @param jaxbContext the jaxb context
	 * @return the request, null if it could not be marshalled
	 */
	public static FBS4AccessRequestType generateServerRequest(String usecase, DBLRequestFolder rObject, JAXBContext jaxbContext){
		try {
			FBS4AccessType accType = Helper.getFbs4AccessType(usecase, rObject);
			Marshaller marshaller = Helper.getMarshallerFbs4(jaxbContext);
			StringWriter stringWriter = new StringWriter();
			// The access type is marshalled only to log it.
			marshaller.marshal(accType, stringWriter);
			// The marshaller works in fragment mode and writes no declaration, so one is prepended
			// here.
			String request = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + stringWriter.toString();
			logger.info("Generated request: " +  request);
			// Only the request part is returned; the header built with it appears only in the
			// logged XML.
			return accType.getFBS4Request();
		} catch (JAXBException e) {
			logger.error("Could not generate the server request", e);
		}
		// Null is returned only after a JAXBException.
		return null;
	}
}
