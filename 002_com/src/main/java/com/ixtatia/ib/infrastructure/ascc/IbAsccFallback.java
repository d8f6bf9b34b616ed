/*
 * Saves ASCC requests to a File and loads matching responses from one, in four pairs: GetMScn,
 * flashware calculation, Fbs4Usecase02 and Fbs4Usecase04. Each load returns its response wrapped
 * in Validated, and every method may throw IbAsccException. The GetMScn and flashware loads are
 * keyed by an asccVersion string, while the Fbs4 loads take the original request.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase02Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase04Request;
import com.ixtatia.ib.infrastructure.ascc.request.FlashwareCalculationRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase02Response;
import com.ixtatia.ib.infrastructure.ascc.response.Fbs4Usecase04Response;
import com.ixtatia.ib.infrastructure.ascc.response.FlashwareCalculationResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetMScnResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;

public interface IbAsccFallback {

    /**
     * Only the GetMScn save takes an AsccInvocationType; the flashware save takes finlog data
     * instead, and the Fbs4 saves take only the request and the file.
     */
    public void saveGetMScnRequest(GetMScnRequest request, File file, AsccInvocationType asccInvocationType) throws IbAsccException;

    public Validated<GetMScnResponse> loadGetMScnResponse(String asccVersion, File file) throws IbAsccException;

    public void saveFlashwareCalculationRequest(FlashwareCalculationRequest request, File file, IFinLogExtensionData finlogExtensionData) throws IbAsccException;

    /**
     * Takes the same IFinLogExtensionData type as its save counterpart, so one value can serve
     * both calls.
     */
    public Validated<FlashwareCalculationResponse> loadFlashwareCalculationResponse(String asccVersion, File file, IFinLogExtensionData finlogExtensionData) throws IbAsccException;
    
    public void saveFbs4Usecase02Request(Fbs4Usecase02Request request, File file) throws IbAsccException;
    
    /**
     * Receives the Fbs4Usecase02Request itself rather than a version string, unlike the GetMScn
     * and flashware loads.
     */
    public Validated<Fbs4Usecase02Response> loadFbs4Usecase02Response(Fbs4Usecase02Request request, File file) throws IbAsccException;

    public void saveFbs4Usecase04Request(Fbs4Usecase04Request request, File file) throws IbAsccException;
    
    public Validated<Fbs4Usecase04Response> loadFbs4Usecase04Response(Fbs4Usecase04Request request, File file) throws IbAsccException;

}
