/*
 * Declares file-based save and load operations for ASCC backend calls, each taking a fallback
 * directory, plus a nested factory that builds the implementation from the ASCC fallback object
 * reached through AsccAccess and a metainfo provider. Saves take a request, while the GetMScn and
 * flashware calculation loads are keyed by a VIN string and the two Fbs4 loads take the request
 * object itself.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccInitializationException;
import com.ixtatia.ib.infrastructure.ascc.impl.FallbackImpl;
import com.ixtatia.ib.infrastructure.ascc.metainformation.AsccMetainfoProvider;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase02Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase04Request;
import com.ixtatia.ib.infrastructure.ascc.request.FlashwareCalculationRequest;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;

public interface Fallback {

    /**
     * Creates a new instance of this interface.
     * This method looks up the ASCC instance via {@link AsccAccess} and creates an instance of this interface based on its fallback.
     */
    class Factory {
        /**
         * Turns both checked lookup failures into unchecked ones so callers need no throws clause:
         * an AsccLayerException from AsccAccess becomes an IllegalStateException with it as cause,
         * and any other AsccException becomes an IbAsccInitializationException.
         */
        public static Fallback create(AsccAccess asccAccess, AsccMetainfoProvider metaInfoProvider) {
            try {
                return new FallbackImpl(asccAccess.getAscc().getFallback(), metaInfoProvider);
            }
            catch(AsccLayerException ex) {
                throw new IllegalStateException("ASCC is not accessible via AsccAccess service.", ex);
            }
            catch(AsccException ex) {
                throw new IbAsccInitializationException(ex);
            }
        }
    }

    /**
     * An invocation type is passed only when saving GetMScn; the matching load takes no invocation
     * type.
     */
    void saveGetMScnRequest(GetMScnRequest getMScnRequest, File fallbackDir, AsccInvocationType invocationType)
            throws AsccLayerException;
    BackendResponseData.IGetMScnResponse loadGetMScnResponse(String VIN, File fallbackDir) throws AsccLayerException;

    /**
     * Flashware calculation is the only pair whose save and load both also take FinLog extension
     * data.
     */
    void saveFlashwareCalculationRequest(FlashwareCalculationRequest flashwareCalculationRequest, File fallbackDir, IFinLogExtensionData finLogExtensionData)
            throws AsccLayerException;
    BackendResponseData.IFlashwareCalculationResponse loadFlashwareCalculationResponse(String VIN, File fallbackDir, IFinLogExtensionData finLogExtensionData)
            throws AsccLayerException;

    void saveFbs4Usecase02Request(Fbs4Usecase02Request fbs4Usecase02Request, File fallbackDir)
            throws AsccLayerException;
    BackendResponseData.IFbs4Usecase02Response loadFbs4Usecase02Response(Fbs4Usecase02Request fbs4Usecase02Request, File fallbackDir)
            throws AsccLayerException;

    void saveFbs4Usecase04Request(Fbs4Usecase04Request fbs4Usecase04Request, File fallbackDir)
            throws AsccLayerException;
    BackendResponseData.IFbs4Usecase04Response loadFbs4Usecase04Response(Fbs4Usecase04Request fbs4Usecase04Request, File fallbackDir)
            throws AsccLayerException;
}
