/*
 * Loads an error code definition XML file into the JAXB-generated ErrorCodeDefinitions and
 * validates it against an XSD bundled beside this class. A missing file and any parse or schema
 * failure are reported as ErrorCodeDefException.
 */
package com.ixtatia.ib.common.errorhandling.ecd;

import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.errorhandling.generated.ErrorCodeDefinitions;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Preconditions;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class ErrorCodeDefinitionFileReader {

	private static final IBProtocol logger = IBProtocol.getLogger(ErrorCodeDefinitionFileReader.class);
	/**
	 * Holds the result of the last successful read on this instance; read also returns it
	 * directly.
	 */
	private ErrorCodeDefinitions errorCodeDef;

	public ErrorCodeDefinitions read(File errorCodeDefFile) throws ErrorCodeDefException {

		// A null file fails here with a NullPointerException rather than an ErrorCodeDefException;
		// a missing file is rejected next, with its absolute path in the message.
		Preconditions.checkNotNull(errorCodeDefFile, "error code definition file should not ne null");
		if (!errorCodeDefFile.exists()) {
			throw new ErrorCodeDefException("error code definition file does not exist: " + errorCodeDefFile.getAbsolutePath());
		}
		try {
			logger.info("errorCodeDefFile=" + errorCodeDefFile.getAbsolutePath());
			// The schema is resolved relative to this class's package on the classpath.
			URL schemaFile = this.getClass().getResource("InitialStartupErrorCodeDefinition.xsd");
			JAXBContext jaxbContext = JAXBContextHelper.getJAXBContextOverFactory(ErrorCodeDefinitions.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			Schema schema = sf.newSchema(schemaFile);
			// With the schema set, unmarshal rejects documents that do not conform, and the
			// failure reaches the catch below as a JAXBException.
			jaxbUnmarshaller.setSchema(schema);
			errorCodeDef = (ErrorCodeDefinitions) jaxbUnmarshaller.unmarshal(errorCodeDefFile);
		} catch (JAXBException | SAXException e) {
			// Joins the exception message and its cause's message with no separator, leaving out
			// whichever is null; for example "A" and "B" become "AB".
			String message = e.getMessage() != null ? e.getMessage() : "";
			message += e.getCause() != null && e.getCause().getMessage() != null ? e.getCause().getMessage() : "";
			throw new ErrorCodeDefException("error reading code definition file " + errorCodeDefFile.getAbsolutePath() + ": " + message, e);
		}

		return errorCodeDef;

	}
}
