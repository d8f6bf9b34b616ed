/*
 * Routes a DasRequest to the processor chain for whichever of its fields is set, and fills the
 * matching DasResponse property. create scans every declared field of DasRequest once and reads
 * its DasProcessor annotation. For each field it records the getter, the DasResponse setter that
 * takes the processor's response type, and an ordered list of processor classes. process walks
 * these records in registration order, and tryProcess runs the chain for the first field whose
 * value is non-null. Each processor in the chain runs with its own annotated pre- and
 * post-processors against one shared response object, which is then stored through the setter.
 * Processor instances are created afresh for every request.
 */
package com.ixtatia.ib.dasinterface;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.dasinterface.usecases.ServiceAvailableDasResponse;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DasProcessorServiceHandler {

	private static final IBProtocol log = IBProtocol.getLogger(DasProcessorServiceHandler.class);
	/**
	 * One entry per registered DasRequest field, in the order getDeclaredFields returned them;
	 * process tries them in this order and stops at the first match.
	 */
	private final List<RegisteredField> knownFields;
	private final IbErrorCodesOthers useCase;

	private DasProcessorServiceHandler() {
		knownFields = new ArrayList<>();
		useCase = null;
	}

	/**
	 * Builds the routing table by reflection. A field that fails a check with
	 * DasRequestParsingException is logged and skipped. A RuntimeException, or a failure to
	 * introspect DasRequest, ends the scan early, and the handler is returned with only the fields
	 * registered so far, so this method never throws.
	 */
	static DasProcessorServiceHandler create() {
		DasProcessorServiceHandler handler = new DasProcessorServiceHandler();
		long initStartTime = SystemTime.millisForTimeCalculations();
		try {
			BeanInfo beanInfo = handler.getBeanInfo(DasRequest.class);
			for (Field field : DasRequest.class.getDeclaredFields()) {
				try {
					DasProcessor processWithAnno = field.getAnnotation(DasProcessor.class);
					handler.validateHasAnnotation(field, processWithAnno);
					Class<? extends DasProcessorService<?, ?>> requestProcessorClass = processWithAnno.value();
					// This instance is used only to read the request and response classes;
					// tryProcess creates new instances for every request.
					DasProcessorService<?, ?> requestProcessor = handler.makeInstance(requestProcessorClass);
					Class<?> specificRequestClass = requestProcessor.getRequestClass();
					Class<?> specificResponseClass = requestProcessor.getResponseClass();
					handler.validateFieldTypeMatchesProcessorType(field, specificRequestClass);
					Method requestGetter = handler.requestGetterFor(beanInfo, field);
					// The setter is found by parameter type, not by name, so each response class
					// must map to a one-argument method of DasResponse.
					Method responseSetter = handler.responseSetterFor(DasResponse.class, specificResponseClass);
					List<Class<? extends DasProcessorService<?, ?>>> preProcessors = handler
							.findPreProcessorsFor(specificRequestClass);
					log.debug(String.format(
							"Initialized specific DasRequest %s (%s, %s) to be processed by %s with preprocessors %s",
							field.getName(), requestGetter.getName(), responseSetter.getName(),
							requestProcessorClass.getSimpleName(), handler.formatPreProcessors(preProcessors)));
					// The field's own processor goes last, after the class-hierarchy
					// pre-processors, so with pre-processors [A, B] the chain run per request is
					// A, B, then the processor.
					preProcessors.add(requestProcessorClass);
					handler.knownFields.add(new RegisteredField(requestGetter, responseSetter, preProcessors));
				} catch (DasRequestParsingException e) {
					log.error(String.format("Skipping DasRequest.%s because of the following error: %s", field.getName(),
							e.getMessage()), e);
				}
			}

		} catch (RuntimeException | DasRequestParsingException e) {
			log.error("Could not parse DasRequest because of ", e);
		}
		long initEndTime = SystemTime.millisForTimeCalculations();
		log.debug("Initialization took " + (initEndTime - initStartTime) + " ms");
		return handler;
	}

	public IbErrorCodesOthers getUseCase() {
		return useCase;
	}

	private String formatPreProcessors(List<Class<? extends DasProcessorService<?, ?>>> processors) {
		List<String> processorNames = Lists.newArrayList();
		for (Class<? extends DasProcessorService<?, ?>> processor : processors) {
			processorNames.add(processor.getSimpleName());
		}
		return Joiner.on(", ").join(processorNames);
	}

	/**
	 * Builds a fresh DasResponse; if no registered field is set in the request, or none were
	 * registered, it carries only a service-available flag of false. Failures inside tryProcess
	 * propagate as RuntimeException.
	 */
	DasResponse process(DasRequest request) {
		DasResponse response = new DasResponse();
		boolean processed = false;
		// Only the first field whose getter returns non-null is processed; any later fields that
		// are also set are ignored.
		for (RegisteredField specificRequestCandidate : knownFields) {
			processed = tryProcess(request, specificRequestCandidate, response);
			if (processed) {
				break;
			}
		}
		if (!processed) {
			response.setServiceAvailableDasResponse(createServiceNotAvailableResponse());
		}
		return response;
	}

	private ServiceAvailableDasResponse createServiceNotAvailableResponse() {
		ServiceAvailableDasResponse response = new ServiceAvailableDasResponse();
		response.setResponseBoolServiceAvailable(false);
		return response;
	}

	/**
	 * Returns true when the candidate's field was present and its chain ran. Checked reflection
	 * and parsing failures are rethrown unchecked, so the caller never falls through to the next
	 * field after an error.
	 */
	private boolean tryProcess(DasRequest dasRequest, RegisteredField requestCandidate, DasResponse dasResponse) {
		boolean processResult = false;
		try {
			Object specificRequestObject = requestCandidate.getRequestGetter().invoke(dasRequest);
			if (specificRequestObject != null) {
				// Written before any processor runs, so the request file shows the DasRequest as
				// it arrived.
				DasProcessorServiceHandlerUtil.createRequestFile(specificRequestObject, dasRequest);

				// One response object is shared by every processor in the chain, and each writes
				// its part into it.
				Object specificResponseObject = makeInstance(requestCandidate.getResponseType());
				List<Class<? extends DasProcessorService<?, ?>>> preProcessors = requestCandidate.getPreProcessors();
				for (Class<? extends DasProcessorService<?, ?>> processorClass : preProcessors) {
					log.info("Processing processor class [" + processorClass.getName() + "]");
					DasProcessorService<?, ?> processor = makeInstance(processorClass);
					boolean shouldBreakAfterPreProcess = tryPreProcessReturnBreakFlag(processor, specificRequestObject,
							specificResponseObject);
					// Any break in this loop only ends the chain; the response built so far is
					// still set on dasResponse, and the call counts as processed.
					if (shouldBreakAfterPreProcess) {
						break;
					}

					@SuppressWarnings("unchecked")
					DasProcessorService<?, ?> castedProcessor = (DasProcessorService<?, ?>) processor;
					castedProcessor.processRequest(specificRequestObject, specificResponseObject);
					// isFinishProcessing is read after processRequest, so a processor can skip its
					// own post-processors and every later processor in the chain.
					if (processor.isFinishProcessing()) {
						break;
					}

					boolean shouldBreakAfterPostProcess = tryPostProcessReturnBreakFlag(processor, specificRequestObject,
							specificResponseObject);
					if (shouldBreakAfterPostProcess) {
						break;
					}

				}
				requestCandidate.getResponseSetter().invoke(dasResponse, specificResponseObject);
				DasProcessorServiceHandlerUtil.createResponseFile(specificRequestObject, dasResponse);
				processResult = true;

			} else {
				log.debug(String.format("Request did not contain %s", requestCandidate.getRequestGetter().getName()));
				processResult = false;
			}
		} catch (IllegalAccessException | DasRequestParsingException | InvocationTargetException
				| IllegalArgumentException e) {
			throw new RuntimeException(e);
		}
		return processResult;
	}

	/**
	 * Runs the pre-processors named by the DasPreProcessor annotation on the processor's class, in
	 * array order, skipping EmptyDasPreProcessorService entries. Returns true as soon as one
	 * reports isFinishProcessing, so the caller then skips the main processor.
	 */
	private boolean tryPreProcessReturnBreakFlag(DasProcessorService<?, ?> processor, Object specificRequestObject,
			Object specificResponseObject) throws DasRequestParsingException {
		boolean shouldBreak = false;
		DasPreProcessor dasPreProcessorAnno = processor.getClass().getAnnotation(DasPreProcessor.class);
		if (dasPreProcessorAnno != null) {
			Class<? extends DasProcessorService<?, ?>>[] preProcessorClasses = dasPreProcessorAnno.values();
			for (Class<? extends DasProcessorService<?, ?>> preProcessorClass : preProcessorClasses) {
				if (!DasPreProcessor.EmptyDasPreProcessorService.class.equals(preProcessorClass)) {
					log.info("Processing pre processor [" + preProcessorClass.getName() + "] of ["
							+ processor.getClass().getName() + "]");
					DasProcessorService<?, ?> preProcessor = makeInstance(preProcessorClass);
					@SuppressWarnings("unchecked")
					DasProcessorService<?, ?> castedPreprocessor = (DasProcessorService<?, ?>) preProcessor;
					castedPreprocessor.processRequest(specificRequestObject, specificResponseObject);
					if (preProcessor.isFinishProcessing()) {
						shouldBreak = true;
						break;
					}
				}
			}
		}
		return shouldBreak;
	}

	/**
	 * Mirrors tryPreProcessReturnBreakFlag for the DasPostProcessor annotation; a true result
	 * stops the remaining processors in the chain.
	 */
	private boolean tryPostProcessReturnBreakFlag(DasProcessorService<?, ?> processor, Object specificRequestObject,
			Object specificResponseObject) throws DasRequestParsingException {
		boolean shouldBreak = false;
		DasPostProcessor dasPostProcessorAnno = processor.getClass().getAnnotation(DasPostProcessor.class);
		if (dasPostProcessorAnno != null) {
			Class<? extends DasProcessorService<?, ?>>[] postProcessorClasses = dasPostProcessorAnno.values();
			for (Class<? extends DasProcessorService<?, ?>> postProcessorClass : postProcessorClasses) {
				if (!DasPostProcessor.EmptyDasPostProcessorService.class.equals(postProcessorClass)) {
					log.info("Processing post processor [" + postProcessorClass.getName() + "] of ["
							+ processor.getClass().getName() + "]");
					DasProcessorService<?, ?> postProcessor = makeInstance(postProcessorClass);
					@SuppressWarnings("unchecked")
					DasProcessorService<?, ?> castedPostprocessor = (DasProcessorService<?, ?>) postProcessor;
					castedPostprocessor.processRequest(specificRequestObject, specificResponseObject);
					if (postProcessor.isFinishProcessing()) {
						shouldBreak = true;
						break;
					}
				}
			}
		}
		return shouldBreak;
	}

	/**
	 * Collects the DasPreProcessor classes declared on the request class and all its superclasses,
	 * superclass entries first, with duplicates kept. The returned list must stay mutable because
	 * create appends the field's processor to it.
	 */
	private List<Class<? extends DasProcessorService<?, ?>>> findPreProcessorsFor(Class<?> specificRequestClass) {
		List<Class<? extends DasProcessorService<?, ?>>> result = new ArrayList<>();
		List<Class<?>> allPossibleClasses = getAllPossibleClassesOrderedByHierarchy(specificRequestClass);
		for (Class<?> currentClass : allPossibleClasses) {
			DasPreProcessor dasPreProcessorAnno = currentClass.getAnnotation(DasPreProcessor.class);
			if (dasPreProcessorAnno != null) {
				@SuppressWarnings("unchecked")
				Class<? extends DasProcessorService<?, ?>>[] preProcessorClasses = dasPreProcessorAnno.values();
				Collections.addAll(result, preProcessorClasses);
			}
		}
		return result;
	}

	/**
	 * Returns the class and its superclasses from the root down; for C extends B this yields
	 * [Object, B, C]. A null argument gives an empty list, and interfaces are not included.
	 */
	private static List<Class<?>> getAllPossibleClassesOrderedByHierarchy(Class<?> cls) {
		List<Class<?>> classList = new ArrayList<>();
		if (cls == null) {
			return classList;
		}
		classList.add(cls);
		Class<?> superCls = cls.getSuperclass();
		while (superCls != null) {
			classList.add(superCls);
			superCls = superCls.getSuperclass();
		}
		Collections.reverse(classList);
		return classList;
	}

	private Method responseSetterFor(Class<DasResponse> responseClass, Class<?> specificResponseClass)
			throws DasRequestParsingException {
		// getMethods includes inherited public methods. The first method taking exactly one
		// parameter of exactly the response type is chosen; a method whose parameter is a
		// supertype or subtype of that class does not match.
		for (Method setterCandidate : responseClass.getMethods()) {
			if (setterCandidate.getParameterTypes().length == 1
					&& setterCandidate.getParameterTypes()[0].equals(specificResponseClass)) {
				return setterCandidate;
			}
		}
		throw new DasRequestParsingException(
				"Did not find a setter Method in DasResponse for type " + specificResponseClass.getName());
	}

	private BeanInfo getBeanInfo(Class<?> clazz) throws DasRequestParsingException {
		try {
			return Introspector.getBeanInfo(clazz);
		} catch (IntrospectionException e) {
			throw new DasRequestParsingException("Could not extract BeanInfo from " + clazz.getClass(), e);
		}
	}

	private Method requestGetterFor(BeanInfo beanInfo, Field field) throws DasRequestParsingException {
		for (PropertyDescriptor propertyDescriptor : beanInfo.getPropertyDescriptors()) {
			// Bean property names are compared with the field name, so the field is found only
			// when its accessor follows bean naming.
			if (propertyDescriptor.getName().equals(field.getName())) {
				return propertyDescriptor.getReadMethod();
			}
		}
		throw new DasRequestParsingException("Could not find a getter method for field " + field.getName());
	}

	private void validateFieldTypeMatchesProcessorType(Field field, Class<?> specificRequestClass)
			throws DasRequestParsingException {
		// The field's type must be the processor's request class or a subclass of it; a field
		// declared with a supertype of that class is rejected.
		if (!specificRequestClass.isAssignableFrom(field.getType())) {
			throw new DasRequestParsingException("@ProcessWith annotation conntected " + field.getName() + " with "
					+ specificRequestClass.getName() + " but the types don't match.");
		}
	}

	private void validateHasAnnotation(Field field, DasProcessor processWithAnno) throws DasRequestParsingException {
		if (processWithAnno == null) {
			throw new DasRequestParsingException("Field " + field.getName() + " had no @ProcessWith annotation.");
		}
	}

	/**
	 * Requires an accessible no-argument constructor; the two reflection failures are turned into
	 * DasRequestParsingException.
	 */
	private <T> T makeInstance(Class<T> clazz) throws DasRequestParsingException {
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new DasRequestParsingException(
					"Could not instantiate " + clazz.getName() + " - maybe there is no public no-arg constructor?", e);
		} catch (IllegalAccessException e) {
			throw new DasRequestParsingException("Could not instantiate " + clazz.getName() + " - no access?", e);
		}
	}

	/**
	 * Immutable routing record for one DasRequest field: how to read the specific request, how to
	 * store the specific response, and which processor chain to run.
	 */
	private static class RegisteredField {
		private final Method requestGetter;
		private final Method responseSetter;
		private final List<Class<? extends DasProcessorService<?, ?>>> preProcessors;

		Method getRequestGetter() {
			return requestGetter;
		}

		RegisteredField(final Method requestGetter, final Method responseSetter,
				final List<Class<? extends DasProcessorService<?, ?>>> preProcessors) {
			this.requestGetter = requestGetter;
			this.responseSetter = responseSetter;
			this.preProcessors = preProcessors;
		}

		public Method getResponseSetter() {
			return responseSetter;
		}

		public List<Class<? extends DasProcessorService<?, ?>>> getPreProcessors() {
			return preProcessors;
		}

		/**
		 * Index 0 always exists because responseSetterFor only returns one-argument methods; this
		 * is the response class instantiated for each request.
		 */
		public Class<?> getResponseType() {
			return responseSetter.getParameterTypes()[0];
		}
	}

	/**
	 * Marks a field or class that cannot be registered or instantiated. create catches it per
	 * field, and tryProcess wraps it in a RuntimeException.
	 */
	private static class DasRequestParsingException extends Exception {
		private static final long serialVersionUID = 1L;

		DasRequestParsingException(final String message, final Throwable cause) {
			super(message, cause);
		}

		DasRequestParsingException(final String message) {
			super(message);
		}
	}
}
