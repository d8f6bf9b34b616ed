/* Stand-in for the Xentry integration frame (not available here): the connection settings of one application server. */
package com.dcx.indiaes.service.interfaces.globalsettings;

public interface ServerConfig {
}
