/* Stand-in for the Xentry integration frame (not available here): an extension the frame runs with its session when it starts. */
package com.dcx.indiaes.service.interfaces.extensionpoint;

public interface XentryExtensionPoint {

	void run(Object object);
}
