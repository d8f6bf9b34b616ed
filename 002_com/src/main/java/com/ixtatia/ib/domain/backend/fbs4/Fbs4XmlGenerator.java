/*
 * Builds the FBS4 request for a use case from a request folder through Helper, marshals the full
 * access document only so it can be logged, and returns the request part of that document. On a
 * JAXBException it logs the error and returns null, so callers must expect null.
 */
package com.ixtatia.ib.domain.backend.fbs4;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.util.Helper;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessRequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessType;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.StringWriter;

public final class Fbs4XmlGenerator {

    private static final IBProtocol logger = IBProtocol.getLogger(Fbs4XmlGenerator.class);

	/**
	 * Private constructor, because the class offers only a static method.
	 */
	private Fbs4XmlGenerator() {	
	}
	
	public static FBS4AccessRequestType generateServerRequest(
			String usecase, 
			DBLRequestFolder requestFolder,
			JAXBContext context) {
        FBS4AccessRequestType returnValue;
        try {
    		FBS4AccessType accessType;
    		
			accessType = Helper.getFbs4AccessType(usecase, requestFolder);
			Marshaller marshaller = Helper.getMarshallerFbs4(context);
			
			StringWriter sw = new StringWriter();
			marshaller.marshal(accessType, sw);
			// The XML declaration is added by hand; this string is only logged and is not
			// returned.
			String request = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + sw.toString();
	        logger.info("Generated request: " + request);
	        
	        // The caller gets the request object taken from the access document, not the
	        // marshalled text.
	        returnValue = accessType.getFBS4Request();
		} catch (JAXBException e) {
			logger.error("Could not generate the server request", e);
			returnValue = null;
		}
		return returnValue;
	}
}
