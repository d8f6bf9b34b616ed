/*
 * Builds the SecOC teach-in module for one ECU and picks the ETM or the standard variant from a
 * flag. Both paths read the ECU name and progress from the teach-in context. They pass these, with
 * both service contexts, to the matching working-data builder, then wrap the built data and the
 * progress adapter in the module.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.secoc.ISecOcTeachInModul;
import com.ixtatia.ib.cebas.secoc.SecOCEtmWorkingData;
import com.ixtatia.ib.cebas.secoc.SecOCWorkingData;
import com.ixtatia.ib.cebas.secoc.SecOcEtmTeachInModul;
import com.ixtatia.ib.cebas.secoc.SecOcEtmWorkingDataBuilder;
import com.ixtatia.ib.cebas.secoc.SecOcTeachInModul;
import com.ixtatia.ib.cebas.secoc.SecOcWorkingDataBuilder;

final class SecOcTeachInModulFactory {

	private SecOcTeachInModulFactory() {
	}

	/**
	 * Only isETM picks the variant; false takes the standard builder and module.
	 */
	static ISecOcTeachInModul create(boolean isETM, EcuServiceContext vsmServiceAdapter, EcuServiceContext teachInEcuServiceContext, IProgressAdapter progressAdapter) {
		final String ecuName = teachInEcuServiceContext.getEcuName();
		final String progress = teachInEcuServiceContext.getProgress();
		if (isETM) {
			final SecOCEtmWorkingData secOcData =
					new SecOcEtmWorkingDataBuilder(vsmServiceAdapter, teachInEcuServiceContext, ecuName, progress).build();
			return new SecOcEtmTeachInModul(secOcData, progressAdapter);
		}
		final SecOCWorkingData secOcData =
				new SecOcWorkingDataBuilder(vsmServiceAdapter, teachInEcuServiceContext, ecuName, progress).build();
		return new SecOcTeachInModul(secOcData, progressAdapter);

	}
}
