/*
 * Callback contract for a control tree run over several ECUs, reporting the combined per-ECU
 * results, an abort cause, or an abnormal throwable.
 */
package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;

public interface IControlTreeListenerForEcus
{
	void controlTreeFinished(ControlTreeResultsForEcus controlTreeResultsForEcus);

	void controlTreeAborted(IIbAbortCause abortCause);

	void controlTreeAbnormalException(Throwable e);
}
