/* Stand-in for the Xentry integration frame (not available here): the common type of the services the frame hands out by name. */
package com.dcx.indiaes.service.interfaces;

public interface XentryService {
}
