/*
 * Parses a JSON file at a path into OCSData using Gson and the platform default charset. The
 * result goes to every registered OCSLogger through a parallel stream. IOExceptions are logged as
 * warnings and swallowed, so one unreadable file does not stop a forEach over many paths.
 */
package com.ixtatia.ib.supportpackettool;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.function.Consumer;

class OCSLoggingJsonConsumer implements Consumer<Path> {
	private static final IBProtocol logger = IBProtocol.getLogger(OCSLoggingJsonConsumer.class);
	private final Collection<OCSLogger> ocsLoggers;

	public OCSLoggingJsonConsumer(final OCSLogger... loggers) {
		// Duplicate loggers collapse into one entry, so each distinct logger runs once per file.
		this.ocsLoggers = Sets.newConcurrentHashSet(Sets.newHashSet(loggers));
	}

	@Override
	public void accept(final Path jsonPath) {
		try {
			log(jsonPath);
		} catch (final IOException e) {	// NOSONAR
			logger.warn(e.getMessage(), e);
		}
	}

	private void log(final Path jsonPath) throws IOException {
		try (BufferedReader reader = Files.newBufferedReader(jsonPath, Charset.defaultCharset())) {
			log(new Gson().fromJson(reader, OCSData.class));
		}
	}

	private void log(final OCSData oneClickSupport) {
		// Loggers may run concurrently and in no fixed order, so each must tolerate that.
		this.ocsLoggers.parallelStream().forEach(ocsLogger -> ocsLogger.log(oneClickSupport));
	}
}
