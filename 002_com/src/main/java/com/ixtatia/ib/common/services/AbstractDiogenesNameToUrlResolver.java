/*
 * Resolves a Diogenes name to a normalized URI, running the work on a worker thread while the
 * caller blocks. It first asks the ECU helper for candidates and keeps those whose GR atom flag is
 * enabled, or all of them when the check is off. One candidate is taken as is. Several are
 * narrowed to a single ECU-type or LIN-type entry, else the startup data fallback is used. An
 * empty helper result also goes to that fallback, which is built as prefix, value and file ending
 * and is kept only if its own flag is enabled. When no URL results, a ping decides which exception
 * is thrown. Four name lists make the first report for a name log at info or warn, and later
 * reports at debug.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.wrapper.EcuInfo;
import com.ixtatia.ib.india.wrapper.IEcuHelperAccess;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.ping.IPingManager;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

abstract class AbstractDiogenesNameToUrlResolver implements IDiogenesNameToUrlResolver {

    /**
     * Names already reported in each category; they grow by one entry per distinct name for the
     * life of the instance and are searched with contains.
     */
    private final List<String> aquaAmbigiousList = Lists.newArrayList();
    private final List<String> aquaFallbackList = Lists.newArrayList();
    private final List<String> loggedUrlsFromEcuHelper = Lists.newArrayList();
    private final List<String> loggedUrlFromInitialstartupEcuData = Lists.newArrayList();

    /**
     * prefix that the url from the file receives before being used as URL.
     */
    private final String URL_PREFIX;
    private final IBProtocol logger;
    /**
     * Supplies the ECU helper, the ping manager, the startup data properties, the file name and
     * file ending, and the GR atom flag checks.
     */
    private final DiogenesNameToUrlResolverContext context;

    /**
     * Thrown when no URL was found and the ping manager either is absent or did not find the ECU.
     */
    private static final class UrlNotFoundException extends DiogenesResolverException {

        private UrlNotFoundException(String message) {
            super(message);
        }

    }

    /**
     * Thrown instead of UrlNotFoundException when no URL was found but the ping found the ECU.
     */
    private static final class UrlNotFoundButPingableException extends DiogenesResolverException {

        private UrlNotFoundButPingableException(String message) {
            super(message);
        }

    }

    /**
     * Constructor, only called by subclasses
     */
    public AbstractDiogenesNameToUrlResolver(String uRL_PREFIX, IBProtocol logger,
            DiogenesNameToUrlResolverContext context) {
        super();

        // The prefix is applied only to fallback values from the startup data; runtime URLs from
        // the ECU helper are used as returned.
        URL_PREFIX = uRL_PREFIX;
        this.logger = logger;
        this.context = context;
    }

    @Override
    public URI resolve(String diogenesName, boolean enableGrAtomCheck) throws DiogenesResolverException, ControlFlowException {

        // The caller blocks until doResolve finishes on a worker thread;
        // DiogenesResolverException.class names the checked exception type handed to the thread
        // helper.
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            return doResolve(diogenesName, enableGrAtomCheck);
        }, DiogenesResolverException.class);

    }

    private URI doResolve(String diogenesName, boolean enableGrAtomCheck)
            throws ControlFlowException, DiogenesResolverException, UrlNotFoundException {
        logger.debug(String.format("Resolving the URL for %s now.", diogenesName));

        final String enabledEcuUrl = getEnabledEcuUrl(diogenesName, enableGrAtomCheck);

        logger.debug(String.format("Creating URI for enabled ECU URL %s for diogenes name %s", enabledEcuUrl,
                diogenesName));
        // ensure that valid url exists
        if (Strings.isNullOrEmpty(enabledEcuUrl)) {
            logger.warn("No URLs were found for ECU: " + diogenesName);
            // This may throw UrlNotFoundButPingableException first; only if it returns normally is
            // UrlNotFoundException thrown.
            throwExceptionIfEcuIsPingable(diogenesName);
            throw new UrlNotFoundException(
                    String.format("URL from file '%s' for diogenes name '%s' is null or empty.",
                            context.getCorrespondingFileName(), diogenesName));
        }

        // URI.create throws an unchecked IllegalArgumentException for a malformed string, and that
        // exception is not caught here; normalize removes "." and ".." path segments.
        final URI uri = URI.create(enabledEcuUrl).normalize();

        return uri;
    }

    private void throwExceptionIfEcuIsPingable(String diogenesName) throws ControlFlowException, DiogenesResolverException {
        // Without a ping manager the method returns quietly, so the caller ends with
        // UrlNotFoundException.
        if (getPingManager() == null) {
            // no pinging capability available
            logger.warn("We have no PingProvider to ping ECUs.");
            return;
        }

        try {
            // The initial ping must run before checkEcuFound can answer; a PingException is
            // wrapped in a DiogenesResolverException.
            getPingManager().startInitialPingIfNeccessary();
        } catch (final PingException e) {
            throw new DiogenesResolverException("Ping could not be executed.", e);
        }
        final boolean ecuIsPingable = getPingManager().checkEcuFound(diogenesName);

        if (ecuIsPingable) {
            throw new UrlNotFoundButPingableException(
                    String.format("No URL found for Diogenes name '%s' in file '%s' but ecu was found in Ping.",
                            diogenesName, context.getCorrespondingFileName()));
        }
    }

    private IPingManager getPingManager() {
        return context.getPingManager();
    }

    private String getEnabledEcuUrl(String diogenesName, boolean enableGrAtomCheck) {
        final List<EcuInfo> ecuInfos = getUrlsFromEcuHelper(diogenesName);

        // This empty default is what remains when every helper entry is filtered out.
        String enabledUrl = "";

        if (ecuInfos.isEmpty()) {
            logger.debug("ECUHelper has no URLs for " + diogenesName);
            logFallback(diogenesName);
            enabledUrl = getFallbackUrl(diogenesName);
        } else {
            // With the check disabled, every helper entry passes the filter.
            boolean supressGrAtomCheck = !enableGrAtomCheck;

            logger.debug(
                    String.format("ECUHelper has %d URL(s) for %s", ecuInfos.size(), diogenesName));
            final List<EcuInfo> enabledEcuInfos = ecuInfos.stream()
                    .filter(ecuInfo -> supressGrAtomCheck || context.isGrAtomEnabledForGivenUrl(ecuInfo)).toList();

            // Several enabled entries: try to pick one by ECU type, and use the startup data
            // fallback if that yields nothing.
            if (enabledEcuInfos.size() > 1) {
                logAmbiguousEcus(diogenesName, enabledEcuInfos);

                final String unambiguousUrl = getUnambiguousUrl(enabledEcuInfos, diogenesName);
                if (!Strings.isNullOrEmpty(unambiguousUrl)) {
                    enabledUrl = unambiguousUrl;
                } else {
                    enabledUrl = getFallbackUrl(diogenesName);
                }
            } else if (enabledEcuInfos.size() == 1) {
                enabledUrl = enabledEcuInfos.get(0).getRuntimeUrl();
                logger.debug(
                        String.format("ECUHelper provided exactly one enabled URL for diogenes name '%s': %s",
                                diogenesName, enabledUrl));
            } else {
                // Helper entries exist but none is enabled: unlike the empty-helper case, no
                // fallback is tried, so the result stays empty and doResolve throws.
                logger.warn(String.format(
                        "Found no enabled URL for diogenes name '%s' in EcuHelper results %s.",
                        diogenesName, ecuInfos));
            }
        }

        return enabledUrl;
    }

    private String getUnambiguousUrl(List<EcuInfo> enabledEcuInfos, String ecuName) {
        String r = "";

        // Entries whose type is neither ECU nor LIN are in neither list and cannot be chosen here.
        List<EcuInfo> ecus = enabledEcuInfos.stream().filter(x -> {
            return x.getEcuType() == ECU.Type.ECU;
        }).collect(Collectors.toList());

        List<EcuInfo> lins = enabledEcuInfos.stream().filter(x -> {
            return x.getEcuType() == ECU.Type.LIN;
        }).collect(Collectors.toList());

        final String message = "Trying to get unambigous URL for ECU: %s. # of type found ECU: %d LIN: %d";
        logger.debug(String.format(message, ecuName, ecus.size(), lins.size()));

        // A single ECU entry wins over LIN entries. Types ECU, LIN, LIN give the ECU URL; ECU,
        // ECU, LIN give the LIN URL; ECU, ECU give an empty string and so the fallback.
        if (ecus.size() == 1) {
            r = ecus.get(0).getRuntimeUrl();
            logWorkarounds(ecuName, "Found URL for exactly one ECU");
        } else if (lins.size() == 1) {
            r = lins.get(0).getRuntimeUrl();
            logWorkarounds(ecuName, "Found URL for exactly one LIN");
        }

        return r;
    }

    private String getFallbackUrl(String diogenesName) {
        // Empty when the properties have no entry for the name.
        String urlWithPrefixAndEnding = getEcuUrlFromInitialstartupEcuData(diogenesName);

        // The flag check decides the result; a value that fails it is replaced by an empty string,
        // so a disabled fallback counts as not found.
        if (context.isGrAtomEnabledForGivenUrlPlain(urlWithPrefixAndEnding)) {
            logWorkarounds(diogenesName, "Found enabled fallback URL");
            logger.debug(String.format("Found enabled fallback URL %s for diogenes name %s",
                    urlWithPrefixAndEnding, diogenesName));
        } else {
            // The fallback URL has no GR_AtomEnabled flag
            logger.warn(String.format("Found no enabled URL for diogenes name in initialstartupEcuData '%s'.",
                    diogenesName));
            urlWithPrefixAndEnding = "";
        }
        return urlWithPrefixAndEnding;
    }

    private List<EcuInfo> getUrlsFromEcuHelper(String diogenesName) {
        final IEcuHelperAccess iHelper = context.getEcuHelperAccess();
        final List<EcuInfo> urlsForDiogName = iHelper.getEcusForDiogenesName(diogenesName);

        final String message = String.format("Retrieved list of URLs from ECUHelper for Diogenes name '%s': %s.",
                diogenesName, urlsForDiogName);
        logUrlsFromEcuHelper(diogenesName, message);

        return urlsForDiogName;
    }

    private void logUrlsFromEcuHelper(String diogenesName, final String format) {
        // The first request for a name logs at info; repeat requests log the same text at debug.
        if (!loggedUrlsFromEcuHelper.contains(diogenesName)) {
            loggedUrlsFromEcuHelper.add(diogenesName);
            logger.info(format);
        } else {
            logger.debug(format);
        }
    }

    private String getEcuUrlFromInitialstartupEcuData(String diogenesName) {
        String urlWithPrefixAndEnding = "";

        final String initialstartupEcuDataUrl = loadUrlFromInitialstartupEcuDataProperties(diogenesName);
        // The prefix and file ending are added only to a non-empty property value.
        if (!Strings.isNullOrEmpty(initialstartupEcuDataUrl)) {
            urlWithPrefixAndEnding = addPreFixAndFileEnding(initialstartupEcuDataUrl);

            final String message1 = String.format("URL for Diogenes name '%s' from file '%s': %s",
                    diogenesName, context.getCorrespondingFileName(), initialstartupEcuDataUrl);

            final String message2 = String.format(
                    "URL with added prefix & ending for Diogenes name '%s' from file '%s': %s", diogenesName,
                    context.getCorrespondingFileName(), urlWithPrefixAndEnding);

            logUrlFromInitialstartupEcuData(diogenesName, message1, message2);
        }

        return urlWithPrefixAndEnding;
    }

    private void logUrlFromInitialstartupEcuData(String diogenesName, String message1,
            String message2) {
        if (!loggedUrlFromInitialstartupEcuData.contains(diogenesName)) {
            loggedUrlFromInitialstartupEcuData.add(diogenesName);
            logger.info(message1);
            logger.info(message2);
        } else {
            logger.debug(message1);
            logger.debug(message2);
        }
    }

    private String loadUrlFromInitialstartupEcuDataProperties(String diogenesName) {
        final String initialstartupEcuDataUrl = context.getInitialStartupEcuDataProperties()
                .getUrlForDiogenesName(diogenesName);

        if (Strings.isNullOrEmpty(initialstartupEcuDataUrl)) {
            logger.warn(String.format("No entry found for Diogenes name '%s' in file '%s'.", diogenesName,
                    context.getCorrespondingFileName()));
        }
        return initialstartupEcuDataUrl;
    }

    private void logAmbiguousEcus(String diogenesName, List<EcuInfo> enabledEcuInfos) {
        final List<String> enabledEcuHelperEcusUrls = enabledEcuInfos.stream().map(x -> x.getRuntimeUrl())
                .collect(Collectors.toList());
        // The Aqua abnormality entry and the warning appear only once per name; repeats go to
        // debug.
        if (!aquaAmbigiousList.contains(diogenesName)) {
            aquaAmbigiousList.add(diogenesName);

            logAbnormality(diogenesName, "ECUHelper provides ambiguous urls.");

            logger.warn(String.format(
                    "Found more than one enabled ecu in ECUHelper. Further filtering is done. Enabled ecus: %s.",
                    enabledEcuHelperEcusUrls));
            logger.info(String.format("Search in '%s' to resolve this.", context.getCorrespondingFileName()));
        } else {
            logger.debug(String.format(
                    "Found more than one enabled ecu in ECUHelper. Further filtering is done. Enabled ecus: %s.",
                    enabledEcuHelperEcusUrls));

            logger.debug(String.format("Search in '%s' to resolve this.", context.getCorrespondingFileName()));
        }
    }

    private void logFallback(String diogenesName) {
        if (!aquaFallbackList.contains(diogenesName)) {
            aquaFallbackList.add(diogenesName);

            logAbnormality(diogenesName, "ECUHelper provides no url.");
            logger.warn(String.format(
                    "No URLs for Diogenes name '%s' available. Using fallback mechanism: searching in '%s'.",
                    diogenesName, context.getCorrespondingFileName()));
        } else {
            logger.debug(String.format(
                    "No URLs for Diogenes name '%s' available. Using fallback mechanism: searching in '%s'.",
                    diogenesName, context.getCorrespondingFileName()));
        }
    }

    private void logAbnormality(String diogenesName, String message) {
        // Abnormalities are recorded under the FLASH function and the VP_ECU_REQUEST step, keyed
        // by the Diogenes name.
        getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.VP_ECU_REQUEST, diogenesName,
                AquaItems.ABNORMALITIES, message);
    }

    private AquaLoggerInterface getAquaLogger() {
        return context.getAquaLogger();
    }

    private void logWorkarounds(String diogenesName, String message) {
        // Same Aqua step as logAbnormality, but in the WORKAROUNDS item; it records which fallback
        // or disambiguation supplied the URL.
        getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.VP_ECU_REQUEST, diogenesName,
                AquaItems.WORKAROUNDS, message);
    }

    /**
     * The parts are joined in a fixed order, URL_PREFIX then the value then
     * context.getFileEnding(); with parts A, B and C the result is ABC.
     */
    private String addPreFixAndFileEnding(String fallbackUrl) {
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(URL_PREFIX);
        urlBuilder.append(fallbackUrl);
        urlBuilder.append(context.getFileEnding());
        return urlBuilder.toString();
    }

}
