/*
 * Bundles what the asynchronous redocumentation run needs: process-model, session, ECU-manager and
 * text access through the common service client, the task presenter through the main service
 * client, and the redocumentation context that drives the run. A null context means
 * redocumentation is deactivated. The methods that use the context, adding the provider listener
 * and performing redocumentation, dereference or pass it on, so they need it non-null. The two
 * description methods set and clear the redocumentation text on the shared task presenter.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.ui.views.common.IbTaskPresenter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Provides all data required by the IbAsyncModule for the Redocumentation.
 */
public class RedocAsyncModuleContext {
	private final IMainServiceClient mainServiceClient;
	private final RedocumentationContext redocContext;
	private final ICommonServiceClient commonServiceClient;



	RedocAsyncModuleContext(final IMainServiceClient mainServiceClient,
			final ICommonServiceClient commonServiceClient,
			final RedocumentationContext redocContext) {
		this.mainServiceClient = mainServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.redocContext = redocContext;

	}

	/**
	 * Disabled comes from the process model, while deactivated, below, means only that no context
	 * was given; the two checks are independent.
	 */
	public boolean isRedocumentationDisabled() {
		return commonServiceClient.getProcessModel().isRedocumentationDisabled();
	}

	public boolean isRedocumentationDeactivated() {
		// A null context here makes addRedocumentationDiogenesNameListener throw a
		// NullPointerException, so callers check this first.
		return redocContext == null;
	}

	void setRedocDescriptionToTaskPresenter() {
		ITextBlockMapper textBlockMapper = this.commonServiceClient
				.getTextBlockMapper();
		String textBlockDB = textBlockMapper.getText(TBIDs.REDOCUMENTATION);
		getTaskPresenter().setDescription(textBlockDB);
	}

	void removeRedocDescriptionToTaskPresenter() {
		getTaskPresenter().removeDescription();
	}

	/**
	 * The master ECU serves as the entry ECU; a missing master yields empty instead of an
	 * exception.
	 */
	public Optional<IEcu> getEntryEcu() {
		try {
			IEcu masterEcu = this.commonServiceClient.getIbManager().getEcuManager().getMasterEcu();

			return Optional.of(masterEcu);
		} catch (final MissingMasterEcuException e) {
			return Optional.empty();
		}
	}

	public List<IEcu> getProcessedEcus() {
		return this.commonServiceClient
				.getIbManager().getIbActionStepsManager().getProcessedEcus();
	}

	void performRedocumentation(final List<IEcu> ecus) throws ControlFlowException, EcuBlServiceException {
		// A new Redocumentation is created for each call, wrapping the shared context.
		new Redocumentation(this.redocContext).process(ecus);
	}

	boolean isEntryEcuEnabled(IEcu entryEcu) {

		// The entry ECU counts as enabled only when its presence state is exactly Normal.
		return entryEcu.getEcuDataHandler().getEcuDataHandlerCommon()
				.getEcuDataCommon()
				.isPresenceStateEqual(EcuPresenceState.Normal);
	}
	

	void addRedocumentationDiogenesNameListener() {
		final IbSession ibSession = this.commonServiceClient.getIbSession();
		final RedocumentationProvider redocProvider = this.redocContext.getRedocProvider();
		// The session method is passed as the listener, so each diogenes name the provider reports
		// is added to the session.
		redocProvider
				.addRedocumentationDiogenesNameListener(ibSession::addRedocEcuDiogenesName);
	}
	

	private IbTaskPresenter getTaskPresenter() {
		return this.mainServiceClient.getTaskPresenter();
	}
}
