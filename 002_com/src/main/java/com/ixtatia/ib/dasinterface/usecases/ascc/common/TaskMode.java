/*
 * Names the two task modes: Online and Offline.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.common;

public enum TaskMode {
	Online, Offline
}
