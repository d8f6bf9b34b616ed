/* Stand-in for the diagnosis host runtime (not available here): the context of the device (ECU) an atom runs for. */
package com.teradyne.ds.gradex.base;

public interface DeviceContext {
}
