/*
 * Builds human-readable log lines from the database description of one flash session.
 * collectLogMessages walks each data block of the session and gathers that block's security method
 * names into a set. For each of the block's own idents named "SW_VERSION" that has exactly one
 * value, it adds one formatted line to a HashSet that is passed down through every helper, so
 * identical lines collapse into one entry. Any MCDException other than a per-security database
 * error ends the walk, and the caller receives whatever lines were gathered up to that point.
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
import asam.d.MCDValues;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Sets;

import java.util.Collection;

public class McdDbEcuMemsLogger {
	
	private static final IBProtocol logger = IBProtocol.getLogger(McdDbEcuMemsLogger.class);
	
	/**
	 * Never lets an MCDException escape: it is logged as an error and the partial set is returned.
	 * For example, a failure in the third data block leaves only the lines from the first two.
	 */
	public Collection<String> collectLogMessages(MCDDbFlashSession dbFlashSession, String ecuName) {
		Collection<String> logStrings = Sets.newHashSet();
		
		try {
			processDbFlashSession(dbFlashSession, ecuName, logStrings);
		} catch (MCDException e) {
			logger.error("Could not log all McdDbEcuMems. Returning the empty or incomplete Collection of log Strings.", e);
		}
		return logStrings;
	}
	
	private void processDbFlashSession(MCDDbFlashSession dbFlashSession, String ecuName, Collection<String> logStrings) throws MCDException {
		// The flash key is read once per session and repeated in every line produced for it.
		String swSachnummer = dbFlashSession.getFlashKey();
		MCDDbFlashDataBlocks dbFlashDataBlocks = dbFlashSession.getDbDataBlocks();
		// A session without data blocks yields an empty result, logged at info level rather than
		// as an error.
		if (dbFlashDataBlocks == null) {
			logger.info("dbDataBlocks was null");
			return;
		}
		
		for (int i=0; i < dbFlashDataBlocks.getCount(); i++) {
			MCDDbFlashDataBlock dbDataBlock = dbFlashDataBlocks.getItemByIndex(i);
			processDbDataBlock(ecuName, logStrings, swSachnummer, dbDataBlock);
		}
	}
	
	private void processDbDataBlock(String ecuName, Collection<String> logStrings, String swSachnummer, MCDDbFlashDataBlock dbDataBlock) throws MCDException {
		MCDDbFlashSecurities dbFlashSecurities = dbDataBlock.getDbSecurities();
		// Security methods are gathered per data block, so each line lists only the methods of its
		// own block.
		Collection<String> securityMethods = processDbFlashSecurities(dbFlashSecurities);
		
		MCDDbFlashIdents dbFlashIdents = dbDataBlock.getDbOwnIdents();
		for (int i=0; i < dbFlashIdents.getCount(); i++) {
			MCDDbFlashIdent dbFlashIdent = dbFlashIdents.getItemByIndex(i);
			processFlashIdent(ecuName, logStrings, swSachnummer, securityMethods, dbFlashIdent);
		}
	}
	
	/**
	 * Returns an empty set when the securities are null, so the log line then shows "[]".
	 */
	private Collection<String> processDbFlashSecurities(MCDDbFlashSecurities dbFlashSecurities) throws MCDException {
		Collection<String> securityMethods = Sets.newHashSet();
		
		if (dbFlashSecurities == null) {
			logger.info("dbSecurities was null");
			return securityMethods;
		}
		
		for (int j=0; j < dbFlashSecurities.getCount(); j++) {
			MCDDbFlashSecurity dbFlashSecurity = dbFlashSecurities.getItemByIndex(j);
			// A database error on one security is only logged as a warning, and the loop goes on
			// with the next one.
			try {
				securityMethods.add(dbFlashSecurity.getSecurityMethod().getValueAsString());
			} catch (MCDDatabaseException e) {
				logger.warn(e.getMessage(), e);
			}
		}
		
		return securityMethods;
	}
	
	private void processFlashIdent(String ecuName, Collection<String> logStrings, String swSachnummer, Collection<String> securityMethods, MCDDbFlashIdent flashIdent) throws MCDException {
		String swVersion = flashIdent.getShortName();
		
		// Idents with any other short name add nothing.
		if (!"SW_VERSION".equals(swVersion))
			return;
		
		MCDValues values = flashIdent.getIdentValues();
		// Exactly one value is required; an ident with zero values or several values is skipped
		// silently.
		if (values.getCount() == 1L) {
			// There should always be only one identvalue
			String swVersionFromSmrf = values.getItemByIndex(0L).getValueAsString();
			// The methods are printed through the collection's toString in hash order. For
			// example, ecuName "E1", flash key "K" and value "V" with no methods give "... EcuName
			// = E1 / FlashKey = K / SW_VERSION = V / SecurityMethod = []".
			logStrings.add(String.format("smr-f Data (McdDb): EcuName = %s / FlashKey = %s / SW_VERSION = %s / SecurityMethod = %s", ecuName, swSachnummer, swVersionFromSmrf, securityMethods));
		}
	}

}
