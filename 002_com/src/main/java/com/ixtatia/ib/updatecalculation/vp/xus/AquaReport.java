/*
 * Turns XUS status values into strings and sends each one, under an Item key, to the AQUA logger
 * through static helpers. Most helpers go through the two-argument log, which fixes the diag
 * function to FLASH and the process step to COPYMODUL. The total-size helper also writes one entry
 * under UPDATE_CALCULATION and POST_UPDATE_REQUEST. Each entry is first written as a debug line
 * and then passed to the AQUA logger, which is looked up from the ServiceRegistry on every call,
 * so no logger state is kept here. Prefix supplies the status words written as values, and Item
 * supplies the keys.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemPrefix;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;

import java.time.OffsetDateTime;

/**
 * Declares no constants, so the enum has no instances and only holds the static helpers.
 */
public enum AquaReport {
	;
	/**
	 * Squared (1,048,576) to turn a byte count into mebibytes in
	 * logXusTotalSizeOfFilesLoadedToClient.
	 */
	private static final int KIBI = 1024;
	private static final IBProtocol logger = IBProtocol.getLogger(AquaReport.class);

	/**
	 * Status words written as values; toString and get return the same text, so concatenating a
	 * Prefix yields the word directly.
	 */
	public enum Prefix implements AquaItemPrefix {
		AVAILABLE("Available"),
		UNAVAILABLE("Unavailable"),
		WEB_SERVICE_ERROR("WebServiceError"),
		NOK("NOK"),
		OK("OK"),
		CHECKSUM_ERROR("ChecksumError");

		private final String value;

		private Prefix(String string) {
			value = string;
		}

		public String toString() {
			return value;
		}

		public String get() {
			return value;
		}
	}

	/**
	 * Use/add Items for AQUA here
	 */
	public enum Item implements AquaItem {
		XUS_VERSION("XUS_Version"),
		RDS_SYSTEM_NUMBER("RDS_SystemNumber"),
		XUS_CATALOG_VERSION("XUS_catalogversion"),
		XUS_DDT("XUS_DDT"),
		XUS_LAST_SUCCESSFUL_SYNC_DATE("XUS_lastsuccesfulsyncdate"),
		XUS_LAST_SYNC_DATE("XUS_lastsyncdate"),
		XUS_CATALOG_CHANGE_DATE("XUS_catalogchangedate"),
		XUS_AVAILABILITY_OVERALL("XUS_AvailabilityOverall"),
		XUS_AVAILABILITY_FILE("XUS_AvailabilityFile"),
		XUS_DOWNLOAD_OVERALL("XUS_DownloadOverall"),
		XUS_DOWNLOAD_FILE("XUS_DownloadFile"),
		XUS_DURATION_DOWNLOAD_REQUEST("XUS_DurationDownloadRequest"),
		XUS_DURATION_AVAILABILITY_REQUEST("XUS_DurationAvailabilityRequest"),
		XUS_BANDWIDTH_WARNING("XUS_BandwidthWarning"),
		XUS_TOTAL_SIZE_OF_FILES_LOADED_TO_CLIENT("XUS_TotalSizeOfFilesLoadedToClient"),
		FBV_NUMBER_OF_SW("FBV_NumberOfSW"),
		XUS_NUMBER_OF_SW("XUS_NumberOfSW"),
		USB_NUMBER_OF_SW("USB_NumberOfSW");

		private final String item;

		private Item(String item) {
			this.item = item;
		}

		/**
		 * Supplies the key text printed in the debug line; the constant itself is what reaches the
		 * AQUA logger.
		 */
		public String get() {
			return item;
		}
	}

	/**
	 * Sends every XUS item to the FLASH diag function and the COPYMODUL process step.
	 */
	private static void log(AquaItem item, String value) {
		log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, item, value);
	}

	/**
	 * Writes the debug line before handing off, and fetches the AQUA logger from the
	 * ServiceRegistry at logging time rather than keeping a reference.
	 */
	private static void log(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, AquaItem item, String value) {
		logger.debug(String.format("[XUS-AQUA] diagFunction=%s, processStep=%s, item=%s, value=%s", diagFunction.getId(),
				processStep.getId(), item.get(), value));
		ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(diagFunction, processStep, item, value);
	}

	static void logXusVersion(String version) {
		log(Item.XUS_VERSION, version);
	}

	static void logXusSystemNumber(String systemNumber) {
		log(Item.RDS_SYSTEM_NUMBER, systemNumber);

	}

	/**
	 * A null date throws NullPointerException from toString; otherwise the value is
	 * OffsetDateTime's ISO-8601 text including the offset, as in the two date helpers below.
	 */
	static void logXusLastSuccessfulSyncDate(OffsetDateTime lastsuccessfulsyncdate) {
		log(Item.XUS_LAST_SUCCESSFUL_SYNC_DATE, lastsuccessfulsyncdate.toString());
	}

	static void logXusLastSyncDate(OffsetDateTime lastsyncdate) {
		log(Item.XUS_LAST_SYNC_DATE, lastsyncdate.toString());
	}

	static void logXusCatalogChangeDate(OffsetDateTime catalogchangedate) {
		log(Item.XUS_CATALOG_CHANGE_DATE, catalogchangedate.toString());
	}

	/**
	 * With an Integer this resolves to String.valueOf(Object), so a null version is logged as the
	 * text null instead of throwing.
	 */
	static void logXusCatalogVersion(Integer catalogversion) {
		log(Item.XUS_CATALOG_VERSION, String.valueOf(catalogversion));
	}

	/**
	 * Reduces the status to two words: anything other than AVAILABLE, including NOK or null, is
	 * logged as Unavailable.
	 */
	static void logXusAvailabilityOverall(Prefix availability) {
		if (availability == Prefix.AVAILABLE) {
			log(Item.XUS_AVAILABILITY_OVERALL, Prefix.AVAILABLE.toString());
		} else {
			log(Item.XUS_AVAILABILITY_OVERALL, Prefix.UNAVAILABLE.toString());
		}
	}

	/**
	 * The value has the form filename;status, e.g. a.cff;Available; a null status becomes the text
	 * null through concatenation.
	 */
	static void logXusAvailabilityFile(String filename, Prefix availability) {
		log(Item.XUS_AVAILABILITY_FILE, filename + ";" + availability);
	}

	/**
	 * Calls toString directly, so downloadStatus must not be null here or in logXusDownloadFile.
	 */
	static void logXusDownloadOverall(Prefix downloadStatus) {
		log(Item.XUS_DOWNLOAD_OVERALL, downloadStatus.toString());
	}

	public static void logXusDownloadFile(String filename, Prefix downloadStatus) {
		log(Item.XUS_DOWNLOAD_FILE, filename + ";" + downloadStatus.toString());
	}

	public static void logXusDurationDownloadRequest(long timeInSeconds) {
		log(Item.XUS_DURATION_DOWNLOAD_REQUEST, Long.toString(timeInSeconds));
	}

	public static void logXusDurationAvailabilityRequest(long timeInSeconds) {
		log(Item.XUS_DURATION_AVAILABILITY_REQUEST, Long.toString(timeInSeconds));
	}

	/**
	 * Logs the raw byte count once under UPDATE_CALCULATION and POST_UPDATE_REQUEST, then the size
	 * in mebibytes rounded up under the XUS item. For example, 1,500,000 bytes gives (1,500,000 +
	 * 1,048,575) / 1,048,576 = 2, 1 byte gives 1, and 0 gives 0.
	 */
	static void logXusTotalSizeOfFilesLoadedToClient(long overallDownloadedInBytes) {
		log(AquaDiagFunction.UPDATE_CALCULATION, AquaProcessStep.POST_UPDATE_REQUEST, AquaItems.DOWNLOAD_SIZE_TO_FBV,
				String.valueOf(overallDownloadedInBytes));
		log(Item.XUS_TOTAL_SIZE_OF_FILES_LOADED_TO_CLIENT,
				String.valueOf((overallDownloadedInBytes + KIBI * KIBI - 1) / (KIBI * KIBI)));
	}

	/**
	 * Zero or negative counts write nothing; the XUS and USB count helpers below follow the same
	 * rule.
	 */
	public static void logFbvNumberOfSW(int numberOfFiles) {
		if (numberOfFiles > 0) {
			log(Item.FBV_NUMBER_OF_SW, String.valueOf(numberOfFiles));
		}
	}

	public static void logXusNumberOfSW(int numberOfFiles) {
		if (numberOfFiles > 0) {
			log(Item.XUS_NUMBER_OF_SW, String.valueOf(numberOfFiles));
		}
	}

	public static void logUsbNumberOfSW(int numberOfFiles) {
		if (numberOfFiles > 0) {
			log(Item.USB_NUMBER_OF_SW, String.valueOf(numberOfFiles));
		}
	}

	public static void logXusDDT(String ddt) {
		log(Item.XUS_DDT, ddt);
	}

	/**
	 * Logs a fixed marker value, so only the presence of the entry carries meaning.
	 */
	public static void logXusBandwidthWarning() {
		log(Item.XUS_BANDWIDTH_WARNING, "was_shown");
	}

}
