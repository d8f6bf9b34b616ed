package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;
import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;
import com.ixtatia.ib.india.aqualogger.AquaParamHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Base processor request class.
 * 
 * @param <DasRequestType>
 *            the request type
 * @param <DasResponseType>
 *            the response type
 */
public abstract class DasProcessorService<DasRequestType extends CommonDasRequest, DasResponseType extends CommonDasResponse> {
	/**
	 * The logger. Common for the whole application.
	 */
	protected final IBProtocol log = IBProtocol.getLogger(getClass());

	private final Class<DasRequestType> requestTypeClass;
	private final Class<DasResponseType> responseTypeClass;
	
	private boolean finishProcessing;
    
    /**
     * Holds a start timestamp in milliseconds, set at construction and replaceable through
     * setProcessDuration.
     */
    private Long duration = new Date().getTime();

	/**
	 * A default constructor which reads the first and the second generic type
	 * which must be instances of {@link CommonDasRequest} and {@link CommonDasResponse}. The
	 * Types are used for casting.
	 * 
	 * @throws ClassCastException
	 *             if the generic types are not instances of
	 *             {@link CommonDasRequest} and {@link CommonDasResponse}.
	 */
	@SuppressWarnings("unchecked")
	protected DasProcessorService() {
		// Works only when the concrete class directly extends DasProcessorService with concrete
		// type arguments. Otherwise a ClassCastException is thrown here or later.
		Type genericSuperclass = getClass().getGenericSuperclass();
		Type[] gTypes = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
		requestTypeClass = (Class<DasRequestType>) gTypes[0];
		responseTypeClass = (Class<DasResponseType>) gTypes[1];
	}

	/**
	 * The final process method which is invoked to process the request. The
	 * result is sorted into the response object. The method must not throw any
	 * exception.
	 * 
	 * @param requestObject
	 *            the request object.
	 * @param responseObject
	 *            the response object.
	 */
	public final void processRequest(Object requestObject, Object responseObject) {
		try {
			// A request of the wrong type throws ClassCastException before any processing.
			DasRequestType dasRequest = requestTypeClass.cast(requestObject);
			// The aqua parameter is set only while process runs and is cleared in finally, even
			// when process throws.
			AquaParamHandler.setAquaParam(dasRequest.getDasAquaParam());
			this.process(dasRequest, responseTypeClass.cast(responseObject));
		} finally {
			AquaParamHandler.setAquaParam(null);
		}
	}

	/**
	 * The process method which is called. All the requests are merged into the
	 * response. The method should no longer throw any exception.
	 * 
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 */
	protected abstract void process(DasRequestType request, DasResponseType response);
	
	/**
	 * Returns the process duration.
	 * @return Process Duration
	 */
	public String getProcessDuration(){	
	 	 // Milliseconds since the start time; a start at 1000 and a current time of 4500 give
	 	 // "3500".
	 	 return String.valueOf(new Date().getTime() - duration);		  	 		
	}
	
	/**
	 * Sets initial time when process is started.
	 * @param duration
	 */
	public void setProcessDuration(long duration){
		this.duration=duration;
	}
	
	/**
	 * Returns initial time when process is started.
	 * @return Time when process is started
	 */
	public long getProcessStartTime(){
	  return this.duration;
	}
		
	/**
	 * Returns true after the processing execution is finished or failed
	 * otherwise false if processing is not executed.
	 * @return true if finish otherwise false
	 */
	public boolean isFinishProcessing() {
		// Reflects only setFinishProcessing; nothing in this class sets it.
		return finishProcessing;
	}

	public void setFinishProcessing(boolean finishProcessing) {
		this.finishProcessing = finishProcessing;
	}

	public Class<?> getRequestClass() {
		return requestTypeClass;
	}

	public Class<?> getResponseClass() {
		return responseTypeClass;
	}
}
