/*
 * Converts ECUs between the IEcuBl and IEcu views. A single ECU is cast, and lists are handed to
 * the static transforms on BusinessLayerService.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

public final class EcuParseUtil {

	private EcuParseUtil() {}

	public static IEcu toEcu(final IEcuBl ecuBl) {
		if (ecuBl instanceof IEcu) {
			return (IEcu) ecuBl;
		}
		// A null argument also ends here, because instanceof is false for null.
		throw new IllegalStateException("IEcu[Bl] impl not instance of IEcu!");
	}

	public static List<IEcu> toEcus(final List<IEcuBl> ecuBls) {
		return BusinessLayerService.transformToIEcuList(ecuBls);
	}

	public static List<IEcuBl> toEcuBls(final List<? extends IEcuBl> ecus) {
		return BusinessLayerService.transformToIEcuBlList(ecus);
	}
}
