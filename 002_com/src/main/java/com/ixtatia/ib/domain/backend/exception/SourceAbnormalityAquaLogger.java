/*
 * Wraps an aqua logger and drops entries whose source, upper-cased, starts with an entry of a
 * fixed whitelist, forwarding all others unchanged. BackendErrorCodeFormatter uses it when a code
 * is extended with a given source.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.collect.Lists;

import java.util.List;

final class SourceAbnormalityAquaLogger {

    private final AquaLoggerInterface aquaLogger;
    private final List<String> whitelist;

    private SourceAbnormalityAquaLogger(final AquaLoggerInterface aquaLogger) {
        this.aquaLogger = aquaLogger;
        // Each instance builds its own list holding only "FBS4".
        this.whitelist = Lists.newArrayList("FBS4");
    }

    public static SourceAbnormalityAquaLogger create(final AquaLoggerInterface aquaLogger) {
        // Instances come only from this factory, which passes the logger to a null check first.
        Preconditions.checkNotNull(aquaLogger,
                new IllegalArgumentException("aqua logger instance must not be null"));

        return new SourceAbnormalityAquaLogger(aquaLogger);
    }

    public void log(final String source, final AquaDiagFunction diagFunction,
            final AquaProcessStep processStep, final AquaItems item, final String value) {
        boolean suppressLogging = false;

        for (final String whitelistItem : whitelist) {
            // Case-insensitive prefix test, so a source "fbs4-core" is suppressed; the source must
            // not be null, because it is upper-cased.
            if (source.toUpperCase().startsWith(whitelistItem)) {
                suppressLogging = true;
                break;
            }
        }

        if (!suppressLogging) {
            aquaLogger.log(diagFunction, processStep, item, value);
        }
    }
}
