/*
 * Supplies the main-module hooks of AbstractRedocumentationContextBuilder. The constructor passes
 * the service clients, an Aqua item and two true flags to the base class, and keeps the state id
 * for serial number reads. createRedocProcessors returns the per-ECU processors in a fixed order:
 * serial number, action codes, then Cebas and ETM processors chosen by vehicle queries.
 * createCommonRedocProcessors adds the MBOS vehicle processor only when the common client reports
 * MBOS. Every query goes through getCommonServiceClient, and every processor is fed from
 * getEcuRedocContext, both inherited from the base class.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.redoc.AbstractRedocumentationContextBuilder;
import com.ixtatia.ib.common.redoc.RedocCommonDataProcessor;
import com.ixtatia.ib.common.redoc.RedocDataProcessor;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class MainRedocumentationContextBuilder extends AbstractRedocumentationContextBuilder {

	/**
	 * Forwarded only into SerialNumberRedocContext, where it reaches the serial number reader.
	 */
	private final int stateId;

	MainRedocumentationContextBuilder(int stateId, ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient,
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient, IScnServiceClient scnServiceClient) {
		// TODO check for all parameters true or false
		super(commonServiceClient, mainServiceClient,
				updateSwCalculationServiceClient, scnServiceClient, AquaItems.POSTMAIN_DOCUMENTATION_ECUCONTEXTSTATUS, true, true);
		this.stateId = stateId;
	}

	/**
	 * Creates the module context dependent redoc data processor
	 */
	@Override
	protected List<RedocDataProcessor> createRedocProcessors()
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		// Read before any processor is created, so an exception from this read stops the method
		// before the list is built.
		Optional<String> vsmBackendSkId = getVSMBackendSkId();

		// Only the serial number processor also gets the state id; the other processors take the
		// ECU redoc context alone.
		SerialNumberRedoc serialNumberRedoc = new SerialNumberRedoc(
				new SerialNumberRedocContext(getEcuRedocContext(), stateId));

		ActionCodesRedoc actionCodesRedoc = new ActionCodesRedoc(getEcuRedocContext());

		// The list keeps insertion order, so serial number comes first and action codes second,
		// followed by any conditional entries.
		List<RedocDataProcessor> redocDataProcessors = Lists.newArrayList();
		// Build all case-specific necessary RedocDataProcessors and add them to a
		// collection
		redocDataProcessors.add(serialNumberRedoc);
		redocDataProcessors.add(actionCodesRedoc);

		// An empty SkId only means no Cebas processor is added; it raises no error.
		if (vsmBackendSkId.isPresent()) {
			CebasRedoc cebasRedoc = new CebasRedoc(vsmBackendSkId.get(), getEcuRedocContext());
			redocDataProcessors.add(cebasRedoc);
		}

		// For an ETM vehicle, CebasEtmEcuRedoc is added unconditionally, while CebasEtmRedoc also
		// needs the root CA SkId. Example: an ETM vehicle without that SkId and with a backend
		// SkId yields serial number, action codes, Cebas, CebasEtmEcu.
		if (isVehicleETM()) {
			Optional<String> etmRootCACertificateSkId = readActualVSMCebasETMRootCACertificateSubjectKeyIdentifier();
			if (etmRootCACertificateSkId.isPresent()) {
				CebasEtmRedoc cebasEtmRedoc = new CebasEtmRedoc(new CebasEtmRedocContext(getCommonServiceClient(),
						getEcuRedocContext(), etmRootCACertificateSkId.get()));
				redocDataProcessors.add(cebasEtmRedoc);
			}
			CebasEtmEcuRedoc cebasEtmEcuRedoc = new CebasEtmEcuRedoc(
					new CebasEtmEcuRedocContext(getCommonServiceClient(), getEcuRedocContext()));
			redocDataProcessors.add(cebasEtmEcuRedoc);
		}
		return redocDataProcessors;
	}

	/**
	 * Prepares the vehicle specific data needed by the
	 * MBOSVehicleRedocumentationConfiguration
	 *
	 * @return The vehicle specific data object
	 */
	private MBOSVehicleRedocContext buildMBOSVehicleRedocContext() {
		// A new builder and context are created on each call; the only caller is
		// createCommonRedocProcessors, on the MBOS path.
		MBOSVehicleRedocContextBuilder mbosVehicleRedocContextBuilder = new MBOSVehicleRedocContextBuilder(
				getEcuRedocContext());

		return mbosVehicleRedocContextBuilder.build();
	}

	private Optional<String> getVSMBackendSkId()
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		// No caching: each call goes to the common service client again.
		return getCommonServiceClient().readActualVSMBackendSkId();
	}

	private boolean isVehicleETM() {
		return getCommonServiceClient().isVehicleETM();
	}

	private Optional<String> readActualVSMCebasETMRootCACertificateSubjectKeyIdentifier()
			throws EcuBlServiceException, ControlFlowException, AsamAccessException {
		return getCommonServiceClient().readActualVSMCebasETMRootCACertificateSubjectKeyIdentifier();
	}

	/**
	 * creates commonly used RedocDataProcessor for all module contexts
	 */
	@Override
	protected List<RedocCommonDataProcessor> createCommonRedocProcessors() {
		// Read once per call; when false, an empty list is returned, not null.
		boolean isUseMbos = getCommonServiceClient().isMbos();

		List<RedocCommonDataProcessor> redocCommonDataProcessors = Lists.newArrayList();

		// Variable RedocProcessor which are only needed in some cases
		if (isUseMbos) {
			MBOSVehicleRedocContext mbosVehicleRedocContext = buildMBOSVehicleRedocContext();
			MBOSVehicleRedoc mbosVehicleRedoc = new MBOSVehicleRedoc(mbosVehicleRedocContext);

			redocCommonDataProcessors.add(mbosVehicleRedoc);
		}

		return redocCommonDataProcessors;
	}

}
