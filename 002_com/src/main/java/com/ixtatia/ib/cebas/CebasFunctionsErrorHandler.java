package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CebasUpdateCalcResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Error handler responsible for processing cebas functions failed single ecu
 * results and handling the errors
 *
 */
 class CebasFunctionsErrorHandler {
	
	private static final IBProtocol logger = IBProtocol.getLogger(CebasFunctionsErrorHandler.class);
	private final String logTitle = getClass().getSimpleName();
	private final CebasUpdateCalcResult cebasUpdate;
	private final CebasManagerContext context;

	CebasFunctionsErrorHandler(CebasManagerContext context, CebasUpdateCalcResult cebasUpdate) {
		this.context = context;
		this.cebasUpdate = cebasUpdate;
	}

	/**
	 * Calculate secoc errors and co responding cebas errors are thrown
	 * @param cebasExeResult
	 * @throws SecOcIbException
	 */
	void handleSecOcIbError(CebasExecutionResult cebasExeResult) throws SecOcIbException {
		String method = "SECOC IB";
		List<ICebasSingleEcuResult> secOcIbErrors = calculateSecOCErrors(cebasExeResult);
		if (secOcIbErrors.isEmpty()) {
			logNoErrorsFound(method);
		} else {
			// Names keep the order of the run result and feed both the warning and the exception
			// message.
			List<String> list = secOcIbErrors.stream().map(res -> res.getDiogenesName()).toList();
			logger.warn(logTitle, method + " failed for the following ecus=" + list);
			CebasIbUseCase cebasUsecase = cebasUpdate.getCebasUsecase();
			// INIT and POST_FBS fail on any in-scope error. POST_FLASH fails only if the target
			// ECU is among the errors. Any other use case throws IllegalStateException.
			switch (cebasUsecase) {
			case INIT:
			case POST_FBS:
				throw new SecOcIbException(getFailedCebasFunctionMessageForEcus(method, list));
			case POST_FLASH: {
				// POST_FLASH needs a target ECU; get() on an empty Optional throws
				// NoSuchElementException.
				IEcuBl workingEcu = cebasUpdate.getTargetEcu().get();
				Optional<ICebasSingleEcuResult> workingEcuSecOCIbErrorRes = secOcIbErrors.stream()
						.filter(res -> res.getEcu() == workingEcu).findFirst();
				if (workingEcuSecOCIbErrorRes.isPresent()) {
					logger.warn(logTitle, "SecOCIb Failed for working ecu its recommnended "
							+ "to planout/disable the working ecu=" + context.getDiogenesName(workingEcu));
					throw new SecOcIbException(getFailedCebasFunctionMessageForWorkingEcu(method, context.getDiogenesName(workingEcu)));
				} else {
					// ignore fault cases for ecus other than working ecu
				}
				// Without this break, POST_FLASH would fall into default and throw
				// IllegalStateException even when only non-working ECUs failed.
				break;
			}
			default:
				throw new IllegalStateException("unhandled uscase=" + cebasUsecase);
			}
		}
	}

	/**
	 * Calculate cert update errors and co responding cebas errors are thrown
	 * @param cebasExeResult
	 * @throws CertificateUpdateException
	 */
	void handleCertUpdateError(CebasExecutionResult cebasExeResult) throws CertificateUpdateException {
		String method = "CertUpdate";
		List<ICebasSingleEcuResult> certUpdateErrors = calculateCertUpdateErrors(cebasExeResult);
		if (certUpdateErrors.isEmpty()) {
			logNoErrorsFound(method);
		} else {
			List<String> list = certUpdateErrors.stream().map(res -> res.getDiogenesName()).toList();
			logger.warn(logTitle, method + " failed for the following ecus=" + list);
			CebasIbUseCase cebasUsecase = cebasUpdate.getCebasUsecase();
			switch (cebasUsecase) {
			case INIT:
			case POST_FBS:
				throw new CertificateUpdateException(getFailedCebasFunctionMessageForEcus(method, list));
			case POST_FLASH: {
				IEcuBl workingEcu = cebasUpdate.getTargetEcu().get();
				Optional<ICebasSingleEcuResult> workingEcuSecOCIbErrorRes = certUpdateErrors.stream()
						.filter(res -> res.getEcu() == workingEcu).findFirst();
				if (workingEcuSecOCIbErrorRes.isPresent()) {
					logger.warn(logTitle, "CertUpdate Failed for working ecu its recommnended "
							+ "to planout/disable the working ecu=" + context.getDiogenesName(workingEcu));
					throw new CertificateUpdateException(getFailedCebasFunctionMessageForWorkingEcu(method, context.getDiogenesName(workingEcu)));
				} else {
					// ignore fault cases for ecus other than working ecu
				}
				break;
			}
			default:
				throw new IllegalStateException("unhandled uscase=" + cebasUsecase);
			}
		}
	}

	/**
	 * Logs no errors detected
	 * @param method
	 */
	private void logNoErrorsFound(String method) {
		logger.info(logTitle, "No IB scope errors detected. {" + getMethod(method) +"}");
	}

	/**
	 * Calculates SecOC IB run errors
	 * @param cebasExeResult
	 * @return
	 */
	private List<ICebasSingleEcuResult> calculateSecOCErrors(CebasExecutionResult cebasExeResult) {
		// Lists.newArrayList copies the run result, so filtering works on a snapshot.
		List<ICebasSingleEcuResult> secOCIbRunResult = Lists
				.newArrayList(cebasExeResult.getSecOcIbRunResult().getRunResult());
		return calculateErrors(secOCIbRunResult);
	}

	/**
	 * Calculates cert update Run errors 
	 * @param cebasExeResult
	 * @return
	 */
	private List<ICebasSingleEcuResult> calculateCertUpdateErrors(CebasExecutionResult cebasExeResult) {
		List<ICebasSingleEcuResult> certUpdateRunResult = Lists
				.newArrayList(cebasExeResult.getCertUpdateRunResult().getRunResult());
		List<ICebasSingleEcuResult> hasCertReplacementErrors = calculateErrors(certUpdateRunResult);
		return hasCertReplacementErrors;
	}

	/**
	 * Filter failed single ecu results which are matching enabled IB task ecus
	 * @param ecuResults
	 * @return faied single Ecu Result
	 */
	private List<ICebasSingleEcuResult> calculateErrors(List<ICebasSingleEcuResult> ecuResults) {
		// Order follows the run result, not the sorted ECU list; an empty run result gives an
		// empty list and only the "no errors" log.
		return ecuResults.stream().filter(res -> {
			return filterFaileIbInScopeSingleEcuResults(res).isPresent();
		}).collect(Collectors.toList());
	}

	/**
	 * Filters single ecu error result if ecu is within scope of IB and the task has failed
	 * 
	 * @param cebasSingleEcuResult
	 * @return
	 */
	private Optional<IEcuBl> filterFaileIbInScopeSingleEcuResults(ICebasSingleEcuResult cebasSingleEcuResult) {
		// Successful results are never reported. A failed result counts only if its ECU is both an
		// update target and IB-scope enabled.
		if (cebasSingleEcuResult.getType().hasFailed()) {
			return getSortedEnabledIbScopeEcus().stream().filter(ecu -> {
				// Instance identity, as in the POST_FLASH check.
				if (ecu == cebasSingleEcuResult.getEcu()) {
					return true;
				}
				return false;
			}).findFirst();
		}
		return Optional.empty();
	}

	/**
	 * Gives the list of enabled Ecus with IB scope
	 * @return
	 */
	private List<IEcuBl> getSortedEnabledIbScopeEcus() {
		final List<IEcuBl> ecusToUpdate = this.cebasUpdate.getSortedEcusToUpdate();
		final List<IEcuBl> allIbScopeEnabledEcus = this.context.getAllIbScopeEnabledEcus();
		// Recomputed for every failed result. Keeps the sorted update order. contains() uses
		// equals, unlike the identity checks elsewhere.
		return ecusToUpdate.stream().filter(allIbScopeEnabledEcus::contains).toList();
	}

	/**
	 * Gives the failed CEBAS function specific message for working ecu
	 * @param usecase
	 * @param diogenesname
	 * @return
	 */
	private String getFailedCebasFunctionMessageForWorkingEcu(String usecase, String diogenesname) {
		return  getFailedHeader(usecase) + "the working ecu=" + diogenesname;
	}

	/**
	 * Creates the error message for failed ecu based on cebas functions usecase e.g. SecOCIB failed
	 * @param method
	 * @param list
	 * @return
	 */
	private String getFailedCebasFunctionMessageForEcus(String method, List<String> list) {
		return  getFailedHeader(method) + "ecus=" + list;
	}

	/**
	 * Gives the common header for failed method 
	 * @param method
	 * @return
	 */
	private String getFailedHeader(String method) {
		return getMethod(method) + " failed for ";
	}

	/**
	 * calculates method header
	 * @param method
	 * @return
	 */
	private String getMethod(String method) {
		// Example: use case INIT with method "SECOC IB" gives "cebas method=INIT.SECOC IB". With
		// getFailedHeader and two ECUs this becomes "cebas method=INIT.SECOC IB failed for
		// ecus=[A, B]".
		final String usecase = cebasUpdate.getCebasUsecase().name();
		return "cebas method=" + usecase + "." + method;
	}

}
