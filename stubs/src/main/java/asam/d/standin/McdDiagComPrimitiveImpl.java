/* Stand-in for the ASAM MCD-3D server (not available here): a diag com primitive (service or job)
 * created at a logical link. Its request holds the coded values its database template defines and
 * the parameters the caller names and sets; executing it answers with one positive response that
 * carries the request's PDU, a copy of each request parameter and the template's own response
 * parameters, which the ECU fills with new bytes on each execution (as it answers a seed
 * request); a service the link's ECU answers negatively answers with one negative response that
 * carries the ECU's negative response, and a flash job the ECU answers so flashes nothing. The
 * server's own variant identification job also answers with the name of the variant
 * the link's ECU is identified as (VariantName); a flash job given a flash session first flashes
 * the session's data blocks into the link's ECU, and it takes only a flash session that names it as its flash job. The
 * ECU answers its identification with what its flashed software gives it, else with the database's texts. */
package asam.d.standin;

import asam.d.*;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs each primitive to its end within the call that starts it and answers every execution with
 * exactly one response. The MCD-3D server instead runs primitives through the logical link's queue
 * and can deliver several responses for one execution.
 */
public class McdDiagComPrimitiveImpl implements caesar.asam.d.MCDFlashJob {
	/** Response state of a positive response, of a negative one. */
	public static final int POSITIVE_RESPONSE = 0x6801;
	private static final int NEGATIVE_RESPONSE = 0x6802;
	/** Execution state of a result whose responses are all positive, all negative. */
	private static final int ALL_POSITIVE = 0x6309;
	private static final int ALL_NEGATIVE = 0x630B;
	private static final int UNLOCKED = 0x0201;
	private static final int NO_TYPE = 255;
	/** The source of the new bytes the ECU answers with. */
	private static final SecureRandom ECU_DATA = new SecureRandom();
	/** The job the server generates at each link to identify the ECU's variant and select it. */
	static final String VARIANT_IDENTIFICATION = "#RtGen_VARIANT_IDENTIFICATION_AND_SELECTION";

	private final McdLogicalLinkImpl link;
	private final McdDatabase.DiagComPrimitive dbObject;
	private final Request request = new Request();
	private final McdItems.Results resultBuffer = new McdItems.Results();
	private final McdItems.Errors errors = new McdItems.Errors();
	private final Map<Long, MCDEventHandler> eventHandlers = new LinkedHashMap<>();
	private long lastEventHandlerId;
	private ResultState resultState;
	private short progress;
	private MCDDbFlashSession flashSession;

	McdDiagComPrimitiveImpl(McdLogicalLinkImpl link, McdDatabase.DiagComPrimitive dbObject) {
		this.link = link;
		this.dbObject = dbObject;
		this.resultState = new ResultState(0, ALL_POSITIVE);
		for (Map.Entry<String, byte[]> codedValue : dbObject.getCodedValues().entrySet()) {
			McdValueImpl value = new McdValueImpl(McdValueImpl.BYTEFIELD);
			value.setBytefield(codedValue.getValue());
			RequestParameter parameter = new RequestParameter(codedValue.getKey(), true);
			parameter.setValue(value);
			request.parameters.add(parameter);
		}
	}

	@Override
	public int getObjectType() {
		// A fixed 0, where the MCD-3D server answers each object's own object type; the nested
		// request, result and result state classes here answer 0 in the same way.
		return 0;
	}

	@Override
	public MCDDbDiagComPrimitive getDbObject() {
		return dbObject;
	}

	@Override
	public caesar.asam.d.MCDRequest getRequest() {
		return request;
	}

	@Override
	public caesar.asam.d.MCDResult executeSync() throws MCDException {
		byte[] negativeResponse = link.negativeResponse(dbObject.getShortName());
		if (negativeResponse != null) {
			return result(new Response(dbObject.getShortName(), negativeResponse), ALL_NEGATIVE);
		}
		if (flashSession != null) {
			MCDDbFlashDataBlocks dataBlocks = flashSession.getDbDataBlocks();
			for (long i = 0; i < dataBlocks.getCount(); i++) {
				link.flash((McdDatabase.FlashDataBlock) dataBlocks.getItemByIndex(i));
			}
			link.flashed((McdDatabase.FlashSession) flashSession);
		}
		Response response = new Response(dbObject.getShortName(), request);
		for (Map.Entry<String, Integer> parameter : dbObject.getResponseParameters().entrySet()) {
			byte[] bytes = new byte[parameter.getValue()];
			ECU_DATA.nextBytes(bytes);
			response.parameters.add(new ResponseParameter(parameter.getKey(), bytes));
		}
		for (Map.Entry<String, String> parameter : dbObject.getResponseTexts().entrySet()) {
			response.parameters.add(new ResponseParameter(parameter.getKey(), link.identification(parameter.getKey(), parameter.getValue())));
		}
		String variant = link.getDbObject().getDbLocation().getAccessKey().getEcuVariant();
		if (VARIANT_IDENTIFICATION.equals(dbObject.getShortName()) && variant != null) {
			response.parameters.add(new ResponseParameter("VariantName", variant));
		}
		return result(response, ALL_POSITIVE);
	}

	/** The result of an execution that ended with the response, in the execution state. */
	private Result result(Response response, int executionState) {
		progress = 100;
		resultState = new ResultState(resultState.getNoOfResults() + 1, executionState);
		link.executed();
		return new Result(dbObject.getShortName(), response, resultState);
	}

	/** Runs the primitive at once, buffers its result and tells the event handlers. */
	@Override
	public void executeAsync() throws MCDException {
		// Unlike the MCD-3D server, which queues the primitive and returns at once, this executes
		// before returning. The handlers are therefore called on the caller's thread, and all of
		// them have been told of the result by the time executeAsync returns.
		resultBuffer.add(executeSync());
		for (MCDEventHandler handler : eventHandlers.values()) {
			handler.onPrimitiveProgressInfo(this, link, progress);
			handler.onPrimitiveHasResult(this, link, resultState);
			handler.onPrimitiveTerminated(this, link, resultState);
		}
	}

	/** An execution ends within executeAsync, so nothing is left to cancel. */
	@Override
	public void cancel() {
	}

	@Override
	public caesar.asam.d.MCDErrors getErrors() {
		return errors;
	}

	@Override
	public int getResultBufferSize() {
		return (int) resultBuffer.getCount();
	}

	/** The newest numReq buffered results, all of them for a negative numReq. */
	@Override
	public caesar.asam.d.MCDResults fetchResults(int numReq) throws MCDException {
		McdItems.Results results = new McdItems.Results();
		long count = resultBuffer.getCount();
		for (long i = numReq < 0 ? 0 : Math.max(0, count - numReq); i < count; i++) {
			results.add(resultBuffer.getItemByIndex(i));
		}
		return results;
	}

	@Override
	public long setEventHandler(MCDEventHandler eventHandler) {
		eventHandlers.put(++lastEventHandlerId, eventHandler);
		return lastEventHandlerId;
	}

	@Override
	public void releaseEventHandler(long id) {
		eventHandlers.remove(id);
	}

	@Override
	public short getProgress() {
		return progress;
	}

	@Override
	public String getJobInfo() throws MCDException {
		return dbObject.getShortName() + (flashSession != null ? " flash key " + flashSession.getFlashKey() : "") + " " + progress + "%";
	}

	/** A flash session runs only with the flash job it names, which the database of its ECU defines. */
	@Override
	public void setSession(MCDDbFlashSession flashSession) throws MCDException {
		String flashJob = flashSession.getDbFlashJob().getShortName();
		if (!flashJob.equals(dbObject.getShortName())) {
			throw new MCDParameterizationException(new McdErrorImpl(McdErrorImpl.NAME_NOT_FOUND, "flash session " + flashSession.getFlashKey()
					+ " runs with the flash job " + flashJob + ", not with " + dbObject.getShortName() + " at " + link.getShortName()));
		}
		this.flashSession = flashSession;
	}

	/** The session of the flash key among the flash sessions of the link's database location. */
	@Override
	public void setSessionByFlashKey(String flashKey) throws MCDException {
		MCDDbFlashSession session = link.getDbObject().getDbLocation().getDbFlashSessions().getDbFlashSessionByFlashKey(flashKey);
		if (session == null) {
			throw McdErrorImpl.exception(McdErrorImpl.NAME_NOT_FOUND, "no flash session with key " + flashKey + " at " + link.getShortName());
		}
		setSession(session);
	}

	@Override
	public caesar.asam.d.MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException {
		throw McdErrorImpl.exception(McdErrorImpl.NOT_SUPPORTED, "no ascii string lists in this stand-in");
	}

	@Override
	public caesar.asam.d.MCDObject getParent() {
		return link;
	}

	@Override
	public caesar.asam.d.MCDResultState getResultState() {
		return resultState;
	}

	/** The request parameters; a parameter the caller names is made on first use. */
	static class RequestParameters extends McdItems<MCDRequestParameter> implements MCDRequestParameters {
		@Override
		public MCDRequestParameter getItemByName(String name) throws MCDException {
			// Any name is accepted and makes a new empty parameter, where the MCD-3D server knows
			// only the request parameters that the primitive's database template defines and
			// refuses other names.
			if (!contains(name)) {
				add(new RequestParameter(name));
			}
			return super.getItemByName(name);
		}
	}

	static class RequestParameter extends McdDatabase.Named implements MCDRequestParameter, MCDDbRequestParameter {
		private final RequestParameters parameters = new RequestParameters();
		private final boolean constant;
		private McdValueImpl value;

		RequestParameter(String shortName) {
			this(shortName, false);
		}

		/** A constant parameter holds a coded value of the request. */
		RequestParameter(String shortName, boolean constant) {
			super(shortName);
			this.constant = constant;
		}

		@Override
		public int getDataType() {
			return value != null ? value.getDataType() : NO_TYPE;
		}

		@Override
		public MCDValue getValue() {
			return value;
		}

		@Override
		public MCDValue createValue() {
			return new McdValueImpl(getDataType());
		}

		@Override
		public void setValue(MCDValue value) {
			this.value = ((McdValueImpl) value).copy();
		}

		@Override
		public MCDRequestParameters getParameters() {
			return parameters;
		}

		/** The parameter serves as its own database template. */
		@Override
		public MCDDbRequestParameter getDbObject() {
			return this;
		}

		@Override
		public boolean isConstant() {
			return constant;
		}

		@Override
		public MCDTextTableElements getTextTableElements() {
			return new McdItems.TextTableElements();
		}
	}

	static class Request implements caesar.asam.d.MCDRequest {
		private final RequestParameters parameters = new RequestParameters();

		@Override
		public int getObjectType() {
			return 0;
		}

		@Override
		public MCDRequestParameters getRequestParameters() {
			return parameters;
		}

		/** The PDU: the bytes of each parameter in turn, a value that is no bytefield as the ASCII bytes of its string. */
		@Override
		public MCDValue getPDU() throws MCDException {
			java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
			for (long i = 0; i < parameters.getCount(); i++) {
				MCDValue value = parameters.getItemByIndex(i).getValue();
				if (value != null) {
					pdu.writeBytes(value.getDataType() == McdValueImpl.BYTEFIELD ? value.getBytefield()
							: value.getValueAsString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
				}
			}
			McdValueImpl value = new McdValueImpl(McdValueImpl.BYTEFIELD);
			value.setBytefield(pdu.toByteArray());
			return value;
		}
	}

	static class ResponseParameter extends McdDatabase.Named implements MCDResponseParameter {
		private final McdValueImpl value;
		private final McdItems.ResponseParameters parameters = new McdItems.ResponseParameters();

		/** A copy of the request parameter, with copies of its own parameters. */
		ResponseParameter(MCDRequestParameter requestParameter) throws MCDException {
			super(requestParameter.getShortName());
			MCDValue requestValue = requestParameter.getValue();
			this.value = requestValue != null ? ((McdValueImpl) requestValue).copy() : null;
			MCDRequestParameters requestParameters = requestParameter.getParameters();
			for (long i = 0; i < requestParameters.getCount(); i++) {
				parameters.add(new ResponseParameter(requestParameters.getItemByIndex(i)));
			}
		}

		/** A parameter of the response alone, holding the bytes. */
		ResponseParameter(String shortName, byte[] bytes) {
			super(shortName);
			this.value = new McdValueImpl(McdValueImpl.BYTEFIELD);
			this.value.setBytefield(bytes);
		}

		/** A parameter of the response alone, holding the text. */
		ResponseParameter(String shortName, String text) {
			super(shortName);
			this.value = new McdValueImpl(McdValueImpl.ASCIISTRING);
			this.value.setAsciistring(text);
		}

		@Override
		public int getDataType() {
			return value != null ? value.getDataType() : NO_TYPE;
		}

		@Override
		public MCDValue getValue() {
			return value;
		}

		@Override
		public MCDResponseParameters getParameters() {
			return parameters;
		}
	}

	static class Response extends McdDatabase.Named implements MCDResponse {
		private final MCDValue message;
		private final int state;
		private final McdItems.ResponseParameters parameters = new McdItems.ResponseParameters();

		Response(String shortName, Request request) throws MCDException {
			super(shortName);
			this.message = request.getPDU();
			this.state = POSITIVE_RESPONSE;
			MCDRequestParameters requestParameters = request.getRequestParameters();
			for (long i = 0; i < requestParameters.getCount(); i++) {
				parameters.add(new ResponseParameter(requestParameters.getItemByIndex(i)));
			}
		}

		/** A negative response: the ECU's negative response as its message, no parameters. */
		Response(String shortName, byte[] negativeResponse) {
			super(shortName);
			McdValueImpl value = new McdValueImpl(McdValueImpl.BYTEFIELD);
			value.setBytefield(negativeResponse);
			this.message = value;
			this.state = NEGATIVE_RESPONSE;
		}

		@Override
		public int getState() {
			return state;
		}

		@Override
		public MCDValue getResponseMessage() {
			return message;
		}

		@Override
		public MCDResponseParameters getResponseParameters() {
			return parameters;
		}
	}

	static class Result implements caesar.asam.d.MCDResult {
		private final String serviceShortName;
		private final McdItems.Responses responses = new McdItems.Responses();
		private final ResultState resultState;
		private final BigInteger requestEndTime = BigInteger.valueOf(System.currentTimeMillis());

		Result(String serviceShortName, Response response, ResultState resultState) {
			this.serviceShortName = serviceShortName;
			this.responses.add(response);
			this.resultState = resultState;
		}

		@Override
		public int getObjectType() {
			return 0;
		}

		@Override
		public int getType() {
			return 0;
		}

		@Override
		public String getServiceShortName() {
			return serviceShortName;
		}

		@Override
		public boolean hasError() {
			return false;
		}

		@Override
		public MCDError getError() {
			return null;
		}

		@Override
		public MCDResultState getResultState() {
			return resultState;
		}

		@Override
		public MCDResponses getResponses() {
			return responses;
		}

		@Override
		public BigInteger getRequestEndTime() {
			return requestEndTime;
		}
	}

	class ResultState implements caesar.asam.d.MCDResultState {
		private final long noOfResults;
		private final int executionState;

		ResultState(long noOfResults, int executionState) {
			this.noOfResults = noOfResults;
			this.executionState = executionState;
		}

		@Override
		public int getObjectType() {
			return 0;
		}

		@Override
		public int getExecutionState() {
			return executionState;
		}

		@Override
		public int getLogicalLinkState() {
			return link.getState();
		}

		@Override
		public int getLogicalLinkLockState() {
			// Always unlocked here, where the MCD-3D server reports the link's actual lock state.
			return UNLOCKED;
		}

		@Override
		public int getRepetitionState() {
			return 0;
		}

		@Override
		public long getNoOfResults() {
			return noOfResults;
		}
	}
}
