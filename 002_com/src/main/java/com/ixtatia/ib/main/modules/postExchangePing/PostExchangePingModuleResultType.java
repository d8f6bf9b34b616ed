/*
 * Outcomes of the post-exchange ping; only CONTINUE counts as task success.
 */
package com.ixtatia.ib.main.modules.postExchangePing;

public enum PostExchangePingModuleResultType {
	CONTINUE,
	ERROR,
	ERRORWITHEXCEPTION;
}
