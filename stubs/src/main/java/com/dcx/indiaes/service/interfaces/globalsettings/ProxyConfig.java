/* Stand-in for the Xentry integration frame (not available here): the settings of one proxy. */
package com.dcx.indiaes.service.interfaces.globalsettings;

public interface ProxyConfig {
}
