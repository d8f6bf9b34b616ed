package com.ixtatia.ib.asc.dbl.util;

import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessRequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4HeaderType;
import com.ixtatia.ib.domain.backend.fbs4.generated.ObjectFactory;
import com.ixtatia.ib.asc.fbs4.usecases.Fbs4Usecase;
import com.ixtatia.ib.asc.fbs4.usecases.Fbs4UsecaseException;
import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.GlobalSettingsServiceAccess;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.util.HardwareIdUtil;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;
import com.teradyne.ds.Res;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventLocator;
import jakarta.xml.bind.util.ValidationEventCollector;

import org.apache.commons.lang.StringUtils;

/**
 * The Class Helper.
 */
public final class Helper {

    /** The baumuster end index. */
    private static final int BAUMUSTER_END_INDEX = 9;
    /** The baureihe end index. */
    private static final int MODEL_END_INDEX = 6;
    /**
     * The baumuster start index.
     */
    private static final int BAUMUSTER_START_INDEX = 3;
    /**
     * The baureihe start index.
     */
    private static final int MODEL_START_INDEX = 3;
    /** The logger. */
    final static IBProtocol logger = IBProtocol.getLogger(Helper.class);
    
    /** Key of additional addons.*/
    public static final String INDIA_ADDONS = "system.version.addons";
    /**
     * Flag determining, if FBS4 is in simulation mode or not. If in simulation mode, responses are read from a local
     * folder.
     */
    public static final String FBS4_SIM = "system.fbs4.simulation";
    
    /**
     * Flag determining, if FBS4 calls should always be forwarded to the FBS4 service. <br/>
     * Note: If this property is set to YES, it will overwrite the simulation mode of the simulation system and will always send the request to FBS4!
     */
    public static final String FBS4_CALL_SERV = "system.fbs4.alwaysCallService";

    /** Default path to folder where cached FBS4 responses are stored */
    public static final String FBS4_SIM_PATH = "system.fbs4.simulation.filepath";

    /** Ending of FBS4 dummy response */
    public static final String FBS4_DUMMY_RESP_ENDING = "-response.xml";

    /**
     * The Constant XML_ENCODING.
     */
    public static final String XML_ENCODING = "UTF-8";

    /** The Constant FBS4_SCHEMA_LOCATION. */
    public static final String FBS4_SCHEMA_LOCATION = "http://system.fbs4.vendor.example/FBS4Access FBS4Access_v04.xsd";

    /**
     * Instantiates a new helper.
     */
    private Helper() {

    }

    /**
     * Method to return if the diagnosis is online.
     *
     * @return true, if online
     */
    public static boolean isOnline() {
        return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
                .isWorkshopModeSetInSystemSettings();
    }

    /**
     * Method to return the current platform name.
     *
     * @return the platform
     */
    public static String getPlatform() {
        return ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getPlatformName();
    }

    /**
     * Method to read the 'system.version.addons' system setting.
     *
     * @return the addons
     */
    public static String getAddons() {
        return getGlobalSettingsService().getSystemSetting(INDIA_ADDONS);
    }

    /**
     * Method to read the path for the (if one exists) cached FBS4 responses
     *
     * @return the FBS4 simulation path
     */
    public static String getFbs4SimFilePath() {
        String path = getGlobalSettingsService().getSystemSetting(FBS4_SIM_PATH);
        // Re-check if a path could be found and if not, then set a default path
        if (path == null || path.length() == 0) {
            path = GlobalSystemSettings.INSTANCE.getMappingsPath() + "initialstartup" + File.separator + "FBS4_Sim";
            logger.info("No path in GlobalSystemSettings.xml found, use the default path " + path);
        }
        return path;
    }

    /**
     * Method to build the path of the cached FBS4 response file for a use case.
     * 
     * @return the path of the response file
     */
    public static String getFbs4ResponseFileFromDisk(String filePath, String usecase) {
        // The separator is always a backslash. For example, path "sim" and use case "Fbs4-UC1"
        // give "sim\Fbs4-UC1-response.xml".
        return filePath + "\\" + usecase + FBS4_DUMMY_RESP_ENDING;
    }

    /**
     * Gives back the system parameter to decide which FBS4 Service will be called.
     * 
     * @return XDSIM or XD
     */
    public static String getSystem() {

        // XDSIM follows the PDU simulation flag alone; the global settings are consulted
        // afterwards in isFbs4Sim.
        if (ServiceRegistry.INSTANCE.getService(PropertyAccess.class).isPduSim()) {
            // Just return XDSIM to mark the FBS4 simulation case
            return "XDSIM";
        } else {
            return "XD";
        }
    }

    /**
     * Gives back the sim parameter configured in the Global Settings.
     * 
     * @return the configured sim parameter
     */
    public static String getFbs4Sim() {
        return getGlobalSettingsService().getSystemSetting(FBS4_SIM);
    }

    /**
     * Gives back the parameter to determine, if the real FBS4 service should always be called.
     * 
     * @return the configured parameter
     */
    public static String getFbsCallService() {
        return getGlobalSettingsService().getSystemSetting(FBS4_CALL_SERV);
    }

    /**
     * Method to determine, if the FBS4 simulation is active or not.
     * 
     * @return true, if fbs4 simulation mode is active
     */
    public static boolean isFbs4Sim() {
        // If system is XDSIM, then check if system.fbs4.alwaysCallService is YES. If that's the case, then return false.
        // If system.fbs4.alwaysCallService is NO, then return true and read from local folder!
        if ("XDSIM".equals(getSystem())) {
            // Compared exactly, so case and surrounding spaces matter, unlike
            // system.fbs4.simulation below. Only an exact YES forces the real service.
            if ("YES".equals(getFbsCallService())) {
                return false;
            } else {
                return true;
            }
        } else if ("XD".equals(getSystem())) {
            // Check if system.fbs4.simulation is either null or NO
            if (getFbs4Sim() == null || !"YES".equalsIgnoreCase(getFbs4Sim().trim())) {
                return false;
            }
            // Otherwise it's YES and therefore we need to return true
            return true;
        }
        // Any other system is never simulated
        return false;

    }

    /**
     * Gets the global settings service.
     *
     * @return the global settings service
     */
    private static GlobalSettingsServiceAccess getGlobalSettingsService() {
        return ServiceRegistry.INSTANCE.getService(GlobalSettingsServiceAccess.class);
    }

    /**
     * Gets the baumuster (it is assumed that it is part of the FIN)
     *
     * @param fin
     *            the FIN to be used for the model extraction
     * @return the baumuster
     */
    public static String getBaumuster(String fin) {
        // Characters 3 to 8 of the FIN, six in all; for "ABCDEFGHIJ" this is "DEFGHI". A FIN
        // shorter than 9 characters throws StringIndexOutOfBoundsException, and null throws
        // NullPointerException.
        return fin.substring(BAUMUSTER_START_INDEX, BAUMUSTER_END_INDEX);
    }

    /**
     * Gets the baureihe (it is assumed that it is part of the FIN)
     *
     * @param fin
     *            the FIN to be used for the model extraction
     * @return the baureihe
     */
    public static String getBaureihe(String fin) {
        // Characters 3 to 5 of the FIN, so these are the first three characters of the baumuster;
        // for "ABCDEFGHIJ" this is "DEF". The FIN needs at least 6 characters.
        return fin.substring(MODEL_START_INDEX, MODEL_END_INDEX);
    }

    /**
     * Check if the provided usecase is a DBL use case.
     *
     * @param usecase
     *            the usecase as string
     * @return true, if it is a DBL use case
     */
    public static boolean isDblUsecase(String usecase) {
        // Exact, case-sensitive match against DBL_USECASE_LIST.
        for (String actUsecase : DBLDocConstants.DBL_USECASE_LIST) {
            if (actUsecase.equals(usecase)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the provided usecase is a FBS4 use case.
     *
     * @param usecase
     *            the usecase as string
     * @return true, if it is a FBS4 use case
     */
    public static boolean isFbs4Usecase(String usecase) {
        // The prefix check is case-sensitive, and a null usecase throws NullPointerException.
        return usecase.startsWith("Fbs4-UC");
    }

    /**
     * Returns the header object which is needed by each FBS4 real server call.
     * 
     * @return the filled header Object
     */
    public static FBS4HeaderType getHeader() {
        ObjectFactory objFactorty = new ObjectFactory();

        // Instantiate the class
        FBS4HeaderType header;

        header = objFactorty.createFBS4HeaderType();
        // These header fields are always sent as empty strings.
        header.setXSEHUSERID("");
        header.setXSEHTOKEN("");
        header.setXSEHOU("");
        header.setXSEHACTION("");

        DiagnosisPlatformApi diagnosisPlatformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
        String ipFrom = HardwareIdUtil.determineHardwareId(diagnosisPlatformApi);
        JAXBElement<String> ipFromObject;
        // A null or empty hardware id is still sent, as an empty IP element rather than a missing
        // one.
        if (!StringUtils.isEmpty(ipFrom)) {
            ipFromObject = objFactorty.createFBS4HeaderTypeXSEHIPFROM(ipFrom);
        } else {
            ipFromObject = objFactorty.createFBS4HeaderTypeXSEHIPFROM("");
        }

        header.setXSEHIPFROM(ipFromObject);
        header.setXSEHMACID("");

        JAXBElement<String> xsehspgID;
        xsehspgID = objFactorty.createFBS4HeaderTypeXSEHSPGID("");
        header.setXSEHSPGID(xsehspgID);

        // The language follows the data locale; see getLocalAsString.
        JAXBElement<String> language = objFactorty.createFBS4HeaderTypeXSEHCLSPCODE(getLocalAsString());
        header.setXSEHCLSPCODE(language);
        header.setXSERCODE("");
        header.setXSEREASCODE("");

        return header;
    }

    /**
     * Generates an access type with the FBS4 header and the request of the given use case. If the request can't be
     * created, an empty request is set instead.
     *
     * @param usecase
     *            the use case information from the Request-xml.
     * @param rObject
     *            the DBL request folder
     * @return the filled access type
     */
    public static FBS4AccessType getFbs4AccessType(String usecase, DBLRequestFolder rObject) {
        ObjectFactory objFctry = new ObjectFactory();

        FBS4AccessType accessType = objFctry.createFBS4AccessType(); // Access-Type

        // Set the Header
        accessType.setHeader(Helper.getHeader());

        try {
            // Fbs4UsecaseException never leaves this method. The access type always carries a
            // request, which is empty if the use case could not build one.
            accessType.setFBS4Request(Fbs4Usecase.getRequest(usecase, rObject));
        } catch (Fbs4UsecaseException e) {
            logger.error(
                    String.format(
                            "could not create FBS4 request for use case: %s. Error: %s. An empty FBS4 request will be set instead",
                            usecase, e.getMessage()), e);
            accessType.setFBS4Request(new FBS4AccessRequestType());
        }

        return accessType;
    }

    /**
     * Gets the FBS4 jaxb context.
     *
     * @return the FBS4 jaxb context
     */
    public static JAXBContext getJAXBContextFbs4() {
        // Null when the context cannot be built, and both getUnmarshallerFbs4 and
        // getMarshallerFbs4 dereference their context argument.
        JAXBContext jaxbContext = null;
        try {
            jaxbContext = JAXBContextHelper.getJAXBContextOverFactory(FBS4AccessType.class);
        } catch (JAXBException e) {
            logger.error("Could not get the JAXBContext, ", e);
        }
        return jaxbContext;
    }

    /**
     * Returns the unmarshaller instance for a specific jaxbContext.
     *
     * @param jaxbContext
     *            the context which refers to specific classes.
     * @return unmarshaller instance which can be used to create desired Object out of a xml file.
     */
    public static Unmarshaller getUnmarshallerFbs4(JAXBContext jaxbContext) {

        // Null is returned if the unmarshaller cannot be created. jaxbContext must not be null, as
        // it is dereferenced directly.
        Unmarshaller unmarshaller = null;

        try {
            unmarshaller = jaxbContext.createUnmarshaller();
            unmarshaller.setEventHandler(new ValidationEventCollector() {
                @Override
                public boolean handleEvent(ValidationEvent event) {
                    String message;

                    // Only errors and fatal errors stop unmarshalling, by throwing an unchecked
                    // exception out of the handler. Warnings return true so that parsing
                    // continues.
                    final boolean throwException = event.getSeverity() == ValidationEvent.ERROR || event
                            .getSeverity() == ValidationEvent.FATAL_ERROR;

                    if (throwException) {
                        // location info
                        ValidationEventLocator loc = event.getLocator();
                        message = "XML Validation Exception:  " + event.getMessage() + " at row: "
                                + loc.getLineNumber()
                                + " column: " + loc.getColumnNumber();
                        throw new RuntimeException(message);
                    }
                    // Reached only for warnings, and this text is logged once per warning.
                    logger.info("XML file is valide");
                    return true;

                }

            });
        } catch (JAXBException e) {
            logger.error("Could not create the unmarshaller, ", e);
        }
        return unmarshaller;

    }

    /**
     * Function to generate a FBS4 marshaller for the request.
     *
     * @param jaxbContext
     *            the jaxb context
     * @return the marshaller fbs4
     */
    public static Marshaller getMarshallerFbs4(JAXBContext jaxbContext) {
        // Null is returned only if creation fails. If a later setProperty fails, the marshaller is
        // still returned, carrying only the properties set before the failing one.
        Marshaller marshaller = null;
        try {

            marshaller = jaxbContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_ENCODING, XML_ENCODING);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Fragment mode leaves out the XML declaration, so Fbs4XmlGenerator prepends one
            // itself before logging the marshalled text.
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            // Written as the xsi:schemaLocation attribute: a namespace URI and a schema file name,
            // separated by a space.
            marshaller.setProperty("jaxb.schemaLocation", FBS4_SCHEMA_LOCATION);
        } catch (JAXBException e) {
            logger.error("Could not generate the marshaller", e);
        }
        return marshaller;
    }

    /**
     * Returns the two-letter language code of the data locale, DE if no locale is set.
     *
     * @return the string
     */
    public static String getLocalAsString() {
        final Locale locRes = Res.getDataLocale();

        if (locRes != null) {
            // Only exactly German (de) or Germany (de_DE) map to DE. Other German variants such as
            // de_AT, and every other locale, map to EN.
            if (locRes.equals(Locale.GERMAN) || locRes.equals(Locale.GERMANY)) {
                return "DE";
            } else {
                return "EN";
            }
        } else {
            // With no data locale set, DE is the default.
            return "DE";
        }
    }
}
