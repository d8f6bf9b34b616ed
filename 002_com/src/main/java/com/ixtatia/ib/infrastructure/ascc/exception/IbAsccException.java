package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.google.common.base.Strings;

/**
 * This exception is used to signalize that on ascc level
 * an error has been occurred.
 * A builder is provided to create
 * an generic instance representation to be relayed.
 *
 * @see IbAsccExceptionBuilder
 */
public class IbAsccException extends Exception {

	/**
	 * State used by every builder unless withState on the code builder sets another value.
	 */
	public static final int DEFAULT_ERROR_STATE = 1;


	private static final String DEFAULT = "default"; // lower case is intended!



	/**
	 * Transient, so the use case is not part of the serialized form of the exception.
	 */
	private transient final Usecase usecase;
	private final int state;
	private final String errorCode;
	private final String errorSource; // NOTE: not for public use, deprecated!
	private final String errorData;

	/**
	 * Package-private so only the builders in this package create it. A null or empty message
	 * becomes "unknown error" and a null use case becomes Usecase.UNDEFINED.
	 */
	IbAsccException(final Usecase usecase,
					final int state,
					final String messageSource,
					final String messageCode,
					final String message,
					final Throwable throwable,
					final String errorData) {
		super(Strings.isNullOrEmpty(message) ? "unknown error" : message, throwable);

		this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
		this.state = state;
		// Only null is replaced with "default"; an empty source or code is kept as it is.
		this.errorSource = messageSource == null ? DEFAULT : messageSource;
		this.errorCode = messageCode == null ? DEFAULT : messageCode;
		this.errorData = Strings.nullToEmpty(errorData);
	}

	public int getState() {
		return state;
	}

	public String getBusinessCase() {
		return usecase.getDescription();
	}

	public Usecase getUsecase() {
		return usecase;
	}

	public String getCode() {
		return errorCode;
	}

	@Deprecated
	public String getSource() {
		return errorSource;
	}

	public String getErrorData() {
		return errorData;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {

		return "IbAsccException [useCase=" + usecase + ", message=" + getMessage() + ", errorCode="
				+ errorCode + ", errorSource=" + errorSource + ", state=" + state + ", errorData="
				+ errorData + "]";
	}
}
