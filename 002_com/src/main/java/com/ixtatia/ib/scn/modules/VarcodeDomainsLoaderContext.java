/*
 * Loads the varcoding domain settings of one ECU for one VCD load use case, through that ECU's SCN
 * service client. The package-private constructor sets all fields once. Each load resolves the
 * per-ECU client from the SCN service client, builds a LoadEcuVarCodeDomainsContext and hands it
 * to that client. The context carries the ECU, the use case, both service clients and a diff-mode
 * provider whose flag is the SCN service client's use-case check.
 */
package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;
import com.ixtatia.ib.scn.util.ScnDiffModeProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Allows loading the varcoding domain settings for SCN as free settings available in the authored ecu model.
 *
 */
public class VarcodeDomainsLoaderContext {
	
	private final IEcuBl ecu;
	private final VcdLoadUsecase vcdLoadUsecase;
	private final IScnServiceClient scnServiceClient;
	private final ICommonServiceClient commonServiceClient;
	
	VarcodeDomainsLoaderContext(final IEcuBl ecuBl, final VcdLoadUsecase usecase, final ICommonServiceClient commonServiceClient,
			final IScnServiceClient scnServiceClient) {
		super();
		this.ecu = ecuBl;
		this.vcdLoadUsecase = usecase;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
	}
	
	/**
	 * Load the varcoding domain settings from ASAM Ecu model (free settings in ASAM).
	 *
	 * @return Varcoding domain settings from ECU.
	 * @throws EcuBlServiceException 
	 * @throws ControlFlowException 
	 * @throws AsamAccessException 
	 */
	AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu() throws ControlFlowException, EcuBlServiceException, AsamAccessException {
		// The per-ECU client is looked up here and again while the context is built; nothing is
		// cached, so both lookups go through scnServiceClient for the same ECU. Each of the three
		// declared exceptions passes straight to the caller.
		return getScnEcuServiceClient().loadVarCodeDomainsFromEcu(createLoadEcuVarCodeDomainsContext());
	}

	private LoadEcuVarCodeDomainsContext createLoadEcuVarCodeDomainsContext() throws ControlFlowException {
		// The diff-mode provider pairs the authored-data provider of the per-ECU client with the
		// diff flag, so both must be available before the context can exist.
		final ScnDiffModeProvider scnDiffModeProvider = ScnDiffModeProvider.create(
				getScnDifferAuthoredDataProvider(), isScnDiffEnabled());
		return new LoadEcuVarCodeDomainsContext(ecu, vcdLoadUsecase, scnDiffModeProvider, 
				commonServiceClient, scnServiceClient);
	}

	/**
	 * The diff flag passed to ScnDiffModeProvider.create is simply whether the SCN service client
	 * reports an SCN use case.
	 */
	private boolean isScnDiffEnabled() {
		return scnServiceClient.isScnUseCase();
	}
	
	private IScnDifferAuthoredData getScnDifferAuthoredDataProvider() {
		return getScnEcuServiceClient().getScnDifferAuthoredDataProvider();
	}
	
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	
}
