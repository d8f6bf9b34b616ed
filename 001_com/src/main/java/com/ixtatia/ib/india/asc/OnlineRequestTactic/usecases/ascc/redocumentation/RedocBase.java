/*
 * Package-private base for the redocumentation use case. It reads values from an
 * OnlineRequestFolder through IndiaHelperAsync. String lookups and strict send-strategy lookups
 * turn an IndiaException into an IbBackendException with code E0023 under
 * DOCUMENT_HV_BATTERY_INFO. The optional send-strategy lookup and the folder-map builder never
 * raise on lookup failure: they fall back to a default or to an empty map.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Constants.Ascc.General.Request.SendStrategy;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorCodeDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class RedocBase {

	private static final Logger logger = LogManager.getLogger(RedocBase.class);

	protected RedocBase() {
		super();
	}

	/**
	 * Returns the folder value for the identifier, which can be null. On failure the identifier is
	 * attached as additional info, so the error names the field that could not be read.
	 */
	protected String getIndiaStringValue(final OnlineRequestFolder requestFolder, final String identifier)
			throws IbBackendException {

		try {
			return IndiaHelperAsync.getValueFromStringEnabled(requestFolder, identifier);

		} catch (IndiaException e) {
			throw IbBackendExceptionBuilder.byDefinition(Usecase.DOCUMENT_HV_BATTERY_INFO, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo(identifier).withThrowable(e).build();
		}

	}

	/**
	 * There are three outcomes. A selected item whose identifier matches a display name gives that
	 * strategy. A selected item that matches nothing gives STOREINCACHE, not the caller's default.
	 * No selection gives defaultSendStrategy. A failed lookup raises E0023 tagged "Send strategy"
	 * rather than the identifier.
	 */
	protected SendStrategy getIndiaSendStrategyEnumerationValue(final OnlineRequestFolder requestFolder,
			final String identifier, final SendStrategy defaultSendStrategy) throws IbBackendException {
		try {
			EnumerationVariableAtom selector = IndiaHelperAsync.getEnumerationVariableAtom(requestFolder, identifier);
			final ListItem listItem = selector.getSelectedItem();
			final SendStrategy sendStrategy;
			if (listItem != null) {
				sendStrategy = SendStrategy.forDisplayName(listItem.getIdentifier()).orElse(SendStrategy.STOREINCACHE);
			} else {
				sendStrategy = defaultSendStrategy;
			}
			return sendStrategy;
		} catch (IndiaException e) {

			throw IbBackendExceptionBuilder.byDefinition(Usecase.DOCUMENT_HV_BATTERY_INFO, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo("Send strategy").withThrowable(e).build();
		}
	}

	/**
	 * A lenient counterpart of the method above. No selection, an unknown display name, or a
	 * failed lookup all return defaultSendStrategy, so this method never throws for folder access.
	 */
	protected SendStrategy getIndiaOptionalSendStrategyEnumerationValue(final OnlineRequestFolder requestFolder,
			final String identifier, final SendStrategy defaultSendStrategy) {

		try {
			EnumerationVariableAtom selector = IndiaHelperAsync.getEnumerationVariableAtom(requestFolder, identifier);
			final ListItem listItem = selector.getSelectedItem();
			if (listItem == null) {

				return defaultSendStrategy;
			}

			final Optional<SendStrategy> sendStrategy = SendStrategy.forDisplayName(listItem.getIdentifier());

			if (!sendStrategy.isPresent()) {
				return defaultSendStrategy;
			}

			return sendStrategy.get();
		} catch (IndiaException e) {
			return defaultSendStrategy;

		}
	}

	/**
	 * Builds an identifier-to-value map from the enabled string atoms directly inside the named
	 * container. If the container cannot be read, a warning is logged and the map is returned
	 * empty rather than failing the request.
	 */
	protected Map<String, String> getRequestfolderMap(final OnlineRequestFolder requestFolder,
			final String folderName) {

		// LinkedHashMap keeps the folder's content order. A repeated identifier keeps its last
		// value in the first position it appeared.
		Map<String, String> retValue = new LinkedHashMap<>();
		try {
			final ContainerAtom folder = IndiaHelperAsync.getContainerAtom(requestFolder, folderName);
			for (final var item : IndiaHelperAsync.getEnabledContents(folder, StringVariableAtom.class)) {
				retValue.put(item.getIdentifier(), item.getStringValue());
			}
			return retValue;
		} catch (final IndiaException e) {
			logger.warn(new StringBuilder().append("Folder: ").append(folderName)
					.append(" is not available in request folder of IbAsccTactic.").toString(), e);
		}
		return retValue;
	}

}
