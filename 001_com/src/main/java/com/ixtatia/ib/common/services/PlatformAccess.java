package com.ixtatia.ib.common.services;

import org.osgi.framework.Bundle;

/**
 * Wrapper for the Platform class.
 *
 */
public interface PlatformAccess {

  Bundle getBundle(String bundleId);
}
