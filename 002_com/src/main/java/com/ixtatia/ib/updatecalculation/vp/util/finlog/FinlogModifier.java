/*
 * Fills the sections of a finlog record with data known at the start of a VP Online run: vehicle
 * identity and model data, the log level, flash file format, device and session details and the
 * vehicle's FDOK values. addInitialVpoData is the single public entry. It takes the record from
 * the FinLogProvider, writes the header, logging info, attrib and ETN sections in that order, and
 * then asks the provider to reattach the finlog. Many string values pass through assertNonNull, so
 * a null source is written as an empty string. Platform and property services are looked up from
 * ServiceRegistry.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.asam.FlashFileFormat;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.Brand;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.UnknownProductGroupException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.util.HardwareIdUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEtnSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogLoggingInfoSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinlogHeaderSection;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class FinlogModifier {
    private static final IBProtocol logger = IBProtocol.getLogger(FinlogModifier.class);

    private final FinLogProvider finlogProvider;
    private final IVehicleData vehicleData;
    private final String vpoLogLevel;
    private final boolean isSofting;
    private final boolean isFlashFullVehicle;
    private final DiagnosisPlatformApi diagnosisPlattformApi;

    public FinlogModifier(FinLogProvider finlogProvider, String vpoLogLevel, boolean isSofting,
        IVehicleData vehicleData, boolean isFlashFullVehicle) {
        this.finlogProvider = finlogProvider;
        this.vpoLogLevel = vpoLogLevel;
        this.isSofting = isSofting;
        this.vehicleData = vehicleData;
        // The platform service is resolved once here and reused by the host name, platform name,
        // device id and add-on getters.
        this.diagnosisPlattformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
        this.isFlashFullVehicle = isFlashFullVehicle;
    }

    /**
     * symptomBased is written into the header as its symptom flag. An UnknownProductGroupException
     * from the product group lookup in fillHeader ends the run before logging info, attrib and ETN
     * are written and before the reattach.
     */
    public void addInitialVpoData(boolean symptomBased) throws UnknownProductGroupException {
        logger.info("Adding initial VP Online data to finlog.");
        IFinLogData finlog = finlogProvider.getFinLogData();
        fillHeader(finlog, symptomBased);
        fillLoggingInfo(finlog);
        fillAttrib(finlog);
        fillEtn(finlog);
        finlogProvider.tryReattachFinlog("Adding initial VPO data.");
    }

    /**
     * Copies the vehicle's FIN and the FDOK internal FIN, TTZ and SA code list into the ETN
     * section, and the FDOK diebskz into the header section. Any of the three FDOK values equal to
     * the literal "NotFound" is written as an empty string instead, so a TTZ of "NotFound" becomes
     * "".
     */
    private void fillEtn(IFinLogData finlog) {
        FdokData fdokData = vehicleData.getFdokData();
        IFinLogEtnSection etn = finlog.getEtnSection();
        etn.setFinVehicle(vehicleData.getFinLoadedFromVehicle());

        String finInternal = fdokData.getFinInternal();
        if ("NotFound".equals(finInternal)) {
            finInternal = "";
        }

        etn.setFinInternal(finInternal);

        String ttz = fdokData.getTtz();

        if ("NotFound".equals(ttz)) {
            ttz = "";
        }
        etn.setTTZ(ttz);

        SACodeleiste saCodeleiste = fdokData.getSACodeleiste();
        // The code list is stored in the form produced by getCodeleisteAsStringWithPipes.
        etn.setSaCode(saCodeleiste.getCodeleisteAsStringWithPipes());

        IFinlogHeaderSection header = finlog.getHeaderSection();
        String diebskz = fdokData.getDiebskz();

        if ("NotFound".equals(diebskz)) {
            diebskz = "";
        }
        header.setDiebKz(diebskz);
    }

    /**
     * Only the Sparte lookup can throw here; the other header values come from fields, constants
     * or the null-safe getters below.
     */
    private void fillHeader(IFinLogData finLog, boolean symptomBased) throws UnknownProductGroupException {
        IFinlogHeaderSection header = finLog.getHeaderSection();

        header.setBaumuster(assertNonNull(getBaumuster()));
        header.setLoglevel(vpoLogLevel);
        header.setVin(assertNonNull(getVin()));
        header.setBaureihe(assertNonNull(getBr()));
        header.setSymptomVp(Boolean.valueOf(symptomBased));
        header.setSourceSystem(assertNonNull(getSourcesystem()));
        String flashfileExtension = getFlashfileExtension();
        String logMessage = "Using flashfileextension: " + flashfileExtension;
        logger.info(logMessage);
        header.setFlashfileExtension(flashfileExtension);

        // The product group text depends on the brand, which is BRAND_NOT_DEFINED when there is no
        // vehicle data.
        String finLogProductgroupDescription = vehicleData.getProductGroupProvider().getFinLogProductGroup(getBrand());
        header.setSparte(finLogProductgroupDescription);
        logger.info("Finlog ProductGroup: " + finLogProductgroupDescription);
        // The header session id is a fresh random UUID on every call and is unrelated to the
        // IbSession id that fillLoggingInfo writes.
        String headerSessionId = UUID.randomUUID().toString();
        header.setSessionId(headerSessionId);
        logger.debug("Finlog SessionId: " + headerSessionId);

        header.setFlashFullVehicle(isFlashFullVehicle);

        logger.debug("Finlog FLASHFULLVEHICLE: " + isFlashFullVehicle);
    }

    /**
     * Chooses between two FlashFileFormat constants by isSofting and returns that constant's
     * format string.
     */
    private String getFlashfileExtension() {
        FlashFileFormat format = isSofting ? FlashFileFormat.ODX_DAIMLER : FlashFileFormat.CAESAR;
        return format.getFormat();
    }

    /**
     * Every value is null-checked to an empty string. The session id falls back to "undefined",
     * and the computer name falls back to the local host name when the platform gives none.
     */
    private void fillLoggingInfo(IFinLogData finLog) {
        IFinLogLoggingInfoSection loggingInfo = finLog.getLoggingInfoSection();

        loggingInfo.setAddon(assertNonNull(getAddOns()));
        loggingInfo.setSessionId(assertNonNull(getSessionId()));
        loggingInfo.setBusinessType(assertNonNull(getBusinessType()));
        loggingInfo.setBusinessPath(assertNonNull(getBusinessPath()));
        loggingInfo.setDeviceId(assertNonNull(getDeviceId()));
        loggingInfo.setDevicePlatform(assertNonNull(getPlatformName()));
        loggingInfo.setDeviceComputerName(assertNonNull(getComputername()));
        loggingInfo.setApplication(assertNonNull(getApplication()));
    }

    private void fillAttrib(IFinLogData finlog) {
        finlog.getAttribSection().setBaumuster(assertNonNull(getBaumuster()));
    }

    private String assertNonNull(String possibleNullString) {
        return assertNonNull(possibleNullString, "");
    }

    /**
     * Null becomes the default; any other value, including an empty string, is returned as given.
     */
    private String assertNonNull(String possibleNullString, String defaultString) {
        return possibleNullString == null ? defaultString : possibleNullString;
    }

    /**
     * Without vehicleData an empty string is returned, and both the header and the attrib section
     * receive this same value.
     */
    private String getBaumuster() {
        if (vehicleData == null) {
            return "";
        }
        return vehicleData.getModelList();
    }

    /**
     * Returns "XDSIM" when isPduSim is true, otherwise "XD".
     */
    private String getApplication() {
        PropertyAccess propertyAccess = ServiceRegistry.INSTANCE.getService(PropertyAccess.class);

        if (propertyAccess.isPduSim()) {
            return "XDSIM";
        } else {
            return "XD";
        }
    }

    /**
     * Prefers the platform's system name, and only a null or empty result falls back to the local
     * host name. For example, a platform name of "" and a local host "WS01" give "WS01". If the
     * host lookup also fails, the result is "".
     */
    private String getComputername() {
        String hostname = readXentryDeviceHostname();

        if (isHostnameEmpty(hostname)) {
            hostname = readComputerHostname();
        }

        return hostname;
    }

    private String readXentryDeviceHostname() {
        String hostname = diagnosisPlattformApi.getSystemName();

        return hostname;
    }

    private String readComputerHostname() {
        String hostname;

        // An UnknownHostException is logged at debug level and mapped to an empty string, so
        // filling continues.
        try {
            hostname = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException unknownHstEx) {
            logger.debug(unknownHstEx.getMessage(), unknownHstEx);
            hostname = "";
        }

        return hostname;
    }

    private boolean isHostnameEmpty(String hostname) {
        if ((hostname == null) || hostname.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    private String getPlatformName() {
        return diagnosisPlattformApi.getPlatformName();
    }

    private String getDeviceId() {
        return HardwareIdUtil.determineHardwareId(diagnosisPlattformApi);
    }

    /**
     * Business path and business type are always written as empty strings.
     */
    private String getBusinessPath() {
        return "";
    }

    private String getBusinessType() {
        return "";
    }

    /**
     * Uses the current IbSession when one exists. Without a session the literal "undefined" is
     * written rather than an empty string.
     */
    private String getSessionId() {
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        String sessionId;

        if (sessionInstance.isPresent()) {
            sessionId = sessionInstance.get().getSessionId();
        } else {
            sessionId = "undefined";
        }

        return sessionId;
    }

    private String getAddOns() {
        List<String> addons = diagnosisPlattformApi.getInstalledAddOns();

        String addonString = getAddOnString(addons);

        return addonString;
    }

    /**
     * Appends a semicolon after every add-on, so ["A","B"] becomes "A;B;" and an empty list
     * becomes "".
     */
    private String getAddOnString(List<String> addons) {
        StringBuilder sb = new StringBuilder();

        for (String current : addons) {
            sb.append(current);
            sb.append(';');
        }

        return sb.toString();
    }

    private String getSourcesystem() {
        return "XD";
    }

    private String getBr() {
        if (vehicleData == null) {
            return "";
        }
        return vehicleData.getModelRange();
    }

    /**
     * This value feeds the product group lookup in fillHeader.
     */
    private Brand getBrand() {
        if (vehicleData == null) {
            return Brand.BRAND_NOT_DEFINED;
        }

        return vehicleData.getBrand();
    }

    /**
     * The header VIN is the FIN read from the vehicle, the same value fillEtn writes as
     * finVehicle.
     */
    private String getVin() {
        if (vehicleData == null) {
            return "";
        }
        return vehicleData.getFinLoadedFromVehicle();
    }

}
