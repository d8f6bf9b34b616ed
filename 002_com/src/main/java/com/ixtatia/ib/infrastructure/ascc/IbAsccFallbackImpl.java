/*
 * Wraps the ASCC Fallback layer for offline exchange through files. Save methods turn request data
 * into ASCC request objects and have Fallback write them to a target file; load methods have
 * Fallback read a response from a source file. Every public method routes its Fallback call
 * through executeSave or executeLoad. These log to the Aqua logger under ASC_USE_CASE_ERROR with
 * the use case's logging id and turn any exception into an IbAsccException tagged with that use
 * case. The FBS4 load methods rebuild the request from request data, because Fallback's FBS4 load
 * calls take the request rather than just a FIN.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.context.Fbs4RequestBuilder;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase02Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase04Request;
import com.ixtatia.ib.infrastructure.ascc.request.FlashwareCalculationRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccFallback;
import com.ixtatia.ib.infrastructure.ascc.util.IbAsccUtil;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IFbs4Usecase02RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IFbs4Usecase04RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IFlashwareCalculationRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IFbs4Usecase02Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IFbs4Usecase04Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IFlashwareCalculationResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetMScnResponse;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;
import java.util.concurrent.Callable;

class IbAsccFallbackImpl implements IbAsccFallback {

    /**
     * Layer object that performs the actual file writes and reads; IbAsccImpl.getFallback creates
     * it with its own metadata provider.
     */
    private final Fallback asccFallback;

    IbAsccFallbackImpl(Fallback asccFallback) {
        this.asccFallback = asccFallback;
    }

    @Override
    public void saveGetMScnRequest(final IGetMScnRequestData requestData, final File target) throws IbAsccException {

        // FIN-or-VIN and the ECU request are the builder's required arguments; every other field
        // is copied across through optional setters.
        final GetMScnRequest request = GetMScnRequest
                .builder(requestData.getFinOrVin(), requestData.getEcuRequest())
                .withFin(requestData.getFin())
                .withDateOfTechnicalState(requestData.getDateOfTechnicalState())
                .withTestRequest(requestData.isTestRequest())
                .withScnv(requestData.isScnv())
                .withCodes(requestData.getCodes())
                .withCategory(requestData.getCategory())
                .withSeries(requestData.getSeries())
                .withModelDesignation(requestData.getModelDesignation())
                .build();

        // The lambda returns null only to fit the void save call into executeSave's
        // Callable<Void>. The invocation type is passed beside the request, not inside it.
        executeSave(Usecase.GET_MSCN, () -> {
            // do nothing in case of success
            asccFallback.saveGetMScnRequest(request, target, requestData.getAsccInvocationType());
            return null;
        });
    }

    @Override
    public IGetMScnResponse loadGetMScnResponse(final String fin, final File source) throws IbAsccException {

        // The explicit Callable cast fixes the type parameter T of executeLoad to the response
        // type the lambda returns.
        return executeLoad(Usecase.GET_MSCN,
                (Callable<IGetMScnResponse>) () -> asccFallback.loadGetMScnResponse(fin, source));
    }


    @Override
    public void saveFlashwareCalculationRequest(final IFlashwareCalculationRequestData requestData, final File target,
                                                final IFinLogExtensionData finLogExtensionData)
            throws IbAsccException {

        // The constructor is positional, so the argument order here must match
        // FlashwareCalculationRequest's parameter order.
        final FlashwareCalculationRequest request = new FlashwareCalculationRequest(requestData.getVin(),
                requestData.getFinLogData(), requestData.getFlashDataVersion(), requestData.isDoVedocRequest(),
                requestData.getCategory(), requestData.getSeries(), requestData.getModelDesignation());

        executeSave(Usecase.FLASHWARE_CALCULATION, () -> {
            // do nothing in case of success
            asccFallback.saveFlashwareCalculationRequest(request, target, finLogExtensionData);
            return null;
        });
    }

    @Override
    public IFlashwareCalculationResponse loadFlashwareCalculationResponse(final String fin, final File source,
                                                                          final IFinLogExtensionData finLogExtensionData)
            throws IbAsccException {

        // The FinLog extension data is handed to both the save and the load call, so the flashware
        // load can work with the same extension data as the save.
        return executeLoad(Usecase.FLASHWARE_CALCULATION,
                (Callable<IFlashwareCalculationResponse>) () ->
                        asccFallback.loadFlashwareCalculationResponse(fin, source, finLogExtensionData));
    }

    @Override
    public void saveFbs4Usecase02Request(final IFbs4Usecase02RequestData requestData, final File target)
            throws IbAsccException {

        final Fbs4Usecase02Request request = Fbs4RequestBuilder.build02(requestData);

        executeSave(Usecase.FBS4_UC02, () -> {
            // do nothing in case of success
            asccFallback.saveFbs4Usecase02Request(request, target);
            return null;
        });
    }

    @Override
    public IFbs4Usecase02Response loadFbs4Usecase02Response(final IFbs4Usecase02RequestData requestData, final File source)
            throws IbAsccException {

        // Rebuilds the request with Fbs4RequestBuilder.build02 from the request data, the same way
        // saveFbs4Usecase02Request builds it.
        final Fbs4Usecase02Request request = Fbs4RequestBuilder.build02(requestData);

        return executeLoad(Usecase.FBS4_UC02,
                (Callable<IFbs4Usecase02Response>) () -> asccFallback.loadFbs4Usecase02Response(request, source));
    }


    @Override
    public void saveFbs4Usecase04Request(final IFbs4Usecase04RequestData requestData, final File target)
            throws IbAsccException {

        final Fbs4Usecase04Request request = Fbs4RequestBuilder.build04(requestData);

        executeSave(Usecase.FBS4_UC04, () -> {
            // do nothing in case of success
            asccFallback.saveFbs4Usecase04Request(request, target);
            return null;
        });
    }

    @Override
    public IFbs4Usecase04Response loadFbs4Usecase04Response(final IFbs4Usecase04RequestData requestData,
                                                            final File source)
            throws IbAsccException {

        // Rebuilds the request with Fbs4RequestBuilder.build04, the same way
        // saveFbs4Usecase04Request builds it, because Fallback needs the request to load the
        // matching response.
        final Fbs4Usecase04Request request = Fbs4RequestBuilder.build04(requestData);

        return executeLoad(Usecase.FBS4_UC04,
                (Callable<IFbs4Usecase04Response>) () -> asccFallback.loadFbs4Usecase04Response(request, source));
    }

    /**
     * Runs a load and records its outcome. On success it logs code "0" under ASC_USE_CASE_ERROR
     * for the use case, then returns the response. On failure it logs an error code and throws an
     * IbAsccException.
     */
    private <T> T executeLoad(Usecase usecase, Callable<T> callable) throws IbAsccException {
        T response = null;
        try {
            // The success entry is written only after call returns normally, so a throwing load
            // never logs "0".
            response = callable.call();
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.ASC,
                    AquaProcessStep.ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), Integer.toString(0));
            return response;
        } catch (AsccLayerException e) {
            IbAsccException ibAsccException = IbAsccExceptionBuilder.byThrowable(usecase, e).build();
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.ASC,
                    AquaProcessStep.ASC_USE_CASE_ERROR, ibAsccException.getUsecase().getAquaLoggingId(),
                    ibAsccException.getCode());
            throw ibAsccException;
        } catch (Exception e) {
            // For any other failure, the logged code is derived from the throwable itself, while
            // the thrown exception is still built for the given use case.
            String code = IbAsccUtil.buildCodeFromThrowable(e);
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.ASC,
                    AquaProcessStep.ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), code);
            throw IbAsccExceptionBuilder.byThrowable(usecase, e).build();
        }
    }

    /**
     * Same failure handling as executeLoad: layer exceptions are logged with the code of the built
     * IbAsccException, and other exceptions with a code derived from the throwable. A successful
     * save writes no log entry.
     */
    private void executeSave(Usecase usecase, Callable<Void> callable) throws IbAsccException {
        try {
            callable.call();
        } catch (AsccLayerException e) {
            IbAsccException ibAsccException = IbAsccExceptionBuilder.byThrowable(usecase, e).build();
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.ASC,
                    AquaProcessStep.ASC_USE_CASE_ERROR, ibAsccException.getUsecase().getAquaLoggingId(),
                    ibAsccException.getCode());
            throw ibAsccException;
        } catch (Exception e) {
            String code = IbAsccUtil.buildCodeFromThrowable(e);
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.ASC,
                    AquaProcessStep.ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), code);
            throw IbAsccExceptionBuilder.byThrowable(usecase, e).build();
        }
    }
}
