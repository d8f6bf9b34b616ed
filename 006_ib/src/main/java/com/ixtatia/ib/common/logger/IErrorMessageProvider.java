/*
 * Supplies optional HTML or plain-text error text for a Throwable.
 */
package com.ixtatia.ib.common.logger;

import java.util.Optional;

public interface IErrorMessageProvider	{
	
	Optional<String> getHtmlErrorMessage(Throwable t);
	
	Optional<String> getTextErrorMessage(Throwable t);
	
}
