/*
 * Callback contract for one ECU's control tree run: a result on completion, an abort cause, an
 * abnormal throwable, or an exception the tree reported.
 */
package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;

public interface IControlTreeListenerForEcu
{
	void controlTreeFinished(ControlTreeResult callControlTreeResult);

	void controlTreeAborted(IIbAbortCause abortCause);

	void controlTreeAbnormalException(Throwable e);

	void controlTreeException(Exception e);
}
