/*
 * Takes request XML strings for the recipient accepted by isConsumable and answers with either the
 * marshalled response XML or a poll token. consume needs initialize to have built the unmarshaller
 * and marshaller first. A new request is parsed through a SAX source that has external entities
 * and DTD loading switched off. It is then handed to a fresh thread, which runs the shared
 * processor and completes a future. The caller blocks up to 30 seconds on that future. If it is
 * not done, the future is stored under a counter id and "POLL=<id>" is returned. A later
 * "POLL=<id>" call removes it and waits again.
 */
package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.IbThreadInfo;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.dcx.indiaes.service.interfaces.consumer.XentryConsumerException;
import com.google.common.util.concurrent.SettableFuture;
import com.teradyne.ds.gradex.service.AbstractService;

import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DasConnectorXentryServiceHandler extends AbstractService implements DasConnectorXentryService {

	private static final IBProtocol logger = IBProtocol.getLogger(DasConnectorXentryServiceHandler.class);

	/** the idString of the consumer */
	private static final String CONSUMER_PATTERN = "DasIbConnectorService";

	/** the unmarshaller for XML to java object */
	private Unmarshaller requestUnmarshaller;

	/** the marshaller java object to XML */
	private Marshaller responseMarshaller;

	/** the encoding used for marshalling */
	private static final String XML_ENCODING = "UTF-8";

	/** the pending requests for the poll logic */
	private final DasPendingRequests<DasResponse> pendingRequests = new DasPendingRequests<DasResponse>();

	/** the time to wait before answering with POLL */
	private static final int BLOCKING_WAIT_MS = 30000;

	/** the String which starts poll answer */
	private static final String POLL_ACTION = "POLL=";

	/**
	 * One processor instance is shared by every request thread this handler starts.
	 */
	private final DasProcessorServiceHandler requestProcessor = DasProcessorServiceHandler.create();
	
	@Override
	public String consume(String requestXml) throws XentryConsumerException {
		// Both are null before initialize runs or after it failed with a JAXBException, so every
		// call then throws instead of parsing.
		if (requestUnmarshaller != null && responseMarshaller != null) {
			// Example: "POLL=7" strips the five-character prefix and looks up id "7"; any other
			// text is treated as request XML.
			if (requestXml.startsWith(POLL_ACTION)) {
				return handlePollExistingRequest(requestXml.substring(POLL_ACTION.length()));
			} else {
				return handleNewRequest(requestXml);
			}
		} else {
			throw new XentryConsumerException(CONSUMER_PATTERN, CONSUMER_PATTERN + " not iniaizlied!");
		}
	}

	@Override
	public boolean isConsumable(String recipient) {
		// The match ignores case, so "dasibconnectorservice" is accepted too.
		return CONSUMER_PATTERN.equalsIgnoreCase(recipient);
	}

	@Override
	public void initialize(Attributes attributes) {
		try {
			logger.info("Initializing DasConnectorXentryService");
			requestUnmarshaller = JAXBContextHelper.getJAXBContextOverFactory(DasRequest.class).createUnmarshaller();
			responseMarshaller = JAXBContextHelper.getJAXBContextOverFactory(DasResponse.class).createMarshaller();

			responseMarshaller.setProperty(Marshaller.JAXB_ENCODING, XML_ENCODING);
			responseMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.valueOf(true));
			responseMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.valueOf(true));

		} catch (JAXBException e) {
			logger.error(e.getMessage(), e);
			// Resetting both fields keeps consume in its uninitialized branch even if only one of
			// them was created.
			requestUnmarshaller = null;
			responseMarshaller = null;
		}
	}

	@Override
	public void logout() {
		// nothing to do here
	}

	@Override
	public void onExit() {
		// nothing to do here
	}

	@Override
	public void start() {
		// nothing to do here
	}

	@Override
	public void stop() {
		// nothing to do here
	}

	private String handlePollExistingRequest(String idString) throws XentryConsumerException {
		// Removal means each id can be polled only once. If the wait times out again, a new id is
		// issued, so the caller must use the id from the latest answer.
		SettableFuture<DasResponse> responseFuture = pendingRequests.getAndRemove(idString);
		if (responseFuture != null) {
			return handleFuture(responseFuture);
		} else {
			logger.error("Error: passed idString " + idString + " is not known!");
			throw new XentryConsumerException(CONSUMER_PATTERN, "Error: passed idString is not known!");
		}
	}

	private String handleNewRequest(String requestXml) throws XentryConsumerException {
		try {
			logger.info("Handling new request");
			// The cast throws ClassCastException when the XML root maps to another bound type;
			// that case is handled below.
			DasRequest request = (DasRequest) requestUnmarshaller.unmarshal(createSecureSource(requestXml));
			if (request == null) {
				logger.error("Error: Unmarshalling of request returned null!");
				throw new XentryConsumerException(CONSUMER_PATTERN, "Error: Unmarshalling of request returned null");
			}
			// The request starts on another thread, and this thread then waits at most
			// BLOCKING_WAIT_MS for its result.
			SettableFuture<DasResponse> responseFuture = startRequest(request);
			return handleFuture(responseFuture);

		} catch (JAXBException | ParserConfigurationException | SAXException e) {
			logger.error("Error during unmarshalling request!", e);
			throw new XentryConsumerException(CONSUMER_PATTERN, "Error during unmarshalling request");
		} catch (ClassCastException e) {
			logger.error("Error during cast of unmarshalled request!", e);
			throw new XentryConsumerException(CONSUMER_PATTERN, "Error during cast of unmarshalled request");
		}
	}

	/** Creates a source whose parser resolves no external entities or DTDs. */
	private static SAXSource createSecureSource(String requestXml) throws ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		return new SAXSource(reader, new InputSource(new StringReader(requestXml)));
	}

	private String handleFuture(SettableFuture<DasResponse> responseFuture) throws XentryConsumerException {
		try {
			// Example: a request that finishes after 45 seconds yields a POLL answer at 30
			// seconds. The next poll then waits up to another 30 seconds and returns the XML.
			DasResponse dasResponse = responseFuture.get(BLOCKING_WAIT_MS, TimeUnit.MILLISECONDS);
			return answerResponse(dasResponse);
		} catch (InterruptedException e) {
			logger.debug(e.getMessage(), e);
			// An interrupted wait is handled like a timeout, which keeps the unfinished future
			// reachable through a poll id.
			return answerAndRememberPolling(responseFuture);
		} catch (TimeoutException e) {
			return answerAndRememberPolling(responseFuture);
		} catch (ExecutionException e) {
			// Reached when the future completed exceptionally. The cause is logged, but the thrown
			// consumer exception carries only a fixed message.
			logger.error("Error during execution of future!", e);
			throw new XentryConsumerException(CONSUMER_PATTERN, "Error from execution of the future");
		}
	}

	private String answerAndRememberPolling(SettableFuture<DasResponse> responseFuture) {
		// put increments a counter and returns its decimal text, so answers look like "POLL=1",
		// "POLL=2" and so on. The counter wraps to 0 when it reaches Integer.MAX_VALUE.
		String answer = POLL_ACTION + pendingRequests.put(responseFuture);
		logger.info("Answering '" + answer + "' because the request has not finished within " + BLOCKING_WAIT_MS
				+ " ms.");
		return answer;
	}

	private String answerResponse(DasResponse dasResponse) throws XentryConsumerException {
		logger.info("The request has finished.");
		StringWriter sw = new StringWriter();
		try {
			// Fragment mode is switched off on the shared marshaller before each marshal, so the
			// text starts with an XML declaration using the UTF-8 encoding set in initialize.
			responseMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.valueOf(false));
			responseMarshaller.marshal(dasResponse, sw);
			logger.debug("answering:\n" + sw.toString());
			return sw.toString();
		} catch (JAXBException e) {
			logger.error("Error during marshalling of the response", e);
			throw new XentryConsumerException(CONSUMER_PATTERN, "Error during marshalling of the response");

		}
	}

	/**
	 * 
	 * @param request
	 * @return a future which resolves to the response.
	 */
	private SettableFuture<DasResponse> startRequest(final DasRequest request) {
		// The future is returned while the thread may still be running; the thread is the code
		// that completes it.
		final SettableFuture<DasResponse> responseFuture = SettableFuture.create();
		SingleRequestProcessor runnableDasRequestProcessor = new SingleRequestProcessor(requestProcessor, request, responseFuture);
		IbThreadInfo threadInfo = ThreadUtil.createIbThreadInfoWithOptionalSessionId("SingleRequestProcessor");
		Thread threadDasRequestProcessor = ThreadUtil.createIbThread(runnableDasRequestProcessor, threadInfo);
		threadDasRequestProcessor.start();
		return responseFuture;
	}

	/**
	 * Static nested class, so it holds no reference to the handler and receives the processor,
	 * request and future through its constructor.
	 */
	private static class SingleRequestProcessor implements Runnable {
		private static final IBProtocol logger = IBProtocol.getLogger(DasConnectorXentryServiceHandler.class);

		private final DasRequest request;
		private final SettableFuture<DasResponse> responseFuture;
		private final DasProcessorServiceHandler processor;

		SingleRequestProcessor(DasProcessorServiceHandler processor, DasRequest request,
				SettableFuture<DasResponse> responseFuture) {
			this.processor = processor;
			this.request = request;
			this.responseFuture = responseFuture;
		}

		@Override
		public void run() {
			try {
				DasResponse response = processor.process(request);
				// A RuntimeException from process is turned into an error response rather than
				// leaving the future failed.
				responseFuture.set(response);
			} catch (RuntimeException e) {
				logger.error("Exception from processRequest", e);
				DasResponse response = createDefaultErrorResponse(e);
				responseFuture.set(response);
			} finally {
				// Covers throwables that are not a RuntimeException, such as an Error. The future
				// still gets a default error response, so waiting and polling callers receive XML
				// while the throwable keeps propagating.
				if (responseFuture.isDone() == false) {
					logger.error("Other error from processRequest");
					DasResponse response = createDefaultErrorResponse(null);
					responseFuture.set(response);
				}
			}
		}

		/**
		 * Builds a response whose processing-error part is prepared with the DAS_IB_CONN_001 code
		 * and the given throwable; on the finally path the throwable is null.
		 */
		private DasResponse createDefaultErrorResponse(Throwable e) {
			DasResponse response = new DasResponse();
			CommonDasResponse commonDasResponse = new CommonDasResponse();
			response.setProcessingErrorResponse(commonDasResponse);
			ErrorDasResponseUtil.prepareError(commonDasResponse, IbErrorCodesOthers.DAS_IB_CONN_001, null, e);
			return response;
		}
	}
}
