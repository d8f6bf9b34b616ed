/*
 * Converts DAS redocumentation single-SCN entries into SingleScnData models. The constructor
 * stores the list, and each convert call reads it and builds a new list in the same order.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.dasinterface.usecases.ascc.redoc.data.DasRedocEcuDataSingleScn;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.SingleScnData;
import com.google.common.collect.Lists;

import java.util.List;

public class DasSingleScnToSingleScnDataConverter {


	/**
	 * Held as passed in and may be null.
	 */
	private final List<DasRedocEcuDataSingleScn> singleScns;


	public DasSingleScnToSingleScnDataConverter(List<DasRedocEcuDataSingleScn> singleScns) {
		this.singleScns = singleScns;
	}


	public List<SingleScnData> convert() {
		List<SingleScnData> singleScnList = Lists.newArrayList();
		// A null source list gives an empty result list, never null.
		if (singleScns != null) {
			for (DasRedocEcuDataSingleScn redocEcuDataSingleScn : singleScns) {
				String scn = redocEcuDataSingleScn.getScn();
				String partNumber = redocEcuDataSingleScn.getPartNumber();
				String vartab = redocEcuDataSingleScn.getVartab();
				String vcdefVartab = redocEcuDataSingleScn.getVcdefVartab();
				// The SCN, part number, vartab and vcdef vartab are passed through unchanged, and
				// the fifth argument is always Boolean.FALSE for each entry.
				SingleScnData singleScnData = new SingleScnData(scn, partNumber, vartab, vcdefVartab, Boolean.FALSE);

				singleScnList.add(singleScnData);
			}
		}
		return singleScnList;
	}
}
