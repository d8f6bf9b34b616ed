/*
 * Implements the backend calls by passing each one through a shared execute routine. Every public
 * method pairs a Usecase with a Callable that fetches the Online service from the context and
 * makes the matching call. On success, execute times the call and writes a duration entry and an
 * error entry with code "0" to the context's ASC log. On failure it converts the throwable into an
 * IbBackendException for that use case. The object's own fields never change after construction,
 * and getMScn is the only method that adds a diogenes name to its log entries.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.domain.backend.context.IbBackendOnlineContext;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.Online;

import java.util.concurrent.Callable;

/**
 * Package-private, so code outside this package reaches it only through IbBackendOnline, and it
 * cannot be built without an IbBackendOnlineContext.
 */
class IbBackendOnlineImpl implements IbBackendOnline {

    /**
     * Used only for exceptions that are not BackendException; BackendException failures go to the
     * context log instead.
     */
    private static final IBProtocol LOGGER = IBProtocol.getLogger(IbBackendOnlineImpl.class);
    private static final int _1_000_000 = 1000000;

    /**
     * Supplies both the Online service for each call and the log that execute writes its duration
     * and error entries to.
     */
    private final IbBackendOnlineContext context;

	/**
	 * Stores the context as given. With a null context every call fails when getOnline runs inside
	 * the callable, and that failure is wrapped into an IbBackendException.
	 */
	IbBackendOnlineImpl(final IbBackendOnlineContext context) {
	    this.context = context;
	}

    /**
     * Every method of this group follows one pattern: a fixed Usecase constant and a lambda
     * calling the Online method of the same purpose, so nothing reaches the backend until execute
     * invokes the lambda inside its try block.
     */
    @Override
    public BackendResponseData.Fbs4Usecase01Response fbs4Usecase01(final BackendRequestData.Fbs4Usecase01RequestData requestData) throws IbBackendException {
	    return execute(Usecase.FBS4_UC01,
                () -> getOnline().fbs4Usecase01(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase02Response fbs4Usecase02(final BackendRequestData.Fbs4Usecase02RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC02,
                () -> getOnline().fbs4Usecase02(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase03Response fbs4Usecase03(final BackendRequestData.Fbs4Usecase03RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC03,
                () -> getOnline().fbs4Usecase03(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase04Response fbs4Usecase04(final BackendRequestData.Fbs4Usecase04RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC04,
                () -> getOnline().fbs4Usecase04(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase05Response fbs4Usecase05(final BackendRequestData.Fbs4Usecase05RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC05,
                () -> getOnline().fbs4Usecase05(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase06Response fbs4Usecase06(final BackendRequestData.Fbs4Usecase06RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC06,
                () -> getOnline().fbs4Usecase06(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase07Response fbs4Usecase07(final BackendRequestData.Fbs4Usecase07RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC07,
                () -> getOnline().fbs4Usecase07(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase08Response fbs4Usecase08(final BackendRequestData.Fbs4Usecase08RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC08,
                () -> getOnline().fbs4Usecase08(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase09Response fbs4Usecase09(final BackendRequestData.Fbs4Usecase09RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC09,
                () -> getOnline().fbs4Usecase09(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase10Response fbs4Usecase10(final BackendRequestData.Fbs4Usecase10RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC10,
                () -> getOnline().fbs4Usecase10(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase11Response fbs4Usecase11(final BackendRequestData.Fbs4Usecase11RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC11,
                () -> getOnline().fbs4Usecase11(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase14Response fbs4Usecase14(final BackendRequestData.Fbs4Usecase14RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC14,
                () -> getOnline().fbs4Usecase14(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase19Response fbs4Usecase19(final BackendRequestData.Fbs4Usecase19RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC19,
                () -> getOnline().fbs4Usecase19(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase32Response fbs4Usecase32(final BackendRequestData.Fbs4Usecase32RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC32,
                () -> getOnline().fbs4Usecase32(requestData)
        );
    }

	@Override
	public BackendResponseData.Fbs4Usecase34Response fbs4Usecase34(final BackendRequestData.Fbs4Usecase34RequestData requestData) throws IbBackendException {
        return execute(Usecase.FBS4_UC34,
                () -> getOnline().fbs4Usecase34(requestData)
        );
    }



	/**
	 * The use case is read from the request before execute runs. The duration entry, the error
	 * entries and any IbBackendException therefore carry whatever use case the caller put in the
	 * request.
	 */
	@Override
	public BackendResponseData.FlashwareCalculationResponse flashwareCalculation(final BackendRequestData.FlashwareCalculationRequestData requestData) throws IbBackendException {
	    return execute(requestData.getUsecase(),
                () -> getOnline().flashwareCalculation(requestData)
        );
    }

	@Override
	public BackendResponseData.GetImmoCodeResponse getImmoCode(final BackendRequestData.GetImmoCodeRequestData requestData) throws IbBackendException {
        return execute(Usecase.IMMOBILIZER_CODE,
                () -> getOnline().getImmoCode(requestData)
        );
    }

	@Override
	public BackendResponseData.GetRadioCodeResponse getRadioCode(final BackendRequestData.GetRadioCodeRequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_RADIO_CODE,
                () -> getOnline().getRadioCode(requestData)
        );
    }

	/**
	 * The diogenes name is read here, outside execute's try block, so an exception while reading
	 * it reaches the caller unconverted. The ASCC invocation type is read inside the lambda and
	 * passed on to Online.getMScn.
	 */
	@Override
	public BackendResponseData.GetMScnResponse getMScn(final BackendRequestData.GetMScnRequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_MSCN, requestData.getEcuRequest().getDiogenesName(),
                () -> getOnline().getMScn(requestData, requestData.getAsccInvocationType())
        );
    }

	@Override
	public BackendResponseData.GetServertimeResponse getServerTime(final BackendRequestData.GetServertimeRequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_SERVERTIME,
                () -> getOnline().getServertime(requestData)
        );
    }

    @Override
    public BackendResponseData.GetSysActImportResponse getSysActImport(final BackendRequestData.GetSysActImportRequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_SYSACTIMPORT,
                () -> getOnline().getSysActImport(requestData)
        );
    }

	@Override
	public BackendResponseData.GetExtendedVehicleInfoResponse getExtendedVehicleInfo(final BackendRequestData.GetExtendedVehicleInfoRequestData requestData) throws IbBackendException {
        return execute(Usecase.EXTENDED_VEHICLE_INFORMATION,
                () -> getOnline().getExtendedVehicleInfo(requestData)
        );
    }

	@Override
	public BackendResponseData.KeyCalculationResponse keyCalculation(final BackendRequestData.KeyCalculationRequestData requestData) throws IbBackendException {
        return execute(Usecase.KEY_CALCULATION,
                () -> getOnline().keyCalculation(requestData)
        );
    }

	@Override
	public BackendResponseData.MaintenanceResponse maintenance(final BackendRequestData.MaintenanceRequestData requestData) throws IbBackendException {
        return execute(Usecase.MAINTENANCE_DATA,
                () -> getOnline().maintenance(requestData)
        );
    }

	@Override
	public BackendResponseData.NissanPinResponse nissanPin(final BackendRequestData.NissanPinRequestData requestData) throws IbBackendException {
        return execute(Usecase.NISSAN_PIN,
                () -> getOnline().nissanPin(requestData)
        );
    }

	@Override
	public BackendResponseData.GetZKEResponse getZKE(final BackendRequestData.GetZKERequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_ZKE,
                () -> getOnline().getZKE(requestData)
        );
    }

	@Override
	public BackendResponseData.GetMultiFactorAuthResponse getMultiFactorAuthenticationState(BackendRequestData.GetMultiFactorAuthRequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_MFA_STATE,
                () -> getOnline().getMultiFactorAuthenticationState(requestData)
        );
    }

	@Override
	public BackendResponseData.HuActivatePersBackupResponse huActivatePersBackup(BackendRequestData.HuActivatePersBackupRequestData requestData) throws IbBackendException {
        return execute(Usecase.HU_ACTIVATE_PERS_BACKUP,
                () -> getOnline().huActivatePersBackup(requestData)
        );
    }

	@Override
	public BackendResponseData.HuDeactivatePersBackupResponse huDeactivatePersBackup(BackendRequestData.HuDeactivatePersBackupRequestData requestData) throws IbBackendException {
        return execute(Usecase.HU_DEACTIVATE_PERS_BACKUP,
                () -> getOnline().huDeactivatePersBackup(requestData)
        );
    }

	@Override
	public BackendResponseData.HuGetPersBackupStatusResponse huGetPersBackupStatus(BackendRequestData.HuGetPersBackupStatusRequestData requestData) throws IbBackendException {
        return execute(Usecase.HU_GET_PERS_BACKUP_STATUS,
                () -> getOnline().huGetPersonalBackupStatus(requestData)
        );
    }

	@Override
	public BackendResponseData.HuInitiateHuRestoreResponse huInitiateHuRestoreResponse(BackendRequestData.HuInitiateHuRestoreRequestData requestData) throws IbBackendException {
        return execute(Usecase.HU_INITIATE_HU_RESTORE,
                () -> getOnline().huInitiateHuRestore(requestData)
        );
    }

	@Override
	public BackendResponseData.GetSussResponse getSuss(final BackendRequestData.GetSussRequestData requestData) throws IbBackendException {
        return execute(Usecase.SUSS,
                () -> getOnline().getSuss(requestData));
    }

	@Override
	public BackendResponseData.GetTargetStateResponse getTargetState(BackendRequestData.TargetStateRequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_TARGETSTATE,
                () -> getOnline().getTargetState(requestData)
        );
    }

	/**
	 * The IVuiResponseData is returned exactly as Online.getVui produced it.
	 */
	@Override
	public BackendResponseData.IVuiResponseData getVui(BackendRequestData.IVuiRequestData requestData) throws IbBackendException {
        return execute(Usecase.GET_VUI,
                () -> getOnline().getVui(requestData)
        );
    }

	@Override
	public BackendResponseData.GetEcuCertificatesResponse getEcuCertificates(BackendRequestData.GetEcuCertificatesRequestData requestData) throws IbBackendException {
		return execute(Usecase.GET_ECU_CERTIFICATES,
				() -> getOnline().getEcuCertificates(requestData)
		);
	}

	@Override
	public BackendResponseData.GetPUCResponse getPUC(BackendRequestData.GetPUCRequestData requestData) throws IbBackendException {
		return execute(Usecase.GET_PUC,
				() -> getOnline().getPUC(requestData)
		);
	}

	@Override
	public BackendResponseData.EvictUserFromCacheResponse evictUserFromCache(BackendRequestData.EvictUserFromCacheRequestData requestData) throws IbBackendException {
		return execute(Usecase.EVICT_USER_FROM_CACHE,
				() -> getOnline().evictUserFromCache(requestData)
		);
	}

	@Override
	public BackendResponseData.GetSisSignatureBlockResponse getSisSignatureBlock(BackendRequestData.GetSisSignatureBlockRequestData requestData) throws IbBackendException {
		return execute(Usecase.GET_SIS_SIGNATURE_BLOCK,
				() -> getOnline().getSISSignatureBlock(requestData)
		);
	}

	@Override
	public BackendResponseData.GetSysActImport2Response getSysActImport2(BackendRequestData.GetSysActImport2RequestData requestData) throws IbBackendException {
		return execute(Usecase.GET_SYSACTIMPORT2,
				() -> getOnline().getSysActImport2(requestData)
		);
	}

	/**
	 * Overload for every caller without a diogenes name; passing null makes execute pick the log
	 * entries that leave the name out.
	 */
	private <T> T execute(final Usecase usecase,
                          final Callable<T> callable
    ) throws IbBackendException {
	    return execute(usecase, null, callable);
    }

    /**
     * Runs the callable once and returns its result unchanged. The same Usecase serves the log
     * entries and any exception built, and a non-null diogenesName is placed before the logging id
     * in every context entry.
     */
    private <T> T execute(final Usecase usecase,
                          final String diogenesName,
                          final Callable<T> callable
    ) throws IbBackendException {
        T response = null;
        try {
            // The two clock readings surround only callable.call(), so the measured time covers
            // fetching the Online service and the backend call but not the logging that follows.
            long timeStart = SystemTime.millisForTimeCalculations();
            response = callable.call();
            long timeEnd = SystemTime.millisForTimeCalculations();
            // The duration is the difference of the two readings as a decimal string, so readings
            // of 1000 and 1250 give "250".
            String duration = String.valueOf(timeEnd - timeStart);
            // Only getMScn passes a diogenes name; the entry then carries that name before the use
            // case's logging id, and otherwise the name is left out.
            if (diogenesName != null) {
                context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_DURATION, diogenesName, usecase.getAquaLoggingId(), duration);
                // A successful call is also recorded as an error entry with code "0", so each
                // completed call gets both a duration entry and an error entry.
                context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, diogenesName, usecase.getAquaLoggingId(), "0");
            } else {
                context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_DURATION, usecase.getAquaLoggingId(), duration);
                context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), "0");
            }
            return response;
        } catch (BackendException e) {
            // The exception is built before logging, so the logged code is the one carried by the
            // IbBackendException the caller will receive.
            final IbBackendException ibBackendException = IbBackendExceptionBuilder.byThrowable(usecase, e).build();
            if (diogenesName != null) {
                // This entry takes the use case stored in the built exception rather than the
                // usecase parameter itself.
                context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, diogenesName, ibBackendException.getUsecase().getAquaLoggingId(), ibBackendException.getCode());
            } else {
                context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, ibBackendException.getUsecase().getAquaLoggingId(), ibBackendException.getCode());
            }
            // In this branch the caller gets the IbBackendException, never the original
            // BackendException.
            throw ibBackendException;
        } catch (Exception e) {
            // Unlike the BackendException branch, this path writes nothing to the context log,
            // only the message and stack trace to LOGGER.
            LOGGER.error("Exception or Error from ASCC Call",e);
            // The original exception goes to the same builder together with the use case, so each
            // failure that is an Exception reaches the caller as IbBackendException, while an
            // Error is not caught and passes through as it is.
            throw IbBackendExceptionBuilder.byThrowable(usecase, e).build();
        }
    }

    /**
     * Looked up from the context each time a callable runs rather than cached, so whichever Online
     * the context holds at that moment is used.
     */
    private Online getOnline() {
	    return context.getAsccOnline();
    }

}
