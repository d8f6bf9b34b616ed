package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;

import java.util.List;

public class EcuForTaskErrorFilter {
	private static final IBProtocol logger = IBProtocol.getLogger(EcuForTaskErrorFilter.class);

	private final EcuForTaskErrorFilterContext context;
	
	public EcuForTaskErrorFilter(EcuForTaskErrorFilterContext context) {
		this.context = context;
	}

	/**
	 * build a list of ecus which have no task errors from the original list of ecus
	 * @param disableEcu
	 * @return
	 */
	public List<IEcuBl> buildEcuList(boolean disableEcu) {
		List<IEcuBl> originalEcuList = this.context.getOriginalEcuList();
		// The loop runs over the original while removing from this copy, so removal cannot disturb
		// the iteration.
		List<IEcuBl> retList = Lists.newArrayList(originalEcuList);
		for (IEcuBl ecu : originalEcuList) {
			if (this.context.checkHasFailedTaskErrorsFor(ecu)) {
				String message = "Ecu = " + getDiogenesName(ecu) + " will be removed " + (disableEcu ? "and disabled " : "") + "due to failed tasks";
				logger.warn(message);
				// Disabling happens only when requested and before removal. The warning is logged
				// either way.
				if (disableEcu) {
					disableEcu(ecu);
				}
				//remove ecu from list for next steps
				retList.remove(ecu);
			}
		}
		return retList;
	}
	
	private String getDiogenesName(IEcuBl ecu) {
		return this.context.getDiogenesName(ecu);
	}
	
	private void disableEcu(IEcuBl ecu) {
		this.context.disableEcu(ecu);
	}
}
