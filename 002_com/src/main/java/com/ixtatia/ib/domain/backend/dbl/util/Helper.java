package com.ixtatia.ib.domain.backend.dbl.util;

import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.GlobalSettingsServiceAccess;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.util.HardwareIdUtil;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessRequestType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4AccessType;
import com.ixtatia.ib.domain.backend.fbs4.generated.FBS4HeaderType;
import com.ixtatia.ib.domain.backend.fbs4.generated.ObjectFactory;
import com.ixtatia.ib.domain.backend.fbs4.usecases.Fbs4Usecase;
import com.ixtatia.ib.domain.backend.fbs4.usecases.Fbs4UsecaseException;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;
import com.teradyne.ds.Res;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.ValidationEvent;
import jakarta.xml.bind.ValidationEventLocator;
import jakarta.xml.bind.util.ValidationEventCollector;

import java.io.File;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Class with different tasks standardization for the DBL-SubSystem Use-Case
 * implementation.
 * 
 * 
 */
public final class Helper {

	/**
	 * starting index of the baumuster string within the FIN string
	 */
	private final static int BAUMUSTER_START_INDEX = 3;

	/**
	 * ending index of the baumuster string within the FIN string
	 */
	private final static int BAUMUSTER_END_INDEX = 9;

	/**
	 * starting index of the model series string within the FIN string
	 */
	private final static int MODEL_START_INDEX = 3;

	/**
	 * ending index of the model series string within the FIN string
	 */
	private final static int MODEL_END_INDEX = 6;

	/** the logger */
	private final static IBProtocol logger = IBProtocol.getLogger(Helper.class);

	private Helper() {
		// private constructor
	}

	/** Key for looking up addons-information from SystemSettings */
	private static final String INDIA_ADDONS = "system.version.addons";
	
	/** Key for looking up the state of the fbs4 simulator */
	private static final String FBS4_SIM  = "system.fbs4.simulation";
	/**
	 * Read only when the system is XDSIM; only the exact, case-sensitive value "YES" turns
	 * simulation off.
	 */
	private static final String FBS4_CALL_SERV = "system.fbs4.alwaysCallService";
	/**
	 * A missing or empty value falls back to the default path built in getFbs4SimFilePath.
	 */
	private static final String FBS4_SIM_PATH = "system.fbs4.simulation.filepath";
	/**
	 * Appended to the use-case name, e.g. "Fbs4-UC1" becomes "Fbs4-UC1-response.xml".
	 */
	private static final String FBS4_DUMMY_RESP_ENDING = "-response.xml";
	/** Key for for encoding in the marshaller **/
    private static final String XML_ENCODING = "UTF-8";
    /**
     * Namespace and schema file separated by a space, the form expected for the marshaller's
     * schema-location property.
     */
    private static final String FBS4_SCHEMA_LOCATION = "http://system.fbs4.ixtatia.com/FBS4Access FBS4Access_v04.xsd";

	/**
	 * Checks if the workshop-mode is set in the system settings.
	 * 
	 * @return true if the workshop-mode is set, else returns false.
	 */
	public static boolean isOnline() {
		return ServiceRegistry.INSTANCE.getService(
				IntegrationFrameManagerAccess.class)
				.isWorkshopModeSetInSystemSettings();
	}

	/**
	 * Retrieves the platform name from the system settings
	 * 
	 * 
	 * @return the platform name
	 */
	public static String getPlatform() {
		return ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class)
				.getPlatformName();
	}

	/**
	 * Retrieves the India specific system information about different add-ons
	 * like REDOC, DBL, etc.
	 * 
	 * 
	 * @return the String of add-ons
	 */
	public static String getAddons() {
		return getGlobalSettingsService().getSystemSetting(Helper.INDIA_ADDONS);
	}

    /**
     * Retrieves the file path of the FBS4 response samples from the GlobalSettingsServiceAccess.
     * If the requested file path is not set the method returns the default path.
     *
     * @return the filepath of the directory with the FBS4 response samples
     */
    public static String getFbs4SimFilePath() {
       String path = getGlobalSettingsService().getSystemSetting(Helper.FBS4_SIM_PATH);
       if (path == null || path.length() == 0) {
           // No separator is inserted before "initialstartup", so this relies on the mappings path
           // ending with one.
           path = GlobalSystemSettings.INSTANCE.getMappingsPath()
                   + "initialstartup" + File.separator + "FBS4_Sim";
           Helper.logger.info("No path in GlobalSystemSettings.xml found, use the default path "+ path);
       }
       return path;
   }

    /**
     * Depending of the get parameter filePath and the get parameter usecase is creates the file path of the corresponding
     * usecase response sample and return it.
     *
     * @param filePath the File path of the response file without the usecase and the corresponding suffix
     * @param usecase the usecase which response sample should be load
     * @return the file path of the usecase response file
     */
    public static String getFbs4ResponseFileFromDisk(String filePath, String usecase) {
        // Example: "C:\sim" and "Fbs4-UC1" give "C:\sim\Fbs4-UC1-response.xml". filePath must not
        // end with a backslash, or it is doubled.
        return filePath + "\\" + usecase + Helper.FBS4_DUMMY_RESP_ENDING;
    }

	/**
	 * Checks if XDSim is used as system and set the system attribute as tag.
	 * 
	 * @return the system which is used.
	 */
	public static String getSystem() {
		if (ServiceRegistry.INSTANCE.getService(PropertyAccess.class).isPduSim()) {
			return "XDSIM";
		} else {
			return "XD";
		}
	}

    /**
     * Retrieves the property if the fbs4 is simulated or not from the system settings
     */
    private static String getFbs4Sim() {
        return getGlobalSettingsService().getSystemSetting(Helper.FBS4_SIM);
    }

    /**
     * Retrieves the property whether the fbs4 service should always be called
     * */
    private static String getFbsCallService() {
        return getGlobalSettingsService().getSystemSetting(Helper.FBS4_CALL_SERV);
    }   
    
    /**
     * Returns the simulation state 
     * */
    public static boolean isFbs4Sim() {
   	 // XDSIM is simulated unless call-service is exactly "YES". XD is simulated only if the
   	 // simulation setting, trimmed and ignoring case, is "YES"; a null setting means not
   	 // simulated. getSystem is queried again for each branch.
   	 if("XDSIM".equals(getSystem()) ) {
   		 //the fbs4 service is only called if this is explicitly
   		 //set in the properties
   		  if("YES".equals(getFbsCallService())) {
  			 return false; 
  		 } else {
  			 return true;
  		 }
   		 
   	 } else if("XD".equals(getSystem())
   				 && getFbs4Sim() != null
   				 && "YES".equalsIgnoreCase(getFbs4Sim().trim())) {
   			 return true;
   		 
   	 }
   	 return false;
    }
    
    

    /**
     * Get access to the Global Settings Service to retrieve properties which are already initialized.
     *
     * @return an object to {@link GlobalSettingsServiceAccess}
     */
    private static GlobalSettingsServiceAccess getGlobalSettingsService() {
        return ServiceRegistry.INSTANCE.getService(GlobalSettingsServiceAccess.class);
    }

	/**
	 * Returns the Baumuster part of the given FIN.
	 * 
	 * @return the String of the Baumuster.
	 */
	public static String getBaumuster(String fin) {
		// Takes the characters at indexes 3 to 8, e.g. "AAA123456BBB" gives "123456". A FIN
		// shorter than 9 characters throws StringIndexOutOfBoundsException.
		return fin.substring(Helper.BAUMUSTER_START_INDEX,
				Helper.BAUMUSTER_END_INDEX);
	}

	/**
	 * Returns the Fahrzeugbaureihe part of the given FIN.
	 * 
	 * @return the String of the Fahrzeugbaureihe.
	 */
	public static String getBaureihe(String fin) {
		// Takes indexes 3 to 5, e.g. "AAA123456BBB" gives "123". The FIN needs at least 6
		// characters.
		return fin.substring(Helper.MODEL_START_INDEX, Helper.MODEL_END_INDEX);
	}

	/**
	 * Checks if the use-case name is a valid DBL use-case name.
	 * 
	 * @param use-case
	 *            is the name of the use-case.
	 * @return true if the use-case exists, else returns false.
	 */
	public static boolean isDblUsecase(String usecase) {
		// loop through list of use-cases and look if they are equal
		for (String actUsecase : DBLDocConstants.DBL_USECASE_LIST) {
			// Exact, case-sensitive comparison; a null usecase never matches.
			if (actUsecase.equals(usecase)) {
				return true;
			}
		}

		return false;
	}
	/**
	 * Checks if the use-case name is a valid FBS4 use-case name.
	 *
	 * @param use-case is the name of the use-case.
	 * @return true if the use-case exists, else returns false.
	 */
	public static boolean isFbs4Usecase(String usecase) {
	    // Case-sensitive prefix check; a null usecase throws NullPointerException.
	    return usecase.startsWith("Fbs4-UC");
	}

    /**
     * Creates the header of the FBS4AccessType object.
     *
     * @return the header
     */
    public static FBS4HeaderType getHeader() {

        // Unused fields get empty strings rather than null, so JAXB writes them as empty elements
        // instead of omitting them.
        final ObjectFactory objFactory = new ObjectFactory();
        final FBS4HeaderType header = objFactory.createFBS4HeaderType();
        header.setXSEHUSERID("");
        header.setXSEHTOKEN("");
        header.setXSEHOU("");
        header.setXSEHACTION("");

        String hwId = HardwareIdUtil.determineHardwareId(ServiceRegistry.INSTANCE.getService(
                DiagnosisPlatformApi.class));

        JAXBElement<String> xsehipfrom;
        // isEmpty treats null and "" alike, so XSEHIPFROM is always given a non-null value.
        if (!StringUtils.isEmpty(hwId)) {
            xsehipfrom = objFactory.createFBS4HeaderTypeXSEHIPFROM(hwId);
        } else {
            xsehipfrom = objFactory.createFBS4HeaderTypeXSEHIPFROM("");
        }
        header.setXSEHIPFROM(xsehipfrom);
        header.setXSEHMACID("");

        final JAXBElement<String> xsehspgid = objFactory.createFBS4HeaderTypeXSEHSPGID("");
        header.setXSEHSPGID(xsehspgid);

        final JAXBElement<String> xsehclspcode = objFactory.createFBS4HeaderTypeXSEHCLSPCODE(
                Helper.getLocalAsString());
        header.setXSEHCLSPCODE(xsehclspcode);

        header.setXSERCODE("");
        header.setXSEREASCODE("");

        return header;
    }

    /**
     * Create a FBS4AccessType for the given use case by creating the FBS4 request as member of the FBS4Access and
     * at least the FBS4 header
     *
     * @param usecase name of the use case.
     * @return the FBS4AccessType-object
     */
    public static FBS4AccessType getFbs4AccessType(String usecase, DBLRequestFolder requestFolder) {
        final ObjectFactory objFactory = new ObjectFactory();
        final FBS4AccessType accessType = objFactory.createFBS4AccessType();
        accessType.setHeader(Helper.getHeader());
        try {
            // A use-case failure does not propagate. The caller always gets an access type with a
            // header, but possibly an empty request.
            accessType.setFBS4Request(Fbs4Usecase.getRequest(usecase, requestFolder));
        } catch (Fbs4UsecaseException e) {
            Helper.logger.error(String.format("could not create FBS4 request for use case: %s. "
                    + "Error: %s. An empty FBS4 request will be set instead", usecase, e
                    .getMessage()), e);
            accessType.setFBS4Request(new FBS4AccessRequestType());
        }

        return accessType;
    }

	/**
	 * Tries to create the used JAXBContext with the context FBS4AccessType
	 *
	 * @return the FBS4AccessType-JAXBContext, null if the JAXBContext could not be created
	 */
	public static JAXBContext getJAXBContextFbs4() {

		// Returns null when the context cannot be created; callers must check for it before
		// building a marshaller or unmarshaller.
		JAXBContext jaxbContext = null;
		try {
			jaxbContext = JAXBContextHelper
					.getJAXBContextOverFactory(FBS4AccessType.class);
		} catch (final JAXBException e) {
			Helper.logger.error("Could not get the JAXBContext, ", e);
		}
		return jaxbContext;
	}
    /**
     * Tries to initialize the unmarshaller for generating FBS4-Java-objects from XML-Data.
     *
     * @param jaxbContext
     * @return the unmarshaller
     */
	public static Unmarshaller getUnmarshallerFbs4(final JAXBContext jaxbContext) {
		Unmarshaller unmarshaller = null;
		try
		{
			// Needs a non-null context, or this throws NullPointerException; only JAXBException is
			// caught and turned into a null return.
			unmarshaller = jaxbContext.createUnmarshaller();

			unmarshaller.setEventHandler(new ValidationEventCollector()
			{
				@Override
				public boolean handleEvent(final ValidationEvent event)
				{

					// ERROR and FATAL_ERROR abort unmarshalling with a RuntimeException that
					// reports row and column. Otherwise unmarshalling goes on.
					if (event.getSeverity() == ValidationEvent.FATAL_ERROR
							|| event.getSeverity() == ValidationEvent.ERROR)
					{
						final ValidationEventLocator locator = event.getLocator();
						// this provides the line number of the problem area within
						// the
						// document object model and the column number of the
						// problem char
						throw new RuntimeException("XML Validation Exception:  "
								+ event.getMessage() + " at row: "
								+ locator.getLineNumber() + " column: "
								+ locator.getColumnNumber());
					}
					// Reached only for WARNING events, so this logs once per warning.
					logger.info("XML file is valide");
					return true;
				}
			});
		} catch (final JAXBException e)
		{
			Helper.logger.error("Could not create the unmarshaller, ", e);
		}
		return unmarshaller;
	}   
	
	/**
     * Tries to initialize the marshaller for generating XML-Data from FBS4-Java-objects.
     *
     * @param jaxbContext
     * @return the marshaller
     */
    public static Marshaller getMarshallerFbs4(JAXBContext jaxbContext) {
        Marshaller marshaller = null;
        try{
            marshaller = jaxbContext.createMarshaller();
            // JAXB_FRAGMENT suppresses the XML declaration, and the schema location is written on
            // the root element.
            marshaller.setProperty(Marshaller.JAXB_ENCODING, Helper.XML_ENCODING);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // remove the xml header <?xml version="1.0" encoding="UTF-8" standalone="yes"?>
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, Helper.FBS4_SCHEMA_LOCATION);
        } catch(JAXBException jaxbE){
            Helper.logger.error("Could not generate the marshaller", jaxbE);
        }
        return marshaller;
    }

    /**
     * method to retrieve the locale is returned as string value, used by CDX/Medoc
     *
     * @return Can be "DE" or "EN".
     */
    private static String getLocalAsString() {
        Locale aLocale = Res.getDataLocale();
        if (aLocale != null) {
            // A null locale gives "DE". Locale.GERMAN ("de") and Locale.GERMANY ("de_DE") give
            // "DE". Every other locale, including "de_AT", gives "EN".
            if (aLocale.equals(Locale.GERMAN) || aLocale.equals(Locale.GERMANY)) {
                return "DE";
            } else {
                return "EN";
            }
        } else {
            return "DE";
        }
    }

}
