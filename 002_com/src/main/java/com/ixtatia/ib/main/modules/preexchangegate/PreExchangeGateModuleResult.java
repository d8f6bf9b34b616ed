/*
 * The two routes the pre-exchange gate can choose.
 */
package com.ixtatia.ib.main.modules.preexchangegate;

public enum PreExchangeGateModuleResult {
	EXCHANGE_CASE,
	NO_EXCHANGE_CASE;
}
