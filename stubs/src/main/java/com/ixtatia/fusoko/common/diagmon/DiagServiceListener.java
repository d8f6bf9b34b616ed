/* Replacement for the maker's diagnosis common library (served by no registry): is told when the diagnosis service starts and stops. */
package com.ixtatia.fusoko.common.diagmon;

public interface DiagServiceListener {

	void diagserviceStarted();

	void diagserviceStopped();
}
