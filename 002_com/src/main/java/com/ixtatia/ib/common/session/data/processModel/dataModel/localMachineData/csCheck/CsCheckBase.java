/*
 * Base for CS-check classes that holds one CsCheckContext and forwards Diogenes-name and
 * ECU-variant lookups to it, so subclasses reach the service client only through these final
 * helpers.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CsCheckBase
{
	private final CsCheckContext context;
	
	CsCheckBase(CsCheckContext context)
	{
		this.context = context;
	}

	protected final String getDiogenesName(IEcuBl ecuBl)
	{
		return context.getDiogenesName(ecuBl);
	}


	protected final String getEcuVariantFromProvider(IEcuBl ecuBl) throws ControlFlowException
	{
		return context.getEcuVariantFromProvider(ecuBl);
	}
	
}
