/* Stand-in for the Xentry integration frame (not available here): a consumer service could not handle a request; names the consumer. */
package com.dcx.indiaes.service.interfaces.consumer;

public class XentryConsumerException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String consumer;

	public XentryConsumerException(String consumer, String message) {
		super(message);
		this.consumer = consumer;
	}

	@Override
	public String getMessage() {
		return consumer + ": " + super.getMessage();
	}
}
