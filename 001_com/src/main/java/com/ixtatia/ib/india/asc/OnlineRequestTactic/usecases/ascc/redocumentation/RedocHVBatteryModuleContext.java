/*
 * Gives the battery redocumentation flow access to its request folder fields and its send channel.
 * Each getter reads one fixed identifier from the OnlineRequestFolder; all except getAggregateId
 * wrap the value with Optional.ofNullable, so a missing field becomes an empty Optional. The
 * constructor builds one asynchronous redocumentation provider for DOCUMENT_HV_BATTERY_INFO and
 * the given aggregate number. sendRequestData forwards each prepared request to that provider.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestFolder;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RedocHVBatteryModuleContext {

	private static final Logger logger = LogManager.getLogger(RedocHVBatteryModuleContext.class);
	private final RedocumentationProviderAsync redocProvider;
	private final OnlineRequestFolder requestFolder;

	public RedocHVBatteryModuleContext(final String aggregateNumber, final OnlineRequestFolder requestFolder) {
		this.requestFolder = requestFolder;

		// The provider is built once for each context, so every request sent through this instance
		// goes to the same aggregate number.
		redocProvider = new RedocumentationProviderFactory(Usecase.DOCUMENT_HV_BATTERY_INFO, aggregateNumber)
				.buildAsync();
	}

	/**
	 * IbBackendException from the provider is propagated to the caller, which decides whether to
	 * log it or fail.
	 */
	public void sendRequestData(final RedocHVInfoRequestImpl redocDocumentHVBatteryInfoRequest)
			throws IbBackendException {

		redocProvider.sendRequestData(redocDocumentHVBatteryInfoRequest);
	}

	/**
	 * Returned without Optional wrapping, so a missing AggregateId reaches the caller as null.
	 */
	public String getAggregateId() {

		return requestFolder.getStringValueForIdentifier("AggregateId");
	}

	public Optional<String> getModuleRemoved() {

		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("ModuleRemoved"));
	}

	public Map<String, String> getCellsAdded() {
		return getRequestfolderMap(requestFolder, "CellsAdded");
	}

	public Optional<String> getModuleAdded() {
		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("ModuleAdded"));
	}

	public Optional<String> getNoOfRepairs() {

		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("No_Of_repairs"));
	}

	public Optional<String> getRepairType1() {

		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("Repair_Type_1"));
	}

	public Optional<String> getRepairType2() {

		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("Repair_Type_2"));
	}

	public Optional<String> getRepairType3() {

		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("Repair_Type_3"));
	}

	public Optional<String> getRepairTimestamp1() {

		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("Repair_timestamp_1"));
	}

	/**
	 * The method name is used as it stands by RedocHVBatteryModule, so renaming it means changing
	 * that call too.
	 */
	public Optional<String> getReapairTimestamp2() {

		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("Repair_timestamp_2"));
	}

	public Optional<String> getRepairTimestamp3() {
		return Optional.ofNullable(requestFolder.getStringValueForIdentifier("Repair_timestamp_3"));
	}

	/**
	 * Collects the enabled string atoms of the named container into an insertion-ordered map of
	 * identifier to value. For example, a CellsAdded container with enabled atoms A="x" and B="y"
	 * yields {A=x, B=y}. A missing or disabled container is logged as a warning and gives an empty
	 * map, so callers see no cells instead of an error.
	 */
	private Map<String, String> getRequestfolderMap(final OnlineRequestFolder requestFolder,
			final String folderName) {
		Map<String, String> retValue = new LinkedHashMap<>();
		try {
			final var folder = IndiaAccessWithRelativePath.getEnabledAtom(requestFolder, folderName,
					ContainerAtom.class);
			final Collection<StringVariableAtom> stringVars = IndiaAccessWithRelativePath.getEnabledContents(folder,
					StringVariableAtom.class);
			for (final var item : stringVars) {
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
