package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerCodeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerKeyIDERequest;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerCodeResponse;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerKeyIDEResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

/**
 * Both re-doc calls pair their request with the same isImmoKeyProgrammReq flag. A caller therefore
 * passes that flag separately from the request for code and key-ID re-doc alike.
 */
public interface IbAsccRedoc {

	/**
	 * Requests the re-doc of the immobilizer code.
	 * 
	 * @param isImmoKeyProgrammReq Flag to check for the type of re-doc call.
	 * 
	 * @return The data from the re-doc.
	 * 
	 * @throws IbAsccException If something went wrong with the ASCC call.
	 */
	Validated<RedocImmobilizerCodeResponse> immobilizerRedocCode(final RedocImmobilizerCodeRequest request,
			boolean isImmoKeyProgrammReq) throws IbAsccException;

	/**
	 * Requests the re-doc of the immobilizer ID-key.
	 * 
	 * @param isImmoKeyProgrammReq Flag to check for the type of re-doc call.
	 * 
	 * @return The data from the re-doc.
	 * 
	 * @throws IbAsccException If something went wrong with the ASCC call.
	 */
	Validated<RedocImmobilizerKeyIDEResponse> immobilizerRedocKeyIde(final RedocImmobilizerKeyIDERequest request,
			boolean isImmoKeyProgrammReq) throws IbAsccException;

}
