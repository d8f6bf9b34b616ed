/*
 * Routes save and load for four request kinds through FallbackExecutorImpl over the injected ASCC
 * fallback client: GetMScn, flashware calculation, Fbs4Usecase02 and Fbs4Usecase04. Every method
 * builds a fresh definition from its request data, then a fresh executor around it. It then calls
 * save with a target file or load with a source file, so no state is kept between calls beyond the
 * client. Save methods return nothing, while load methods return the response type of the matching
 * definition, and BackendException from the executor passes straight through.
 */
package com.ixtatia.ib.infrastructure.ascc.impl;

import com.ixtatia.ascc.client.IAsccFallback;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase02Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.Fbs4Usecase04Definition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.FlashwareCalculationDefinition;
import com.ixtatia.ib.infrastructure.ascc.definition.impl.GetMScnDefinition;
import com.ixtatia.ib.infrastructure.ascc.executor.impl.FallbackExecutorImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendInvocationType;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.Fallback;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;

public class FallbackImpl implements Fallback {

    /**
     * This is the only field, and it is shared by every executor this class creates.
     */
    private final IAsccFallback asccFallback;

    public FallbackImpl(IAsccFallback asccFallback) {
        this.asccFallback = asccFallback;
    }
    
    // GetMSCN

    @Override
    public void saveGetMScnRequest(BackendRequestData.GetMScnRequestData requestData, File target, BackendInvocationType type) throws BackendException {
        // Only the save side receives the invocation type; the load below builds the definition
        // from the request data alone.
        new FallbackExecutorImpl<>(new GetMScnDefinition(requestData, type), asccFallback).save(target);
    }

    @Override
    public BackendResponseData.GetMScnResponse loadGetMScnResponse(BackendRequestData.GetMScnRequestData requestData, File source) throws BackendException {
        // The executor reads the source file and yields the GetMScnResponse; no checking is done
        // here.
        return new FallbackExecutorImpl<>(new GetMScnDefinition(requestData), asccFallback).load(source);
    }

    // FlashwareCalculation

    @Override
    public void saveFlashwareCalculationRequest(BackendRequestData.FlashwareCalculationRequestData requestData, File target, IFinLogExtensionData finLogExtensionData) throws BackendException {
        // The FinLog extension data goes into the definition on both save and load, so callers
        // must supply it for both.
        FlashwareCalculationDefinition flashwareCalculationDefinition = new FlashwareCalculationDefinition(requestData, finLogExtensionData);
        new FallbackExecutorImpl<>(flashwareCalculationDefinition, asccFallback).save(target);
    }

    @Override
    public BackendResponseData.FlashwareCalculationResponse loadFlashwareCalculationResponse(BackendRequestData.FlashwareCalculationRequestData requestData, File source, IFinLogExtensionData finLogExtensionData) throws BackendException {
        FlashwareCalculationDefinition fallbackDefinition = new FlashwareCalculationDefinition(requestData, finLogExtensionData);
        return new FallbackExecutorImpl<>(fallbackDefinition, asccFallback).load(source);
    }

    // Fbs4Usecase02

    @Override
    public void saveFbs4Usecase02Request(BackendRequestData.Fbs4Usecase02RequestData requestData, File target) throws BackendException {
        // Both Fbs4Usecase02 methods pass true as the definition's second argument, so save and
        // load build the definition with identical arguments.
        Fbs4Usecase02Definition fbs4Usecase02Definition = new Fbs4Usecase02Definition(requestData, true);
        new FallbackExecutorImpl<>(fbs4Usecase02Definition, asccFallback).save(target);
    }

    @Override
    public BackendResponseData.Fbs4Usecase02Response loadFbs4Usecase02Response(BackendRequestData.Fbs4Usecase02RequestData requestData, File source) throws BackendException {
        Fbs4Usecase02Definition fallbackDefinition = new Fbs4Usecase02Definition(requestData, true);
        return new FallbackExecutorImpl<>(fallbackDefinition, asccFallback).load(source);
    }

    // Fbs4Usecase04

    @Override
    public void saveFbs4Usecase04Request(BackendRequestData.Fbs4Usecase04RequestData requestData, File target) throws BackendException {
        // This follows the same pattern as Fbs4Usecase02: the definition is built with true on
        // both save and load.
        Fbs4Usecase04Definition fbs4Usecase04Definition = new Fbs4Usecase04Definition(requestData, true);
        new FallbackExecutorImpl<>(fbs4Usecase04Definition, asccFallback).save(target);
    }

    @Override
    public BackendResponseData.Fbs4Usecase04Response loadFbs4Usecase04Response(BackendRequestData.Fbs4Usecase04RequestData requestData, File source) throws BackendException {
        Fbs4Usecase04Definition fallbackDefinition = new Fbs4Usecase04Definition(requestData, true);
        return new FallbackExecutorImpl<>(fallbackDefinition, asccFallback).load(source);
    }
}
