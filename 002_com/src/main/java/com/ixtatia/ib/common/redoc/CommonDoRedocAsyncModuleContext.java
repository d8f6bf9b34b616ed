/*
 * Gives CommonDoRedocAsyncModule what it needs: the disabled check from the process model, the
 * task presenter text, the redocumentation run itself and the task-result sink on the main service
 * client. A null RedocumentationContext is how the caller signals deactivation.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CommonDoRedocAsyncModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;

	private final RedocumentationContext redocContext;

	/**
	 * Stored as passed, not copied; the same list reaches Redocumentation.process().
	 */
	private final List<IEcuBl> processedEcus;

	public CommonDoRedocAsyncModuleContext( final IMainServiceClient newMainServiceClient,
			final ICommonServiceClient newCommonServiceClient,
			final RedocumentationContext newRedocContext, final List<IEcuBl> ecus ) {
		mainServiceClient = newMainServiceClient;
		commonServiceClient = newCommonServiceClient;
		redocContext = newRedocContext;
		processedEcus = ecus;
	}

	public boolean isRedocumentationDisabled() {
		return commonServiceClient.getProcessModel().isRedocumentationDisabled();
	}

	public boolean isRedocumentationDeactivated() {
		if ( redocContext == null ) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up the REDOCUMENTATION text block through the text block mapper and shows it as the
	 * task description; removeRedocDescriptionToTaskPresenter() clears it again.
	 */
	public void setRedocDescriptionToTaskPresenter() {
		final ITextBlockMapper textBlockMapper = commonServiceClient.getTextBlockMapper();
		final String textBlockDB = textBlockMapper.getText( TBIDs.REDOCUMENTATION );
		getTaskPresenter().setDescription( textBlockDB );
	}

	public void removeRedocDescriptionToTaskPresenter() {
		getTaskPresenter().removeDescription();
	}

	/**
	 * Builds a new Redocumentation around the shared context on each call; redocContext must be
	 * non-null here.
	 */
	public void performRedocumentation() throws ControlFlowException, EcuBlServiceException {
		final Redocumentation redocumentation = new Redocumentation( redocContext );
		redocumentation.process( processedEcus );
	}

	/**
	 * Package-private and called by the module before performRedocumentation(); it dereferences
	 * redocContext without a null check.
	 */
	void addRedocumentationDiogenesNameListener() {
		redocContext.addRedocumentationDiogenesNameListener();
	}

	public void addTaskResult( final MainTask mainTask, final ModuleResult moduleResult ) {
		mainServiceClient.addTaskResult( mainTask, moduleResult );
	}

	private ITaskPresenter getTaskPresenter() {
		return mainServiceClient.getTaskPresenter();
	}

}
