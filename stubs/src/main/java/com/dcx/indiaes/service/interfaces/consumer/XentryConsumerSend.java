/* Stand-in for the Xentry integration frame (not available here): a frame service that takes the request XMLs for the recipients it accepts and answers with a response XML. */
package com.dcx.indiaes.service.interfaces.consumer;

import com.dcx.indiaes.service.interfaces.XentryService;

public interface XentryConsumerSend extends XentryService {

	boolean isConsumable(String recipient);

	String consume(String requestXml) throws XentryConsumerException;
}
