/*
 * Gives the job documentation view one object for reaching the built model, the view manager, text
 * lookup, the component factory, the GUI helper classes and per-ECU data. Most calls delegate to
 * the common service client. The target state client is consulted only when the common client
 * reports the MBOS flag, and the SCN client only supplies per-ECU coding data. The GUI access
 * utility is kept only so that clean can be passed on to it.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.jobdocumenation.JobDocuIndiaAccessGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocuModel;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuEcuSpecificSectionGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuPanel;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuView;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;

import java.awt.GridBagLayout;
import java.util.Optional;

/**
 * This class handles access to services, guiUtils, model and view, needed for the Job documentation to pose as sort of facade offering the needed functionality.<br/> 
 *
 */
public class JobDocuViewContext {
	//ServiceClients
	private final ICommonServiceClient commonServiceClient;
	// views & models
	private final JobDocuModel model;
	/**
	 * Used only by clean.
	 */
	private final JobDocuIndiaAccessGuiUtil indiaAccessGuiUtil;
	/**
	 * Read only inside the MBOS branches of the release getters.
	 */
	private final ITsServiceClient tsServiceClient;
	private final IScnServiceClient scnServiceClient;

	public JobDocuViewContext(
			ICommonServiceClient commonServiceClient,
			IScnServiceClient scnServiceClient,
			ITsServiceClient tsServiceClient,
			JobDocuModel model,
			JobDocuIndiaAccessGuiUtil indiaAccessGuiUtil) {
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.model = model;
		this.indiaAccessGuiUtil = indiaAccessGuiUtil;
		this.tsServiceClient = tsServiceClient;
	}

	public JobDocuModel getJobDocuModel() {
		return this.model;
	}

	/**
	 * Passes cleanup on to the GUI access utility; nothing else in this context is reset.
	 */
	public void clean() {
		indiaAccessGuiUtil.clean();
	}

	/**
	 * Both view calls ask the common client for the view manager each time instead of caching it.
	 */
	public void pushView(JobDocuView jobDocumentationView) {
		commonServiceClient.getViewManager().pushView(jobDocumentationView);
	}

	public void removeView(JobDocuView jobDocumentationView) {
		commonServiceClient.getViewManager().removeView(jobDocumentationView);
	}

	public ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}

	public ComponentFactory getComponentFactory() {
		return commonServiceClient.getComponentFactory();
	}

	/**
	 * Creates a new helper on every call and passes this context to it, so the helper can use the
	 * other getters here.
	 */
	public JobDocuEcuSpecificSectionGuiUtil getJobDocuEcuSpecificSectionGuiUtil(JobDocuPanel jobDocumentationPanel, GridBagLayout layout) {
		return new JobDocuEcuSpecificSectionGuiUtil(jobDocumentationPanel, layout, this);
	}

	/**
	 * Creates a new helper on every call, given the text mapper, the model and the component
	 * factory drawn from this context.
	 */
	public JobDocuGuiUtil getJobDocuGuiUtil(JobDocuPanel jobDocumentationPanel, GridBagLayout layout) {
		return new JobDocuGuiUtil(jobDocumentationPanel, layout, getTextBlockMapper(), getJobDocuModel(), getComponentFactory());
	}

	/**
	 * When not MBOS, returns empty without asking the target state client at all; otherwise
	 * returns whatever the redoc data holds, which may itself be empty.
	 */
	public Optional<String> getMbosRelease() {
		if (commonServiceClient.isMbos()) {
			return tsServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse().getMbosRelease();
		}
		return Optional.empty();
	}

	/**
	 * Non-MBOS callers get an empty string rather than null.
	 */
	public String getCarPackageReleaseVersion() {
		if (commonServiceClient.isMbos()) {
			return tsServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse().getCarPackageReleaseVersion();
		}
		return "";
	}

	public boolean isMbos() {
		return commonServiceClient.isMbos();
	}

	/**
	 * Shorthand that resolves a text id through the same mapper returned by getTextBlockMapper.
	 */
	public String getText(TBIDs textId) {
		return getTextBlockMapper().getText(textId);
	}

	/**
	 * Looks up the per-ECU client on each call.
	 */
	public String getEcuNameLong(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getEcuNameLong();
	}

	/**
	 * Looks up the per-ECU SCN client on each call and returns its coding data container.
	 */
	public EcuCodingDataContainer getScnCodingData(IEcuBl ecu) {
		return scnServiceClient.getScnEcuServiceClientFor(ecu).getEcuCodingDataContainer();
	}
}
