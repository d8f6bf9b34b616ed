/*
 * Sends an HuInitiateHuRestore request through the ASCC business-logic service for the value read
 * from the request folder's 'fin' variable. The request is built once in the constructor, so a
 * missing or unreadable 'fin' fails construction with an E0023 error naming 'fin' and wrapping the
 * cause. execute logs the request text and calls huInitiateHuRestoreResponse, without writing
 * anything back to a folder.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class HuInitiateHuRestore extends AbstractAsccUsecase {

	private static final IBProtocol logger = IBProtocol.getLogger(HuInitiateHuRestore.class);

	private final BackendRequestData.IHuInitiateHuRestoreRequestData requestData;

	public HuInitiateHuRestore(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
			throws IbAsccException {
		final String vin = this.getVin(requestFolder);

		// The value is captured at construction, so later changes to the request folder do not
		// alter what execute sends.
		this.requestData = AsccRqDataFactory.createHuInitiateHuRestoreRequestData(vin);

	}

	@Override
	public void execute() throws IbAsccException {

		// Logged before the call, so the log shows the attempt even when the service call throws.
		logger.info("Sending HuInitiateHuRestore request: " + this.requestData.toString());
		this.getAsccBlService().huInitiateHuRestoreResponse(this.requestData);
	}

	private String getVin(final IbAsccRequestFolder requestFolder) throws IbAsccException {
		try {
			return IndiaHelperAsync.getValueFromStringEnabled(requestFolder, "fin");
		} catch (final IndiaException e) {
			throw IbAsccExceptionBuilder.byDefinition(Usecase.HU_INITIATE_HU_RESTORE, AsccErrorCodeDefinition.E0023)
					.withAdditionalInfo("fin").withThrowable(e).build();
		}
	}
}
