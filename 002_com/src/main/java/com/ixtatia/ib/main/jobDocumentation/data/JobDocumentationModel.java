package com.ixtatia.ib.main.jobDocumentation.data;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.jobDocumentation.util.ExternalPingInfos;
import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;
import com.google.common.base.Strings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects what the job documentation shows for one run: business case, vehicle, system, user and
 * per-ECU data, plus summary flags. Apart from proposedActions and repairOrderNumber, every
 * reference is null until set, and every flag is false until set.
 */
public class JobDocumentationModel {
    private static final IBProtocol logger = IBProtocol.getLogger(JobDocumentationModel.class);
    /**
     * Business Case
     */
    private IbBusinessCase businessCase;
    private IbProcessResults commonJDResults;
    private String finLoadedFromVehicle;
    private SystemData sysData;
    private boolean bDebugFlag;
    /**
     * Lookups depend on the equals and hashCode of IEcuBl. The map is stored and returned as
     * given, not copied.
     */
    private Map<IEcuBl, JobDocumentationEcuModel> ecuDataMap;
    private String repairOrderNumber;
    private ExternalPingInfos externalPingInfos;
    private UserData userData;
    private boolean isMasterEcuIsPotentiallyAGateway;
    private List<JobDocuComponent> globalPresenters;
    private Color presenterBgColor;
    private Color columnHeaderBgColor;
    private String processedEcus;

    private boolean isAnyEcuInterrupted;
    // list of ib-defects to show to the user
    private List<ITextBlock> proposedActions = new ArrayList<>();
    private boolean isAnyEcuFailed;
    private boolean isMayBeVehicleIsIncomplete;
    private String flashReason;

    /**
     * C'tor
     */
    public JobDocumentationModel() {
        // Starts empty rather than null. Together with the setter, this means getRepairOrderNumber
        // never returns null.
        repairOrderNumber = "";
    }

    /**
     * get the business case that had been executed
     *
     * @return the business case that had been executed by Xentry
     */
    public IbBusinessCase getBusinessCase() {
        return businessCase;
    }

    /**
     * set the business case that had been executed by Xentry
     *
     * @param val
     *            : business case given by Xentry
     */
    public void setBusinessCase(final IbBusinessCase val) {
        businessCase = val;
    }

    /**
     * Get finloaded From vehicle
     *
     * @return Fin
     */
    public String getFinLoadedFromVehicle() {
        return finLoadedFromVehicle;
    }

    public void setFinLoadedFromVehicle(final String val) {
        finLoadedFromVehicle = val;
    }

    /**
     * Get Stored system data.
     *
     * @return System data.
     */
    public SystemData getSysData() {
        return sysData;
    }

    /**
     * Store system data.
     *
     * @param val
     *            : system data
     */
    public void setSysData(final SystemData val) {
        sysData = val;
    }

    /**
     * get debug flag which indicates wheather to hide the view or not
     *
     * @return if flag is true, the view will not be hidden
     */
    public boolean getDebugFlag() {
        return bDebugFlag;
    }

    /**
     * set debug flag which indicates wheather to hide the view or not
     *
     * @param val
     *            : true indicates to show the view
     */
    public void setDebugFlag(boolean val) {
        bDebugFlag = val;
    }

    /**
     * get the JobDocumentation data for single Ecu's
     *
     * @return a map which contains an EcuBl as key and the JobDocumentationEcuData
     *         for the single ECU
     */
    public Map<IEcuBl, JobDocumentationEcuModel> getJobDocumentationEcuDataMap() {
        // Null until setJobDocumentationEcuDataMap is called.
        return ecuDataMap;
    }

    public void setJobDocumentationEcuDataMap(final Map<IEcuBl, JobDocumentationEcuModel> vals) {
        ecuDataMap = vals;
    }

    /**
     * Gets the job documentation common results
     *
     * @return the job documentation set common job documentation data
     */
    public IbProcessResults getCommonJobDocResults() {
        return commonJDResults;
    }

    /**
     * set the job documentation common results
     *
     * @param val
     *            the job documentation common job documentation data
     */
    public void setCommonJobDocResults(final IbProcessResults val) {
        this.commonJDResults = val;
    }

    /**
     * Get External Ping Informations
     *
     * @return the set external Ping Infos
     */
    public ExternalPingInfos getExternalPingInfos() {
        return externalPingInfos;
    }

    /**
     * set External Ping informations
     *
     * @param val
     *            the external ping infos
     */
    public void setExternalPingInfos(final ExternalPingInfos val) {
        externalPingInfos = val;
    }

    /**
     * get the user Data
     *
     * @return the user data
     */
    public UserData getUserData() {
        return userData;
    }

    /**
     * set user Data
     *
     * @param val
     *            the user data
     */
    public void setUserData(final UserData val) {
        userData = val;
    }

    /**
     * Return if IB think that the current Masterecu is a gateway.
     *
     * @return true if it seems to be true, otherwise false.
     */
    public boolean isMasterEcuIsPotentiallyAGateway() {
        return isMasterEcuIsPotentiallyAGateway;
    }

    /**
     * Set if IB think that the current Masterecu is a gateway.
     *
     * @param val
     *            true if it seems to be true, otherwise false
     */
    public void setMasterEcuIsPotentiallyAGateway(boolean val) {
        isMasterEcuIsPotentiallyAGateway = val;
    }

    /**
     * Get if there are Global Presenter available.
     *
     * @return the globalPresenters List of Global Presenters, otherwise null.
     */
    public List<JobDocuComponent> getGlobalPresenters() {
        return globalPresenters;
    }

    /**
     * Set Global Presenters
     *
     * @param vals
     *            the Global Presenters
     */
    public void setGlobalPresenters(final List<JobDocuComponent> vals) {
        globalPresenters = vals;
    }

    /**
     * Get the Background Color of the Presenter
     *
     * @return the presenterBgColor
     */
    public Color getPresenterBgColor() {
        return presenterBgColor;
    }

    /**
     * Set Presenters Background Color
     *
     * @param val
     *            the presenterBgColor to set
     */
    public void setPresenterBgColor(final Color val) {
        presenterBgColor = val;
    }

    /**
     * Get the Background Color of the Column Headers
     *
     * @return the columnHeaderBgColor
     */
    public Color getColumnHeaderBgColor() {
        return columnHeaderBgColor;
    }

    /**
     * Set Background Color of Column Header
     *
     * @param val
     *            the columnHeaderBgColor to set
     */
    public void setColumnHeaderBgColor(final Color val) {
        columnHeaderBgColor = val;
    }

    /**
     * Get Processed Ecu's
     *
     * @return Processed Ecu's as String
     */
    public String getProcessedEcus() {
        return processedEcus;
    }

    /**
     * Set Processed ECu's
     *
     * @param val
     *            : Processed Ecu's as String
     */
    public void setProcessedEcus(final String val) {
        processedEcus = val;
    }

    /**
     * Get proposed actions regarding documented ib-defects.
     */
    public List<ITextBlock> getProposedActions() {
        // Returns the stored list itself, so additions by the caller are kept.
        return proposedActions;
    }

    /**
     * Replaces the list that addProposedActions appends to. Passing null makes later adds throw
     * NullPointerException, and passing an unmodifiable list makes them throw
     * UnsupportedOperationException.
     */
    public void setProposedActions(final List<ITextBlock> proposedActions) {
        this.proposedActions = proposedActions;
    }

    public void addProposedActions(final ITextBlock proposedAction) {
        proposedActions.add(proposedAction);
    }

    /**
     * Report if any ECU has been interrupted.
     * 
     * @return True if any ECU has been interrupted, otherwise false.
     */
    public boolean isAnyEcuInterrupted() {
        return isAnyEcuInterrupted;
    }

    /**
     * Set if any ECU has been interrupted.
     * 
     * @param val
     *            True if any ECU has been interrupted, otherwise false
     */
    public void setAnyEcuInterrupted(boolean val) {
        isAnyEcuInterrupted = val;
    }

    /**
     * Report if any ECU has been failed.
     * 
     * @return True if any ECU has been failed, otherwise false.
     */
    public boolean isAnyEcuFailed() {
        return isAnyEcuFailed;
    }

    /**
     * Set if any ECU has been failed.
     * 
     * @param val
     *            True if any ECU has been failed, otherwise false.
     */
    public void setAnyEcuFailed(boolean val) {
        isAnyEcuFailed = val;
    }

    /**
     * Set this flag if IB think it may be possible, that the vehicle is not complete
     * 
     * @param val True if IB thinks that could be the case
     */
    public void setMayBeVehicleIsIncomplete(boolean val) {
        isMayBeVehicleIsIncomplete = val;
    }

    /**
     * Report if IB think it may be possible, that the vehicle is not complete
     * 
     * @return True if IB think it may be possible.
     */
    public boolean isMayBeVehicleIsIncomplete() {
        return isMayBeVehicleIsIncomplete;
    }

    /**
     * Get the reason, why Flashing of one or more ECU's was started.
     * 
     * @return The reason as String.
     */
    public String getFlashReason() {
        return flashReason;
    }

    /**
     * Set the reason, why Flashing of one or more ECU's was started.
     * 
     * @param flashReason
     *            The reason as String.
     */
    public void setFlashReason(final String flashReason) {
        this.flashReason = flashReason;
    }

    /**
     * Gets the repair order number which is an identification of an repair order
     *
     * @return an identification of an repair order
     */
    public String getRepairOrderNumber() {
        return repairOrderNumber;
    }

    /**
     * sets the repair order number which is an identification of an repair order
     *
     * @param repairOrderNumber
     *            the identification of an repair order
     */
    public void setRepairOrderNumber(final String repairOrderNumber) {
        // Logs the raw argument, so a null shows as "null" here although the stored value becomes
        // empty.
        logger.debug("set the repair order number \"" + repairOrderNumber + "\" to be displayed on JobDocu view");
        // Null is stored as "", while any other value is kept unchanged.
        this.repairOrderNumber = Strings.nullToEmpty(repairOrderNumber);
    }
}
