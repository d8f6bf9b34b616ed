package com.ixtatia.ib.infrastructure.ascc.service;

import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;

/**
 * Fallback path for backend calls: a request is saved to a fallback file, and the response is
 * later loaded for the same file. Each save method has a matching load. MSCN and flashware loads
 * are keyed by VIN. The FBS4 usecase loads take the full request data instead. The flashware save
 * and load both also take finLogExtensionData. All failures surface as IbAsccException.
 */
public interface IbAsccFallback {

    /**
     * Persists the given request data for the given file.
     *
     * @param requestData request data to persist
     * @param fallbackFile Fallback cache file
     * @throws IbAsccException
     */
    void saveGetMScnRequest(BackendRequestData.IGetMScnRequestData requestData, File fallbackFile) throws IbAsccException;

    /**
     * Loads calculated MSCN fallback data for an existing calculation request saved previously.
     *
     * @param vin VIN to be calculated for.
     * @param fallbackFile Fallback cache file
     * @return Response data of a previous "getMSCN" calculation
     * @throws IbAsccException
     */
    BackendResponseData.IGetMScnResponse loadGetMScnResponse(String vin, File fallbackFile) throws IbAsccException;

    /**
     * Persists the given request data for the given file.
     *
     * @param requestData request data to persist
     * @param fallbackFile Fallback cache file
     * @throws IbAsccException
     */
    void saveFlashwareCalculationRequest(BackendRequestData.IFlashwareCalculationRequestData requestData, File fallbackFile, IFinLogExtensionData finLogExtensionData) throws IbAsccException;

    /**
     * Loads calculated SusData fallback data for an existing calculation request saved previously.
     *
     * @param vin VIN to be calculated for.
     * @param fallbackFile Fallback cache file
     * @return Response data of a previous "susdata" calculation
     * @throws IbAsccException
     */
    BackendResponseData.IFlashwareCalculationResponse loadFlashwareCalculationResponse(String vin, File fallbackFile, IFinLogExtensionData finLogExtensionData) throws IbAsccException;

    /**
     * Persists the given request data for the given file.
     *
     * @param requestData request data to persist
     * @param fallbackFile Fallback cache file
     * @throws IbAsccException
     */
    void saveFbs4Usecase02Request(BackendRequestData.IFbs4Usecase02RequestData requestData, File fallbackFile) throws IbAsccException;

    /**
     * Loads fallback data for an existing request saved previously.
     *
     * @throws IbAsccException
     */
    BackendResponseData.IFbs4Usecase02Response loadFbs4Usecase02Response(BackendRequestData.IFbs4Usecase02RequestData requestData, File fallbackFile) throws IbAsccException;

    /**
     * Persists the given request data for the given file.
     *
     * @param requestData request data to persist
     * @param fallbackFile Fallback cache file
     * @throws IbAsccException
     */
    void saveFbs4Usecase04Request(BackendRequestData.IFbs4Usecase04RequestData requestData, File fallbackFile) throws IbAsccException;

    /**
     * Loads fallback data for an existing request saved previously.
     *
     * @throws IbAsccException
     */
    BackendResponseData.IFbs4Usecase04Response loadFbs4Usecase04Response(BackendRequestData.IFbs4Usecase04RequestData requestData, File fallbackFile) throws IbAsccException;


}
