/*
 * Queries an RDS server over HTTP for catalogue info, server state, server info, file-name search
 * results and the download state of flashware files, and turns the XML or plain-text replies into
 * domain objects. Each public call reads the current configuration from the
 * RdsConfigurationProvider and opens a new CloseableHttpClient for that host, port and protocol.
 * It then sends one request, passes the response through checkStatusCode, and unmarshals the body
 * with JAXB or parses it as text. Every call is timed with Stopwatch: started on entry, skipped on
 * each exception path, and stopped in a finally block. IO failures get an error code from a port
 * reachability probe, and two fields remember the last requested filenames so that repeated polls
 * do not repeat the info log.
 */
package com.ixtatia.ib.vp.rds.service;

import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.rds.FbvStatus;
import com.ixtatia.ib.vp.rds.PseudoPing;
import com.ixtatia.ib.vp.rds.RdsDownloadResponse;
import com.ixtatia.ib.vp.rds.Status;
import com.ixtatia.ib.vp.rds.service.generated.catalogueresponse.CatalogueStateResponse;
import com.ixtatia.ib.vp.rds.service.generated.files.ArrayOfFlashwareStateResponse;
import com.ixtatia.ib.vp.rds.service.generated.info.RetusStateResponse;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;
import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.io.CharStreams;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

/**
 * Talks SW to RDS. Parameters are read from central config.
 */
public class RdsRestService implements RdsWS, RdsInfo {

	/**
	 * Stopwatch operation labels; REQUEST_FILENAME and REQUEST_ITERABLE keep the two request
	 * overloads apart in the timing output.
	 */
	private static final String REQUEST_FILENAME = "request.filename";
	private static final String REQUEST_ITERABLE = "request.Iterable";
	private static final String SEARCH = "search";
	private static final String GET_SERVER_INFO = "getServerInfo";
	private static final String GET_RDS_STATE = "getRdsState";
	private static final String GET_CATALOGUE_INFO = "getCatalogueInfo";
	
	/**
	 * RDS_WS is the Stopwatch group for every call. Version v3 serves catalogueInfos, retusState,
	 * flashwareName and flashwareStateRequest, while v4 is used only for RDSState.
	 */
	private static final String RDS_WS = "RdsWS";
	public static final String RDS_API_VERSION_V3 = "v3";
	private static final String RDS_API_VERSION_V4 = "v4";

	/**
	 * Timeout for the reachability check of the RDS server ports.
	 */
	private static final int IS_REACHABLE_TIMEOUT = 10_000;

	/**
	 * Status codes that checkStatusCode handles specially: 204 is logged and accepted, and 404
	 * becomes RdsWebServiceNotFoundException.
	 */
	private static final int NOT_FOUND = 404;
	private static final int NO_CONTENT = 204;
	private static final IBProtocol logger = IBProtocol.getLogger(RdsRestService.class);
	
	/**
	 * Default timeout for requests for RDS.
	 */
	static final int DEFAULT_REQUEST_TIMEOUT = 30;
	/**
	 * Rest URL Pattern
	 */
	private static final String URL_PART_API = "/api/";
	/**
	 * Accept header for the XML endpoints; search sets a text/plain Content-Type instead and sends
	 * no Accept header.
	 */
	private static final String MIME_TYPE_XML = "application/xml";
	/**
	 * Last filename set passed to request(Iterable). A new call logs at info only if it contains a
	 * name missing from this set, e.g. previous {a,b} and new {a} gives no log, new {a,c} logs. An
	 * empty request never logs, because containsAll of an empty set is true.
	 */
	private Collection<String> lastRequstedFilenames_forLoggingSanityInLowBandwidthCases = Sets.newHashSet();
	/**
	 * Last filename passed to request(String), compared with Objects.equals. Starting from "", the
	 * first call with any other name logs, and a null name also logs.
	 */
	private String lastRequstedFilename_forLoggingSanityInLowBandwidthCases = "";
	private final RdsConfigurationProvider rdsConfigurationProvider;

	/**
	 * Produces "?uuid=<random>", so every request URL differs, e.g.
	 * /api/v3/catalogueInfos/?uuid=...; it starts with "?" and must therefore be the last part of
	 * the URL.
	 */
	private String getUniqueIdForRequest() {
		return "?uuid=" +UUID.randomUUID().toString();
	}


	/**
	 * Uses the live configuration provider; the package-private constructor accepts any other
	 * provider.
	 */
	public RdsRestService() {
		this(new LiveRdsConfigurationProvider());
	}

	RdsRestService(RdsConfigurationProvider rdsConfigurationProvider) {
		this.rdsConfigurationProvider = rdsConfigurationProvider;
	}
	
	/**
	 * Sends GET /api/v3/catalogueInfos/ and unmarshals a CatalogueStateResponse. A response
	 * without an entity yields a NullCatalogueInfo instead of an error. The configuration is read
	 * before the try block, so an exception from readRdsConfiguration skips the finally stop.
	 */
	@Override
	public CatalogueInfo getCatalogueInfo() throws RdsWebServiceNotFoundException, RdsWebServiceException  {
		
		final long id = Stopwatch.start(RDS_WS, GET_CATALOGUE_INFO);
		RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
		try (final CloseableHttpClient httpClient =
				rdsConfiguration.getHttpClientFactory().createCloseableHttpClient(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol())) {

			// The client was created for the same host, port and protocol; the request holds only
			// the path, and execute combines it with this target.
			final HttpHost target = new HttpHost(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol());
			final HttpUriRequest request = new HttpGet(URL_PART_API + RDS_API_VERSION_V3 + "/catalogueInfos/" + getUniqueIdForRequest());
			request.setHeader("Accept", MIME_TYPE_XML);

			logger.debug("Executing /catalogueInfos: " + target + request.getURI());
			
			// Throws for 404 and for any status outside 200–299 before unmarshalling is attempted;
			// a 204 passes and may leave entity null.
			final HttpEntity entity = sendAndCheck(httpClient, target, request, "Did not get response for getInfo: ");

			if (entity != null) {
				// A new Unmarshaller is created per call from the context that JAXBContextHelper
				// supplies.
				final Unmarshaller unmarshaller = JAXBContextHelper.getJAXBContextOverFactory(CatalogueStateResponse.class).createUnmarshaller();
				final InputStream content = entity.getContent();
				final CatalogueStateResponse response = (CatalogueStateResponse) unmarshaller.unmarshal(content);
				return new ResponseCatalogueInfo(response);
			} else {
				logger.warn("Entity was null.");
				return new NullCatalogueInfo();
			}
		} catch (HttpResponseException e) {
			// HttpResponseException is a subclass of IOException, so this clause must stay above
			// the IOException clause or non-2xx codes would lose the RDS_0003 code.
			Stopwatch.skip(id);
			throw new RdsWebServiceException(
					String.format(
							"HTTP error code %d. Did not receive a response for web service call.",
							e.getStatusCode()), e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
		} catch (IOException e) {
			// Covers connection and read failures; the code comes from getReasonForIOException,
			// which probes the RDS port and ports 80 and 443.
			Stopwatch.skip(id);
			throw new RdsWebServiceException(
					"Error while getting info (retusState) from RDS: ", e, getReasonForIOException());
		} catch (JAXBException e) {
			Stopwatch.skip(id);
			throw new RdsWebServiceException(
					"Jaxb exception", e, XusErrorCode.RDS_0001_DEFAULT);
		} catch (RdsWebServiceNotFoundException e) {
			// Not-found passes through unchanged, so callers can tell a 404 from other failures.
			Stopwatch.skip(id);
			throw e;
		}
		finally {
			// Runs on every path, so failures call skip first and then reach this stop.
			Stopwatch.stop(id);
		}
	}
	
	private HttpEntity sendAndCheck(final CloseableHttpClient httpClient, final HttpHost target, final HttpUriRequest request, final String errorPrefixForTargetAndUrl) throws IOException, RdsWebServiceNotFoundException {
		final HttpResponse httpResponse = httpClient.execute(target, request);
		final HttpEntity entity = httpResponse.getEntity();
		checkStatusCode(httpResponse, errorPrefixForTargetAndUrl + target + request.getURI());
		return entity;
	}
	
	/**
	 * Sends GET /api/v4/RDSState/ and parses the body as text through RdsStateFromString. Unlike
	 * the other getters, an absent entity is an error here. There is no separate
	 * HttpResponseException clause, so a non-2xx status falls into the IOException clause and gets
	 * the probed error code.
	 */
	@Override
	public RdsState getRdsState() throws RdsWebServiceNotFoundException, RdsWebServiceException {
		final long id = Stopwatch.start(RDS_WS, GET_RDS_STATE);
		RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
		try (final CloseableHttpClient httpClient =
				rdsConfiguration.getHttpClientFactory().createCloseableHttpClient(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol());) {
			
			final HttpHost target = new HttpHost(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol());
			final HttpUriRequest request = new HttpGet(URL_PART_API + RDS_API_VERSION_V4 + "/RDSState/" + getUniqueIdForRequest());
			request.setHeader("Accept", MIME_TYPE_XML);

			logger.debug("Executing /RDSState: " + target + request.getURI());
			
			final HttpEntity entity = sendAndCheck(httpClient, target, request, "Did not get response for getServerInfo: ");
			final String entityAsString = entityToString(entity);
			final RdsState rdsState = convertToRdsState(entityAsString);
			// Logged only after conversion succeeds, so a body that fails to parse is not logged
			// here.
			logger.debug(String.format("%s -> %s", target.toString() + request.getURI(), entityAsString));

			return rdsState;
		} catch (IOException e) {
			Stopwatch.skip(id);
			throw new RdsWebServiceException(
					"Error while getting RDSState (http://[IP]:9000/api/"+ RDS_API_VERSION_V4 + "/RDSState) from RDS: ", e, getReasonForIOException());
		} catch (RdsWebServiceNotFoundException e) {
			Stopwatch.skip(id);
			throw e;
		} finally {
			Stopwatch.stop(id);
		}
	}

	/**
	 * RdsStateFromString signals an unparsable body with IllegalArgumentException, which is
	 * rewrapped as RdsWebServiceException with RDS_0001.
	 */
	private RdsState convertToRdsState(final String entityAsString) throws RdsWebServiceException {
		try {
			return new RdsStateFromString(entityAsString);
		} catch (IllegalArgumentException e) {
			throw new RdsWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0001_DEFAULT);
		}
	}

	/**
	 * Reads the whole body as UTF-8 whatever charset the response declares; closing the reader
	 * also closes the content stream.
	 */
	private String entityToString(final HttpEntity entity) throws RdsWebServiceException, IOException {
		if (entity == null) {
			throw new RdsWebServiceException("Received empty entity from REST service.", XusErrorCode.RDS_0001_DEFAULT);
		}

		final InputStream content = entity.getContent();
		String text = null;
		try (Reader reader = new InputStreamReader(content, Charsets.UTF_8)) {
			text = CharStreams.toString(reader);
		}

		return text;
	}
	
	
	/**
	 * Sends GET /api/v3/retusState/ and unmarshals a RetusStateResponse; an absent entity yields a
	 * NullRdsServerInfo. Here the configuration read sits inside the outer try, so the finally
	 * stop also runs if it throws.
	 */
	@Override
	public RdsServerInfo getServerInfo() throws RdsWebServiceNotFoundException, RdsWebServiceException {
		final long id = Stopwatch.start(RDS_WS, GET_SERVER_INFO);
		try {
			RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
			try (final CloseableHttpClient httpClient =
					rdsConfiguration.getHttpClientFactory().createCloseableHttpClient(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol())) {
				
				final HttpHost target = new HttpHost(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol());
				final HttpUriRequest request = new HttpGet(URL_PART_API + RDS_API_VERSION_V3 + "/retusState/" + getUniqueIdForRequest());
				request.setHeader("Accept", MIME_TYPE_XML);

				logger.debug("Executing /retusState: " + target + request.getURI());
				
				final HttpEntity entity = sendAndCheck(httpClient, target, request, "Did not get response for getServerInfo: ");

				if (entity != null) {
					final Unmarshaller unmarshaller = JAXBContextHelper.getJAXBContextOverFactory(RetusStateResponse.class).createUnmarshaller();
					final InputStream content = entity.getContent();
					final RetusStateResponse response = (RetusStateResponse) unmarshaller.unmarshal(content);
					return new ResponseRdsServerInfo(response);
				} else {
					return new NullRdsServerInfo();
				}
				
			} catch (HttpResponseException e) {
				Stopwatch.skip(id);
				throw new RdsWebServiceException(
						String.format(
								"HTTP error code %d. Did not receive a response for web service call.",
								e.getStatusCode()), e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
			} catch (IOException e) {
				Stopwatch.skip(id);
				throw new RdsWebServiceException(
						"Error while getting info (retusState) from RDS: ", e, getReasonForIOException());
			} catch (JAXBException e) {
				Stopwatch.skip(id);
				throw new RdsWebServiceException(
						"Jaxb exception", e, XusErrorCode.RDS_0001_DEFAULT);
			} catch (RdsWebServiceNotFoundException e) {
				Stopwatch.skip(id);
				throw e;
			}
		} finally {
			Stopwatch.stop(id);
		}
	}	
	
	/**
	 * Asks the flashwareName endpoint for filenames matching pattern and returns them as a list,
	 * which is empty when the response has no entity, e.g. after a 204.
	 */
	@Override
	public List<String> search(final String pattern) throws RdsWebServiceException, RdsWebServiceNotFoundException {
		final long id = Stopwatch.start(RDS_WS, SEARCH);
		
		try {
			final List<String> availableFilenames = Lists.newArrayList();
			RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
			try (final CloseableHttpClient httpClient =
					rdsConfiguration.getHttpClientFactory().createCloseableHttpClient(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol())) {

				/*
				Example: 
				wget --method GET --header 'Accept: text/plain' 'http://203.0.113.61:9000/api/v3/flashwareName/p08a191801j6xx'

				*/
				final HttpHost target = new HttpHost(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol());
				
				// The pattern is appended as it is, without URL encoding, so it must already be
				// valid as a path segment.
				final HttpUriRequest request = new HttpGet(URL_PART_API + RDS_API_VERSION_V3 + "/flashwareName/" + pattern + getUniqueIdForRequest());
				request.setHeader("Content-Type", "text/plain");

				logger.debug("Executing search (/flashwareName) for file: " + target	+ request.getURI());

				final HttpEntity entity = sendAndCheck(httpClient, target, request, "Did not get response for call to ");

				if (entity != null) {
					// EntityUtils.toString uses the charset the response declares and falls back
					// to ISO-8859-1 when none is given.
					String responseString = EntityUtils.toString(entity);
					logger.debug("Response from Web Service: " + responseString);

					//remove eventual quotes in filenames
					responseString = responseString.replaceAll("\"", "");

					// The body is a semicolon-separated list: "\"a.bin\"; b.bin;;" becomes "a.bin;
					// b.bin;;" after the quote removal and then [a.bin, b.bin], since empty pieces
					// are dropped and whitespace trimmed.
					availableFilenames.addAll(Lists.newArrayList(Splitter.on(";").omitEmptyStrings().trimResults().split(responseString)));
				}

			} catch (HttpResponseException e) {
				Stopwatch.skip(id);
				throw new RdsWebServiceException(
						String.format("HTTP error code %d. Did not receive the requested response for pattern: %s", e.getStatusCode(), pattern), e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
			} catch (IOException e) {
				Stopwatch.skip(id);
				throw new RdsWebServiceException(
						"Error while searching files for pattern: " + pattern, e, getReasonForIOException());
			} catch (RdsWebServiceNotFoundException e) {
				Stopwatch.skip(id);
				throw e;
			}

			// Reached only on success, because every catch clause rethrows.
			logger.info(String.format("Search for %s returns: %s", pattern, availableFilenames));
			return availableFilenames;
		} finally {
			Stopwatch.stop(id);
		}
	}



	/**
	 * Posts all filenames in one flashwareStateRequest and returns one RdsDownloadResponse per
	 * element of the reply. 404, non-2xx and JAXB errors are wrapped with RDS_0003, while runtime,
	 * URI-syntax and IO errors get the probed code. Both are wrapped as RdsStatusRequestException
	 * listing the files, so here a not-found is not passed through as it is.
	 */
	@Override
	public List<RdsDownloadResponse> request(final Iterable<String> filenames)
			throws RdsWebServiceException  {
		final long id = Stopwatch.start(RDS_WS, REQUEST_ITERABLE);
		try {
			// The set copy drops duplicates and order and serves only the log check; the original
			// iterable is posted later, so it is iterated twice and must allow that.
			final Collection<String> filenameList = Sets.newHashSet(filenames);
			if(!this.lastRequstedFilenames_forLoggingSanityInLowBandwidthCases.containsAll(filenameList)) {
				logger.info("Requesting these files from RDS: " + filenames);
			}

			// Replaced on every call, whether or not anything was logged.
			this.lastRequstedFilenames_forLoggingSanityInLowBandwidthCases = filenameList;

			RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
			try (final CloseableHttpClient httpClient =
					rdsConfiguration.getHttpClientFactory().createCloseableHttpClient(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol())) {

				// getPostParameter runs inside the try, so a NullPointerException from a null
				// filename in the Joiner is caught by the RuntimeException clause and wrapped.
				final HttpEntity entity =	sendRequest(getPostParameter(filenames), httpClient);

				final List<RdsDownloadResponse> rdsDownloadResponses = createRdsDownloadResponseList(entity);
				return rdsDownloadResponses;

			} catch (HttpResponseException | RdsWebServiceNotFoundException | JAXBException e) {
				Stopwatch.skip(id);
				throw createRdsWebServiceExceptionWithReason(filenames, e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
			} catch (RuntimeException | URISyntaxException | IOException e) {
				Stopwatch.skip(id);
				throw createRdsWebServiceExceptionWithReason(filenames, e, getReasonForIOException());
			}
		} finally {
			Stopwatch.stop(id);
		}
	}
	
	
	/**
	 * Posts one filename unchanged and converts only the first element of the reply; an absent
	 * entity gives Optional.empty().
	 */
	@Override	
	public Optional<RdsDownloadResponse> request(final String filename)
			throws RdsWebServiceException {
		final long id = Stopwatch.start(RDS_WS, REQUEST_FILENAME);
		try {
			if(!Objects.equals(this.lastRequstedFilename_forLoggingSanityInLowBandwidthCases, filename)) {
				logger.info("Requesting this file from RDS: " + filename);
			}

			this.lastRequstedFilename_forLoggingSanityInLowBandwidthCases = filename;

			RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
			try (final CloseableHttpClient httpClient =
					rdsConfiguration.getHttpClientFactory().createCloseableHttpClient(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol())) {

				final HttpEntity entity =	sendRequest(filename, httpClient);

				final Optional<RdsDownloadResponse> rdsDownloadResponse = createRdsDownloadResponse(entity);
				return rdsDownloadResponse;

			} catch (HttpResponseException | RdsWebServiceNotFoundException | JAXBException e) {
				Stopwatch.skip(id);
				throw createRdsWebServiceExceptionWithReason(Collections.singletonList(filename), e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
			} catch (RuntimeException | URISyntaxException | IOException e) {
				Stopwatch.skip(id);
				throw createRdsWebServiceExceptionWithReason(Collections.singletonList(filename), e, getReasonForIOException());
			}
		} finally {
			Stopwatch.stop(id);
		}
	}


	/**
	 * Reads the configuration again to build the target, separately from the read the caller used
	 * to create the client. The body is "=" plus the names with an empty form key, e.g. "a;b" is
	 * sent as "=a;b" with no URL encoding.
	 */
	private HttpEntity sendRequest(final String postParameterString, final HttpClient httpClient) throws IOException, RdsWebServiceNotFoundException {
		final RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
		final HttpHost target = new HttpHost(rdsConfiguration.getHost(), rdsConfiguration.getPort(), rdsConfiguration.getProtocol());
				
		final HttpPost request = new HttpPost(URL_PART_API + RDS_API_VERSION_V3 + "/flashwareStateRequest/");
		request.setHeader("Accept", MIME_TYPE_XML);

		StringEntity postParameter = new StringEntity("=" + postParameterString);
		postParameter
				.setContentType(new BasicHeader("Content-Type", "application/x-www-form-urlencoded"));
		request.setEntity(postParameter);

		logger.debug("Executing status request: " + target + request.getURI() + " with params: " + postParameterString);

		// Duration is logged in whole seconds by integer division, e.g. 1999 ms is logged as 1.
		long start = System.currentTimeMillis();
		final HttpResponse httpResponse = httpClient.execute(target, request);
		long duration = System.currentTimeMillis() - start;
		logger.debug(String.format("Received response. 'flashwareStateRequest' took %d seconds to complete.", (duration/1000)));


		final HttpEntity entity = httpResponse.getEntity();
		// The entity is taken before the status check, the same order as in sendAndCheck.
		checkStatusCode(httpResponse, "Did not get response for call to " + target + request.getURI());
		return entity;
	}


	/**
	 * An absent entity gives an empty list. Every converted element gets the same overall download
	 * speed from the enclosing response.
	 */
	private List<RdsDownloadResponse> createRdsDownloadResponseList(final HttpEntity entity)
			throws URISyntaxException, JAXBException, IOException {

		if (entity == null) {
			return Lists.newArrayList();
		}

		final List<RdsDownloadResponse> rdsDownloadResponses = Lists.newArrayList();
		final ArrayOfFlashwareStateResponse responses = unmarshalArrayOfFlashwareStateResponse(entity);

		for (ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse flashwareStateResponse : responses.getData().getFlashwareStateResponse()) {
			final RdsDownloadResponse rdsDownloadResponse = convertToRdsDownloadResponse(flashwareStateResponse);
			rdsDownloadResponse.setEstimatedDownloadSpeedInBytePerSecond(responses.getDownloadSpeed());
			rdsDownloadResponses.add(rdsDownloadResponse);
		}
		return rdsDownloadResponses;
	}

	/**
	 * Converts the response to a request for a single file.
	 *
	 * @return Will be {@link Optional#empty()} if <code>entity</code> is <code>null</code>.
	 */
	private Optional<RdsDownloadResponse> createRdsDownloadResponse(final HttpEntity entity)
			throws JAXBException, IOException, URISyntaxException {

		if (entity == null) {
			return Optional.empty();
		}

		final ArrayOfFlashwareStateResponse responses = unmarshalArrayOfFlashwareStateResponse(entity);
		// Only the first element is used; an empty list throws IndexOutOfBoundsException, which
		// request(String) catches as a RuntimeException and wraps with the probed error code.
		final ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse flashwareStateResponse = responses.getData().getFlashwareStateResponse().get(0);
		final RdsDownloadResponse rdsDownloadResponse = convertToRdsDownloadResponse(flashwareStateResponse);
		rdsDownloadResponse.setEstimatedDownloadSpeedInBytePerSecond(responses.getDownloadSpeed());

		return Optional.of(rdsDownloadResponse);
	}

	/**
	 * Unmarshals the flashware state list and logs the reported download speed in bytes per
	 * second.
	 */
	private ArrayOfFlashwareStateResponse unmarshalArrayOfFlashwareStateResponse(final HttpEntity entity)
			throws JAXBException, IOException {
		final Unmarshaller unmarshaller = JAXBContextHelper.getJAXBContextOverFactory(ArrayOfFlashwareStateResponse.class).createUnmarshaller();
		final InputStream content = entity.getContent();
		final ArrayOfFlashwareStateResponse responses = (ArrayOfFlashwareStateResponse) unmarshaller.unmarshal(content);
		logger.debug("Current download speed AKAMAI->RDS: " + responses.getDownloadSpeed() + " Bytes/sec.");
		return responses;
	}

	/**
	 * Returns an RdsStatusRequestException that carries the filenames, so the caller receives the
	 * files that failed together with the cause and the code.
	 */
	private RdsWebServiceException createRdsWebServiceExceptionWithReason(final Iterable<String> files, final Exception e,
			final XusErrorCode reason) {

		final RdsStatusRequestException rdsStatusRequestException = new RdsStatusRequestException("Did not receive the requested files: " + files, e, reason, files);
		return rdsStatusRequestException;
	}

	/**
	 * Determines the error reason after an IO exception: if the RDS port is not reachable but one of the other
	 * ports of the RDS server is, the port is reported as not reachable, otherwise the default reason is used.
	 */
	private XusErrorCode getReasonForIOException() {
		// Ports 80 and 443 are probed besides the configured RDS port; each probe reads the
		// configuration again.
		final int[] otherPorts = { 80, 443 };
		RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
		final XusErrorCode reason;
		if (isWebServiceDownButOtherPortsReachable(otherPorts)) {
			logger.info("RDS port (" + rdsConfiguration.getPort() + ") was not reachable, but one of these ports was reachable on the RDS server: " + Arrays.toString(otherPorts));
			reason = XusErrorCode.RDS_0002_PORT_NOT_REACHABLE;
		} else {
			logger.info("No ports could be reached on the RDS server " + rdsConfiguration.getHost());
			reason = XusErrorCode.RDS_0001_DEFAULT;
		}
		return reason;
	}

	private boolean isWebServiceDownButOtherPortsReachable(final int[] ports) {
		RdsAndXusConfiguration rdsConfiguration = this.rdsConfigurationProvider.readRdsConfiguration();
		final PseudoPing ping = new PseudoPing(rdsConfiguration.getHost(), IS_REACHABLE_TIMEOUT);
		// Because && short-circuits, ports 80 and 443 are probed only when the RDS port is
		// unreachable; e.g. RDS port down and 443 up gives true and thus RDS_0002.
		if (!ping.getReachability(new int[] { rdsConfiguration.getPort() }).isReachable()	&& ping.getReachability(ports).isReachable()) {
			return true;
		}
		return false;
	}

	/**
	 * Accepts 204 with an info log and any other 2xx silently. It throws
	 * RdsWebServiceNotFoundException for 404 and HttpResponseException for everything else,
	 * including 1xx and 3xx, e.g. 500 gives "Received status code: 500 -> ...".
	 */
	private void checkStatusCode(final HttpResponse httpResponse, final String errorMessage)
			throws HttpResponseException, RdsWebServiceNotFoundException {

		final int statusCode = httpResponse.getStatusLine().getStatusCode();
		final String message = String.format("Received status code: %d -> %s", statusCode, errorMessage);

		switch (statusCode) {
		// 204 also lies inside the 2xx range, so this case differs from the default only by its
		// log line.
		case NO_CONTENT:
			logger.info("Response from Server has 'No Content - 204'. This is an 'OK' HTTP status code.");
			break;
		case NOT_FOUND:
			logger.info(message);
			throw new RdsWebServiceNotFoundException(message);

		default:
			if (isStatusCodeOK(statusCode)) {
				break;
			} else {
				logger.warn(message);
				throw new HttpResponseException(statusCode, message);
			}
		}
	}

	/**
	 * The range includes 200 and excludes 300, so 299 passes and 300 fails.
	 */
	private boolean isStatusCodeOK(final int statusCode) {
		if (statusCode >= 200 && statusCode < 300) {
			return true;
		}
		return false;
	}

	/**
	 * Joins the names with ";", e.g. [a, b] gives "a;b"; an empty iterable gives "".
	 */
	private String getPostParameter(final Iterable<String> filenames) {
		final String encode = Joiner.on(";").join(filenames);
		return encode;
	}

	/**
	 * Copies the state, progress, error state, size, checksum and estimated time into a response
	 * whose FbvStatus starts as NOT_IN_FBV. A URL that is null or empty leaves the URI unset, and
	 * any other URL that is not a valid URI throws URISyntaxException out of the request call.
	 */
	private RdsDownloadResponse convertToRdsDownloadResponse(
			final ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse response)
			throws URISyntaxException {

		final RdsDownloadResponse rdsDownloadResponse = new RdsDownloadResponse(
				response.getFilename(), FbvStatus.NOT_IN_FBV);

		rdsDownloadResponse.setStatus(Status.statusFor(response.getState()));
		rdsDownloadResponse.setEstimatedTimeInSeconds(getEstimatedTimeInSeconds(response));
		rdsDownloadResponse.setProgress(response.getProgress());
		rdsDownloadResponse.setErrorState(response.getErrorState());
		rdsDownloadResponse.setSizeInByte(response.getTotalSize());
		rdsDownloadResponse.setStatus(Status.statusFor(response.getState()));
		rdsDownloadResponse.setMd5checksum(response.getChecksum());
		
		String url = response.getUrl();
		if (url != null && !url.isEmpty()) {
			// For URLs containing "Quellberg", every %20 is removed before parsing, e.g.
			// ".../Quellberg/a%20b.bin" becomes ".../Quellberg/ab.bin"; other URLs are parsed as
			// they are.
			if (url.contains("Quellberg")) {
				url = url.replaceAll("%20", "");
			}
			rdsDownloadResponse.setUri(new URI(url));
		}
		
		return rdsDownloadResponse;
	}
	

	/**
	 * Returns the estimate in seconds, e.g. "120" gives 120. A missing or unparsable estimate such
	 * as "1.5" gives Long.MAX_VALUE, so callers see it as unbounded rather than zero.
	 */
	private long getEstimatedTimeInSeconds(final ArrayOfFlashwareStateResponse.Data.FlashwareStateResponse response) {
		long estimatedTimeInSeconds;
		
			try {
				if (response.getEstimateTime() == null) {
					estimatedTimeInSeconds = Long.MAX_VALUE;
				} else {
					estimatedTimeInSeconds = Long.parseLong(response.getEstimateTime());
					}
			} catch (NumberFormatException e) {
				logger.debug(String.format("EstimatedTime %s could not be parsed as Long: %s",
						response.getEstimateTime(), e.getMessage()), e);
				estimatedTimeInSeconds = Long.MAX_VALUE;
			}
			return estimatedTimeInSeconds;
	}
}
