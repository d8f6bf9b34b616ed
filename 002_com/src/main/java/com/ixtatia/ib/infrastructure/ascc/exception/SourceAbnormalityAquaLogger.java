/*
 * Wraps an aqua logger and forwards a log call only when the given source does not start, ignoring
 * case, with a whitelist entry; for matching sources the message is dropped.
 */
package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Aqua logger decorator intended to suppress the creation of messages of a specific source.
 */
class SourceAbnormalityAquaLogger  {
	
	
	private final AquaLoggerInterface aquaLogger;
	
	/**
	 * This list holds prefixes whose messages are suppressed, not allowed. Matching uses the
	 * upper-cased source, so "fbs4x" is suppressed too.
	 */
	private final List<String> whitelist = Lists.newArrayList(
			"FBS4"
			);
	
	
	SourceAbnormalityAquaLogger(AquaLoggerInterface aquaLogger) {
		Preconditions.checkNotNull(aquaLogger, new IllegalArgumentException("aqua logger instance must not be null"));
		this.aquaLogger = aquaLogger;
	}
	
	
	public void log(String source, AquaDiagFunction diagFunction, AquaProcessStep processStep, AquaItems item, String value) {
		
		boolean suppressLogging = false;
		for ( String s : whitelist) {
			if (source.toUpperCase().startsWith(s)) {
				suppressLogging = true;
				break;
			}
		}
		
		if (!suppressLogging) {
			aquaLogger.log(diagFunction, processStep, item, value);
		}
	}
}
