/*
 * Gives the job documentation view its model and access to the GUI services it uses. These are the
 * view manager, text block mapper, component factory and India Access cleanup. It also builds
 * per-panel GUI helpers and reads the MBOS release data from the VUI service. The MBOS data is
 * only read when the process is MBOS.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.jobdocumenation.JobDocumentationIndiaAccessGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.data.JobDocumentationModel;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuEcuSpecificSectionGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocuGuiUtil;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocumentationPanel;
import com.ixtatia.ib.main.jobDocumentation.gui.JobDocumentationView;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

import java.awt.GridBagLayout;
import java.util.Optional;

/**
 * Context for the JobDocumentationView.
 */
public class JobDocumentationViewContext {
	private final ICommonServiceClient commonServiceClient;
    private final JobDocumentationModel model;
	private final JobDocumentationIndiaAccessGuiUtil indiaAccessGuiUtil;
    private final IVuiServiceClient vuiServiceClient;
	

    public JobDocumentationViewContext(ICommonServiceClient commonServiceClient,
									   IVuiServiceClient vuiServiceClient,
									   JobDocumentationModel model,
									   JobDocumentationIndiaAccessGuiUtil indiaAccessGuiUtil) {
		this.commonServiceClient = commonServiceClient;
		this.model = model;
		this.indiaAccessGuiUtil = indiaAccessGuiUtil;
        this.vuiServiceClient = vuiServiceClient;
    }

    public JobDocumentationModel getJobDocuModel() {
		return model;
    }

	/**
	 * Cleanup is passed on to the India Access GUI helper only.
	 */
	public void clean() {
		indiaAccessGuiUtil.clean();
    }

	/**
	 * The view is pushed onto and removed from the same view manager that the common service
	 * client supplies.
	 */
	public void pushView(JobDocumentationView jobDocumentationView) {
		commonServiceClient.getViewManager().pushView(jobDocumentationView);
    }

	public void removeView(JobDocumentationView jobDocumentationView) {
		commonServiceClient.getViewManager().removeView(jobDocumentationView);
    }

	public ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
    }

	public ComponentFactory getComponentFactory() {
		return commonServiceClient.getComponentFactory();
    }

    /**
     * A new helper is made on each call for the given panel and layout, using the shared text
     * block mapper.
     */
    public JobDocuEcuSpecificSectionGuiUtil getJobDocuEcuSpecificSectionGuiUtil(JobDocumentationPanel jobDocumentationPanel, GridBagLayout layout) {
        return new JobDocuEcuSpecificSectionGuiUtil(jobDocumentationPanel, layout, getTextBlockMapper());
    }

    /**
     * Unlike the ECU-specific helper, this one also gets the job documentation model and the
     * component factory.
     */
    public JobDocuGuiUtil getJobDocuGuiUtil(JobDocumentationPanel jobDocumentationPanel, GridBagLayout layout) {
        return new JobDocuGuiUtil(jobDocumentationPanel, layout, getTextBlockMapper(), getJobDocuModel(), getComponentFactory());
    }

    /**
     * For non-MBOS processes this returns empty without calling the VUI service. For MBOS it
     * returns whatever Optional the redoc data holds.
     */
    public Optional<String> getMbosRelease() {
        if (commonServiceClient.isMbos()) {
            return vuiServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse().getMbosRelease();
        } else {
            return Optional.empty();
        }
    }

    /**
     * For non-MBOS processes this returns an empty string instead of empty, so callers cannot tell
     * "not MBOS" from an empty version string.
     */
    public String getCarPackageReleaseVersion() {
        if (commonServiceClient.isMbos()) {
            return vuiServiceClient.getVehicleRedocDataFromSwUpdateInstructionResponse().getCarPackageReleaseVersion();
        } else {
            return "";
        }
    }

    /**
     * This uses the same MBOS check that guards the two release getters above.
     */
    public boolean isMbos() {
        return commonServiceClient.isMbos();
    }
}
