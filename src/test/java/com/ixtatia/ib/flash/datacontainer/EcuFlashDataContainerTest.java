/*
 * Builds an EcuFlashDataContainer over proxy-backed ECU and service client interfaces. It checks
 * how the container splits its flashware list into blocks, orders and filters each block, and
 * resets statuses on replanning. Every test adds flashware through the container's own list, so
 * all block getters read the same list. The ECU data properties come from a loader given no file.
 * Their KUG split list is the one shared object the calculator test changes after building the
 * calculator.
 */
package com.ixtatia.ib.flash.datacontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataPropertiesLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashBlockType;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareToFlash;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The flash sequence of an ECU: bootloaders (KUG 904) go to flash block I where the KUG split is
 * on, all else to block II; each block is flashed in ascending priority, leaving out flashware that
 * is not to be flashed or already written.
 */
class EcuFlashDataContainerTest {

	private static final String ECU = "ECU_A";

	/** A service interface that answers the named methods and null to all others. */
	private static <T> T answering(Class<T> type, Map<String, Object> answers) {
		// The handler looks up only the method name, so overloads share one answer. A method with
		// a primitive return type and no answer would get null and fail on unboxing.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> answers.get(method.getName())));
	}

	/** Without a properties file no ECU has the KUG split on. */
	private final InitialStartupEcuDataProperties ecuDataProperties =
			new InitialStartupEcuDataPropertiesLoader().load(null, new InitResultCollector());
	private final IEcuBl ecu = answering(IEcuBl.class, Map.of());
	/**
	 * The client hands out the shared properties and an ECU client whose getDiogenesName is ECU_A.
	 * That is the name the calculator test adds to the KUG split list.
	 */
	private final ICommonServiceClient commonServiceClient = answering(ICommonServiceClient.class, Map.of(
			"getInitialStartupEcuDataProperties", ecuDataProperties,
			"getCommonEcuServiceClientFor", answering(ICommonEcuServiceClient.class, Map.of("getDiogenesName", ECU))));
	private final EcuFlashDataContainer container =
			new EcuFlashDataContainer(new EcuFlashDataContainerContext(ecu, commonServiceClient));

	/**
	 * Builds one flashware with its block, priority and status and appends it to the container's
	 * list. It is returned so a test can read its status after replanning.
	 */
	private FlashwareToFlash add(String partnumber, FlashBlockType block, long priority, FlashingStatus status) {
		FlashwareToFlash flashware = new FlashwareToFlash(new SoftwarePartnumber(partnumber));
		flashware.setFlashBlockType(block);
		flashware.setFlashwarePriority(priority);
		flashware.setFlashingStatus(status);
		container.getFlashWareList().add(flashware);
		return flashware;
	}

	private static List<String> partnumbers(FlashWareList flashwares) {
		// Keeps list order, so the order of each block is part of what the assertions compare.
		return flashwares.stream().map(fw -> fw.getPartnumber().getMainPart()).collect(Collectors.toList());
	}

	@Test
	void eachBlockHoldsItsPendingFlashwareInPriorityOrder() {
		add("0009041111", FlashBlockType.FlashBlockI, 1, FlashingStatus.Planned);
		add("0009033333", FlashBlockType.FlashBlockII, 3, FlashingStatus.Planned);
		add("0009022222", FlashBlockType.FlashBlockII, 2, FlashingStatus.Failed);
		add("0009024444", FlashBlockType.FlashBlockII, 4, FlashingStatus.Success);
		add("0009025555", FlashBlockType.FlashBlockII, 0, FlashingStatus.NotToBeFlashed);

		assertEquals(Arrays.asList("0009041111"), partnumbers(container.getFlashBlockIFlashWareToFlash()));
		// Block II comes back as priority 2 then 3. Failed flashware is still pending, Success and
		// NotToBeFlashed are left out, and ascending priority wins although 3 was added first.
		assertEquals(Arrays.asList("0009022222", "0009033333"), partnumbers(container.getFlashBlockIIFlashWareToFLash()));
		assertEquals(Arrays.asList("0009041111", "0009022222", "0009033333", "0009024444"),
				partnumbers(container.getFlashWaresForDownload()), "written flashware still counts for the download");
		// The next test, with nothing pending in either block, gets false here.
		assertTrue(container.hasSeparatedFlashBlocks());
	}

	@Test
	void aBlockIsFinishedWhenNothingInItIsPendingAndReplanningReopensIt() {
		FlashwareToFlash boot = add("0009041111", FlashBlockType.FlashBlockI, 1, FlashingStatus.Success);
		FlashwareToFlash skipped = add("0009025555", FlashBlockType.FlashBlockII, 2, FlashingStatus.NotToBeFlashed);

		// Block I's only entry is already written, so the block is finished and not downloadable.
		assertTrue(container.isFlashBlockIDownloadFinished());
		assertFalse(container.isFlashBlockIDownloadAble());
		assertTrue(container.isFlashBlockIIDownloadFinished(), "a block without flashware counts as finished");
		assertFalse(container.hasSeparatedFlashBlocks());

		container.replanAllFlashwaresForDownload();

		assertEquals(FlashingStatus.Planned, boot.getFlashingStatus());
		assertEquals(FlashingStatus.NotToBeFlashed, skipped.getFlashingStatus());
		assertTrue(container.isFlashBlockIDownloadAble());
	}

	@Test
	void bootloadersGoToBlockIOnlyWhereTheKugSplitIsOn() throws Exception {
		FlashBlockTypeCalculator calculator = new FlashBlockTypeCalculatorBuilder(ecu, commonServiceClient).build();
		// The ECU joins the split list after the calculator is built, and the results below still
		// reflect it.
		ecuDataProperties.getEnabledKugSplitEcus().add(ECU);

		// The two part numbers differ only in their sixth digit, and only the first lands in block
		// I.
		assertEquals(FlashBlockType.FlashBlockI, calculator.calculate(new SoftwarePartnumber("0009041111")));
		assertEquals(FlashBlockType.FlashBlockII, calculator.calculate(new SoftwarePartnumber("0009031111")));
	}
}
