/*
 * Checks the VUI package's flashware filter the same way: an anonymous context with public
 * overrides describes one ECU with current software 2139021100, new software 2139021200_001 and
 * CFF fitting info. The delta pattern of the first FwInfo the filter returns must match,
 * case-insensitively, the delta file name from the current software to the new one.
 */
package com.ixtatia.ib.vui.serviceclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareToFlash;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The VUI flashware filter's delta pattern matches the delta file from the ECU's current software to the new one.
 */
class FlashwareFilterTest {

	/**
	 * Every method of this proxy returns null; it only stands for the one ECU that the context
	 * hands to the filter.
	 */
	private static final IEcuBl ECU = (IEcuBl) Proxy.newProxyInstance(IEcuBl.class.getClassLoader(),
			new Class<?>[] { IEcuBl.class }, (proxy, method, args) -> null);

	@Test
	void deltaPatternMatchesTheDeltaFileFromTheCurrentSoftware() {
		// Both constructor arguments are null, so the filter must get its ECU data from the
		// overrides below.
		FlashwareFilterContext context = new FlashwareFilterContext(null, null) {
			@Override
			public List<IEcuBl> getEcus() {
				return Collections.singletonList(ECU);
			}

			@Override
			public List<String> getCurrentFlashSwsFor(IEcuBl ecu) {
				return Collections.singletonList("2139021100");
			}

			@Override
			public List<IFlashWare> getNewFlashWaresFor(IEcuBl ecu) {
				return Collections.singletonList(new FlashwareToFlash(new SoftwarePartnumber("2139021200_001")));
			}

			@Override
			public List<FittingFwInfo> getFittingFwInfosFor(IEcuBl ecu) {
				return Collections.singletonList(new FittingFwInfo(null, null, FlashfileExtension.CFF, "2139021200", null, 553));
			}

			@Override
			public String getDiogenesName(IEcuBl ecu) {
				return "EZS213";
			}

			@Override
			public Optional<TargetStateEcuDtl> getDtl(IEcuBl ecu) {
				return Optional.empty();
			}
		};

		// get(0) throws if the filter returns no FwInfo, and Optional.get throws if that FwInfo
		// has no delta data; either way the test fails before the pattern is checked.
		String deltaPattern = new FlashwareFilter(context).getMissingFlashwares().get(0).getDeltaData().get().getDeltaPatternAsString();
		// Sample name: new part number 2139021200_001, then current part number 2139021100 with
		// _001, then _01.cff.
		assertTrue(Pattern.compile(deltaPattern, Pattern.CASE_INSENSITIVE).matcher("2139021200_001_2139021100_001_01.cff").matches(),
				deltaPattern);
	}
}
