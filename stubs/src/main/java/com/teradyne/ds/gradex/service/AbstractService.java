/* Stand-in for the diagnosis host runtime (not available here): the base of the services registered on a session. */
package com.teradyne.ds.gradex.service;

public abstract class AbstractService implements Service {
}
