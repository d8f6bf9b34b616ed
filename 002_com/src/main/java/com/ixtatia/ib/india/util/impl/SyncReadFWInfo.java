/*
 * Prepares an ExecuteReadFWInfo from a ReadFWInfo by calling the AsyncReadFWInfo method of the
 * same name through ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread and returning its
 * result. The async helper is created once per instance.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class SyncReadFWInfo {

	private final AsyncReadFWInfo asyncReadFWInfo = new AsyncReadFWInfo();

	ExecuteReadFWInfo prepareExecuteReadFWInfoSync(ReadFWInfo ecuInfoTool) throws ControlFlowException {

		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			return asyncReadFWInfo.prepareExecuteReadFWInfoSync(ecuInfoTool);
		});
	}
}
