/*
 * Receives one parsed one click support record per call.
 */
package com.ixtatia.ib.supportpackettool;

interface OCSLogger {
	void log(OCSData oneClickSupport);
}
