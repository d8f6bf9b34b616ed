/*
 * Fills a DAS response from an XML file when a request asks for mockup mode 1. It derives an
 * element name from the response's class, opens a StAX reader on the file, and moves it to the
 * first element with that name, ignoring case. It then unmarshals that element with JAXB as the
 * response's class and copies the properties into the live response. Every failure along the way
 * is turned into a JAXBException and reported as an XD_DEFAULT_GET_MOCKUP error on the response.
 */
package com.ixtatia.ib.dasinterface.usecases.mockup;

import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;
import javax.xml.transform.stream.StreamSource;

/**
 * The Class/Use-Case for the Mockup feature. Makes it possible to return a predefined DAS response to the DAS.
 */
public class MockupDasProcessor extends DasProcessorService<CommonDasRequest, CommonDasResponse> {

	/** The logger. */
	private static final IBProtocol logger = IBProtocol.getLogger(MockupDasProcessor.class);

	/**
	 * Processes the given request in mockup mode.
	 * 
	 * @param request
	 *            - the DAS request
	 * @param response
	 *            - the DAS response to fill
	 */
	public void processMockup(CommonDasRequest request, CommonDasResponse response) {
		// Public entry point; the whole behavior is in process.
		process(request, response);
	}

	/**
	 * Fills the response from the mockup response file if mockup mode 1 is requested.
	 * 
	 * @param commonDasRequest
	 *            - the DAS request
	 * @param commonDasResponse
	 *            - the DAS response to fill
	 */
	@Override
	protected void process(CommonDasRequest commonDasRequest, CommonDasResponse commonDasResponse) {
		try {
			// Any mode other than 1 leaves the response untouched and does not mark processing
			// finished.
			if (commonDasRequest.getMockupMode() == 1) {
				log.debug("Mockup mode [" + commonDasRequest.getMockupMode() + "] was detected.");
				try {

					String xmlResponseFileName = commonDasRequest.getMockupResponseFile();
					// The runtime class of the response decides both the element searched for and
					// the JAXB binding, so one file format serves every response type.
					Class<? extends CommonDasResponse> specificResponseClass = commonDasResponse.getClass();
					Object specificResponseFromFile = readSpecificResponseObjectFromFile(xmlResponseFileName,
							specificResponseClass);

					// The file's values are copied onto the existing response object, which stays
					// the one the caller holds.
					AsccCommonDasUtil.copyProperties(specificResponseFromFile, commonDasResponse, this.getClass());
				} catch (JAXBException e) {
					logger.error(e.getMessage(), e);
					ErrorDasResponseUtil.prepareError(commonDasResponse, IbErrorCodesOthers.XD_DEFAULT_GET_MOCKUP, e);
					ErrorDasResponse error = commonDasResponse.getError();
					log.debug("Send error response to Das: " + error.toString());
				}
				// Processing is marked finished after a success and also after a JAXB error, so
				// the error response is what DAS receives.
				super.setFinishProcessing(true);
			}
		} catch (RuntimeException e) {
			log.error("Unhandled Throwable", e);
			ErrorDasResponseUtil.prepareError(commonDasResponse, IbErrorCodesOthers.UNKNOWN_ERROR, e.getMessage(),
					e);
		}
	}

	/**
	 * Reads the response object of the given class from the given xml file.
	 * 
	 * @param fileName
	 *            - the xml file
	 * @param specificResponseClass
	 *            - the response class to unmarshal
	 * @return - the unmarshalled response
	 * @throws JAXBException
	 *             - all checked exceptions are collected and thrown as "JAXBException"
	 */
	private static <T> T readSpecificResponseObjectFromFile(String fileName, Class<T> specificResponseClass)
			throws JAXBException {

		// Example: Log4jDasResponse becomes the element name "log4jDasResponse"; the first
		// character is lowercased and the rest is kept.
		String specificResponseName = specificResponseClass.getSimpleName();

		// first character of the simple class name
		String responseElementName = "" + specificResponseName.charAt(0);

		// get "DasResponse[Any]" to "dasResponse[Any]"
		responseElementName = responseElementName.toLowerCase() + specificResponseName.substring(1);

		File file = new File(fileName);
		// A missing file, a directory, a relative path or an unreadable file all end in the "was
		// not found" exception below.
		if (checkExistence(file) && checkType(file) && checkAccess(file)) {
			XMLStreamReader xsr = openXMLStreamReaderForLocalName(fileName, responseElementName);
			T specificResponse = null;
			try {

				JAXBContext jc = JAXBContextHelper.getJAXBContextOverFactory(specificResponseClass);
				Unmarshaller unmarshaller = jc.createUnmarshaller();
				// Unmarshalling by declared type binds the element at the reader's position to
				// specificResponseClass, whatever its root annotations say.
				JAXBElement<T> jbe = unmarshaller.unmarshal(xsr, specificResponseClass);
				specificResponse = jbe.getValue();
			} catch (JAXBException e) {
				// When a linked exception exists, its message and cause are carried into the new
				// exception, so the underlying XML error reaches the error response.
				if (e.getLinkedException() != null) {
					logger.warn(e.getMessage(), e);
					throw new JAXBException("Failed to unmarshall specific response class [" + specificResponseClass
							+ "] of tag [" + responseElementName + "] from xml file [" + fileName + "] structure, case of: "
							+ e.getLinkedException().getMessage(), e.getLinkedException());
				} else {
					throw new JAXBException("Failed to unmarshall specific response class [" + specificResponseClass
							+ "] of tag [" + responseElementName + "] from xml file [" + fileName + "] structure, case of: "
							+ e.getMessage(), e);
				}
			} finally {
				// Runs on success and failure alike.
				closeXmlStreamReader(xsr);
			}
			return specificResponse;

		}
		throw new JAXBException("Response file [" + fileName + "] was not found for specific response [" + responseElementName
				+ "].");
	}

	/**
	 * @param file
	 *            - the file to check
	 * @return - true if the file is not null and exists
	 */
	private static boolean checkExistence(File file) {
		// The null check comes first, so the later checks in the && chain never get a null file.
		if (file != null && file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * @param file
	 *            - the file to check
	 * @return - true if the file is a normal file
	 */
	private static boolean checkType(File file) {
		return file.isFile();
	}

	/**
	 * @param file
	 *            - the file to check
	 * @return - true if the path is absolute and the file is readable
	 */
	private static boolean checkAccess(File file) {
		// Only absolute paths are accepted; a relative name fails here even when the file exists.
		if (file.isAbsolute() && file.canRead()) {
			return true;
		}
		return false;
	}

	/**
	 * Open XML stream reader for local name.
	 * 
	 * @param fileName
	 *            - the xml file
	 * @param localName
	 *            - the local name of the element to advance to
	 * @return - the filtered reader positioned on the element
	 * @throws JAXBException
	 *             - all checked exceptions are collected and thrown as "JAXBException"
	 */

	private static XMLStreamReader openXMLStreamReaderForLocalName(String fileName, String localName)
			throws JAXBException {
		XMLStreamReader xsr = null;
		XMLStreamReader xsrFilterd = null;
		try {
			XMLInputFactory xif = XMLInputFactory.newInstance();
			// DTD processing and external entities are turned off, so declarations in the mock
			// file are not processed.
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			StreamSource xs = new StreamSource(fileName);
			xsr = xif.createXMLStreamReader(xs);

			// we advance to the first matching start element with a filtered stream reader which skips
			// processing instructions, comments, whitespace and CDATA sections
			xsrFilterd = getFilteredXmlStreamReader(xsr);

			// If no element matches, the reader ends at the end of the document, and the check
			// below turns that into a JAXBException.
			advanceToElement(localName, xsrFilterd);
			if (!xsrFilterd.isStartElement()
					|| !xsrFilterd.getLocalName().equalsIgnoreCase(localName)) {
				throw new JAXBException("Specific response tag [" + localName + "] was not found in the xml file ["
						+ fileName + "] structure.");
			}
			// The filtered reader is returned positioned on the matching start element, ready for
			// the unmarshaller.
			return xsrFilterd;

		} catch (XMLStreamException e) {
			if (xsr != null) {
				closeXmlStreamReader(xsr);
			}
			// Stream errors are wrapped so callers only handle JAXBException.
			throw new JAXBException(e);
		}
	}

	/**
	 * Advances the reader to the start element with the given local name or to the end of the stream.
	 * 
	 * @param localName
	 *            - the local name of the element
	 * @param xsrFilterd
	 *            - the reader to advance
	 * @throws XMLStreamException
	 *             - all checked exceptions are collected and thrown as "XMLStreamException"
	 */
	private static void advanceToElement(String localName, XMLStreamReader xsrFilterd) throws XMLStreamException {
		// The loop stops on the first matching start element or when no events remain; the match
		// ignores case, the same rule as the check after it.
		while (xsrFilterd.hasNext() && (!xsrFilterd.isStartElement()
				|| !xsrFilterd.getLocalName().equalsIgnoreCase(localName))) {
			xsrFilterd.next();
		}
	}

	/**
	 * Wraps the reader so that processing instructions, comments, whitespace and CDATA sections are skipped.
	 * 
	 * @param xsrOriginal
	 *            - the reader to wrap
	 * @return - the filtered reader
	 */
	private static XMLStreamReader getFilteredXmlStreamReader(XMLStreamReader xsrOriginal) {
		// Only next() is overridden. Whitespace, comments, CDATA and processing-instruction events
		// are skipped, and all other events, including character text, are returned.
		XMLStreamReader xsrFiltered = new StreamReaderDelegate(xsrOriginal) {
			@Override
			public int next() throws XMLStreamException {
				int event;
				while (true) {
					event = super.next();
					switch (event) {
					case XMLStreamConstants.SPACE:
						break;
					case XMLStreamConstants.COMMENT:
						break;
					case XMLStreamConstants.CDATA:
						break;
					case XMLStreamConstants.PROCESSING_INSTRUCTION:
						break;
					default:
						return event;
					}
				}
			}
		};
		return xsrFiltered;
	}

	/**
	 * Closes the reader, logging any error.
	 * 
	 * @param xsr
	 *            - the reader to close
	 */
	private static void closeXmlStreamReader(XMLStreamReader xsr) {
		// Null-safe; a failed close is only logged at debug level and does not replace an earlier
		// exception.
		if (xsr != null) {
			try {
				xsr.close();
			} catch (XMLStreamException e) {
				logger.debug(e.getMessage(), e);
			}
		}
	}

}
