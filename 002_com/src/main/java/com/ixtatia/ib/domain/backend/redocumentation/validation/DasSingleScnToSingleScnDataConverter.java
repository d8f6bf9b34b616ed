package com.ixtatia.ib.domain.backend.redocumentation.validation;

import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSingleScn;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Converts DasRedocEcuDataSingleScn as returend by the DAS interface
 * to a list of SingleScnData as used by the REDOC model
 */
class DasSingleScnToSingleScnDataConverter {

	private final List<DasRedocEcuDataSingleScn> singleScns;
	
	/**
	 * @param singleScns The single scns returned from the Das Interface
	 */
	public DasSingleScnToSingleScnDataConverter(List<DasRedocEcuDataSingleScn> singleScns) {
		this.singleScns = singleScns;
	}

	/**
	 * Converts a list of DasRedocEcuDataSingleScn
	 * @return the converted SingleScnData list
	 */
	public List<SingleScnData> convert() {
		
		List<SingleScnData> singleScnList = Lists.newArrayList();
		// A null input list yields an empty, modifiable list instead of null, so callers can
		// iterate or add to the result without a null check.
		if(singleScns == null) {
			return singleScnList;
		}	
				
		for(Iterator<DasRedocEcuDataSingleScn> iterator = singleScns.iterator(); iterator.hasNext();) {
			
			DasRedocEcuDataSingleScn redocEcuDataSingleScn = iterator.next();
			
			// A null element is not skipped: calling getScn on it throws NullPointerException and
			// stops the whole conversion.
			String scn = redocEcuDataSingleScn.getScn();
    		String partNumber = redocEcuDataSingleScn.getPartNumber();
    		String vartab = redocEcuDataSingleScn.getVartab();
    		String vcdefVartab = redocEcuDataSingleScn.getVcdefVartab();
    		
    		// All four arguments are Strings, so the order scn, partNumber, vartab, vcdefVartab
    		// must match the constructor exactly; a swap still compiles but silently mixes up
    		// fields.
    		SingleScnData singleScnData = new SingleScnData(scn, partNumber, vartab, vcdefVartab);
    		
    		singleScnList.add(singleScnData);
		}
		
		return singleScnList;
	}
}
