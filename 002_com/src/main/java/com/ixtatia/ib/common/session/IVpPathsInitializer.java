/*
 * Contract for setting up a session's VP paths, reporting outcomes to the collector.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.util.init.InitResultCollector;

public interface IVpPathsInitializer {

	public void initialize(IbSession session, InitResultCollector initResultCollector);

}
