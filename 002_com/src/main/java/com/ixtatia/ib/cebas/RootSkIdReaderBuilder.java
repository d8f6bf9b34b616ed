/*
 * Chooses, on each build call, how the root CA subject key identifier will be read: through ping
 * access when the cebas context selects the ping service, otherwise through the ASAM service. The
 * ping reader also receives the ECU name taken from that service.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.RootSkIdReaderByService;
import com.ixtatia.ib.cebas.ping.RootSkIdReaderByPing;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.Optional;

public class RootSkIdReaderBuilder implements IBuilder<IRootSkIdReader> {

	private final ICebasContext cebasContext;
	private final IAsamService ecuServiceContext;

	public RootSkIdReaderBuilder(ICebasContext cebasContext, IAsamService ecuServiceContext) {
		this.cebasContext = cebasContext;
		this.ecuServiceContext = ecuServiceContext;
	}

	@Override
	public IRootSkIdReader build() throws EcuBlServiceException {
		IRootSkIdReader reader;
		if(cebasContext.isUsePingServiceAsDataSource()){
			Optional<IPingAccess> optionalPingServiceAccess = getPingServiceAccess();
			if(optionalPingServiceAccess.isPresent()){
				reader = new RootSkIdReaderByPing(optionalPingServiceAccess.get(), getDiogenesName());
			} else {
				// Selecting ping without available ping access fails the build instead of quietly
				// using the ASAM service.
				throw new EcuBlServiceException("PingServiceAccess is not available");
			}
		} else {
			reader = new RootSkIdReaderByService(ecuServiceContext);
		}
		return reader;
	}



	private Optional<IPingAccess> getPingServiceAccess() {
		return cebasContext.getPingServiceAccess();
	}


	/**
	 * Supplies the ECU name that the ping reader is built with.
	 */
	public String getDiogenesName() {
		return ecuServiceContext.getDiogenesName();
	}
}
