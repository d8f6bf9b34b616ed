/*
 * Wraps the generated XUS REST clients for catalogue searches, state checks, downloads and
 * download-state polling, and times every public call with Stopwatch. Every catalogue query goes
 * through queryForSearchCriteria. That method looks up a four-part CacheKey in one shared cache
 * whose entries expire after a period without access, and on a miss it calls getCatalogWithFilter
 * under a retry strategy. Download requests split the requested catalogue entries by lowercase
 * file name. Names listed as RDS targets go through downloadRssidToXus after a mode check via
 * getXusState, and the rest are written into a per-entry folder under a download directory.
 * ApiException from the generated clients is mostly rethrown as XusWebServiceException with an
 * error code; the download and download-state methods let it through unwrapped.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.generated.xus2.api.CatalogFilterApi;
import com.ixtatia.ib.generated.xus2.api.DownloadApi;
import com.ixtatia.ib.generated.xus2.api.SupportApi;
import com.ixtatia.ib.generated.xus2.invoker.ApiClient;
import com.ixtatia.ib.generated.xus2.invoker.ApiException;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssid200Response;
import com.ixtatia.ib.generated.xus2.model.DownloadFileWithRssidRequest;
import com.ixtatia.ib.generated.xus2.model.DownloadInfo;
import com.ixtatia.ib.generated.xus2.model.DownloadInfoRds;
import com.ixtatia.ib.generated.xus2.model.GetCatalogWithFilter200Response;
import com.ixtatia.ib.generated.xus2.model.GetState200Response;
import com.ixtatia.ib.generated.xus2.model.XusState;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.updatecalculation.vp.xus.CatalogueEntry;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class XusService implements XusWS {
	private static final int MAX_RETRY_ATTEMPTS = 20;
	private static final int RETRY_DELAY_MS = 6_000;
	private static final String RESPONSE_COLON = "Response: ";
	/**
	 * Applied as expire-after-access in minutes, so each cache hit restarts the 30-minute window
	 * for that entry.
	 */
	private static final int CATALOGUE_SEARCH_CACHE_EXPIRATION_TIME = 30;

	private static final IBProtocol logger = IBProtocol.getLogger(XusService.class);
	
    private final DownloadApi xusDownloadApi;
    private final CatalogFilterApi xusCatalogFilterApi;
	private final SupportApi xusSupportApi;

	/**
	 * One cache serves every query method; two methods that build identical arguments share the
	 * same entry.
	 */
	private final Cache<CacheKey, GetCatalogWithFilter200Response> getCatalogWithFilterCache;

	public XusService() {
		// Stopwatch.setActive is a static call and is repeated on each construction.
		Stopwatch.setActive(true);
		// The startup properties service must already be registered; the port is read once here,
		// so later property changes are not seen by this instance.
		IInitialStartupProperties isp = ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties();

		// All three APIs share this one client and therefore target the same port.
		ApiClient apiClient = new ApiClient();
		apiClient.setPort(isp.getXusWebServicePort());

        xusDownloadApi = new DownloadApi(apiClient);
        xusCatalogFilterApi = new CatalogFilterApi(apiClient);
		xusSupportApi = new SupportApi(apiClient);

		getCatalogWithFilterCache =
			CacheBuilder.newBuilder()
				.expireAfterAccess(CATALOGUE_SEARCH_CACHE_EXPIRATION_TIME, TimeUnit.MINUTES)
				.build();
	}

	@Override
	public CatalogueInfo getCatalogueInfo(String ddt) throws XusWebServiceException {
		long id = Stopwatch.start("XusService", "getCatalogueInfo");
		try {
			// This search term is fixed and query and jsonpath are null, so every call for a given
			// ddt maps to the same CacheKey and is served from the cache while the entry lives.
			String search = "WeOnlyWantTheCatalogueWithoutFileitems";
			String query = null;
			String jsonpath = null;

			logger.debug(String.format("Querying with ddt=%s / search=%s / query=%s / jsonpath=%s", ddt, search, query, jsonpath));
			GetCatalogWithFilter200Response response = queryForSearchCriteria(ddt, search, query, jsonpath);
			String message = RESPONSE_COLON + response;
			
			logger.debug(StringUtils.removeLineBreaks(message));

			return new ResponseCatalogueInfo(response);
		} catch (ApiException e) {
			// On failure the id is marked skipped before the finally block stops it; every timed
			// method in this class follows the same pattern.
			Stopwatch.skip(id);
			// Only ApiException is wrapped here; a XusWebServiceException from
			// queryForSearchCriteria passes through unchanged.
			throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0001_DEFAULT);
		} finally {
			Stopwatch.stop(id);
		}
	}

	/**
	 * Returns the cached response on a hit. On a miss it loops while the strategy allows attempts:
	 * a null response or a null lastchange is reported through errorOccured, and a response with
	 * lastchange set ends the loop. The response the loop ends with is then put into the cache
	 * under the key.
	 */
	private GetCatalogWithFilter200Response queryForSearchCriteria(String ddt, String search, String query, String jsonpath) 
			throws ApiException, XusWebServiceException {
		long id = Stopwatch.start("XusService", "queryForSearchCriteria");
		try {
			// Created per call, so each cache miss starts with a fresh attempt budget.
			ExecuteAndRetryStrategy retryStrategy = //
					ExecuteAndRetryStrategy.create(MAX_RETRY_ATTEMPTS, RETRY_DELAY_MS);

			CacheKey key = new CacheKey(ddt, search, query, jsonpath);
			GetCatalogWithFilter200Response response = getCatalogWithFilterCache.getIfPresent(key);

			if (response == null) {
				while (retryStrategy.shouldAttempt()) { // NOSONAR - local variable required

					response = xusCatalogFilterApi.getCatalogWithFilter(ddt, search, query, jsonpath);

					if (response == null) {

						String message = "[RETRY] getCatalogueInfo() -> XUS Response was null.";
						logger.warn(message);
						retryStrategy.errorOccured(new XusWebServiceException(
								"Query returned no valid response, response was null.", XusErrorCode.RDS_0008_INVALID_CATALOGUE_DATA));

					} else if (response.getLastchange() == null) {

						// A response without lastchange counts as invalid and is retried exactly
						// like a null response.
						String message = "[RETRY] getCatalogueInfo() -> XUS Response contained null values: " + response;
						logger.warn(StringUtils.removeLineBreaks(message));
						retryStrategy.errorOccured(new XusWebServiceException(
								"getCatalogueInfo() returned no valid response. " + "GetCatalogWithFilter200Response:"
										+ response, XusErrorCode.RDS_0008_INVALID_CATALOGUE_DATA));

					} else {
						// Only this branch ends the loop with a response that has a lastchange
						// value.
						retryStrategy.stopAttempting();
					}

				}
				String message = "[CACHE] miss: Added new entry in cache for key: " + key;
				logger.debug(StringUtils.removeLineBreaks(message));
				// The entry is written only on the miss path; hits are not re-put, but Guava's
				// access tracking still extends their expiry.
				getCatalogWithFilterCache.put(key, response);
			} else {
				String message = "[CACHE] hit: Returning cached response within configured retention period for cache key: " + key;
				logger.debug(StringUtils.removeLineBreaks(message));
			}

			return response;

		} catch (ApiException e) {
			// Both exceptions are rethrown unchanged so that each public caller can apply its own
			// error code.
			Stopwatch.skip(id);
			throw e;
		} catch (XusWebServiceException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}
	
	/**
	 * Value key for the catalogue cache. equals and hashCode cover all four fields through the
	 * null-safe Objects helpers, which matters because each query leaves some fields null.
	 */
	private static class CacheKey {
		private final String ddt;
		private final String search;
		private final String query;
		private final String jsonpath;
		
		public CacheKey(String ddt, String search, String query, String jsonpath) {
			super();
			this.ddt = ddt;
			this.search = search;
			this.query = query;
			this.jsonpath = jsonpath;
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			CacheKey cacheKey = (CacheKey) o;
			if (!Objects.equals(ddt, cacheKey.ddt)) return false;
			if (!Objects.equals(search, cacheKey.search)) return false;
			if (!Objects.equals(query, cacheKey.query)) return false;
			return Objects.equals(jsonpath, cacheKey.jsonpath);
		}
		
		@Override
		public int hashCode() {
			return Objects.hash(ddt, search, query, jsonpath);
		}
		
		@Override
		public String toString() {
			// Used in the cache hit and miss log lines.
			return "CacheKey " + 
					"[ddt=" + ddt + ", search=" + search + ", query=" + query + 
					", jsonpath=" + jsonpath + "]";
		}
	}

	@Override
	public GetCatalogWithFilter200Response queryStringInDdtAndLocation(String ddt, String queryString, String location) throws XusWebServiceException {
		long id = Stopwatch.start("XusService", "queryStringInDdtAndLocation");
		try {
			String search = null;
			// Example: location "name" and queryString "abc" give query "name=abc", with no search
			// term.
			String query = String.format("%s=%s", location, queryString);
			String jsonpath = null;

			logger.debug(String.format("Querying (getCatalogWithFilter) with ddt=%s / search=%s / query=%s / jsonpath=%s", ddt, search, query, jsonpath));
			GetCatalogWithFilter200Response response = queryForSearchCriteria(ddt, search, query, jsonpath);
			String message = RESPONSE_COLON + response;
			
			logger.debug(StringUtils.removeLineBreaks(message));

			return response;
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0001_DEFAULT);
		} catch (XusWebServiceException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}

	@Override
	public GetCatalogWithFilter200Response queryStringInDdtWithRdsOverXus(String ddt, String nameWithExtension) throws XusWebServiceException {
		long id = Stopwatch.start("XusService", "queryStringInDdtAndLocationWithRdsOverXus");
		try {
			// Example: nameWithExtension "a.bin" yields the search text "contentFileName":"a.bin",
			// quotes included.
			String search = "\"contentFileName\":\"" + nameWithExtension + "\"";
			String query = null;
			String jsonpath = null;

			logger.debug(String.format("[RDSoverXUS] Querying (getCatalogWithFilter) with ddt=%s / search=%s / query=%s / jsonpath=%s", ddt, search, query, jsonpath));
			GetCatalogWithFilter200Response response = queryForSearchCriteria(ddt, search, query, jsonpath);
			String message = RESPONSE_COLON + response;
			logger.debug(StringUtils.removeLineBreaks(message));

			return response;
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0001_DEFAULT);
		} catch (XusWebServiceException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}
	
	@Override
	public GetCatalogWithFilter200Response searchForDeltaStringInDdt(String ddt, String searchString) throws XusWebServiceException {
		// Checked before the stopwatch starts, so rejected calls are not timed; whitespace-only
		// input such as "  " is rejected too, via isBlank.
		if (searchString == null || searchString.isBlank()) {
			throw new XusWebServiceException("Delta search string is 'null' or empty -> no search for delta files possible.", 
					XusErrorCode.XUS_0003_EMPTY_SEARCH_STRING);
		}

		long id = Stopwatch.start("XusService", "searchForDeltaStringInDdt");
		try {
			String query = null;
			String jsonpath = null;
		
			logger.debug(String.format("[DeltaSearch] Querying (getCatalogWithFilter) with ddt=%s / search=%s / query=%s / jsonpath=%s", ddt, searchString, query, jsonpath));
			// The caller's string is used verbatim as the search term.
			GetCatalogWithFilter200Response response = queryForSearchCriteria(ddt, searchString, query, jsonpath);
			String message = RESPONSE_COLON + response;
			
			logger.debug(StringUtils.removeLineBreaks(message));

			return response;
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0001_DEFAULT);
		} catch (XusWebServiceException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}
	
	@Override
	public GetCatalogWithFilter200Response searchForDeltaStringInDdtWithRdsOverXus(String ddt, String partOfDeltaNames) throws XusWebServiceException {
		// Same guard as searchForDeltaStringInDdt, with the same error code.
		if (partOfDeltaNames == null || partOfDeltaNames.isBlank()) {
			throw new XusWebServiceException("Delta search string is 'null' or empty -> no search for delta files possible.", 
					XusErrorCode.XUS_0003_EMPTY_SEARCH_STRING);
		}

		long id = Stopwatch.start("XusService", "searchForDeltaStringInDdtWithRdsOverXus");
		try {
			String query = null;
			String jsonpath = null;
		
			logger.debug(String.format("[RDSoverXUS] Delta Search query (getCatalogWithFilter) with ddt=%s / search=%s / query=%s / jsonpath=%s", ddt, partOfDeltaNames, query, jsonpath));
			// Builds the same key as searchForDeltaStringInDdt for equal arguments, so both
			// methods share cached responses.
			GetCatalogWithFilter200Response response = queryForSearchCriteria(ddt, partOfDeltaNames, query, jsonpath);
			String message = RESPONSE_COLON + response;
			logger.debug(StringUtils.removeLineBreaks(message));

			return response;
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0001_DEFAULT);
		} catch (XusWebServiceException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}

	@Override
	public GetState200Response getXusState() throws XusWebServiceException {
		long id = Stopwatch.start("XusService", "getXusState");
		try {
			// force is always true, and the result is never cached, so every mode check queries
			// the service.
			Boolean force = true;
			return xusSupportApi.getState(force);
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0001_DEFAULT);
		} finally {
			Stopwatch.stop(id);
		}
	}
	
	@Override
	public List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> requestWithFbvAsTarget(Collection<CatalogueEntry> requestedCatalogueEntries,
			Collection<Flashfile> filesWithRdsAsTarget, File downloadDir) throws XusWebServiceException {
		long id = Stopwatch.start("XusService", "requestWithFbvAsTarget");
		try {
			// Both sides are lowercased before matching, so "A.BIN" and "a.bin" count as the same
			// file.
			List<String> flashfileNamesWithRdsAsTarget = filesWithRdsAsTarget.stream().map(ff -> ff.getFlashfilenameWithExtension().toLowerCase()).collect(Collectors.toList());

			List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> fbvResponses = //
					Lists.newArrayList();

			try {
				// Entries are downloaded one by one. An ApiException on any entry stops the loop,
				// and the responses collected so far are not returned.
				for (CatalogueEntry catalogueEntry : //
						getCatalogueEntriesForFbvDownload(flashfileNamesWithRdsAsTarget, requestedCatalogueEntries)) {

					DownloadFileWithRssid200Response downloadResponse =
						downloadCatalogueEntryToFbv(catalogueEntry, downloadDir);

					// Each response is paired with its entry's FileIdentifier, and the list keeps
					// the order of the filtered entries.
					fbvResponses.add(new Tuple<FileIdentifier, DownloadFileWithRssid200Response>(
							catalogueEntry.getFileIdentifier(), downloadResponse));
				}

				return fbvResponses;
			} catch (ApiException e) {
				Stopwatch.skip(id);
				throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0006_UNAVAILABLE_FILES);
			}
		} finally {
			Stopwatch.stop(id);
		}
	}

	@Override
	public List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> requestWithRdsAsTarget(
			Collection<CatalogueEntry> requestedCatalogueEntries, Collection<Flashfile> flashfilesWithRdsAsTarget) throws XusWebServiceException {

		// An empty target set returns before the stopwatch starts and before the mode check, so no
		// XUS call is made.
		if (flashfilesWithRdsAsTarget.isEmpty()) {
			logger.debug("No downloads with RDS as target.");
			return Lists.newArrayList();
		}

		long id = Stopwatch.start("XusService", "requestWithRdsAsTarget");
		try {
			// Runs before any download, so a rejected mode leaves nothing requested.
			assertThatXusIsNotXusLight();

			List<String> flashfileNamesWithRdsAsTarget = flashfilesWithRdsAsTarget.stream().map(ff -> ff.getFlashfilenameWithExtension().toLowerCase()).collect(Collectors.toList());

			List<Tuple<FileIdentifier, DownloadFileWithRssid200Response>> rdsResponses = //
					Lists.newArrayList();

			try {
				for (CatalogueEntry catalogueEntry : getCatalogueEntriesForRdsDownload(flashfileNamesWithRdsAsTarget,
						requestedCatalogueEntries)) {

					// Goes through the public method, so each download is also timed on its own.
					DownloadFileWithRssid200Response downloadResponse = downloadRssidToXus(catalogueEntry);

					rdsResponses.add(new Tuple<FileIdentifier, DownloadFileWithRssid200Response>(
							catalogueEntry.getFileIdentifier(), downloadResponse));
				}

				return rdsResponses;
			} catch (ApiException e) {
				Stopwatch.skip(id);
				throw new XusWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0006_UNAVAILABLE_FILES);
			}
		} catch (XusWebServiceException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}

	/**
	 * Fetches the state and reads the local mode. A null state, or any mode other than 1, throws
	 * the XUS_0002 error; only mode 1 passes.
	 */
	private void assertThatXusIsNotXusLight() throws XusWebServiceException {
		GetState200Response xusState = getXusState();

		if (xusState == null) {
			logger.error("[USB2LAN] Received 'null' when calling getXusState() -> can't determine XUS mode. Assuming that no RDS is configured/active.");
			throw createUsb2LanError();
		} 

		XusState local = xusState.getLocal();
		Integer xusMode = local.getMode();
		logger.info("Current XUS mode: " + xusMode);
		if (xusMode != 1) {
			logger.error("[USB2LAN] Invalid XUS mode -> XUS mode was: " + xusMode);
			throw createUsb2LanError();
		}
	}

	/**
	 * Builds a new exception on each call, so each throw carries its own stack trace.
	 */
	private XusWebServiceException createUsb2LanError() {
		return new XusWebServiceException(
				"USB2LAN is not possible with a 'XUS light' or if RDS is not configured/active.", XusErrorCode.XUS_0002_XUS_LIGHT_OR_RDS_NOT_ACTIVE);
	}

	/**
	 * Keeps entries whose lowercased EDLS name is in the RDS list. This is the exact complement of
	 * getCatalogueEntriesForFbvDownload, so with the same inputs each entry falls into exactly one
	 * of the two lists.
	 */
	private List<CatalogueEntry> getCatalogueEntriesForRdsDownload(List<String> flashfileNamesWithRdsAsTarget,
			Iterable<CatalogueEntry> catalogueEntries) {
		logCatalogueEntriesForRdsDownloadParameters(flashfileNamesWithRdsAsTarget, catalogueEntries);

		// The Iterable is copied into a list so it can be streamed; the result is a new list in
		// input order.
		List<CatalogueEntry> requestedCatalogueEntries = Lists.newArrayList(catalogueEntries);
		return requestedCatalogueEntries.stream().filter(entry -> {
			String lowercaseFilename = entry.getFlashFileEdlsName().toLowerCase();
			return flashfileNamesWithRdsAsTarget.contains(lowercaseFilename);
		}).collect(Collectors.toList());
	}

	/**
	 * Only writes a log line; it iterates the entries one extra time to collect their lowercased
	 * names.
	 */
	private void logCatalogueEntriesForRdsDownloadParameters(List<String> filesWithRdsAsTarget, Iterable<CatalogueEntry> catalogueEntries) {

		Collection<String> lowercaseCatalogueEntryFilenames = StreamSupport.stream(catalogueEntries.spliterator(), false)
			.map(CatalogueEntry::getFlashFileEdlsName)
			.map(String::toLowerCase)
			.collect(Collectors.toList());

		String message = String.format("Checking for if we have 'ingored latebound filenames' with these datapools: catalogueEntries=%s, filesWithRdsAsTarget=%s",
				lowercaseCatalogueEntryFilenames, filesWithRdsAsTarget);

		logger.info(StringUtils.removeLineBreaks(message));
	}

	private List<CatalogueEntry> getCatalogueEntriesForFbvDownload(List<String> filenamesWithRdsAsTarget,
			Iterable<CatalogueEntry> catalogueEntries) {
		List<CatalogueEntry> requestedCatalogueEntries = Lists.newArrayList(catalogueEntries);
		// Negated match: entries that are not RDS targets are downloaded to the given directory
		// instead.
		return requestedCatalogueEntries.stream().filter(entry -> {
			String lowercaseFilename = entry.getFlashFileEdlsName().toLowerCase();
			return !filenamesWithRdsAsTarget.contains(lowercaseFilename);
		}).collect(Collectors.toList());
	}

	private DownloadFileWithRssid200Response downloadCatalogueEntryToFbv(CatalogueEntry catalogueEntry, File downloadDir) throws ApiException {
		DownloadFileWithRssidRequest request = new DownloadFileWithRssidRequest();
		// Example: downloadDir /tmp/dl, unique ID x1 and name f.bin give the destination
		// /tmp/dl/x1/f.bin. Entries with the same file name land in separate folders when their
		// unique IDs differ.
		File hashedDownloadDir = new File(downloadDir, catalogueEntry.createUniqueID());
		String pathToTargetFileForDownload = new File(hashedDownloadDir, catalogueEntry.getFlashFileEdlsName()).getAbsolutePath();
		request.setDest(pathToTargetFileForDownload);
		logger.debug("DownloadFileWithRssidRequest: " + StringUtils.removeLineBreaks(request));

		// The entry's SHA-256 is the identifier the API downloads by. This method has no timing or
		// catch, so an ApiException reaches requestWithFbvAsTarget.
		DownloadFileWithRssid200Response downloadFileWithRssidResponse = //
				xusDownloadApi.downloadFileWithRssid(catalogueEntry.getFileIdentifier().getSha256(), request);

		String message = String.format("CatalogEntry -> DownloadFileWithRssid200Response: %s -> %s ", catalogueEntry, downloadFileWithRssidResponse);
		logger.debug(StringUtils.removeLineBreaks(message));

		return downloadFileWithRssidResponse;
	}

	@Override
	public DownloadFileWithRssid200Response downloadRssidToXus(CatalogueEntry catalogueEntry) throws ApiException {
		long id = Stopwatch.start("XusService", "downloadRssidToXus");
		try {
			// The RDS-only call takes just the hash and no destination path.
			DownloadFileWithRssid200Response downloadFileWithRssidResponse = //
					xusDownloadApi.downloadFileWithRssidOnlyToRds(catalogueEntry.getFileIdentifier().getSha256());

			String message = String.format("CatalogEntry -> DownloadFileWithRssid200Response: %s -> %s ", catalogueEntry, downloadFileWithRssidResponse);
			logger.debug(StringUtils.removeLineBreaks(message));
			return downloadFileWithRssidResponse;
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}

	@Override
	public DownloadInfo requestDownloadStateForFbvAsTarget(Long downloadId) throws ApiException {
		long id = Stopwatch.start("XusService", "requestDownloadStateForFbvAsTarget");
		try {
			DownloadInfo downloadInfo = xusDownloadApi.getDownloadState(downloadId);

			// workaround: downloaded := filesize if state==2
			if (downloadInfo.getState().equals(Integer.valueOf(2)) && !downloadInfo.getFilesize().equals(downloadInfo.getDownloaded())) {
				// Example: state 2, filesize 1000 and downloaded 960 are returned as downloaded
				// 1000; other states are left untouched.
				downloadInfo.setDownloaded(downloadInfo.getFilesize());
				logger.debug("[WORKAROUND] Fixed 'downloaded' and set it to the value of 'filesize' for 'state==2'");
			}

			logger.debug(StringUtils.removeLineBreaks("DownloadInfo for ID " + downloadId + ": " + downloadInfo));
			return downloadInfo;
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}

	@Override
	public DownloadInfoRds requestDownloadStateForRdsAsTarget(Long downloadId) throws ApiException {
		long id = Stopwatch.start("XusService", "requestDownloadStateForRdsAsTarget");
		try {
			// RDS counterpart of requestDownloadStateForFbvAsTarget, with the same state-2
			// adjustment.
			DownloadInfoRds downloadInfoRds = xusDownloadApi.getDownloadStateRDS(downloadId);

			// workaround: downloaded := filesize if state==2
			if (downloadInfoRds.getState().equals(Integer.valueOf(2)) //
					&& !downloadInfoRds.getFilesize().equals(downloadInfoRds.getDownloaded())) {
				downloadInfoRds.setDownloaded(downloadInfoRds.getFilesize());
				logger.debug("[WORKAROUND] Fixed 'downloaded' and set it to the value of 'filesize' for 'state==2'");
			}

			logger.debug(StringUtils.removeLineBreaks("DownloadInfoRds for ID " + downloadId + ": " + downloadInfoRds));
			return downloadInfoRds;
		} catch (ApiException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}
}
