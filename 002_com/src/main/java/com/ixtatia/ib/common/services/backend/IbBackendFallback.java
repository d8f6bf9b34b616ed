/*
 * File-based backend exchange: each method either writes a request to a file or reads the matching
 * response from a file. It covers four use cases: GetMScn, flashware calculation, and FBS4 use
 * cases 02 and 04. Within each pair, save and load take the same request type, and every failure
 * is reported as IbBackendException.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase02RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase04RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.FlashwareCalculationRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase02Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase04Response;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.FlashwareCalculationResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;

import java.io.File;

public interface IbBackendFallback {

	/**
	 * Writes the request into the given target file.
	 */
	public void saveGetMScnRequest(GetMScnRequestData requestData, File target) throws IbBackendException;

	/**
	 * Reads the response from the source file. The request is passed again alongside the file.
	 */
	public GetMScnResponse loadGetMScnResponse(GetMScnRequestData requestData, File source)
			throws IbBackendException;

	/**
	 * Unlike the other pairs, both save and load for flashware calculation also carry finlog
	 * extension data.
	 */
	public void saveFlashwareCalculationRequest(FlashwareCalculationRequestData requestData,
			File target, IFinLogExtensionData finLogExtensionData) throws IbBackendException;

	public FlashwareCalculationResponse loadFlashwareCalculationResponse(
			FlashwareCalculationRequestData requestData, File source,
			IFinLogExtensionData finLogExtensionData) throws IbBackendException;

	/**
	 * FBS4 use case 02 pair, with the same save-to-target and load-from-source shape as the
	 * GetMScn pair.
	 */
	public void saveFbs4Usecase02Request(Fbs4Usecase02RequestData request, File target) throws IbBackendException;

	public Fbs4Usecase02Response loadFbs4Usecase02Response(Fbs4Usecase02RequestData request, File source) throws IbBackendException;

	public void saveFbs4Usecase04Request(Fbs4Usecase04RequestData request, File target)
			throws IbBackendException;

	public Fbs4Usecase04Response loadFbs4Usecase04Response(Fbs4Usecase04RequestData request,
        File source) throws IbBackendException;

}
