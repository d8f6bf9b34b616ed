/*
 * Adapts every online backend call to the IbAsccOnline interface by running it through one shared
 * wrapper, execute. The wrapper opens an optional logbook entry for the call's Usecase, times the
 * call and logs its duration and an error code to the aqua logger under the use case's logging id.
 * It then marks the entry passed or failed. Any failure reaches the caller as an IbAsccException.
 * Every public method only picks the Usecase constant and defers the backend call in a lambda. The
 * backend is looked up from the context inside that lambda, so a failure while fetching it is
 * handled like a failed call.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService.CreationEvent;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.context.IbAsccOnlineContext;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccOnline;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.*;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.*;

import java.util.Optional;
import java.util.concurrent.Callable;

import static com.ixtatia.ib.common.support.packageservice.SupportToolPackageService.Module.ASCC;
import static com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction.ASC;
import static com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep.ASC_USE_CASE_DURATION;
import static com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep.ASC_USE_CASE_ERROR;
import static com.ixtatia.ib.infrastructure.ascc.definition.Usecase.*;
import static com.ixtatia.ib.infrastructure.ascc.util.IbAsccUtil.buildCodeFromThrowable;

class IbAsccOnlineImpl implements IbAsccOnline {

	private static final IBProtocol logger = IBProtocol.getLogger(IbAsccOnlineImpl.class);

	/**
	 * Single collaborator for the whole class: it supplies the backend and the logbook entries,
	 * receives aqua log lines and collects support-package creation events.
	 */
	private final IbAsccOnlineContext context;

	IbAsccOnlineImpl(IbAsccOnlineContext context) {
		this.context = context;
	}

	@Override
	public IFbs4Usecase01Response fbs4Usecase01(IFbs4Usecase01RequestData requestData) throws IbAsccException {
		// Pattern for every method below: the Usecase constant decides the aqua logging id and the
		// logbook entry, while the lambda delays the backend call until execute has started timing
		// it inside its try block.
		return execute(FBS4_UC01, () -> getAsccOnline().fbs4Usecase01(requestData));
	}

	@Override
	public IFbs4Usecase02Response fbs4Usecase02(IFbs4Usecase02RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC02, () -> getAsccOnline().fbs4Usecase02(requestData));
	}

	@Override
	public IFbs4Usecase03Response fbs4Usecase03(IFbs4Usecase03RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC03, () -> getAsccOnline().fbs4Usecase03(requestData));
	}

	@Override
	public IFbs4Usecase04Response fbs4Usecase04(IFbs4Usecase04RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC04, () -> getAsccOnline().fbs4Usecase04(requestData));
	}

	@Override
	public IFbs4Usecase05Response fbs4Usecase05(IFbs4Usecase05RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC05, () -> getAsccOnline().fbs4Usecase05(requestData));
	}

	@Override
	public IFbs4Usecase06Response fbs4Usecase06(IFbs4Usecase06RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC06, () -> getAsccOnline().fbs4Usecase06(requestData));
	}

	@Override
	public IFbs4Usecase07Response fbs4Usecase07(IFbs4Usecase07RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC07, () -> getAsccOnline().fbs4Usecase07(requestData));
	}

	@Override
	public IFbs4Usecase08Response fbs4Usecase08(IFbs4Usecase08RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC08, () -> getAsccOnline().fbs4Usecase08(requestData));
	}

	@Override
	public IFbs4Usecase09Response fbs4Usecase09(IFbs4Usecase09RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC09, () -> getAsccOnline().fbs4Usecase09(requestData));
	}

	@Override
	public IFbs4Usecase10Response fbs4Usecase10(IFbs4Usecase10RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC10, () -> getAsccOnline().fbs4Usecase10(requestData));
	}

	@Override
	public IFbs4Usecase11Response fbs4Usecase11(IFbs4Usecase11RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC11, () -> getAsccOnline().fbs4Usecase11(requestData));
	}

	@Override
	public IFbs4Usecase14Response fbs4Usecase14(IFbs4Usecase14RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC14, () -> getAsccOnline().fbs4Usecase14(requestData));
	}

	@Override
	public IFbs4Usecase19Response fbs4Usecase19(IFbs4Usecase19RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC19, () -> getAsccOnline().fbs4Usecase19(requestData));
	}

	@Override
	public IFbs4Usecase32Response fbs4Usecase32(IFbs4Usecase32RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC32, () -> getAsccOnline().fbs4Usecase32(requestData));
	}

	@Override
	public IFbs4Usecase34Response fbs4Usecase34(IFbs4Usecase34RequestData requestData) throws IbAsccException {
		return execute(FBS4_UC34, () -> getAsccOnline().fbs4Usecase34(requestData));
	}

	@Override
	public IFlashwareCalculationResponse flashwareCalculation(IFlashwareCalculationRequestData requestData)
			throws IbAsccException {
		return execute(FLASHWARE_CALCULATION, () -> getAsccOnline().flashwareCalculation(requestData));
	}

	@Override
	public IGetImmoCodeResponse getImmoCode(IGetImmoCodeRequestData requestData) throws IbAsccException {
		return execute(IMMOBILIZER_CODE, () -> getAsccOnline().getImmoCode(requestData));
	}

	@Override
	public IGetRadioCodeResponse getRadioCode(IGetRadioCodeRequestData requestData) throws IbAsccException {
		return execute(GET_RADIO_CODE, () -> getAsccOnline().getRadioCode(requestData));
	}

	@Override
	public IGetMScnResponse getMScn(BackendRequestData.IGetMScnRequestData requestData) throws IbAsccException {
		// Unlike the other calls, the backend method takes a second argument, the invocation type,
		// which is read from the same request object.
		return execute(GET_MSCN, () -> getAsccOnline().getMScn(requestData, requestData.getAsccInvocationType()));
	}

	@Override
	public IGetServertimeResponse getServerTime() throws IbAsccException {
		// The only call without request data; it still goes through execute, so it is timed and
		// logged like the others.
		return execute(GET_SERVERTIME, () -> getAsccOnline().getServertime());
	}

	@Override
	public IGetSysActImportResponse getSysActImport(IGetSysActImportRequestData requestData) throws IbAsccException {
		return execute(GET_SYSACTIMPORT, () -> getAsccOnline().getSysActImport(requestData));
	}

	@Override
	public IGetVehicleInfoResponse getVehicleInfo(IGetVehicleInfoRequestData requestData) throws IbAsccException {
		return execute(VEHICLE_INFORMATION, () -> getAsccOnline().getVehicleInfo(requestData));
	}

	@Override
	public IKeyCalculationResponse keyCalculation(IKeyCalculationRequestData requestData) throws IbAsccException {
		return execute(KEY_CALCULATION, () -> getAsccOnline().keyCalculation(requestData));
	}

	@Override
	public IMaintenanceResponse maintenance(IMaintenanceRequestData requestData) throws IbAsccException {
		return execute(MAINTENANCE_DATA, () -> getAsccOnline().maintenance(requestData));
	}

	@Override
	public INissanPinResponse nissanPin(INissanPinRequestData requestData) throws IbAsccException {
		return execute(NISSAN_PIN, () -> getAsccOnline().nissanPin(requestData));
	}

	@Override
	public IGetZKEResponse getZKE(IGetZKERequestData requestData) throws IbAsccException {
		return execute(GET_ZKE, () -> getAsccOnline().getZKE(requestData));
	}

	@Override
	public IHuActivatePersBackupResponse huActivatePersBackup(IHuActivatePersBackupRequestData requestData)
			throws IbAsccException {
		return execute(HU_ACTIVATE_PERS_BACKUP, () -> getAsccOnline().huActivatePersBackup(requestData));
	}

	@Override
	public IHuDeactivatePersBackupResponse huDeactivatePersBackup(IHuDeactivatePersBackupRequestData requestData)
			throws IbAsccException {
		return execute(HU_DEACTIVATE_PERS_BACKUP, () -> getAsccOnline().huDeactivatePersBackup(requestData));
	}

	@Override
	public IHuGetPersBackupStatusResponse huGetPersBackupStatus(IHuGetPersBackupStatusRequestData requestData)
			throws IbAsccException {
		// The interface name and the backend method name differ here (huGetPersBackupStatus maps
		// to huGetPersonalBackupStatus); the Usecase constant is the interface's.
		return execute(HU_GET_PERS_BACKUP_STATUS, () -> getAsccOnline().huGetPersonalBackupStatus(requestData));
	}

	@Override
	public IHuInitiateHuRestoreResponse huInitiateHuRestoreResponse(IHuInitiateHuRestoreRequestData requestData)
			throws IbAsccException {
		return execute(HU_INITIATE_HU_RESTORE, () -> getAsccOnline().huInitiateHuRestore(requestData));
	}

	@Override
	public IGetMultiFactorAuthResponse getMultiFactorAuthenticationState(IGetMultiFactorAuthRequestData requestData)
			throws IbAsccException {
		return execute(GET_MFA_STATE, () -> getAsccOnline().getMultiFactorAuth(requestData));
	}

	@Override
	public IGetSussResponse getSuss(IGetSussRequestData requestData) throws IbAsccException {
		return execute(SUSS, () -> getAsccOnline().getSuss(requestData));
	}

	@Override
	public IGetVUIResponse getVUI(IGetVUIRequestData requestData) throws IbAsccException {
		return execute(GET_VUI, () -> getAsccOnline().getVUI(requestData));
	}

	@Override
	public IGetXUIResponse getXUI(IGetXUIRequestData requestData) throws IbAsccException {
		return execute(GET_XUI, () -> getAsccOnline().getXUI(requestData));
	}

	@Override
	public IGetTargetStateResponse getTargetState(IGetTargetStateRequestData requestData) throws IbAsccException {
		return execute(GET_TARGETSTATE, () -> getAsccOnline().getTargetState(requestData));
	}

	@Override
	public IGetEcuCertificatesResponse getEcuCertificates(IGetEcuCertificatesRequestData requestData)
			throws IbAsccException {
		return execute(GET_ECU_CERTIFICATES, () -> getAsccOnline().getEcuCertificates(requestData));
	}

	/**
	 * Generic wrapper: returns whatever the callable returns, or throws an IbAsccException built
	 * from the failure; T is inferred from each caller's lambda.
	 */
	private <T> T execute(Usecase usecase, Callable<T> callable) throws IbAsccException {
		T response = null;
		long timeStart;
		// Runs before the try, so an exception thrown while creating the entry is neither timed,
		// logged nor wrapped; an empty Optional means there is no logbook entry to finalize
		// afterwards.
		Optional<Entry> optAsccEntry = context.createAndAddAsccInfos(usecase);
		try {
			// Only the callable is timed; for example, a start at 1000 ms and an end at 1250 ms
			// logs the string "250".
			timeStart = System.currentTimeMillis();
			response = callable.call();
			final var duration = String.valueOf(System.currentTimeMillis() - timeStart);
			context.log(ASC, ASC_USE_CASE_DURATION, usecase.getAquaLoggingId(), duration);
			// Success also writes the error step, with code "0", so every successful run has an
			// error value next to its duration.
			context.log(ASC, ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), "0");
			// The entry is finalized only after both log calls; if logging throws, control falls
			// into the generic catch and the entry is marked failed instead.
			if (optAsccEntry.isPresent()) {
				context.finalizeLogBookEntryPassed(optAsccEntry.get());
			}
			return response;
		} catch (AsccLayerException e) {
			if (optAsccEntry.isPresent())
				context.finalizeLogBookEntryFailed(usecase, optAsccEntry.get(), e);

			IbAsccException ibAsccException = IbAsccExceptionBuilder.byThrowable(usecase, e).build();
			// The logging id is read back from the built exception's use case, and its code
			// becomes the logged error value rather than a string derived from the throwable.
			context.log(ASC, ASC_USE_CASE_ERROR, ibAsccException.getUsecase().getAquaLoggingId(),
					ibAsccException.getCode());
			throw ibAsccException;

		} catch (Exception e) {
			logger.error("Exception or Error from ASCC Call", e);
			if (optAsccEntry.isPresent())
				context.finalizeLogBookEntryFailed(usecase, optAsccEntry.get(), e);

			// Turns the throwable into the error value written to the aqua log for this use case.
			final var errorMessage = buildCodeFromThrowable(e);

			logAquaErrorWithSupportPackageCreation(usecase.getAquaLoggingId(), errorMessage);

			// Built from the same use case and throwable as in the branch above, but its code is
			// not logged separately; the error entry above already carries the derived message.
			throw IbAsccExceptionBuilder.byThrowable(usecase, e).build();

		}
	}

	/**
	 * Writes the error to the aqua log and then asks the context to collect a support-package
	 * creation event for the ASCC module, with an empty second argument.
	 */
	private void logAquaErrorWithSupportPackageCreation(AquaItem aquaId, String errorMessage) {
		context.log(ASC, ASC_USE_CASE_ERROR, aquaId, errorMessage);
		context.collectCreationEvent(new CreationEvent(ASCC, ""));
	}

	/**
	 * Fetched from the context on every call rather than stored, so each call uses whatever
	 * backend the context returns at that moment.
	 */
	private Online getAsccOnline() {
		return context.getAsccOnline();
	}

}
