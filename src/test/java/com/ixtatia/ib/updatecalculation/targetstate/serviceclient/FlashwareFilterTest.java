package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareToFlash;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FittingFwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FlashfileExtension;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The flashware filter gives each new flashware of an ECU an FwInfo whose delta pattern matches the
 * names of delta files from the ECU's current software to the new one.
 */
class FlashwareFilterTest {

	/**
	 * Every method of this proxy returns null, so it can serve only as an ECU identity passed back
	 * into the context methods, and these ignore it; any proxy method that must return a primitive
	 * would throw a NullPointerException.
	 */
	private static final IEcuBl ECU = (IEcuBl) Proxy.newProxyInstance(IEcuBl.class.getClassLoader(),
			new Class<?>[] { IEcuBl.class }, (proxy, method, args) -> null);

	/** EZS213 with current software 2139021100 and new software 2139021200_001, a CFF file. */
	private static final class EcuContextStandIn extends FlashwareFilterContext {

		EcuContextStandIn() {
			// The null arguments work only as long as the filter reads its data through the
			// overridden methods below.
			super(null, null);
		}

		@Override
		public List<IEcuBl> getEcus() {
			return Collections.singletonList(ECU);
		}

		@Override
		List<String> getCurrentFlashSwsFor(IEcuBl ecu) {
			return Collections.singletonList("2139021100");
		}

		@Override
		List<IFlashWare> getNewFlashWaresFor(IEcuBl ecu) {
			return Collections.singletonList(new FlashwareToFlash(new SoftwarePartnumber("2139021200_001")));
		}

		@Override
		List<FittingFwInfo> getFittingFwInfosFor(IEcuBl ecu) {
			// The fitting info names the CFF extension, which the expected delta file name ends
			// with.
			return Collections.singletonList(new FittingFwInfo(null, null, FlashfileExtension.CFF, "2139021200", null, 553));
		}

		@Override
		String getDiogenesName(IEcuBl ecu) {
			return "EZS213";
		}

		@Override
		Optional<TargetStateEcuDtl> getDtl(IEcuBl ecu) {
			return Optional.empty();
		}
	}

	@Test
	void deltaPatternMatchesTheDeltaFileFromTheCurrentSoftware() {
		List<FwInfo> fwInfos = new FlashwareFilter(new EcuContextStandIn()).getMissingFlashwares();

		assertEquals(1, fwInfos.size());
		// Optional.get throws if the FwInfo has no delta data, so a missing delta fails the test
		// here, before the pattern is checked.
		String deltaPattern = fwInfos.get(0).getDeltaData().get().getDeltaPatternAsString();
		// The pattern text is the failure message, so a mismatch shows the pattern; the sample
		// name joins the new software 2139021200_001, the current 2139021100 with _001, then
		// _01.cff.
		assertTrue(Pattern.compile(deltaPattern, Pattern.CASE_INSENSITIVE).matcher("2139021200_001_2139021100_001_01.cff").matches(),
				deltaPattern);
	}
}
