/* Stand-in for the diagnosis host runtime (not available here): the diagnosis protocol of an ECU. */
package com.teradyne.ds.gradex.ecuIdentDisplay;

public enum ProtocolType {
	KWP, UDS
}
