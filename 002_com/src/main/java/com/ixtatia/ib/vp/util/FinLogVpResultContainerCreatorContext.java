/*
 * Supplies FinLogVpResultContainerCreator with per-ECU data drawn from an ECU and two service
 * clients. It resolves the ECU's Diogenes name through the common ECU service client, reads the
 * FINLOG data from the VP client's FinLog provider, and builds a new EcuFlashDataContainer on each
 * request. It also reports whether the ECU is authored as programming relevant and whether VP
 * errors are to be suppressed in seamless update mode.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainerContext;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class FinLogVpResultContainerCreatorContext {

	private static final IBProtocol logger = IBProtocol.getLogger(FinLogVpResultContainerCreatorContext.class);

	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final IEcuBl ecu;

	FinLogVpResultContainerCreatorContext( IEcuBl ecu, ICommonServiceClient commonServiceClient, IVpServiceClient vpServiceClient ) {

		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.vpServiceClient = vpServiceClient;
	}

	IFinLogEcuSection getFinLogEcuSection() throws ControlFlowException {
		final String diogenesName = getDiogenesName();
		// The Diogenes name is looked up again on every call and is the key for picking the FINLOG
		// section.
		final IFinLogEcuSection finLogEcuSection = FinLogUtil.getOrCreateEcuSectionForDiogenesName( getFinLogData(), diogenesName );
		logger.info( this.getClass().getSimpleName(), "Read Fin.log: EcuSection -> "+ finLogEcuSection.getSectionKey() + " " + diogenesName );
		return finLogEcuSection;
	}

	EcuFlashDataContainer createFlashContainer() {
		// Returns a new container per call; the creator asks for one per createVpResultContainer
		// run.
		return new EcuFlashDataContainer( new EcuFlashDataContainerContext( ecu, commonServiceClient ) );
	}

	boolean shallSuppressVpErrors() {

		final Optional<Boolean> optDoIgnoreVpErrorsForSeamless = commonServiceClient.getInitialStartupProperties().doIgnoreVpErrorsForSeamless();
		// Both the startup property, present and true, and support for IbMode.UpdateSeamless are
		// required; an absent property gives false.
		if ( optDoIgnoreVpErrorsForSeamless.isPresent() && optDoIgnoreVpErrorsForSeamless.get() ) {

			if ( commonServiceClient.getIbModes().supports( IbMode.UpdateSeamless ) ) {
				return true;
			}
		}

		return false;
	}

	private ITextBlockMapper getTextBlockMapper() {
		return commonServiceClient.getTextBlockMapper();
	}

	String getDiogenesName() throws ControlFlowException {
		return getCommonEcuServiceClientFor( ecu ).getDiogenesName();
	}

	public boolean isAuthoredProgrammingRelevant() {
		return getCommonEcuServiceClientFor(ecu).getEcuDataCommon().isAuthoredProgrammingRelevant();
	}

	private IFinLogData getFinLogData() {
		return vpServiceClient.getFinLogProvider().getFinLogData();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor( IEcuBl ecu ) {
		return commonServiceClient.getCommonEcuServiceClientFor( ecu );
	}

}
