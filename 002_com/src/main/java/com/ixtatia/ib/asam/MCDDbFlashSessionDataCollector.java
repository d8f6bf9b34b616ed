/*
 * Turns one flash session from the diagnostic database into a set of FlashSessionData entries, one
 * for each data block that has an ident named SW_VERSION. collect() walks the session's data
 * blocks in index order. For each qualifying block it gathers the block's security method strings
 * and reads that ident's single value as the software version. Each entry also carries the ECU
 * name and the session's flash key. Results go into one HashSet owned by the collector, so calling
 * collect() again adds to the same set.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDatabaseException;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSecurity;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;
import asam.d.MCDValue;
import asam.d.MCDValues;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Optional;

class MCDDbFlashSessionDataCollector {

	private static final String SW_VERSION = "SW_VERSION";
	private final static IBProtocol logger = IBProtocol.getLogger(MCDDbFlashSessionDataCollector.class);
	private final MCDDbFlashSession dbFlashSession;
	/**
	 * Created empty in the constructor and returned as is by collect(), so callers receive this
	 * same set rather than a copy.
	 */
	private final Collection<FlashSessionData> flashSesionDatas;
	private final boolean isSofting;
	private final String ecuName;

	MCDDbFlashSessionDataCollector(MCDDbFlashSession dbFlashSession, String ecuName, boolean softing) {
		this.dbFlashSession = dbFlashSession;
		this.ecuName = ecuName;
		this.isSofting = softing;
		this.flashSesionDatas = Sets.newHashSet();
	}

	/**
	 * An MCDException anywhere in the walk stops all remaining blocks; entries already added stay
	 * in the returned set, so a partial result cannot be told apart from a complete one.
	 */
	public Collection<FlashSessionData> collect() {
		try {
			processDbFlashSession();
		} catch (MCDException e) {
			logger.error("Could not log all necessray data. Returning the empty or incomplete Collection of FlashSessionData.", e);
		}
		return this.flashSesionDatas;
	}

	private void processDbFlashSession() throws MCDException {
		String swSachnummer = dbFlashSession.getFlashKey();
		// A null block list ends processing with nothing added, and collect() then returns the
		// empty set.
		MCDDbFlashDataBlocks dbFlashDataBlocks = dbFlashSession.getDbDataBlocks();
		if (dbFlashDataBlocks == null) {
			logger.info("dbDataBlocks was null");
			return;
		}

		for (int i = 0; i < dbFlashDataBlocks.getCount(); i++) {
			MCDDbFlashDataBlock dbDataBlock = dbFlashDataBlocks.getItemByIndex(i);
			processDbDataBlock(swSachnummer, dbDataBlock);
		}
	}

	/**
	 * Blocks without an SW_VERSION ident are skipped entirely; their securities are never read.
	 */
	private void processDbDataBlock(String swSachnummer, MCDDbFlashDataBlock dbDataBlock) throws MCDException {
		Optional<MCDDbFlashIdent> optDbSwVersionFlashIdent = getSwVersionFlashIdent(dbDataBlock);
		if (optDbSwVersionFlashIdent.isPresent()) {
			MCDDbFlashSecurities dbFlashSecurities = dbDataBlock.getDbSecurities();
			Collection<String> securityMethods = processDbFlashSecurities(dbFlashSecurities);
			processFlashIdent(swSachnummer, securityMethods, optDbSwVersionFlashIdent.get());
		}
	}

	private void processFlashIdent(String swSachnummer, Collection<String> securityMethods, MCDDbFlashIdent flashIdent) throws MCDException {
		Optional<String> optSwVersion = getSwVersion(flashIdent);
		if (optSwVersion.isEmpty()) {
			String errorMessage = String.format("Failed to read swVersion: EcuName = %s / FlashKey = %s / SW_VERSION = <EMPTY> / SecurityMethod = %s", ecuName,
																								swSachnummer, securityMethods);
			logger.debug(errorMessage);
		}
		// An entry is added even when the version could not be read, with a null version in that
		// case.
		FlashSessionData data = new FlashSessionData(ecuName, swSachnummer, optSwVersion.orElse(null), securityMethods, isSofting);
		flashSesionDatas.add(data);
	}

	/**
	 * Only exactly one ident value counts as a version: with count 1 the value's string is
	 * returned, while count 0 logs info and count 2 or more logs a warning, both giving empty.
	 */
	private Optional<String> getSwVersion(MCDDbFlashIdent flashIdent) throws MCDException {
		MCDValues values = flashIdent.getIdentValues();
		long count = values.getCount();
		if (count == 1) {
			String swVersion = values.getItemByIndex(0).getValueAsString();
			return Optional.ofNullable(swVersion);
		}

		if (count == 0) {
			logger.info("There is no software version available.");
		} else {
			logger.warn("There are multiple software versions available. count=" + count);
		}

		return Optional.empty();
	}

	private Optional<MCDDbFlashIdent> getSwVersionFlashIdent(MCDDbFlashDataBlock dbDataBlock) throws MCDException {
		MCDDbFlashIdents dbFlashIdents = dbDataBlock.getDbOwnIdents();
		MCDDbFlashIdent retDbFlashIdent = null;
		// Stops at the first ident whose short name equals SW_VERSION; later idents with the same
		// name are ignored.
		for (int i = 0; i < dbFlashIdents.getCount(); i++) {
			MCDDbFlashIdent dbFlashIdent = dbFlashIdents.getItemByIndex(i);
			String swVersion = dbFlashIdent.getShortName();
			if (SW_VERSION.equals(swVersion)) {
				retDbFlashIdent = dbFlashIdent;
				break;
			}
		}
		return Optional.ofNullable(retDbFlashIdent);
	}

	private Collection<String> processDbFlashSecurities(MCDDbFlashSecurities dbFlashSecurities) throws MCDException {
		Collection<String> securityMethods = Sets.newHashSet();
		if (dbFlashSecurities == null) {
			logger.info("dbSecurities was null");
			return securityMethods;
		}

		for (int j = 0; j < dbFlashSecurities.getCount(); j++) {
			MCDDbFlashSecurity dbFlashSecurity = dbFlashSecurities.getItemByIndex(j);
			// Only an MCDDatabaseException on a single entry is skipped here, so one unreadable
			// security leaves the others collected; any other MCDException reaches collect().
			try {
				MCDValue securityMethod = dbFlashSecurity.getSecurityMethod();
				// A null security method is left out, so the set can be smaller than the count.
				if (securityMethod != null) {
					String value = securityMethod.getValueAsString();
					securityMethods.add(value);
				}
			} catch (MCDDatabaseException e) {
				logger.debug("Error within getSecurityMethod accesss for index=" + j + e.getMessage(), e);
			}
		}
		return securityMethods;
	}
}
