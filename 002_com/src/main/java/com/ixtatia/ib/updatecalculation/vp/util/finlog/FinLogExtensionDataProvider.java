/*
 * Assembles the FIN log extension data in a fixed order. It first checks that RDS is reachable,
 * then requires catalogue info for one fixed catalogue, then adds XUS details, and finally adds
 * the add-on install time and release date from the diagnosis platform service. Reachability or
 * catalogue failures abort with RdsCatalogueNotAvailableException before any later service is
 * queried, whereas failures reading the XUS version or system number are only logged. The class
 * has only static members and cannot be instantiated.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.updatecalculation.vp.xus.XusInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.XusMode;
import com.ixtatia.ib.updatecalculation.vp.xus.XusUtil;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.Reachability;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.XusRdsReachabilityCheckerService;
import com.ixtatia.ib.updatecalculation.vp.xus.service.CatalogueInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

/**
 * Builds all finlog extension data required for VP calculation, e.g., relevant RDS and timestamp data.
 */
public final class FinLogExtensionDataProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(FinLogExtensionDataProvider.class);

	private FinLogExtensionDataProvider() {
		super();
	}

	public static IFinLogExtensionData buildData() throws RdsCatalogueNotAvailableException {
		IFinLogExtensionData finLogExtensionData = new FinLogExtensionData();

		// Checked before the catalogue lookup, so an unreachable RDS fails with the port error
		// code rather than the catalogue error.
		throwIfRdsUnreachable(
				ServiceRegistry.INSTANCE.getService(XusRdsReachabilityCheckerService.class).checkReachability());

		// The catalogue lookup always uses this one fixed URN.
		final String catalogueUrn = "fw_legacy";
		Optional<CatalogueInfo> optCatalogueInfo = XusUtil.getCatalogueInfo(catalogueUrn);

		if (!optCatalogueInfo.isPresent()) {
			final XusErrorCode rdsErrorCode = XusErrorCode.RDS_0008_INVALID_CATALOGUE_DATA;
			throw new RdsCatalogueNotAvailableException("RDS is reachable but catalogue is not available",
					rdsErrorCode);
		}

		// Presence was just checked, so this always runs; it copies the version into both filename
		// and id.
		optCatalogueInfo.ifPresent(catalogueInfo -> extendWithCatalogueInfo(finLogExtensionData, catalogueInfo));

		extendWithXusInfo(finLogExtensionData);
		
		final DiagnosisPlatformApi dpapi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
		
		// The platform value is epoch seconds; it is stored raw and as a UTC string, e.g. 86400
		// becomes 1970-01-02 00:00:00.
		final long allAddonsInstalledDateInEpochSeconds = dpapi.getAllAddOnsInstalledDate();
		final LocalDateTime dateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(allAddonsInstalledDateInEpochSeconds), ZoneOffset.UTC);
		final String allAddonsInstalledDateAsUtcString = dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		finLogExtensionData.setAllAddonsInstalledDateAsUtcString(allAddonsInstalledDateAsUtcString);
		finLogExtensionData.setAllAddonsInstalledDateInEpochSeconds(allAddonsInstalledDateInEpochSeconds);
		logger.debug("AddOnServerTimestamp from DPAPI (raw): " + allAddonsInstalledDateInEpochSeconds);
		logger.debug("AddOnServerTimestamp from DPAPI (formatted): " + allAddonsInstalledDateAsUtcString);
		finLogExtensionData.setDpApiReleaseMonth(dpapi.getReleaseMonth());
		finLogExtensionData.setDpApiReleaseYear(dpapi.getReleaseYear());
 
		return finLogExtensionData;
	}

	private static void extendWithXusInfo(final IFinLogExtensionData finLogExtensionData) {
		final XusMode xusMode = XusInfo.getXusMode();
		finLogExtensionData.setXusMode(xusMode.getStringValue());
		// Each lookup has its own try block, so a failure fetching the version still lets the
		// system number be tried; a failed field stays unset and reads back as empty.
		try {
			XusInfo.getXusVersion().ifPresent(finLogExtensionData::setRdsXusVersion);
		} catch (XusWebServiceException e) {
			logger.error("Could not write XusVersion to the FINlog.", e);
		}
		
		try {
			XusInfo.getXusSystemNumber().ifPresent(finLogExtensionData::setRdsSystemNumber);
		} catch (XusWebServiceException e) {
			logger.error("Could not write RdsSystemNumber to the FINlog.", e);
		}
	}

	private static void extendWithCatalogueInfo(IFinLogExtensionData finLogExtensionData, CatalogueInfo catalogueInfo) {
		// With a null argument nothing is set and the catalogue Optionals stay empty.
		if (catalogueInfo != null) {
			finLogExtensionData.setCatalogueFilename(String.valueOf(catalogueInfo.getVersion()));
			finLogExtensionData.setCatalogueId(catalogueInfo.getVersion());
			finLogExtensionData.setCatalogueTimestamp(catalogueInfo.getLastchange());
		}
	}

	private static void throwIfRdsUnreachable(final Reachability reachability)
			throws RdsCatalogueNotAvailableException {
		// Only UNREACHABLE throws; every other Reachability value lets the build continue.
		if (reachability == Reachability.UNREACHABLE) {
			final XusErrorCode rdsErrorCode = XusErrorCode.RDS_0002_PORT_NOT_REACHABLE;
			throw new RdsCatalogueNotAvailableException(String.format("RDS is '%s'", reachability), rdsErrorCode);
		}
	}
}
