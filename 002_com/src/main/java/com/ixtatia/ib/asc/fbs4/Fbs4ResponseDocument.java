package com.ixtatia.ib.asc.fbs4;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ResponseData;
import com.ixtatia.ib.asc.dbl.util.Helper;
import com.ixtatia.ib.asc.dbl.util.IfXmlResponseDocument;
import com.ixtatia.ib.domain.backend.fbs4.generated.ErrorType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4RespDataType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4ResponseType;
import com.ixtatia.ib.asc.fbs4.usecases.Fbs4Usecase;
import com.ixtatia.ib.asc.fbs4.usecases.Fbs4UsecaseException;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The Class Fbs4ResponseDocument. This class will wrap the FBS4 response and generate the AccessType via JAXB.
 * Furthermore the needed error code, error data and response data will be extracted from the AccesType.
 */
public class Fbs4ResponseDocument implements IfXmlResponseDocument {

    /** The logger. */
    private final static IBProtocol logger = IBProtocol.getLogger(Fbs4ResponseDocument.class);

    /**
     * The Costant ERROR_CODE_OK.
     */
    public static final String ERROR_CODE_OK = "00";

    /** The use case. */
    private final String usecase;

    /**
     * The response string.
     */
    private final String responseString;

    /** The jaxb context. */
    private final JAXBContext jaxbContext;

    /** The access type. */
    private FBS4AccessType accessType;

    /** The Constant STATUS_OK = 0. */
    public static final Long STATUS_OK = 0L;

    /** The Constant STATUS_NOK = 1. */
    public static final Long STATUS_NOK = 1L;

    /**
     * Instantiates a new fbs4 response document, sets all attributes and parses the response into the access type.
     * 
     * @param usecase
     *            the use case
     * @param responseString
     *            the response to be parsed
     * @param jaxbContext
     *            the jaxb context
     */
    public Fbs4ResponseDocument(String usecase, String responseString, JAXBContext jaxbContext) {

        this.responseString = responseString;
        this.usecase = usecase;
        this.jaxbContext = jaxbContext;
        // Parsing happens here. If it fails, accessType stays null and the getters below give NOK
        // and empty lists.
        createAccessType();
    }

    /**
     * OK needs both a header code of exactly "00" and no error element in the response body. A
     * null header code counts as NOK.
     */
    @Override
    public Long getResponseState() {
        // We either have a ERROR_CODE direct in the header element which means an exception or
        // we might have no ErrorCode in the head but an ErrorType exception in the body.
        if (accessType != null && ERROR_CODE_OK.equals(accessType.getHeader().getXSERCODE())
                && accessType.getFBS4Response().getResponse().getError() == null) {
            return STATUS_OK;
        } else {
            return STATUS_NOK;
        }
    }

    @Override
    public List<ErrorResponseData> getErrorResponseDataObjects() {

        List<ErrorResponseData> errorResponseDataObjects = new ArrayList<ErrorResponseData>();

        FBS4ResponseType resp = accessType == null ? null : accessType.getFBS4Response().getResponse();
        JAXBElement<String> errMessage;
        ErrorResponseData errorResponseDataObject;
        ErrorType error = resp == null ? null : resp.getError();
        // The list holds at most one entry and is empty when there is no error element. A null
        // error code throws NullPointerException in the check below.
        if (error != null) {
            // For now we handle numeric error code as "FBS4"
            if (error.getErrCode().matches("[0-9]{1,2}")) {
                // One- or two-digit codes such as "7" or "42" become "FBS4", while "123" or "E1"
                // stay as they are. This changes the parsed error itself, so later calls already
                // see "FBS4".
                error.setErrCode("FBS4");
            }

            // Create error message
            errMessage = error.getErrTxt();

            if (errMessage == null) {
                logger.error("!!! errTxt from ErrorType was null !!!");
                // A missing error text still yields an entry, with a fixed placeholder message.
                errorResponseDataObject =
                        new ErrorResponseData(error.getErrReasCode(), error.getErrCode(), "!!! errTxt from ErrorType was null !!!");

            } else {
                errorResponseDataObject =
                        new ErrorResponseData(error.getErrReasCode(), error.getErrCode(), errMessage.getValue());

            }

            // add exception to list
            errorResponseDataObjects.add(errorResponseDataObject);
        }

        return errorResponseDataObjects;
    }

    @Override
    public List<ResponseData> getResponseDataObjects() {
        FBS4RespDataType respData = accessType == null ? null : accessType.getFBS4Response().getResponse().getRespData();

        // Without response data, or when the use case cannot parse it, this method returns a new
        // empty list rather than null.
        if (respData != null) {
            try {
                // get the use case object for parsing the real response
                return Fbs4Usecase.getResponseData(usecase, respData);
            } catch (Fbs4UsecaseException e) {
                logger.error(
                        String.format(
                                "Could not create FBS4 request for use case: %s. Error: %s. An empty FBS4 response will be created instead.",
                                usecase, e.getMessage()), e);
            }
        }
        logger.info("Response data list is empty");
        return new ArrayList<ResponseData>();
    }

    /**
     * Creates the access type.
     */
    private void createAccessType() {
        final StringReader stringReader = new StringReader(responseString);
        final InputSource inputSource = new InputSource(stringReader);

        try {
            Unmarshaller unmarshaller = Helper.getUnmarshallerFbs4(jaxbContext);
            // Parse without resolving external entities
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // JAXB binds elements by namespace, so the parser must be namespace aware.
            parserFactory.setNamespaceAware(true);
            // These three features keep the parser from fetching external entities and external
            // DTDs named in the response.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
            Object unmarshallingResult = unmarshaller.unmarshal(new SAXSource(xmlReader, inputSource));

            // The result is either a JAXBElement wrapping the access type or the access type
            // itself, depending on how the root element is bound. Both are accepted; anything else
            // leaves accessType null.
            if (unmarshallingResult instanceof JAXBElement) {
                logger.debug("Result of unmarshalling is of type JAXBElement.");
                Object value = ((JAXBElement<?>) unmarshallingResult).getValue();
                if (value instanceof FBS4AccessType) {
                    logger.debug("Value of JAXBElement is of type FBS4AccessType. Creating accessType.");
                    accessType = (FBS4AccessType) value;
                } else if (value == null) {
                    logger.error("Value of JAXBElement is null! No accessType created!");
                } else {
                    logger.error("Value of JAXBElement is not of a supported type. No accessType created!");
                    logger.error("Value of JAXBElement to String: " + unmarshallingResult.toString());
                }
            } else if (unmarshallingResult instanceof FBS4AccessType) {
                logger.debug("Result of unmarshalling is of type FBS4AccessType. Creating accessType.");
                accessType = (FBS4AccessType) unmarshallingResult;
            } else if (unmarshallingResult == null) {
                logger.error("Result of unmarshalling is null! No accessType created!");
            } else {
                logger.error("Result of unmarshalling is not of a supported type. No accessType created!");
                logger.error("Result of unmarshalling to String: " + unmarshallingResult.toString());
            }
        } catch (JAXBException e) {
            logger.error("Error during creating the access type", e);
        } catch (ParserConfigurationException | SAXException e) {
            logger.error("Error during creating the access type", e);
        }

    }

}
