/*
 * Writes one click support data to the AQUA logger taken from the service registry. Each log call
 * sends two separate business-case, error-handling entries: first the ticket id, then a support
 * package name built from the record's file list. It then writes an info line to the local
 * protocol.
 */
package com.ixtatia.ib.supportpackettool;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

class OCSAquaLogger implements OCSLogger {
	private static final IBProtocol logger = IBProtocol.getLogger(OCSAquaLogger.class);
	/**
	 * The AQUA logger is looked up once, when the instance is created, and is not looked up again
	 * on each log call.
	 */
	private final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
			.getAquaLogger();
	private final SupportPackageFilenamesToAquaSupportPackageNameConverter converter = new SupportPackageFilenamesToAquaSupportPackageNameConverter();

	@Override
	public void log(final OCSData oneClickSupport) {
		final String xsfTicketId = oneClickSupport.getXsfTicketId();
		this.aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.ERROR_HANDLING,
				AquaItems.ONE_CLICK_SUPPORT_XSF_TICKET_ID, xsfTicketId);
		// The file names are reduced to distinct base names. A null file list throws here, after
		// the ticket id entry has already been written.
		final String supportPackageName = this.converter.convert(oneClickSupport.getSpFiles());
		this.aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.ERROR_HANDLING,
				AquaItems.ONE_CLICK_SUPPORT_SUPPORT_PACKAGE_NAME, supportPackageName);
		logger.info(String.format("Logged OneClickSupportData[xsfTicketId=%s, supportPackageName=%s] to AQUA.",
				xsfTicketId, supportPackageName));
	}

}
