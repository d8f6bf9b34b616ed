/*
 * Builds a cobra server request document for one business case and fills it from one of three
 * sources: DBL request and statistics folders, caller-supplied simple, complex and statistics
 * lists, or a list of redoc data items. generateServerRequest is the only entry point. It creates
 * the header, wraps it in a CobraRequestDocument, and then takes one of two paths: redoc business
 * cases get one request block per redoc item, and all other cases get a default block carrying
 * statistics and payload data, plus an optional positive-list-link block. The static
 * REQUEST_TYPE_MAP is shared by all instances, filled once and patched per call. The vehicle data
 * is loaded lazily and cached per instance, and caller lists may gain a "sparte" entry in place.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra;

import com.ixtatia.ib.common.format.VehicleDataFormatter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.ixtatia.ib.common.validation.impl.HardwarePartnumberValidator;
import com.ixtatia.ib.common.validation.impl.ScnNumberValidator;
import com.ixtatia.ib.common.validation.impl.SoftwarePartnumberValidator;
import com.ixtatia.ib.domain.backend.dbl.cobra.helper.DataHelper;
import com.ixtatia.ib.domain.backend.dbl.cobra.helper.RequestDataCreator;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.CobraRequestDocument;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RedocData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.StatisticsData;
import com.ixtatia.ib.domain.backend.dbl.util.DblHelper;
import com.ixtatia.ib.domain.backend.dbl.util.Helper;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.dbl.DBLRedocDataTypeFolder;
import com.ixtatia.ib.india.asc.dbl.DBLRequestFolder;
import com.ixtatia.ib.india.asc.dbl.DBLStatisticsFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.dcx.cobra.common.xmap.protocol.v10.CobraDocument;
import com.dcx.cobra.common.xmap.protocol.v10.CobraRequestType;
import com.dcx.cobra.common.xmap.protocol.v10.HeaderType;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Generator for cobra server requests.
 */
public class CobraRequestGenerator {

    private static final IBProtocol logger = IBProtocol.getLogger(CobraRequestGenerator.class);
    /**
     * Selects the request path, the request type and the special "sparte" handling; it must be
     * non-null because it is compared with equals before any null check.
     */
    private final String businessCase;
    /**
     * Request type used for the getEvoList and doEvo business cases; it is written into the shared
     * static map each time one of them is generated.
     */
    private final String specialRequestEvo;
    /**
     * When set, request payload comes from this folder and takes precedence over simpleDataList
     * and redocDataList.
     */
    private final DBLRequestFolder requestFolder;
    private final DBLStatisticsFolder statisticsFolder;
    /**
     * Payload entries for the default path when no request folder is given; entries may be added
     * or taken out of this list in place.
     */
    private final List<SimpleData> simpleDataList;
    private final List<ComplexData> complexDataList;
    private final List<SimpleData> statisticsDataList;
    private final List<RedocData> redocDataList;

    /**
     * Cached result of the first getVehicleData call; it stays null until a "sparte" value is
     * needed.
     */
    private IVehicleData vehicleData;

    private static final String DEFAULT_HOST_NAME = "unknown";
    /**
     * Business case to DBL request type lookup, shared across all instances; it is filled on first
     * use by createRequestTypeMapping and updated by addSpecialEvoToRequestMap.
     */
    private static final HashMap<String, String> REQUEST_TYPE_MAP = new HashMap<>(64);
    /**
     * Name of the simple data entry that is moved out of the payload into the separate
     * positiveListLink block.
     */
    private static final String PATH = "path";


    /**
     * Common constructor; each public constructor supplies one data source and passes null for the
     * others, and those nulls decide which branches the generation code takes.
     */
    private CobraRequestGenerator(String businessCase, DBLRequestFolder requestFolder, DBLStatisticsFolder statisticsFolder,
                                  List<SimpleData> simpleData, List<SimpleData> statisticsData, List<ComplexData> complexData,
                                  List<RedocData> requestData, String specialRequestEvo) {
        this.businessCase = businessCase;
        this.requestFolder = requestFolder;
        this.statisticsFolder = statisticsFolder;
        simpleDataList = simpleData;
        statisticsDataList = statisticsData;
        complexDataList = complexData;
        redocDataList = requestData;
        this.specialRequestEvo = specialRequestEvo;
    }

    /**
     * Folder-based source: payload, complex data, the positive list link and the redoc items are
     * read from requestFolder, and statistics are read from statisticsFolder.
     */
    public CobraRequestGenerator(String businessCase, DBLRequestFolder requestFolder, DBLStatisticsFolder statisticsFolder,
                                 String specialRequestEvo) {
        this(businessCase, requestFolder, statisticsFolder, null, null, null, null, specialRequestEvo);
    }

    /**
     * List-based source without complex data, so the request block's complex data is set to null.
     */
    public CobraRequestGenerator(String businessCase, List<SimpleData> simpleData, List<SimpleData> statisticsData) {
        this(businessCase, null, null, simpleData, statisticsData, null, null, null);
    }

    /**
     * List-based source that also carries complex data, which is copied into the request block
     * unchanged.
     */
    public CobraRequestGenerator(String businessCase, List<SimpleData> simpleData, List<ComplexData> complexData,
                                 List<SimpleData> statisticsData) {
        this(businessCase, null, null, simpleData, statisticsData, complexData, null, null);
    }

    /**
     * Redoc source; only the redoc business cases read redocDataList, while the other paths use it
     * only for logging.
     */
    public CobraRequestGenerator(String businessCase, List<RedocData> requestData) {
        this(businessCase, null, null, null, null, null, requestData, null);
    }

    /**
     * Generates an cobra server request, fill it with the content depending on business case.
     *
     * @return cobra xml request document
     */
    public CobraRequestDocument generateServerRequest() throws UnknownProductGroupException {
        // The header keeps the original business case name; only the document-level business case
        // set below can differ from it.
        final HeaderType headerType = createHeader();
        final CobraDocument cobraDoc = createCobraDocument(headerType);
        final CobraRequestDocument requestDoc = new CobraRequestDocument(cobraDoc);

        // NaviLicense goes out under the header business case "setCache", but getDblRequestType
        // still looks up the original name, so its request type is "naviLicenseData".
        final String strBusinessCase = "NaviLicense".equals(businessCase) ? "setCache" : businessCase;
        requestDoc.setHeaderBusinessCase(strBusinessCase);

        // Redoc cases skip request type lookup and statistics entirely and send one request block
        // per redoc item.
        if (isRedocBusinessCase()) {
            List<RequestData> requestData = new ArrayList<>();
            // A folder wins over the list; with neither one present, an empty block list is set on
            // the document.
            if (requestFolder != null) {
                fillRequestFromRedocFolderData(requestData);
            } else if (redocDataList != null) {
                fillRequestFromRedocDataList(requestData);
            }
            requestDoc.setRequest(requestData, true);
        } else {
            // The statistics block is built before the payload, so for "setCacheNrc" the vehicle
            // data may already be cached by the time handlePayLoadProductGroup runs.
            final RequestData requestDataBlock = RequestDataCreator.createDefaultRequestData(getDblRequestType(),
                    createStatisticData());
            if (requestFolder != null) {
                fillDocWithRequestFolderValues(requestDataBlock, requestDoc);
            } else {
                fillDocFromData(requestDataBlock, requestDoc);
            }
        }
        logger.debug("Generated request for business case: " + strBusinessCase);
        // Logging runs after the payload handling, so any "sparte" entry added to the caller's
        // lists also shows up in the log table.
        logRequestContentToASCLog();
        return requestDoc;
    }

    /**
     * Numbers the blocks 1, 2, 3 and so on in list order; for example, three redoc items give ids
     * 1, 2 and 3.
     */
    private void fillRequestFromRedocDataList(List<RequestData> requestData) {
        int id = 1;
        for (RedocData actRedocData : redocDataList) {
            final RequestData actRequestData = RequestDataCreator.createRequestDataFromRedocData(actRedocData, id);
            requestData.add(actRequestData);
            id++;
        }
    }

    /**
     * Same numbering as the list variant, but the items are the enabled DBLRedocDataTypeFolder
     * children of requestFolder.
     */
    private void fillRequestFromRedocFolderData(List<RequestData> requestData) {
        int id = 1;
        try {
            final Collection<DBLRedocDataTypeFolder> col = IndiaAccessWithRelativePath.getEnabledContents(requestFolder,
                    DBLRedocDataTypeFolder.class);
            for (DBLRedocDataTypeFolder folder : col) {
                final RequestData actRequestData = RequestDataCreator.createRequestDataFromRedocFolder(folder, id);
                requestData.add(actRequestData);
                id++;
            }
        } catch (IndiaAccessException e) {
            // On an access failure the error is logged and the blocks added so far are kept, so
            // the request goes out with fewer blocks or none.
            logger.error(e.getMessage(), e);
        }
    }

    /*
     * Lazily loads the vehicle data once and returns always the same instance.
     * This method is not thread safe.
     */
    private IVehicleData getVehicleData() {
        // Because the null check is not synchronized, the method relies on each instance being
        // used by one thread at a time.
        if (vehicleData == null) {
            initVehicleData();
        }

        return vehicleData;
    }

    /*
     * Loads the vehicle data and sets vehicleData; falls back to an empty object on failure.
     */
    private void initVehicleData() {
        try {
            // The loader is created with a null argument, the same way fixupStatistics creates it.
            final IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(null);
            vehicleData = vehicleDataLoader.load();
            // Invalid data is logged but still cached and used; only a loading exception replaces
            // it.
            if (VehicleDataHelper.isInvalid(vehicleData)) {
                logger.error("trying to build a cobra request based on an invalid vehicle context: "
                        + vehicleData.toString());
            }
        } catch (VehicleDataException | IndiaException e) {
            logger.error("Could not load vehicle context: " + e.getMessage());
            // The fallback is an empty vehicle data object, so later calls get a non-null object
            // and no second load is attempted.
            vehicleData = IVehicleData.Factory.createObject();
        }
    }

    /**
     * True only for these four exact, case-sensitive names; "doRedocEvo" is not among them, so it
     * follows the default path with an empty request type.
     */
    private boolean isRedocBusinessCase() {
        boolean redocAsynchron = false;
        boolean redocSynchron = false;
        boolean redocAsynchronEvoBus = false;
        boolean redocSynchronEvoBus = false;

        redocAsynchron = businessCase.equals("doRedocAsynchron");
        redocSynchron = businessCase.equals("doRedocSynchron");
        redocAsynchronEvoBus = businessCase.equals("doRedocEvoAsynchron");
        redocSynchronEvoBus = businessCase.equals("doRedocEvoSynchron");

        if (redocAsynchron || redocSynchron || redocSynchronEvoBus || redocAsynchronEvoBus) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Header values fixed for every request: version "5.0", test mode off, a timestamp of the
     * current time, and an empty authentication element.
     */
    private HeaderType createHeader() {
        final HeaderType headerType = HeaderType.Factory.newInstance();
        headerType.setVersion("5.0");
        headerType.setTestMode(false);
        headerType.setBusinesscase(businessCase);
        headerType.setTimestamp(new GregorianCalendar());
        headerType.setSourceApplication(Helper.getSystem());
        headerType.setOnlineFlag(Helper.isOnline());
        headerType.addNewAuthentication();

        // When the local host name cannot be resolved, the source system is set to "unknown" and
        // the request is still built.
        try {
            headerType.setSourceSystem(InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException e) {
            headerType.setSourceSystem(DEFAULT_HOST_NAME);
            logger.error("no IP address for the host could be found ", e);
        }
        return headerType;
    }

    /**
     * Links the header into a new request type and that into a new document; the payload is
     * attached later through CobraRequestDocument.
     */
    private CobraDocument createCobraDocument(HeaderType headerType) {
        final CobraRequestType cobraRequestType = CobraRequestType.Factory.newInstance();
        final CobraDocument cobraDocument = CobraDocument.Factory.newInstance();

        cobraRequestType.setHeader(headerType);
        cobraDocument.setCobra(cobraRequestType);
        return cobraDocument;
    }

    /**
     * Builds the single statistics block with id and refId both 1; when neither a statistics
     * folder nor a statistics list exists, its data stays unset.
     */
    private StatisticsData createStatisticData() throws UnknownProductGroupException {
        final StatisticsData retVal = new StatisticsData();
        retVal.setType("statistics");
        retVal.setRefId(BigInteger.valueOf(1));
        retVal.setId(BigInteger.valueOf(1));
        // The folder takes precedence over the list, in the same way as requestFolder does on the
        // payload side.
        if (statisticsFolder != null) {
            retVal.setData(getStatisticFolderData());
        } else if (statisticsDataList != null) {
            handleStatistcsProductGroup(statisticsDataList);
            retVal.setData(statisticsDataList);
        }
        return retVal;
    }

    /**
     * The folder's list is changed in place: values are refreshed first, and then the "sparte"
     * handling may override or append to it.
     */
    private List<SimpleData> getStatisticFolderData() throws UnknownProductGroupException {
        List<SimpleData> existingStatisticData = statisticsFolder.getData();

        fixupStatistics(existingStatisticData);
        handleStatistcsProductGroup(existingStatisticData);
        return existingStatisticData;
    }

    /**
     * Overwrites existing entries only and never adds new ones; missing ids are simply left
     * absent.
     */
    private void fixupStatistics(List<SimpleData> existingStatisticData) throws UnknownProductGroupException {
        try {
            // A null list returns early, so the "sparte" handling that the caller runs next must
            // cope with the same null.
            if (existingStatisticData == null) {
                return;
            }

            // "version" is set before the vehicle is loaded, so it is updated even when the
            // vehicle data later turns out invalid or cannot be loaded.
            fixupStatistics(existingStatisticData, "version", ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class)
                    .getDvdVersion());

            // This loads a fresh vehicle data object and does not use the cached field, so the
            // statistics refresh is independent of getVehicleData.
            final IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(null);
            final IVehicleData vehicleData = vehicleDataLoader.load();
            // When the vehicle data is invalid, "baureihe", "baumuster" and "sparte" keep the
            // values they had in the folder.
            if (!VehicleDataHelper.isInvalid(vehicleData)) {
                fixupStatistics(existingStatisticData, "baureihe", vehicleData.getModelRange());
                fixupStatistics(existingStatisticData, "baumuster",
                        VehicleDataFormatter.removeDotFromModelList(vehicleData.getModelList()));
                fixupStatistics(
                        existingStatisticData,
                        "sparte",
                        vehicleData.getProductGroupProvider().getDblStatisticDescription(vehicleData.getBrand()));
            }

        } catch (IndiaException | VehicleDataException e) {
            logger.info("Could not init vehicle data", e);
        }
    }

    /**
     * Replaces the value of every entry whose trimmed id equals the given id, so duplicate ids all
     * receive the same value.
     */
    private void fixupStatistics(List<SimpleData> existingStatisticData, String id, String value) {
        for (SimpleData simpleData : existingStatisticData) {
            // Entries with a null id, or whose current value is not a String, are left alone; for
            // example, an entry with id " version " and value "x" becomes the DVD version.
            if (simpleData.getId() != null && simpleData.getId().trim().equals(id) && simpleData.getValue() instanceof String) {
                simpleData.setValue(value);
            }
        }
    }

    /**
     * Only acts for "setCacheNrc"; every other business case returns without changes.
     */
    private void handleStatistcsProductGroup(List<SimpleData> existingStatisticData) throws UnknownProductGroupException {
        boolean sparteVariableFound;
        String sparte;
        // Example: for setCacheNrc with no "sparte" entry, one is appended with the statistic
        // description; if one exists, it is overwritten only when the provider reports special
        // handling for the brand.
        if (businessCase.equals("setCacheNrc")) {
            sparteVariableFound = false;
            for (SimpleData simpleData : existingStatisticData) {
                // Every id up to the first "sparte" match must be non-null; the match is trimmed
                // and case-insensitive.
                if (!simpleData.getId().trim().equalsIgnoreCase("sparte")) {
                    continue;
                }
                // When special handling is unavailable, the existing value stays, but it still
                // counts as found, so nothing is appended.
                if (getVehicleData().getProductGroupProvider()
                        .isSpecialDblNrcStatisticsHandlingAvailable(getVehicleData().getBrand())) {
                    final String sparte2 = getValideStatisticProductGroupDescription();
                    simpleData.setValue(sparte2);
                }
                sparteVariableFound = true;
                break;
            }
            // The new entry is appended to the caller's list, which may be the folder's data list
            // or statisticsDataList itself.
            if (!sparteVariableFound) {
                sparte = getValideStatisticProductGroupDescription();
                final SimpleData sparteData = new SimpleData("sparte", "string", sparte);
                existingStatisticData.add(sparteData);
            }
            return;
        }
    }

    /**
     * Resolves the request type from the business case; an empty or unmapped business case falls
     * back to "" with a warning, while cases mapped to "" return "" without one.
     */
    private String getDblRequestType() {
        String dblRequestType = null;

        if (!"".equals(businessCase)) {
            // The map is filled only while it is empty, so the first call from any instance fills
            // it for all instances.
            if (REQUEST_TYPE_MAP.isEmpty()) {
                createRequestTypeMapping();
            }
            // Runs on every call so that getEvoList and doEvo resolve to this instance's
            // specialRequestEvo rather than to a value left by an earlier instance.
            addSpecialEvoToRequestMap();

            dblRequestType = REQUEST_TYPE_MAP.get(businessCase);
        }

        if (dblRequestType == null) {
            logger.warn("No request type found for business case: " + businessCase);
            dblRequestType = "";
        }

        return dblRequestType;
    }

    /**
     * The check ignores case, but the key is always written in its fixed spelling, so the lookup
     * afterwards only finds it when businessCase has that exact spelling.
     */
    private void addSpecialEvoToRequestMap() {
        if (businessCase.equalsIgnoreCase("getEvoList")) {

            REQUEST_TYPE_MAP.put(("getEvoList"), specialRequestEvo);
        }

        if (businessCase.equalsIgnoreCase("doEvo")) {

            REQUEST_TYPE_MAP.put(("doEvo"), specialRequestEvo);
        }

    }

    /**
     * Folder variant of fillDocFromData: the payload comes from the folder's request data, and the
     * link block comes from the folder rather than from a "path" entry.
     */
    private void fillDocWithRequestFolderValues(RequestData requestData, CobraRequestDocument requestDoc)
            throws UnknownProductGroupException {
        final RequestData existingRequests = requestFolder.getData();

        // The "sparte" fix happens before validation, so an added or changed "sparte" entry goes
        // through the same filter as the other entries.
        handlePayLoadProductGroup(existingRequests.getSimpleData());
        requestData.setData(getCheckedSimpleDataList(existingRequests.getSimpleData()));

        requestData.setComplexData(existingRequests.getComplexData());
        // When the folder has a positive list link, the request carries two blocks: the payload
        // with its default id and a link block with id 2.
        final SimpleData linksListData = requestFolder.getPositiveListLinkData();

        if (linksListData == null) {
            requestDoc.setRequest(new RequestData[] { requestData }, true);
        } else {
            requestDoc.setRequest(new RequestData[] { requestData, createRequestDataFrom(linksListData) }, true);
        }
    }

    /**
     * Payload counterpart of handleStatistcsProductGroup; it uses the payload description, which
     * also depends on the model range.
     */
    private void handlePayLoadProductGroup(List<SimpleData> existingSimpleDataList) throws UnknownProductGroupException {
        String sparte;
        boolean sparteVariableFound;
        // Only "setCacheNrc" is handled here; for it, the list and every id checked before the
        // first "sparte" match must be non-null.
        if (businessCase.equals("setCacheNrc")) {
            sparteVariableFound = false;
            for (SimpleData simpleData : existingSimpleDataList) {
                if (!simpleData.getId().trim().equalsIgnoreCase("sparte")) {
                    continue;
                }
                if (getVehicleData().getProductGroupProvider().isSpecialDblNrcPayloadHandlingAvailable(
                        getVehicleData().getBrand(), getVehicleData().getModelRange())) {
                    final String sparte2 = getValideNrcPayloadProductGroupDescription();
                    simpleData.setValue(sparte2);
                }
                sparteVariableFound = true;
                break;
            }
            if (!sparteVariableFound) {
                sparte = getValideNrcPayloadProductGroupDescription();
                final SimpleData sparteData = new SimpleData("sparte", "string", sparte);
                existingSimpleDataList.add(sparteData);
            }
        }
    }

    /**
     * The getVehicleData call on the left runs first, so the vehicleData field is loaded before it
     * is read in the argument.
     */
    private String getValideStatisticProductGroupDescription() throws UnknownProductGroupException {
        return getVehicleData().getProductGroupProvider().getDblStatisticDescription(vehicleData.getBrand());
    }

    /**
     * The description depends on both the brand and the model range of the cached vehicle data.
     */
    private String getValideNrcPayloadProductGroupDescription() throws UnknownProductGroupException {
        return getVehicleData().getProductGroupProvider().getDblNrcPayloadDescription(getVehicleData().getBrand(),
                getVehicleData().getModelRange());
    }

    /**
     * Payload path for the list-based constructors; it runs whenever no request folder is given.
     */
    private void fillDocFromData(RequestData requestData, CobraRequestDocument requestDoc) throws UnknownProductGroupException {
        // For "setCacheNrc" this may append a "sparte" entry to the caller's simpleDataList before
        // it is validated and sent.
        handlePayLoadProductGroup(simpleDataList);
        SimpleData linksListData = null;
        // The "path" entry is taken out of the payload list and sent as its own positiveListLink
        // block instead.
        if (DataHelper.containsName(simpleDataList, PATH)) {
            linksListData = DataHelper.removeElementByName(simpleDataList, PATH);
        }

        // Only entries that pass validation go into the request; complexDataList is attached
        // unchecked and may be null.
        requestData.setData(getCheckedSimpleDataList(simpleDataList));
        requestData.setComplexData(complexDataList);

        if (linksListData == null) {
            requestDoc.setRequest(new RequestData[] { requestData }, true);
        } else {
            requestDoc.setRequest(new RequestData[] { requestData, createRequestDataFrom(linksListData) }, true);
        }
    }

    /**
     * Returns a new list and never changes the input; a null input gives an empty list, and the
     * order of the kept entries is preserved.
     */
    private ArrayList<SimpleData> getCheckedSimpleDataList(List<SimpleData> simpleDataList) {
        final ArrayList<SimpleData> checkedSimpleDataList = new ArrayList<>();
        if (simpleDataList != null) {
            for (SimpleData actData : simpleDataList) {
                String id = actData.getId();
                // String.valueOf turns a null value into "null", and that string is what the
                // validators see.
                String value = String.valueOf(actData.getValue());
                // The first matching tag kind decides which validator is used; an entry whose
                // value fails is dropped and logged as an error, and the request is sent without
                // it.
                if (DblHelper.isSoftwarePartNumberTag(id)) {
                    SoftwarePartnumberValidator softwarePartNumberValidator = new SoftwarePartnumberValidator();
                    if (softwarePartNumberValidator.validate(value)) {
                        checkedSimpleDataList.add(actData);
                        logger.debug("SoftwarePartNumberFormat approved. Value: " + value);
                    } else {
                        logger.error("SoftwarePartNumberFormat not approved! Value: " + value);
                    }
                } else if (DblHelper.isHardwarePartNumberTag(id)) {
                    HardwarePartnumberValidator hardwarePartnumberValidator = new HardwarePartnumberValidator();
                    if (hardwarePartnumberValidator.validate(value)) {
                        checkedSimpleDataList.add(actData);
                        logger.debug("HardwareSerialNumberFormat approved. Value: " + value);
                    } else {
                        logger.error("HardwareSerialNumberFormat not approved! Value: " + value);
                    }
                } else if (DblHelper.isScnNumberTag(id)) {
                    ScnNumberValidator scnNumberValidator = new ScnNumberValidator();
                    if (scnNumberValidator.validate(value)) {
                        checkedSimpleDataList.add(actData);
                        logger.debug("ScnNumberFormat approved. Value: " + value);
                    } else {
                        logger.error("ScnNumberFormat not approved! Value: " + value);
                    }
                } else {
                    // Entries with ids that are not part-number or SCN tags are kept without any
                    // check.
                    checkedSimpleDataList.add(actData);
                }
            }
            checkedSimpleDataList.trimToSize();
        }
        return checkedSimpleDataList;
    }

    /**
     * Wraps the single link entry in a second request block with the fixed id 2 and type
     * "positiveListLink".
     */
    private RequestData createRequestDataFrom(SimpleData linksListData) {
        final RequestData positiveListLinkBlock = new RequestData();
        positiveListLinkBlock.setId(BigInteger.valueOf(2));
        positiveListLinkBlock.setType("positiveListLink");
        final List<SimpleData> linkslist = new ArrayList<>();
        linkslist.add(linksListData);
        positiveListLinkBlock.setData(linkslist);
        return positiveListLinkBlock;
    }

    /**
     * Fills the shared map; the entries for getEvoList and doEvo are not set here but by
     * addSpecialEvoToRequestMap.
     */
    private void createRequestTypeMapping() {
        REQUEST_TYPE_MAP.put(("getFdok"), "fdokData");
        REQUEST_TYPE_MAP.put(("getVehicleDocumentation"), "ecuSecurityData");
        REQUEST_TYPE_MAP.put(("getUserData"), "userData");
        REQUEST_TYPE_MAP.put(("getCvdParamsList"), "cvdParamsListData");
        REQUEST_TYPE_MAP.put(("getCvdEcuParams"), "cvdEcuParamsData");
        REQUEST_TYPE_MAP.put(("setCacheCvdEcuParams"), "cvdEcuParamsData");
        REQUEST_TYPE_MAP.put(("deleteCacheCvdEcuParams"), "cvdEcuParamsData");
        REQUEST_TYPE_MAP.put(("getEvoData"), "getFinFile2");
        REQUEST_TYPE_MAP.put(("getCacheCvn"), "cvnData");
        REQUEST_TYPE_MAP.put(("setCacheCvn"), "cvnData");
        REQUEST_TYPE_MAP.put(("deleteCacheCvn"), "cvnData");
        REQUEST_TYPE_MAP.put(("updateCacheCvn"), "cvnData");
        REQUEST_TYPE_MAP.put(("getCacheFlash"), "flashData");
        REQUEST_TYPE_MAP.put(("setCacheFlash"), "flashData");
        REQUEST_TYPE_MAP.put(("deleteCacheFlash"), "flashData");
        REQUEST_TYPE_MAP.put(("updateCacheFlash"), "flashData");
        REQUEST_TYPE_MAP.put(("getMaintenanceData"), "maintenanceData");
        REQUEST_TYPE_MAP.put(("getCacheNrc"), "nrcData");
        REQUEST_TYPE_MAP.put(("setCacheNrc"), "nrcData");
        REQUEST_TYPE_MAP.put(("deleteCacheNrc"), "nrcData");
        REQUEST_TYPE_MAP.put(("updateCacheNrc"), "nrcData");
        REQUEST_TYPE_MAP.put(("getCacheScn"), "scnData");
        REQUEST_TYPE_MAP.put(("getScn"), "scnData");
        REQUEST_TYPE_MAP.put(("setCacheScn"), "scnData");
        REQUEST_TYPE_MAP.put(("deleteCacheScn"), "scnData");
        REQUEST_TYPE_MAP.put(("updateCacheScn"), "scnData");
        REQUEST_TYPE_MAP.put(("getCacheSeriennummer"), "seriennummerData");
        REQUEST_TYPE_MAP.put(("setCacheSeriennummer"), "seriennummerData");
        REQUEST_TYPE_MAP.put(("updateCacheSeriennummer"), "seriennummerData");
        REQUEST_TYPE_MAP.put(("deleteCacheSeriennummer"), "seriennummerData");
        // Several business cases share one request type; for example, "setCache" and
        // "getVehicleDocumentation" both map to "ecuSecurityData".
        REQUEST_TYPE_MAP.put(("setCache"), "ecuSecurityData");
        REQUEST_TYPE_MAP.put(("getCacheExchange"), "exchangeData");
        REQUEST_TYPE_MAP.put(("setCacheExchange"), "exchangeData");
        REQUEST_TYPE_MAP.put(("deleteCacheExchange"), "exchangeData");
        REQUEST_TYPE_MAP.put(("updateCacheExchange"), "exchangeData");
        REQUEST_TYPE_MAP.put(("setCacheVehicle"), "vehicleData");
        REQUEST_TYPE_MAP.put(("getCacheVehicle"), "vehicleData");
        REQUEST_TYPE_MAP.put(("deleteCacheVehicle"), "vehicleData");
        REQUEST_TYPE_MAP.put(("updateCacheVehicle"), "vehicleData");
        REQUEST_TYPE_MAP.put(("setCacheEvoVehicle"), "evoVehicleData");
        REQUEST_TYPE_MAP.put(("getCacheEvoVehicle"), "evoVehicleData");
        REQUEST_TYPE_MAP.put(("deleteCacheEvoVehicle"), "evoVehicleData");
        REQUEST_TYPE_MAP.put(("updateCacheEvoVehicle"), "evoVehicleData");
        REQUEST_TYPE_MAP.put(("setCacheEvoEcu"), "evoEcuData");
        REQUEST_TYPE_MAP.put(("getCacheEvoEcu"), "evoEcuData");
        REQUEST_TYPE_MAP.put(("deleteCacheEvoEcu"), "evoEcuData");
        REQUEST_TYPE_MAP.put(("updateCacheEvoEcu"), "evoEcuData");
        // business cases without a request type:
        REQUEST_TYPE_MAP.put(("doRedocSynchron"), "");
        // Mapping these to "" keeps getDblRequestType from warning; the redoc cases among them do
        // not reach the lookup in generateServerRequest.
        REQUEST_TYPE_MAP.put(("doRedocAsynchron"), "");
        REQUEST_TYPE_MAP.put(("doRedocEvo"), "");
        REQUEST_TYPE_MAP.put(("doRedocEvoSynchron"), "");
        REQUEST_TYPE_MAP.put(("doRedocEvoAsynchron"), "");
        REQUEST_TYPE_MAP.put(("getCacheSize"), "");
        REQUEST_TYPE_MAP.put(("doLogout"), "");
        // Add navi license data
        REQUEST_TYPE_MAP.put(("NaviLicense"), "naviLicenseData");
    }

    /**
     * Builds one info table of the payload; each source that is present adds its own section, and
     * the folder section is read from the folder again.
     */
    private void logRequestContentToASCLog() {
        final List<String[]> logTable = new ArrayList<>();

        if (requestFolder != null) {
            final RequestData data = requestFolder.getData();

            if (data != null) {
                List<SimpleData> simpleData = data.getSimpleData();
                if (simpleData != null) {
                    logFolderData(logTable, simpleData, "<i>(Folder data)</i>");
                }
            }
        }

        if (simpleDataList != null) {
            logFolderData(logTable, simpleDataList, "<i>(Simple data list)</i>");
        }

        if (redocDataList != null) {
            // Only the first redoc item's simple data is logged; an empty list adds a "No
            // redocData" row instead.
            RedocData redocData = redocDataList.isEmpty() ? null : redocDataList.get(0);
            if (redocData != null) {
                List<SimpleData> simpleData = redocData.getSimpleData();
                if (simpleData != null) {
                    logFolderData(logTable, simpleData, "<i>(Redoc data list)</i>");
                }
            } else {
                logTable.add(new String[] { "<i>No redocData </i>" });
            }
        }

        // The table title uses the original business case, so NaviLicense is logged under that
        // name and not under "setCache".
        final String title = Title.DBL.getText() + " - " + businessCase;
        logger.logInfoTable(title, logTable);
    }

    /**
     * Adds a header row for the section and then one row per entry; ids must be non-null, because
     * they are compared and written to the table.
     */
    private void logFolderData(List<String[]> logTable, List<SimpleData> simpleData, String detail) {
        logTable.add(new String[] { "<i>Request</i>", detail });
        if (simpleData != null) {
            SimpleData tmp;
            boolean isValueAllowedToShow;

            // An empty list still gets a row, so every logged section is visible in the table even
            // when it has no entries.
            if (simpleData.iterator().hasNext()) {
                final Iterator<SimpleData> iterator = simpleData.iterator();
                while (iterator.hasNext()) {
                    tmp = iterator.next();
                    // The comparison is exact and case-sensitive, so only the ids "Immobilizer
                    // Code" and "pin" are masked.
                    isValueAllowedToShow = !tmp.getId().equals("Immobilizer Code") && !tmp.getId().equals("pin");
                    String message = "";
                    if (isValueAllowedToShow) {
                        message = getSimpleDataValue(tmp);
                    } else {
                        message = "**********";
                    }
                    logTable.add(new String[] { tmp.getId(), message });
                }
            } else {
                logTable.add(new String[] { "<i>No </i>" + detail });
            }
        } else {
            logTable.add(new String[] { "<i>No Simple Data</i>" + detail });
        }
    }

    /**
     * Only String values are shown; any other non-null value is logged as an empty string, and
     * null is logged with an explicit message.
     */
    private String getSimpleDataValue(SimpleData sData) {
        String message = "";
        if (sData.getValue() != null) {
            if (sData.getValue().getClass().equals(String.class)) {
                message = sData.getValue().toString();
            }
        } else {
            message = "No Value available - Null";
        }
        return message;
    }
}
