/*
 * Holds the service clients, the redocumentation context and the ECU lists that
 * CommonDoRedocAsynModule works on, and exposes them through small queries and actions. The task
 * presenter, text blocks, master ECU and per-ECU presence state are looked up through the main and
 * common service clients on each call and are not cached. A null redocContext marks
 * redocumentation as deactivated. Callers must check isRedocumentationDeactivated before calling
 * performRedocumentation or addRedocumentationDiogenesNameListener, which use the context
 * directly.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class CommonDoRedocAsynModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final RedocumentationContext redocContext;
    private final List<IEcuBl> processedEcus;
    private final List<IEcuBl> enabledNotProcessedEcus;

    public CommonDoRedocAsynModuleContext(final IMainServiceClient mainServiceClient,
	    final ICommonServiceClient commonServiceClient, final RedocumentationContext redocContext,
	    final List<IEcuBl> processedEcus, final List<IEcuBl> enabledNotProcessedEcus) {
	this.mainServiceClient = mainServiceClient;
	this.commonServiceClient = commonServiceClient;
	this.redocContext = redocContext;
	this.processedEcus = processedEcus;
	this.enabledNotProcessedEcus = enabledNotProcessedEcus;
    }

    /**
     * Disabled comes from the process model and is separate from deactivated, which depends only
     * on whether a redocumentation context exists.
     */
    public boolean isRedocumentationDisabled() {
	return commonServiceClient.getProcessModel().isRedocumentationDisabled();
    }

    public boolean isRedocumentationDeactivated() {
	if (redocContext == null) {
	    return true;
	}
	return false;
    }

    public void setRedocDescriptionToTaskPresenter() {
	final ITextBlockMapper textBlockMapper = commonServiceClient.getTextBlockMapper();
	final String textBlockDB = textBlockMapper.getText(TBIDs.REDOCUMENTATION);
	getTaskPresenter().setDescription(textBlockDB);
    }

    void removeRedocDescriptionToTaskPresenter() {
	getTaskPresenter().removeDescription();
    }

    /**
     * A missing master ECU is signalled by MissingMasterEcuException and turned into an empty
     * Optional here.
     */
    public Optional<IEcuBl> getEntryEcu() {
	try {
	    return Optional.of(commonServiceClient.getIbManager().getEcuManager().getMasterEcu());
	} catch (final MissingMasterEcuException e) {
	    return Optional.empty();
	}
    }

    /**
     * Returns the list itself rather than a copy, so changes the caller makes are seen by this
     * context.
     */
    public List<IEcuBl> getProcessedEcus() {
	return processedEcus;
    }

    public List<IEcuBl> getEnabledNotProcessedEcus() {
	return enabledNotProcessedEcus;
    }

    /**
     * Runs a new Redocumentation instance over the given ECUs with the stored context each time
     * this is called.
     */
    public void performRedocumentation(final List<IEcuBl> ecus, final List<IEcuBl> enabledNotProcessedEcus)
	    throws ControlFlowException, EcuBlServiceException {
	new Redocumentation(redocContext).process(ecus);
    }

    /**
     * Enabled means the ECU's presence state is exactly Normal; any other state counts as not
     * enabled.
     */
    public boolean isEntryEcuEnabled(final IEcuBl entryEcu) {
	return getCommonEcuServiceClient(entryEcu).getEcuDataCommon()
		.isPresenceStateEqual(EcuPresenceState.Normal);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl entryEcu) {
	return commonServiceClient.getCommonEcuServiceClientFor(entryEcu);
    }

    private ITaskPresenter getTaskPresenter() {
	return mainServiceClient.getTaskPresenter();
    }

    void addRedocumentationDiogenesNameListener() {
	redocContext.addRedocumentationDiogenesNameListener();
    }

    void addTaskResult(final MainTask task, final ModuleResult moduleResult) {
	mainServiceClient.addTaskResult(task, moduleResult);
    }
}
