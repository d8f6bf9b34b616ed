/*
 * Turns a diogenes name into a normalized URI by asking the ECU helper for entries, keeping those
 * the context reports as enabled, and narrowing several matches to a single ECU-type or LIN-type
 * entry. When the helper has nothing or narrowing fails, a URL is built from the initial startup
 * ECU data by adding the subclass prefix and the context's file ending, and it is kept only if the
 * context reports it enabled. An empty result makes resolve consult the ping manager before
 * throwing. Per-instance name lists make the first message per name log at info or warn, and later
 * repeats at debug.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.ib.common.logger.IBProtocol;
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
	 * Thrown by resolve when no URL is found and either the ping manager did not find the ECU or
	 * no ping manager exists.
	 */
	private static final class UrlNotFoundException extends DiogenesResolverException {

		private UrlNotFoundException(String message) {
			super(message);
		}

	}

	/**
	 * Thrown instead of UrlNotFoundException when no URL is found but the ping manager reports the
	 * ECU as found.
	 */
	private static final class UrlNotFoundButPingableException extends DiogenesResolverException {

		private UrlNotFoundButPingableException(String message) {
			super(message);
		}

	}


	/**
	 * Names already reported as ambiguous or as needing the fallback; each name gets its Aqua
	 * abnormality entry and warn-level message only once per instance.
	 */
	private final List<String> aquaAmbigiousList = Lists.newArrayList();
	private final List<String> aquaFallbackList = Lists.newArrayList();
	private final List<String> loggedUrlsFromEcuHelper = Lists.newArrayList();
	private final List<String> loggedUrlFromInitialstartupEcuData = Lists.newArrayList();
	
	private final IBProtocol logger;
	private final DiogenesNameToUrlResolverContext context;
	/**
	 * Subclass path put in front of startup-data URLs only; helper runtime URLs are used as
	 * returned.
	 */
	private final String URL_PREFIX;

	public AbstractDiogenesNameToUrlResolver(String urlPrefix, IBProtocol logger, DiogenesNameToUrlResolverContext context) {
		this.URL_PREFIX = urlPrefix;
		this.logger = logger;
		this.context = context;
	}

	@Override
	public URI resolve(String diogenesName) throws DiogenesResolverException, ControlFlowException {
		logger.debug(String.format("Resolving the URL for %s now.", diogenesName));
		
		String enabledEcuUrl = getEnabledEcuUrl(diogenesName);

		logger.debug(String.format("Creating URI for enabled ECU URL %s for diogenes name %s", enabledEcuUrl, diogenesName));

		if (Strings.isNullOrEmpty(enabledEcuUrl)) {
			logger.warn("No URLs were found for ECU: " + diogenesName);

			// Runs before the generic exception because it may throw the more specific pingable
			// variant; returning normally means the generic exception follows.
			throwExceptionIfEcuIsPingable(diogenesName);
			throw new UrlNotFoundException(
					String.format("URL from file '%s' for diogenes name '%s' is null or empty.", context.getCorrespondingFileName(), diogenesName));
		}

		URI uri = URI.create(enabledEcuUrl).normalize();

		return uri;
	}

	private void throwExceptionIfEcuIsPingable(String diogenesName) throws ControlFlowException, DiogenesResolverException {
		// Without a ping manager the check is skipped and resolve throws UrlNotFoundException.
		if (getPingManager() == null) {
			logger.warn("We have no PingProvider to ping ECUs.");
			return;
		}

		try {
			// The initial ping is started if needed before the ECU is looked up; a PingException
			// is wrapped with the original as cause.
			getPingManager().startInitialPingIfNeccessary();
		} catch (PingException e) {
			throw new DiogenesResolverException("Ping could not be executed.", e);
		}

		boolean ecuIsPingable = getPingManager().checkEcuFound(diogenesName);
		if (ecuIsPingable) {
			throw new UrlNotFoundButPingableException(
					String.format("No URL found for Diogenes name '%s' in file '%s' but ecu was found in Ping.", diogenesName,
							context.getCorrespondingFileName()));
		}
	}

	private IPingManager getPingManager() {
		return context.getPingManager();
	}

	/**
	 * Returns the chosen URL or an empty string. No helper entries go to the fallback; several
	 * enabled entries are narrowed by getUnambiguousUrl and fall back if that fails; exactly one
	 * is used directly; entries that exist but none enabled give empty without trying the
	 * fallback.
	 */
	private String getEnabledEcuUrl(String diogenesName) {
		List<EcuInfo> ecuInfos = this.getUrlsFromEcuHelper(diogenesName);

		String enabledUrl = "";
		if (ecuInfos.isEmpty()) {
			logger.debug("ECUHelper has no URLs for " + diogenesName);
			this.logFallback(diogenesName);
			enabledUrl = getFallbackUrl(diogenesName);
		} else {
			logger.debug(String.format("ECUHelper has %d URL(s) for %s", ecuInfos.size(), diogenesName));
			List<EcuInfo> enabledEcuInfos = ecuInfos.stream().filter(context::isGrAtomEnabledForGivenUrl).collect(Collectors.toList());
			logger.debug(String.format("ECUHelper has %d enabled URLs for %s", enabledEcuInfos.size(), diogenesName));
			// several enabled ecus: take a unique ECU or LIN entry, otherwise use the fallback file
			if (enabledEcuInfos.size() > 1) {
				logAmbiguousEcus(diogenesName, enabledEcuInfos);
				String unambiguousUrl = getUnambiguousUrl(enabledEcuInfos, diogenesName);
				if(!Strings.isNullOrEmpty(unambiguousUrl)) {
					enabledUrl = unambiguousUrl;
				} else 
					enabledUrl = getFallbackUrl(diogenesName);

			} else if (enabledEcuInfos.size() == 1) {
				enabledUrl = enabledEcuInfos.get(0).getRuntimeUrl();
				logger.debug(String.format("ECUHelper provided exactly one enabled URL for diogenes name '%s': %s", diogenesName, enabledUrl));
			} else {
				logger.warn(String.format("Found no enabled URL for diogenes name '%s' in EcuHelper results %s.", diogenesName, ecuInfos));
			}
		}
		return enabledUrl;
	}

	/**
	 * Prefers exactly one ECU-type entry, then exactly one LIN-type entry, else returns empty. Two
	 * ECU entries and one LIN give the LIN URL; one of each gives the ECU URL; entries of any
	 * other type count toward neither.
	 */
	private String getUnambiguousUrl(List<EcuInfo> enabledEcuInfos, String ecuName) {
		
		String url = "";
		
		List<EcuInfo> ecus = enabledEcuInfos.stream().filter(x -> x.getEcuType() == ECU.Type.ECU).collect(Collectors.toList());
		
		List<EcuInfo> lins = enabledEcuInfos.stream().filter(x -> x.getEcuType() == ECU.Type.LIN).collect(Collectors.toList());
		
		String message = "Trying to get unambigous URL for ECU: %s. # of type found ECU: %d LIN: %d";
		logger.debug(String.format(message, ecuName, ecus.size(), lins.size()));
		if(ecus.size() == 1) {
			url = ecus.get(0).getRuntimeUrl();
			logWorkarounds(ecuName, "Found URL for exactly one ECU");
		} else if(lins.size() == 1) {
			url = lins.get(0).getRuntimeUrl();
			logWorkarounds(ecuName, "Found URL for exactly one LIN");
		}
		
		return url;
	}

	/**
	 * A missing startup-data property yields an empty string, which still goes through the
	 * plain-string enabled check; anything not accepted becomes empty.
	 */
	private String getFallbackUrl(String diogenesName) {

		String urlWithPrefixAndEnding = getEcuUrlFromInitialstartupEcuData(diogenesName);
		if (context.isGrAtomEnabledForGivenUrlPlain(urlWithPrefixAndEnding)) {
			logWorkarounds(diogenesName, "Found enabled fallback URL");
			logger.debug(String.format("Found enabled fallback URL %s for diogenes name %s", urlWithPrefixAndEnding, diogenesName));
		} else {
			logger.warn(String.format("Found no enabled URL for diogenes name in initialstartupEcuData '%s'.", diogenesName));
			urlWithPrefixAndEnding = "";
		}
		return urlWithPrefixAndEnding;
	}

	////IEcuHelper used to fetch the needed information:
	private List<EcuInfo> getUrlsFromEcuHelper(String diogenesName) {
		IEcuHelperAccess iHelper = context.getEcuHelperAccess();

		List<EcuInfo> urlsForDiogName = iHelper.getEcusForDiogenesName(diogenesName);
		String message = String.format("Retrieved list of URLs from ECUHelper for Diogenes name '%s': %s.", diogenesName, urlsForDiogName);
		logUrlsFromEcuHelper(diogenesName, message);

		return urlsForDiogName;
	}

	private void logUrlsFromEcuHelper(String diogenesName, String format) {
		if (!loggedUrlsFromEcuHelper.contains(diogenesName)) {			
			loggedUrlsFromEcuHelper.add(diogenesName);
			logger.info(format);
		} else {
			logger.debug(format);
		}
	}

	////Read the URL from the initial startup ECU data and add prefix and file ending:
	private String getEcuUrlFromInitialstartupEcuData(String diogenesName) {
		String urlWithPrefixAndEnding = "";

		final String initialstartupEcuDataUrl = loadUrlFromInitialstartupEcuDataProperties(diogenesName);

		if (!Strings.isNullOrEmpty(initialstartupEcuDataUrl)) {
			urlWithPrefixAndEnding = addPreFixAndFileEnding(initialstartupEcuDataUrl);

			String message1 = String.format("URL for Diogenes name '%s' from file '%s': %s", diogenesName, context.getCorrespondingFileName(),
					initialstartupEcuDataUrl);
			String message2 = String.format("URL with added prefix & ending for Diogenes name '%s' from file '%s': %s", diogenesName,
					context.getCorrespondingFileName(), urlWithPrefixAndEnding);

			logUrlFromInitialstartupEcuData(diogenesName, message1, message2);
		}

		return urlWithPrefixAndEnding;
	}

	private void logUrlFromInitialstartupEcuData(String diogenesName, String message1, String message2) {
		if (!loggedUrlFromInitialstartupEcuData.contains(diogenesName)) {
			loggedUrlFromInitialstartupEcuData.add(diogenesName);
			logger.info(message1);
			logger.info(message2);
		} else {
			logger.debug(message1);
			logger.debug(message2);
		}
	}

	////Load the URL from Inital Stratp Ecu Data Properties for the given diogenes name:
	private String loadUrlFromInitialstartupEcuDataProperties(String diogenesName) {
		final String initialstartupEcuDataUrl = context.getInitialStartupEcuDataProperties().getUrlForDiogenesName(diogenesName);

		if (Strings.isNullOrEmpty(initialstartupEcuDataUrl))
			logger.warn(String.format("No entry found for Diogenes name '%s' in file '%s'.", diogenesName, context.getCorrespondingFileName()));

		return initialstartupEcuDataUrl;
	}

	private void logAmbiguousEcus(String diogenesName, List<EcuInfo> enabledEcuInfos) {
		final List<String> enabledEcuHelperEcusUrls = enabledEcuInfos.stream().map(x -> x.getRuntimeUrl()).collect(Collectors.toList());

		if (!aquaAmbigiousList.contains(diogenesName)) {
			aquaAmbigiousList.add(diogenesName);
			logAbnormality(diogenesName, "ECUHelper provides ambiguous urls.");

			logger.warn(String.format(
					"Found more than one enabled ecu in ECUHelper. Further filtering is done. Enabled ecus: %s.",
					enabledEcuHelperEcusUrls));
			logger.info(String.format("Search in '%s' to resolve this.", context.getCorrespondingFileName()));
		} else {
			logger.debug(String.format("Found more than one enabled ecu in ECUHelper. Further filtering is done. Enabled ecus: %s.",
					enabledEcuHelperEcusUrls));
			logger.debug(String.format("Search in '%s' to resolve this.", context.getCorrespondingFileName()));
		}
	}

	/**
	 * Called before the fallback is tried, so the abnormality is recorded even if the fallback
	 * then finds no enabled URL.
	 */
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
		getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.VP_ECU_REQUEST, diogenesName, AquaItems.ABNORMALITIES, message);
	}

	private AquaLoggerInterface getAquaLogger() {
		return context.getAquaLogger();
	}

	/**
	 * Unlike abnormalities, workaround entries are logged on every successful narrowing or enabled
	 * fallback, not once per name.
	 */
	private void logWorkarounds(String diogenesName, String message) {
		getAquaLogger().log(AquaDiagFunction.FLASH, AquaProcessStep.VP_ECU_REQUEST, diogenesName, AquaItems.WORKAROUNDS, message);
	}

	/**
	 * Joins the parts without adding or checking separators; the subclass prefixes already end
	 * with '/'.
	 */
	private String addPreFixAndFileEnding(String fallbackUrl) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(URL_PREFIX);
		urlBuilder.append(fallbackUrl);
		urlBuilder.append(context.getFileEnding());

		return urlBuilder.toString();
	}

}
