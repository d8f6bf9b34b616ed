/*
 * Supplies configuration by creating a new ParsedRdsAndXusConfiguration on every call; nothing is
 * cached between calls.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;

public class LiveRdsConfigurationProvider implements RdsConfigurationProvider {

	@Override
	public RdsAndXusConfiguration readRdsConfiguration() {
		return new ParsedRdsAndXusConfiguration();
	}
}
