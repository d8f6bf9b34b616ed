/*
 * Package-private hook that supplies an RdsAndXusConfiguration to its callers.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;

interface RdsConfigurationProvider {
	RdsAndXusConfiguration readRdsConfiguration();
}
