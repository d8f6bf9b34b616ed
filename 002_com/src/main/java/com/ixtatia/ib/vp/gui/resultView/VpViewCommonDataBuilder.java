/*
 * Builds the flashware-independent part of the result view model. It asks a programming-relevant
 * ECU resolver, created from the two service clients, whether any ECUs qualify, and copies in the
 * business case. The builder keeps only its constructor arguments, so build can be called
 * repeatedly; each call creates a new model and a new resolver.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.ProgrammingRelevantEcuResolverContext;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.ProgrammingRelevantEcuResolver;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public final class VpViewCommonDataBuilder {

	private final IbBusinessCase businesscase;
	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;

	public VpViewCommonDataBuilder(IbBusinessCase businesscase,
			IVpServiceClient vpServiceClient,
			ICommonServiceClient commonServiceClient) {
		this.businesscase = businesscase;
		this.vpServiceClient = vpServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	public VpResultViewCommonModel build() throws ControlFlowException,
			EcuBlServiceException {
		final VpResultViewCommonModel vpViewData = new VpResultViewCommonModel();
		ProgrammingRelevantEcuResolverContext programmingRelevantEcuResolverContext = new ProgrammingRelevantEcuResolverContext(
				vpServiceClient, commonServiceClient);
		// Only emptiness matters here: an empty resolver result gives false, and one or more ECUs
		// give true. Any exception from resolve is not caught and reaches the caller of build.
		vpViewData
				.setProgRelEcusAvailable(!new ProgrammingRelevantEcuResolver(
						programmingRelevantEcuResolverContext).resolve()
						.isEmpty());
		vpViewData.setBusinessCase(businesscase);
		return vpViewData;
	}

}
