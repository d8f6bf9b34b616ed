package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.AsamAccessCheckCebasRightsException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcEtmRedocData;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.secoc.SecOcIbResultContainer;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.tools.CebasEcuManager;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.serviceclient.CebasDemandException;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalculatorData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 *
 * Cebas service interface supporting Ibs
 *
 */
public interface ICebas {

	/**
	 * @return {@link CebasTaskErrorManager}
	 */
	CebasTaskErrorManager getCebasTaskErrorManager();

	/**
	 * @return container collecting the Cebas/SecOc IBS results of all runs
	 */
	SecOcIbResultContainer getSecOcIbAllRunsResultContainer();

	/**
	 * @return vsm {@link IEcuBl}
	 */
	IEcuBl getVsmEcu();

	/**
	 * @param ecus to be checked
	 *
	 * @return true if the {@link IEcuBl}s of list ecus contains the vehicle master.
	 */
	boolean containsVehicleMaster(List<? extends IEcuBl> ecus);

	/**
	 *
	 * @param ecu {@link IEcuBl}
	 *
	 * @return true if {@link IEcuBl} ecu is vehicle master
	 */
	boolean isVehicleMaster(final IEcuBl ecu);

	/**
	 * @return true if cebasmode is active
	 */
	boolean isCebasMode();

	/**
	 * @return returns true if the ecu is secure coding relevant
	 */
	boolean isEcuSecureCodingRelevant(IEcuBl ecu) throws ControlFlowException;

	/**
	 * @return true if the after sales cebas enhanced rights are given for the ecu
	 */
	boolean checkAfterSalesEnhancedRights(IEcuBl ecu) throws ControlFlowException, AsamAccessCheckCebasRightsException;

	/**
	 * @return true if the entry ecu = vsm
	 */
	boolean isVsmEqualEntryMasterEcu();

	/**
	 * @return true if a connection to vsm is available
	 * @throws ControlFlowException
	 */
	boolean isVsmConnected() throws ControlFlowException;

	/**
	 * Ensure connection to vsm, creates connection to vsm if not available
	 * @throws ControlFlowException
	 */
	boolean ensureVsmConnection() throws ControlFlowException;

	/**
	 * @param ecu
	 * @return true if ecu is configured as "CEBAS ecu"
	 *
	 */
	boolean isConfiguredAsCebasEcu(IEcuBl ecu) throws ControlFlowException;

	/**
	 * @param ecu
	 * @return true if the ecu is configured for ETM
	 *
	 */
	boolean isEcuConfiguredForEtm(IEcuBl ecu) throws ControlFlowException;

	/**
	 * @return true if the vsm is configured as "CEBAS ecu"
	 * @throws ControlFlowException
	 */
	boolean checkVsmIsConfiguredAsCebasEcu() throws ControlFlowException;

	/**
	 * Determines the target sk ids for the given use case
	 * @param useCase
	 *
	 * @throws IbBackendException
	 * @throws AsamAccessException
	 * @throws ZenzefiException
	 * @throws ControlFlowException
	 */
	void determineTargetSKIds(final CebasIbUseCase useCase) throws ControlFlowException, IbBackendException, AsamAccessException, ZenzefiException ;

	/**
	 * @return true if cebas functions should be suppressed
	 */
	public boolean shouldSuppressCebasFunctions();

	/**
	 * Calculates the demands for cebas/secOc functions.
	 * @return CebasUpdateCalcResult
	 * @throws CebasDemandException
	 * @throws ControlFlowException
	 */
	CebasUpdateCalcResult calculateCebasDemand(CebasUpdateCalculatorData calculatorData) throws CebasDemandException, ControlFlowException;

	/**
	 * @param calcResult perform cebas methods
	 *
	 * @throws ControlFlowException
	 * @throws SecOcIbException
	 * @throws CertificateUpdateException
	 */
	void performCebasMethodsIfRequiredFor(CebasUpdateCalcResult calcResult) throws ControlFlowException, SecOcIbException, CertificateUpdateException;

	/**
	 * @return {@link CebasEcuManager}
	 */
	CebasEcuManager getCebasEcuManager();

	/**
	 * creates a CebasTaskManager
	 *
	 * @return CebasTaskManager
	 */
	CebasTaskManager createCebasTaskManager();

	/**
	 * @param zenzefiException
	 * @return {@link IbError}
	 *
	 * @throws ControlFlowException
	 */
	IbError getZenzefiIbError(IEcuBl ecu, Exception zenzefiException ) throws ControlFlowException;

	/**
	 * @param secOcIbException
	 * @return {@link IbError}
	 *
	 * @throws ControlFlowException
	 */
	IbError getSecOcIbError(IEcuBl ecu, Exception secOcIbException ) throws ControlFlowException;

	/**
	 * @param certificateUpdateException
	 * @return {@link IbError}
	 *
	 * @throws ControlFlowException
	 */
	IbError getCertUpdateIbError(IEcuBl ecu, Exception certificateUpdateException) throws ControlFlowException;

	/**
	 *
	 * @param ecu
	 * @return trust model type for {@link IEcuBl}
	 * @throws ControlFlowException
	 */
	String getEcuTrustModel(IEcuBl ecu) throws ControlFlowException;

	/**
	 *
	 * @return true if trust model is ETM for vsm otherwise false
	 */
	boolean isVehicleETM();

	/**
	 *
	 * @param ecu to get {@link SecOcEtmRedocData}
	 * @return {@link SecOcEtmRedocData} if exist for {@link IEcuBl}, otherwise {@link Optional#empty()}
	 */
	Optional<SecOcEtmRedocData> getEtmRedocDataFor(IEcuBl ecu);

	/**
	 * @return set of {@link IEcuBl} with at least one ETM re-documentation record defined ({@link SecOcEtmRedocData})
	 */
	Set<IEcuBl> getEtmRedocEcus();

	/**
	 * Reset etm redoc data
	 */
	void clearRedocData();

	/**
	 * @return {@link ICebasContext}
	 */
	public ICebasContext getCebasContext();

}
