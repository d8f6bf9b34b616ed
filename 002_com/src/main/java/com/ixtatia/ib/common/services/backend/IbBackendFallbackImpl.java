/*
 * Adapts the infrastructure Fallback to IbBackendFallback by running every save in executeSave and
 * every load in executeLoad. Both helpers turn failures into IbBackendException and report a
 * result code to the aqua logger under the use case's logging id. A BackendException is reported
 * with the code of the built exception. Any other exception is reported with a code that
 * IbAsccUtil derives from it. Loads also log "0" on success, while saves log nothing when they
 * succeed.
 */
package com.ixtatia.ib.common.services.backend;

import static com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep.ASC_USE_CASE_ERROR;
import static com.ixtatia.ib.infrastructure.backend.definition.Usecase.FBS4_UC02;
import static com.ixtatia.ib.infrastructure.backend.definition.Usecase.FBS4_UC04;
import static com.ixtatia.ib.infrastructure.backend.definition.Usecase.FLASHWARE_CALCULATION;
import static com.ixtatia.ib.infrastructure.backend.definition.Usecase.GET_MSCN;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase02RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase04RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.FlashwareCalculationRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase02Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase04Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.FlashwareCalculationResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.definition.IbAsccUtil;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.Fallback;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;
import java.util.concurrent.Callable;

class IbBackendFallbackImpl implements IbBackendFallback {

    /**
     * Every method delegates its actual file work to this object.
     */
    private final Fallback asccFallback;

    IbBackendFallbackImpl(Fallback asccFallback) {
        this.asccFallback = asccFallback;
    }

    @Override
    public void saveGetMScnRequest(GetMScnRequestData requestData, File target)
            throws IbBackendException {
        executeSave(GET_MSCN, () -> {
            // For GetMScn, the request's own ASCC invocation type is passed as an extra argument.
            asccFallback.saveGetMScnRequest(requestData, target, requestData.getAsccInvocationType());
            // Returning null satisfies Callable<Void>, so executeSave can run the void call and
            // catch its checked exceptions.
            return null;
        });
    }

    @Override
    public GetMScnResponse loadGetMScnResponse(GetMScnRequestData requestData, File source)
            throws IbBackendException {
        return executeLoad(GET_MSCN, () -> asccFallback.loadGetMScnResponse(requestData, source));
    }

    @Override
    public void saveFlashwareCalculationRequest(FlashwareCalculationRequestData d, File target,
            IFinLogExtensionData finLogExtensionData) throws IbBackendException {
        // The use case for the save comes from the request itself, while the matching load always
        // uses FLASHWARE_CALCULATION. The two can therefore log under different ids.
        executeSave(d.getUsecase(), () -> {
            asccFallback.saveFlashwareCalculationRequest(d, target, finLogExtensionData);
            return null;
        });
    }

    @Override
    public FlashwareCalculationResponse loadFlashwareCalculationResponse(
            FlashwareCalculationRequestData requestData, File source,
            IFinLogExtensionData finLogExtensionData) throws IbBackendException {
        return executeLoad(FLASHWARE_CALCULATION, () -> asccFallback
                .loadFlashwareCalculationResponse(requestData, source, finLogExtensionData));
    }

    @Override
    public void saveFbs4Usecase02Request(Fbs4Usecase02RequestData requestData, File target)
            throws IbBackendException {
        executeSave(FBS4_UC02, () -> {
            asccFallback.saveFbs4Usecase02Request(requestData, target);
            return null;
        });
    }

    @Override
    public Fbs4Usecase02Response loadFbs4Usecase02Response(Fbs4Usecase02RequestData requestData,
            File source) throws IbBackendException {
        return executeLoad(FBS4_UC02, () -> asccFallback.loadFbs4Usecase02Response(requestData, source));
    }

    @Override
    public void saveFbs4Usecase04Request(Fbs4Usecase04RequestData requestData, File target)
            throws IbBackendException {
        executeSave(FBS4_UC04, () -> {
            asccFallback.saveFbs4Usecase04Request(requestData, target);
            return null;
        });
    }

    @Override
    public Fbs4Usecase04Response loadFbs4Usecase04Response(Fbs4Usecase04RequestData requestData,
            File source) throws IbBackendException {
        return executeLoad(FBS4_UC04, () -> asccFallback.loadFbs4Usecase04Response(requestData, source));
    }
    
    /**
     * Runs the load, logs "0" for the use case when it returns, and hands back its result. Any
     * failure is logged and rethrown as IbBackendException, so the method never returns the
     * initial null.
     */
    private <T> T executeLoad(Usecase usecase, Callable<T> callable) throws IbBackendException {
        T response = null;
        try {
            response = callable.call();
            // This log call sits inside the try, so an exception thrown by the logger is handled
            // like a failed load.
            getAquaLogger().log(AquaDiagFunction.ASC, ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), "0");
        } catch (BackendException e) {
            IbBackendException ibBackendException = IbBackendExceptionBuilder.byThrowable(usecase, e)
                    .build();
            // The id and code logged here come from the built exception, not from the use case
            // parameter.
            getAquaLogger().log(AquaDiagFunction.ASC, ASC_USE_CASE_ERROR, ibBackendException
                    .getUsecase().getAquaLoggingId(), ibBackendException.getCode());
            throw ibBackendException;
        } catch (Exception e) {
            // Exceptions that are not BackendException get a code derived by IbAsccUtil. They are
            // then wrapped for the same use case and thrown.
            String errorMessage = IbAsccUtil.buildCodeFromThrowable(e);
            getAquaLogger().log(AquaDiagFunction.ASC, ASC_USE_CASE_ERROR,
                    usecase.getAquaLoggingId(), errorMessage);
            throw IbBackendExceptionBuilder.byThrowable(usecase, e).build();
        }
        return response;
    }

    /**
     * Looked up from the ServiceRegistry on every log call.
     */
    private AquaLoggerInterface getAquaLogger() {
        return ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
    }

    /**
     * Same failure handling as executeLoad, but it logs nothing on success and returns nothing.
     */
    private void executeSave(Usecase usecase, Callable<Void> callable) throws IbBackendException {
        try {
            callable.call();
        } catch (BackendException e) {
            IbBackendException ibBackendException = IbBackendExceptionBuilder.byThrowable(usecase, e).build();
            getAquaLogger().log(AquaDiagFunction.ASC, ASC_USE_CASE_ERROR,
                    ibBackendException.getUsecase().getAquaLoggingId(), ibBackendException.getCode());
            throw ibBackendException;
        } catch (Exception e) {
            String errorMessage = IbAsccUtil.buildCodeFromThrowable(e);
            getAquaLogger().log(AquaDiagFunction.ASC, ASC_USE_CASE_ERROR,
                    usecase.getAquaLoggingId(), errorMessage);
            throw IbBackendExceptionBuilder.byThrowable(usecase, e).build();
        }
    }
}
