/*
 * Turns ASAM MCD objects (interfaces, errors, parameters, results, responses, database locations
 * and flash sessions) into log lines through one static IBProtocol logger. Interface logging
 * builds a single HTML <ul> list in a StringBuffer and logs the whole buffer as one info message.
 * That list holds the names, then a status item, then hardware details, and, when isSofting is
 * set, the interface resources with their physical links and vehicle pins. Result logging writes a
 * fixed sequence of debug lines and can descend into responses and, recursively, into nested
 * response parameters. Most read failures are caught close to where they occur, so an unreadable
 * property becomes a "NOT DETECTED" entry or a logged error rather than an exception to the
 * caller.
 */
package com.ixtatia.ib.asam.mcd;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbInterfaceCable;
import asam.d.MCDDbLocation;
import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaceResource;
import asam.d.MCDInterfaceResources;
import asam.d.MCDInterfaces;
import asam.d.MCDObject;
import asam.d.MCDParameter;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;

import com.ixtatia.ib.asam.AsamMCDDataType;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This class can log all needed information from different mcd objects to the
 * given logger.
 */
public final class MCDLogger {

	/**
	 * Tail of every interface list item; each item is written as <li>Label:<b>value</b></li>.
	 */
	private static final String ENDTAGS_B_LI = "</b></li>";

	/**
	 * Shared by every static method; all output, including the HTML interface lists, goes to this
	 * one logger.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(MCDLogger.class);

	/**
	 * Passed as the first argument of the three-argument debug calls in the MCDResult helpers.
	 */
	private static final String title = "MCD Logger";


	/**
	 * Private so the class is never instantiated; every member is static.
	 */
	private MCDLogger() {
	}

	/**
	 * This method will log all relevant informations from the MCDInterface to the
	 * given log.<br>
	 *
	 * @param mcdInterface the MCDInterface that should logged.
	 */
    public static void logMcdInterface(boolean isSofting, MCDInterface mcdInterface) {

        // A null interface yields one info line and no HTML list at all.
        if (mcdInterface == null) {
            logger.info("No Interface available - Null");
            return;
        }

        // Collects the whole list and is logged once at the end, so whatever was gathered before a
        // failed status read is still written.
        StringBuffer interfaceLogText = new StringBuffer();
        interfaceLogText.append("<ul>");

        logMcdInterfaceAppendNames(mcdInterface, interfaceLogText);

        // The state item comes from MCDUtil and is added before the status read, so it appears
        // even when that read fails.
        interfaceLogText.append("<li>Status:<b>").append(MCDUtil.getInterfaceState(mcdInterface)).append(ENDTAGS_B_LI);

        try {

            // The status read sits inside the try because it can throw MCDException; if it does,
            // the catch logs the error codes and execution continues after the catch, which closes
            // and logs the partial list.
            int status = mcdInterface.getStatus();
            logger.info("Interface Status=" + MCDUtil.getMcdInterfaceStatusName(status));
            // Only status 0x7302 or 0x7300 leads to hardware details and resources; any other
            // value adds a single 'isNotAvailable' item. For example, status 0x7301 gives the
            // names, the state item and 'isNotAvailable' only.
            if (status != 0x7302 && status != 0x7300) { // only available interfaces get details
                interfaceLogText.append("<li>Interface: isNotAvailable").append(ENDTAGS_B_LI);

            } else {
                logMcdInterfaceAppendOther(mcdInterface, interfaceLogText);
                // Resources are read only when isSofting is true; an MCDException raised while
                // reading them jumps to the catch below and ends the resource listing at that
                // point.
                if (isSofting) {
                    appendInterfaceResourcesLogText(mcdInterface, interfaceLogText);
                }
            }

            interfaceLogText.append("</ul>");

        } catch (MCDException e1) {
            // Both the standard code and the vendor code, each with its description, are taken
            // from the exception's MCDError.
            logger.error(String.format("Error: Code=%d '%s', VendorCode=%d '%s'", Integer.valueOf(e1.getError().getCode()),
                    e1.getError().getCodeDescription(), Integer.valueOf(e1.getError().getVendorCode()),
                    e1.getError().getVendorCodeDescription()));
        }

        interfaceLogText.append("</ul>");

        logger.info(interfaceLogText.toString());
    }

	/**
	 * Appends a nested <ul> holding, for each resource, its short name followed by the details of
	 * its physical link. A null resource collection adds nothing. A RuntimeException from the name
	 * read becomes 'NOT DETECTED' and the loop goes on, while any MCDException propagates to
	 * logMcdInterface and stops the listing.
	 */
	private static void appendInterfaceResourcesLogText(MCDInterface mcdInterface, StringBuffer interfaceLogText) throws MCDException {

		MCDInterfaceResources mcdInterfaceresources = mcdInterface.getInterfaceResources();
		if (mcdInterfaceresources == null) {
			return;
		}

		interfaceLogText.append("<ul>");
		// Indices run from 0 to count-1 as long values; a count of 0 yields an empty <ul></ul>.
		long count = mcdInterfaceresources.getCount();
		for (long i = 0; i < count; i++) {

			MCDInterfaceResource mcdInterfaceresource = mcdInterfaceresources.getItemByIndex(i);
			try {
				interfaceLogText.append("<li>Interface Resource:<b>")
				.append(mcdInterfaceresource.getShortName()).append(ENDTAGS_B_LI);
			} catch (RuntimeException e) {
				logger.debug(e.getMessage(), e);
				interfaceLogText.append("<li>Interface Resource:<b>")
				.append("NOT DETECTED").append(ENDTAGS_B_LI);
			}

			// The link is read even when the name read above failed, so each resource still gets a
			// link entry.
			MCDDbPhysicalVehicleLinkOrInterface physLink = mcdInterfaceresource.getDbPhysicalInterfaceLink();
			if (physLink != null) {
				appendPhysLinkText(interfaceLogText, physLink);
			} else {
				interfaceLogText.append("<li>Phys.Link.:<b>").append("NOT DETECTED").append(ENDTAGS_B_LI);
			}
		}
		interfaceLogText.append("</ul>");
	}

	/**
	 * Appends the link's short name and then one 'Veh.Pins' item per connector pin. These items go
	 * into the caller's current list, not into a new sublist.
	 */
	private static void appendPhysLinkText(StringBuffer interfaceLogText, MCDDbPhysicalVehicleLinkOrInterface physLink)
			throws MCDException {
		try {
			interfaceLogText.append("<li>Phys.Link.:<b>")
			.append(physLink.getShortName()).append(ENDTAGS_B_LI);
		} catch (RuntimeException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>Phys.Link.:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}

		// A null pin collection gives one 'NOT DETECTED' pin item, while an empty one gives no pin
		// items at all.
		MCDDbVehicleConnectorPins vehiclePins = physLink.getDbVehicleConnectorPins();

		if (vehiclePins != null) {

			long count = vehiclePins.getCount();
			for (long i = 0; i < count; i++) {
				MCDDbVehicleConnectorPin vehiclePin = vehiclePins.getItemByIndex(i);
				// A failed pin-number read is recorded as 'NOT DETECTED' for that pin only, and
				// the next pin is still read.
				try {
					interfaceLogText.append("<li>Veh.Pins:<b>")
					.append(vehiclePin.getPinNumber()).append(ENDTAGS_B_LI);
				} catch (RuntimeException e) {
					logger.debug(e.getMessage(), e);
					interfaceLogText.append("<li>Veh.Pins:<b>")
					.append("NOT DETECTED").append(ENDTAGS_B_LI);
				}
			}

		} else {
			interfaceLogText.append("<li>Veh.Pins:<b>").append("NOT DETECTED").append(ENDTAGS_B_LI);
		}
	}

	/**
	 * Appends ShortName, LongName and VendorName in this order. Each read has its own try, so a
	 * caught failure in one becomes 'NOT DETECTED' and the next read is still attempted. The
	 * catches differ: the first catches only MCDException, the second only RuntimeException, and
	 * the third catches both.
	 */
	private static void logMcdInterfaceAppendNames(MCDInterface mcdInterface, StringBuffer interfaceLogText) {
		try {
			interfaceLogText.append("<li>ShortName:<b>")
			.append(mcdInterface.getShortName()).append(ENDTAGS_B_LI);
		} catch (MCDException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>ShortName:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}

		try {
			interfaceLogText.append("<li>LongName:<b>").append(mcdInterface.getLongName()).append(ENDTAGS_B_LI);
		} catch (RuntimeException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>LongName:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}

		try {
			interfaceLogText.append("<li>VendorName:<b>")
			.append(mcdInterface.getVendorName()).append(ENDTAGS_B_LI);
		} catch (MCDException | RuntimeException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>VendorName:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}
	}

	/**
	 * Appends Hardware, Firmware, HW Num. and Cable. Each of the four reads catches both
	 * MCDException and RuntimeException, so each of the four items is added, either with its value
	 * or with 'NOT DETECTED'.
	 */
	private static void logMcdInterfaceAppendOther(MCDInterface mcdInterface, StringBuffer interfaceLogText) {
		try {
			interfaceLogText.append("<li>Hardware:<b>")
			.append(mcdInterface.getHardwareName()).append(ENDTAGS_B_LI);
		} catch (MCDException | RuntimeException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>Hardware:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}

		try {
			interfaceLogText.append("<li>Firmware:<b>")
			.append(mcdInterface.getFirmwareName()).append(ENDTAGS_B_LI);
		} catch (MCDException | RuntimeException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>Firmware:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}

		try {
			interfaceLogText.append("<li>HW Num.:<b>")
			.append(mcdInterface.getHardwareSerialNumber()).append(ENDTAGS_B_LI);
		} catch (MCDException | RuntimeException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>HW Num.:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}

		try {
			// A missing cable (null) and a failed read both end up as 'NOT DETECTED'.
			MCDDbInterfaceCable currentDbInterfaceCable = mcdInterface.getCurrentDbInterfaceCable();
			if (currentDbInterfaceCable != null) {
				interfaceLogText.append("<li>Cable:<b>")
				.append(currentDbInterfaceCable.getShortName()).append(ENDTAGS_B_LI);
			} else {
				interfaceLogText.append("<li>Cable:<b>")
				.append("NOT DETECTED").append(ENDTAGS_B_LI);
			}
		} catch (MCDException | RuntimeException e) {
			logger.debug(e.getMessage(), e);
			interfaceLogText.append("<li>Cable:<b>")
			.append("NOT DETECTED").append(ENDTAGS_B_LI);
		}
	}

	/**
	 * This method will log all relevant informations from the MCDError to the
	 * given log.<br>
	 *
	 * @param mcdError the MCDError that should logged.
	 */
	public static void logMcdError(MCDError mcdError) {

		// Rows of label/value pairs handed to logErrorTable in a single call; a null error
		// produces one single-cell row instead of the seven pairs.
		final List<String[]> tableContent = new ArrayList<>();

		if (mcdError != null) {
			final int code = mcdError.getCode();
			tableContent.add(new String[] { "Code:", String.valueOf(code) });

			final String codeDescription = mcdError.getCodeDescription();
			tableContent.add(new String[] { "Code description:", codeDescription });

			// Only the object type and parent reads are wrapped, because these calls can throw
			// MCDException; on failure, the exception's localized message becomes the value cell.
			try {
				final int objectType = mcdError.getObjectType();
				tableContent.add(new String[] { "Object type:", String.valueOf(objectType) });
			} catch (final MCDException e) {
				tableContent.add(new String[] { "Object type:", e.getLocalizedMessage() });
			}

			try {
				final MCDObject parent = mcdError.getParent();
				// String.valueOf turns a null parent into the text 'null' instead of failing.
				tableContent.add(new String[] { "Parent:", String.valueOf(parent) });
			} catch (final MCDException e) {
				tableContent.add(new String[] { "Parent:", e.getLocalizedMessage() });
			}

			final int severity = mcdError.getSeverity();
			tableContent.add(new String[] { "Severity:", String.valueOf(severity) });

			final int vendorCode = mcdError.getVendorCode();
			tableContent.add(new String[] { "Vendor code:", String.valueOf(vendorCode) });

			final String vendorCodeDescription = mcdError.getVendorCodeDescription();
			tableContent.add(new String[] { "Vendor code description:", vendorCodeDescription });

		} else {
			tableContent.add(new String[] { "MCDError information not available. MCDError == null." });
		}

		logger.logErrorTable("MCD Error", tableContent, 1);
	}

	/**
	 * This method will log all relevant informations from the
	 * MCDDbRequestParameter to the given log.<br>
	 *
	 * @param mcdDbRequestParameter the MCDDbRequestParameter that should logged.
	 * @param i                     the number of the parameter
	 * @throws MCDException         if something went wrong
	 */
	public static void logMcdDbRequestParamter(MCDDbRequestParameter mcdDbRequestParameter, long i)
			throws MCDException {
		// Unlike most methods here, a failed read propagates to the caller as MCDException instead
		// of being logged. DataType shows the mapped AsamMCDDataType's text, and DataValue shows
		// its getType() number.
		final String name = mcdDbRequestParameter.getShortName();
		final String longName = mcdDbRequestParameter.getLongName();
		final int dataType = mcdDbRequestParameter.getDataType();
		final AsamMCDDataType mcdAsamDataType = MCDUtil.getMCDAsamDataType(dataType);

		final String logMessage = String.format(" #%d: Name='%s', LongName='%s', DataType='%s' DataValue=%d", Long.valueOf(i), name, longName,
				mcdAsamDataType.toString(), Integer.valueOf(mcdAsamDataType.getType()));

		logger.info(logMessage);
	}

	/**
	 * This method will log all relevant informations from the MCDRequestParameters to
	 * the given log.<br>
	 *
	 * @param mcdRequestParameters the MCDRequestParameters that should logged.
	 */
	public static void logMcdRequestParameters(MCDRequestParameters mcdRequestParameters) {

		try {
			// An MCDException from the count or from any item read ends the loop, but parameters
			// already logged stay logged. Each item goes through logMcdParameter with its index,
			// so its line also shows the value.
			final long count = mcdRequestParameters.getCount();
			for (long i = 0; i < count; i++) {
				final MCDRequestParameter requestParameter = mcdRequestParameters.getItemByIndex(i);
				logMcdParameter(requestParameter, i);
			}
		} catch (final MCDException e) {
			logger.error("Could not log all MCDRequestParmeters", e);
		}
	}



	// ---------------------- McdResult logging ---------------------------
	/**
	 * This method will log all relevant informations from the MCDResult to the
	 * given log.<br>
	 *
	 * @param mcdResult the MCDResult that should logged.
	 */
	public static void logMcdResult(boolean isSofting, MCDResult mcdResult) {
		// Passes false, so this entry point logs the object type, request time, short name, result
		// type and result state, but not the responses.
		logMcdResult(isSofting, mcdResult, false);
	}

	/**
	 * This method will log all relevant informations from the MCDResult to the
	 * given log.<br>
	 *
	 * @param mcdResult the MCDResult that should logged.
	 */
	private static void logMcdResult(boolean isSofting, MCDResult mcdResult, boolean logResponses) {

	    // The line order is fixed: object type, request end time, service short name, type,
	    // responses if requested, then result state. Each helper catches its own MCDException, so
	    // one unreadable property does not suppress the rest.
	    if (mcdResult != null) {
            logObjectType(mcdResult);
            logRequestTime(isSofting, mcdResult);
            logShortName(mcdResult);
            logResultType(mcdResult);

            if (logResponses) {
                logResponses(mcdResult);
            }

            logResultState(mcdResult);
        } else {
            logger.debug("MCDResult is null.");
        }
	}

	/**
	 * This method will log all relevant informations from the MCDResultState to the
	 * given log.<br>
	 *
	 * @param mcdResult the mcdResult that should logged.
	 */
	private static void logResultState(MCDResult mcdResult) {
		try {
			// Exceptions from the state read and from the field reads inside logMcdResultState all
			// land in this catch.
			final MCDResultState resultState = mcdResult.getResultState();
			logMcdResultState(resultState);
		} catch (MCDException e) {
			logger.debug(title, "Exception while getting 'MCDResultState'", e);
		}
	}

	/**
	 * This method will log all relevant informations from the MCDResponses to the
	 * given log.<br>
	 *
	 * @param mcdResult the mcdResult that should logged.
	 */
	private static void logResponses(MCDResult mcdResult) {
		try {
			// Exceptions from reading the responses, and from their count or item reads in
			// logMcdResponses, end up here and skip the remaining responses.
			final MCDResponses responses = mcdResult.getResponses();
			logMcdResponses(responses);
		} catch (MCDException e) {
			logger.debug(title, "Exception while getting 'MCDResponses'", e);
		}
	}

	/**
	 * This method will log all relevant informations from the Type to the given
	 * log.<br>
	 *
	 * @param mcdResult the mcdResult that should logged.
	 */
	private static void logResultType(MCDResult mcdResult) {
		try {
			final int type = mcdResult.getType();
			logger.debug("Type: " + type);
		} catch (MCDException e) {
			logger.debug(title, "Exception while getting 'Type'", e);
		}
	}

	/**
	 * This method will log all relevant informations from the ServiceShortName to
	 * the given log.<br>
	 *
	 * @param mcdResult the mcdResult that should logged.
	 */
	private static void logShortName(MCDResult mcdResult) {
		try {
			final String serviceShortName = mcdResult.getServiceShortName();
			logger.debug("ServiceShortName: " + serviceShortName);
		} catch (MCDException e) {
			logger.debug(title, "Exception while getting 'ServiceShortName'", e);
		}
	}

	/**
	 * This method will log all relevant informations from the RequestEndTime to the
	 * given log.<br>
	 *
	 * @param mcdResult the mcdResult that should logged.
	 */
	private static void logRequestTime(boolean isSofting, MCDResult mcdResult) {
		try {
			// For non-Softing results the end time is never read; only a note that the method is
			// not supported is logged.
			if (!isSofting) {
				logger.debug("Method [RequestEndTime] is not supported by caesar server");
				return;
			}

			final BigInteger requestEndTime = mcdResult.getRequestEndTime();

			logger.debug("RequestEndTime: " + requestEndTime);
		} catch (MCDException e) {
			logger.debug(title, "Exception while getting 'RequestEndTime'", e);
		}
	}

	/**
	 * This method will log all relevant informations from the ObjectType to the
	 * given log.<br>
	 *
	 * @param mcdResult the mcdResult that should logged.
	 */
	private static void logObjectType(MCDResult mcdResult) {
		try {
			final int objectType = mcdResult.getObjectType();
			logger.debug("ObjectType: " + objectType);
		} catch (MCDException e1) {
			logger.debug(title, "Exception while getting 'ObjectType'", e1);
		}
	}

	/**
	 * Logs the count and then each response with its zero-based index; a null collection gives a
	 * single debug line.
	 */
	private static void logMcdResponses(MCDResponses responses) throws MCDException {
		if (responses != null) {
			final long count = responses.getCount();
			logger.debug("MCDResponses().getCount(): " + count);
			for (long i = 0; i < count; i++) {
				final MCDResponse response = responses.getItemByIndex(i);
				logMcdResponse(response, i);
			}
		} else {
			logger.debug("MCDResponses() is null.");
		}
	}

	private static void logMcdResponse(MCDResponse response, long i) {

		try {
			// Every getter is evaluated before formatting, so a failure in any of them drops this
			// response's summary line and its parameters, while the caller's loop still moves on
			// to the next response.
			logger.debug(String.format("[%d] Response: Description='%s', LongName='%s', ShortName='%s', State=%d",
					i, response.getDescription(), response.getLongName(), response.getShortName(), response.getState()));
			logMcdResponseParameters(response.getResponseParameters());
		} catch (final MCDException e) {
			logger.error("Could not log all MCDResponseParmeters", e);
		}
	}


	/**
	 * Logs each parameter and then recurses into its nested parameters depth-first, so a child's
	 * line follows its parent's line. Indices restart at 0 on every level: a parameter #1 with two
	 * children logs #1, then #0 and #1 for the children, then the next parameter #2. Each
	 * recursive call catches its own MCDException, so a failure inside a child list stops only
	 * that list and the parent loop continues.
	 */
	private static void logMcdResponseParameters(MCDResponseParameters mcdResponseParameters) {
		try {
			final long count = mcdResponseParameters.getCount();
			for (long i = 0; i < count; i++) {
				final MCDResponseParameter responseParameter = mcdResponseParameters.getItemByIndex(i);
				logMcdParameter(responseParameter, i);
				final MCDResponseParameters parameters = responseParameter.getParameters();
				// getCount() is called only on a non-null collection, and an empty collection
				// skips the recursive call.
				if (parameters != null && parameters.getCount() > 0)
					logMcdResponseParameters(parameters);
			}
		} catch (final MCDException e) {
			logger.error("Could not log all MCDResponseParmeters", e);
		}
	}

	/**
	 * Single-parameter form; logs the parameter with index 0.
	 */
	public static void logMcdParameter(MCDParameter responseParameter) {
		logMcdParameter(responseParameter, 0);
	}

	/**
	 * Writes one info line with the index, both names, the mapped data type, that type's getType()
	 * number and the value text. getValueAsString supplies a fixed text when there is no value.
	 */
	public static void logMcdParameter(MCDParameter responseParameter, long idx) {
		try {
			final String name = responseParameter.getShortName();
			final String longName = responseParameter.getLongName();
			final int dataType = responseParameter.getDataType();
			final AsamMCDDataType mcdAsamDataType = MCDUtil.getMCDAsamDataType(dataType);
			String valueAsString = getValueAsString(responseParameter);

			final String logMessage = String.format(" #%d: Name='%s', LongName='%s', DataType='%s' DataValue=%d Value=%s",
					idx, name, longName, mcdAsamDataType.toString(), mcdAsamDataType.getType(), valueAsString);

			logger.info(logMessage);

		} catch (final MCDException e) {
			logger.error("Could not log all MCDRequestParmeters", e);
		}
	}

	private static String getValueAsString(MCDParameter responseParameter) throws MCDException {
		// getValue() is called twice: once for the null check and once to read the string.
		return responseParameter.getValue() != null ? responseParameter.getValue().getValueAsString() : "no stringValue available";
	}

	/**
	 * Each state field is logged as its raw number; a null state gives a single debug line
	 * instead.
	 */
	private static void logMcdResultState(MCDResultState resultState) throws MCDException {
		if (resultState != null) {
			logger.debug(String.format(
					"MCDResultState: ExecutionState=%d, LogicalLinkLockState=%d, LogicalLinkState=%d, NoOfResults=%d, ObjectType=%d, RepetitionState=%d",
					resultState.getExecutionState(), resultState.getLogicalLinkLockState(), resultState.getLogicalLinkState(),
					resultState.getNoOfResults(), resultState.getObjectType(), resultState.getRepetitionState()));
		}

		else {
			logger.debug("MCDResultState() is null.");
		}
	}

	/**
	 * Logs each interface in index order with the same isSofting flag. logMcdInterface declares no
	 * MCDException, so this catch only sees failures of the count or of getItemByIndex, and such a
	 * failure ends the loop early.
	 */
	public static void logAllMcdInterfaces(boolean isSofting, MCDInterfaces mcdInterfaces) {

        try {
            final long count = mcdInterfaces.getCount();

            for (long i = 0; i < count; i++) {
                final MCDInterface mcdInterface = mcdInterfaces.getItemByIndex(i);
                logMcdInterface(isSofting, mcdInterface);
            }

        } catch (MCDException e) {
            logger.error("no mcd Interfaces available", e);
        }
	}

	/**
	 * Log mcd db location.
	 *
	 * @param mcdDbLocation
	 *            the mcd db location
	 */
	public static void logMcdDbLocation(MCDDbLocation mcdDbLocation) {
		// Logs only the location's short name at info level; a failed read is logged as an error
		// and not rethrown.
		try {
			final String name = mcdDbLocation.getShortName();
			logger.info("Use MCDDbLocation name= " + name);
		} catch (final MCDException e) {
			logger.error("Could not log mcd db location", e);
		}
	}

	/**
	 * This method will log all relevant informations from MCDDbFlashSessions to the
	 * given log.<br>
	 *
	 * @param flashSessions the flash sessions to log.
	 */
	public static void logFlashSessions(MCDDbFlashSessions flashSessions) {
		// A null collection is logged as an error, and nothing else happens.
		if (flashSessions == null) {
			logger.error("MCDDbFlashSessions is null!");
			return;
		}

		try {
			final long flashSessionsCount = flashSessions.getCount();
			logger.debug("Got " + flashSessionsCount + " FlashSessions to log.");

			// Each session is preceded by a debug line with its index. An MCDException from the
			// count or an item read stops the loop, while logFlashSession handles failures of its
			// own fields.
			for (long i = 0; i < flashSessionsCount; i++) {
				logger.debug("Logging FlashSession with index: " + i);
				final MCDDbFlashSession flashSession = flashSessions.getItemByIndex(i);
				logFlashSession(flashSession);
			}
		} catch (final MCDException e) {
			logger.error("Log Flash Session error: " + e.getMessage(), e);
		}
	}

	/**
	 * This method will log all relevant informations from MCDDbFlashSession to the
	 * given log.<br>
	 *
	 * @param flashSession the flash session to log.
	 */
	public static void logFlashSession(MCDDbFlashSession flashSession) {
		if (flashSession == null) {
			logger.error("FlashSession is null!");
			return;
		}

		try {

			// All three fields are read before the single info line is written, so a failure in
			// any of them means no line for this session, only the exception message logged as an
			// error.
			final String shortName = flashSession.getShortName();
			final String key = flashSession.getFlashKey();
			final long prio = flashSession.getPriority();
			logger.info("ShortName= " + shortName + " Key= " + key + " Prio= " + prio);

		} catch (final MCDException e) {
			logger.error(e.getMessage());
		}
	}

}
