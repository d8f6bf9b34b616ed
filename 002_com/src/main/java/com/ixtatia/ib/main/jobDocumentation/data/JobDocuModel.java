/*
 * Collects what the job documentation view needs for one session: business case, process results,
 * vehicle and system data, user data, display colours, proposed actions and summary flags, plus a
 * map from each ECU to its per-ECU model and a list for ECUs that answered unexpectedly. It is a
 * plain holder: values are set one by one and read back unchanged, except that the repair order
 * number is normalised and the unexpected-response list falls back to an empty value. Apart from
 * the repair order number and the proposed actions list, all fields stay null or false until set.
 */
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
import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JobDocuModel {
	private static final IBProtocol logger = IBProtocol.getLogger(JobDocuModel.class);

	private IbBusinessCase businessCase;
	private IbProcessResults commonJDResults;
	private String finLoadedFromVehicle;
	private SystemData sysData;
	private boolean bDebugFlag;
	/**
	 * Keyed by ECU object; getJobDocumentationEcuDataMap returns null until a map is set, unlike
	 * the unexpected-response list getter.
	 */
	private Map<IEcuBl, JobDocuEcuModel> ecuDataMap;
	private List<IJobDocuEcuSingleData> unexpectedResponseEcuDataList;
	private String repairOrderNumber;
	private ExternalPingInfos externalPingInfos;
	private UserData userData;
	private boolean isMasterEcuIsPotentiallyAGateway;
	private List<JobDocuComponent> globalPresenters;
	private Color presenterBgColor;
	private Color columnHeaderBgColor;
	private String processedEcus;
	private boolean isAnyEcuInterrupted;
	/**
	 * Starts as an empty list so addProposedActions works without a prior setProposedActions call.
	 */
	private List<ITextBlock> proposedActions = new ArrayList<>();
	private boolean isAnyEcuFailed;
	private boolean isMayBeVehicleIsIncomplete;
	private String flashReason;

	public JobDocuModel() {
		// Starts empty rather than null so readers get a string even if no order number is ever
		// set; the setter keeps that rule.
		repairOrderNumber = "";
	}

	public IbBusinessCase getBusinessCase() {
		return businessCase;
	}

	public void setBusinessCase(final IbBusinessCase val) {
		businessCase = val;
	}

	public String getFinLoadedFromVehicle() {
		return finLoadedFromVehicle;
	}

	public void setFinLoadedFromVehicle(final String val) {
		finLoadedFromVehicle = val;
	}

	public SystemData getSysData() {
		return sysData;
	}

	public void setSysData(final SystemData val) {
		sysData = val;
	}

	public boolean getDebugFlag() {
		return this.bDebugFlag;
	}

	public void setDebugFlag(final boolean val) {
		this.bDebugFlag = val;
	}

	/**
	 * Returns the stored map itself, so changes made by callers change this model.
	 */
	public Map<IEcuBl, JobDocuEcuModel> getJobDocumentationEcuDataMap() {
		return ecuDataMap;
	}

	public void setJobDocumentationEcuDataMap(Map<IEcuBl, JobDocuEcuModel> vals) {
		this.ecuDataMap = vals;
	}

	public List<IJobDocuEcuSingleData> getJobDocumentationUnexpectedResponseEcuDataList() {
		// Falls back to a fresh empty list when unset, so elements added to the returned list are
		// lost; use the setter to store a list.
		return unexpectedResponseEcuDataList != null ? unexpectedResponseEcuDataList : Lists.newArrayList();
	}

	public void setJobDocumentationUnexpectedResponseEcuDataList(List<IJobDocuEcuSingleData> vals) {
		this.unexpectedResponseEcuDataList = vals;
	}

	public IbProcessResults getCommonJobDocResults() {
		return this.commonJDResults;
	}

	public void setCommonJobDocResults(final IbProcessResults val) {
		this.commonJDResults = val;
	}

	public ExternalPingInfos getExternalPingInfos() {
		return externalPingInfos;
	}

	public void setExternalPingInfos(ExternalPingInfos val) {
		this.externalPingInfos = val;
	}

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData val) {
		this.userData = val;
	}

	public boolean isMasterEcuIsPotentiallyAGateway() {
		return isMasterEcuIsPotentiallyAGateway;
	}

	public void setMasterEcuIsPotentiallyAGateway(boolean val) {
		this.isMasterEcuIsPotentiallyAGateway = val;
	}

	public List<JobDocuComponent> getGlobalPresenters() {
		return globalPresenters;
	}

	public void setGlobalPresenters(List<JobDocuComponent> vals) {
		this.globalPresenters = vals;
	}

	public Color getPresenterBgColor() {
		return this.presenterBgColor;
	}

	public void setPresenterBgColor(Color val) {
		this.presenterBgColor = val;
	}

	public Color getColumnHeaderBgColor() {
		return this.columnHeaderBgColor;
	}

	public void setColumnHeaderBgColor(Color val) {
		this.columnHeaderBgColor = val;
	}

	public String getProcessedEcus() {
		return processedEcus;
	}

	public void setProcessedEcus(String val) {
		this.processedEcus = val;
	}

	/**
	 * @return the proposedActions
	 */
	public List<ITextBlock> getProposedActions() {
		return proposedActions;
	}

	/**
	 * @param proposedActions the proposedActions to set
	 */
	public void setProposedActions(List<ITextBlock> proposedActions) {
		// Replaces the list that addProposedActions appends to, so the list given here must be
		// non-null and modifiable.
		this.proposedActions = proposedActions;
	}

	/**
	 * @param proposedAction the proposedAction to add to proposedActions
	 */
	public void addProposedActions(ITextBlock proposedAction) {
		// Appends to the list held now; after setProposedActions it writes into the caller's list
		// directly.
		this.proposedActions.add(proposedAction);
	}

	public boolean isAnyEcuInterrupted() {
		return isAnyEcuInterrupted;
	}

	public void setAnyEcuInterrupted(boolean val) {
		isAnyEcuInterrupted = val;
	}

	public boolean isAnyEcuFailed() {
		return isAnyEcuFailed;
	}

	public void setAnyEcuFailed(boolean val) {
		isAnyEcuFailed = val;
	}

	public void setMayBeVehicleIsIncomplete(boolean val) {
		isMayBeVehicleIsIncomplete = val;
	}

	public boolean isMayBeVehicleIsIncomplete() {
		return isMayBeVehicleIsIncomplete;
	}

	public String getFlashReason() {
		return flashReason;
	}

	public void setFlashReason(String flashReason) {
		this.flashReason = flashReason;
	}

	public String getRepairOrderNumber() {
		return repairOrderNumber;
	}

	public void setRepairOrderNumber(String repairOrderNumber) {
		// Logs the raw argument before normalising, so a null input appears in the log as null
		// while the stored value becomes empty.
		logger.debug("set the repair order number \"" + repairOrderNumber + "\" to be displayed on JobDocu view");
		this.repairOrderNumber = Strings.nullToEmpty(repairOrderNumber);
	}
}
