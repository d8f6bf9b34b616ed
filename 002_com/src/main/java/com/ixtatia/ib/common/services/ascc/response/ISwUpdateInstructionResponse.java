/*
 * Pairs the flash view and the coding view of one software update instruction response.
 */
package com.ixtatia.ib.common.services.ascc.response;

public interface ISwUpdateInstructionResponse {
	IFlashInstructionResponse getFlashInstResp();

	ICodingInstructionResponse getCodingInstResp();
}
