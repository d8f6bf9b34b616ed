/*
 * Runs the IbFlash tactic through the runner three ways: with no properties; with a link to EZS213
 * and a flash key whose file is written to a temporary FBV folder; and with the same file but a
 * link to ME97. Each flash test saves a copy of the system properties, points the FBV and logging
 * paths at the temporary folder, and restores the copy in finally. The outcome is read from the
 * returned event or result and from the ECU memory kept by the MCD project.
 */
package com.ixtatia.ib.india.flash;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import asam.d.standin.McdProjectImpl;

import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.runner.TacticRunner;
import com.teradyne.ds.gradex.tactic.DefaultResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The IbFlash job as the host runs it (through the runner, on the host's tree): its flash module checks the tactic's
 * properties before it talks to the ECU, and without the link to the ECU the tactic ends with its initialisation error.
 * Given the link and a flash key, it finds the flash file in the workstation's FBV folder, links it on the MCD server and
 * runs the flash session's flash job on the link, which flashes the file's data blocks into the ECU; another ECU's link refuses
 * that flash job, and nothing is flashed into that ECU.
 */
class IbFlashTacticTest {

	@Test
	void endsWithTheInitialisationErrorWhenItHasNoLinkToTheEcu() throws Exception {
		// With no arguments the runner returns an ExceptionEvent rather than a TacticResult, so
		// this cast matches only this failure path.
		ExceptionEvent end = (ExceptionEvent) TacticRunner.run(IbFlashTactic.class.getName());
		assertInstanceOf(FlashTacticException.class, end.getException());
		assertEquals("Initialization of IbFlashTactic properties failed!", end.getException().getMessage());
	}

	@Test
	void flashesTheFlashFileOfTheFlashKeyIntoTheEcu(@TempDir Path folder) throws Exception {
		Path fbv = Files.createDirectory(folder.resolve("FBV"));
		// The file name is the flash key plus ".CFF". The DataBlock.APP line gives the block name
		// APP and the data 0102030405060708, which becomes the bytes 1 to 8 expected in the ECU
		// memory below.
		Files.writeString(fbv.resolve("2139021100_001.CFF"), "FlashJob=FlashJob_EZS213\nPriority=1\nDataBlock.APP=CODE 0102030405060708\n");
		// A clone of all system properties is kept, so setProperties in finally restores every
		// property the run changes, not only the two set here.
		Properties systemProperties = (Properties) System.getProperties().clone();
		try {
			System.setProperty("system.diag.sdflash.FBV", fbv.toString());
			System.setProperty("system.xentry.logging.filepath", folder.toString());
			TacticResult end = assertInstanceOf(TacticResult.class, TacticRunner.run(IbFlashTactic.class.getName(),
					"asam3dLink=MB_PKW/Steuergeraete/EZS213.xml#SG/Asam3d Link", "flashkeys=2139021100_001"));
			assertEquals(DefaultResultType.defaultResultType, end.getTacticResultType());
			// The memory is read through a new Asam3dServer's MCD project, cast to McdProjectImpl
			// for getEcuMemory. Block APP must hold exactly the file's bytes.
			assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8},
					((McdProjectImpl) new Asam3dServer().getMCDProject()).getEcuMemory("EZS213").get("APP"));
		} finally {
			System.setProperties(systemProperties);
		}
	}

	/** The flash job an ECU's flash file names is a service of that ECU's database, which another ECU's link refuses. */
	@Test
	void theFlashFileOfAnotherEcuIsNotFlashedIntoTheEcu(@TempDir Path folder) throws Exception {
		Path fbv = Files.createDirectory(folder.resolve("FBV"));
		Files.writeString(fbv.resolve("2139021100_001.CFF"), "FlashJob=FlashJob_EZS213\nPriority=1\nDataBlock.APP=CODE 0102030405060708\n");
		Properties systemProperties = (Properties) System.getProperties().clone();
		try {
			System.setProperty("system.diag.sdflash.FBV", fbv.toString());
			System.setProperty("system.xentry.logging.filepath", folder.toString());
			ExceptionEvent end = assertInstanceOf(ExceptionEvent.class, TacticRunner.run(IbFlashTactic.class.getName(),
					"asam3dLink=MB_PKW/Steuergeraete/ME97.xml#SG/Asam3d Link", "flashkeys=2139021100_001"));
			// When the ME97 link refuses the file's flash job, the run ends with an ExceptionEvent
			// carrying this message instead of a result.
			assertEquals("link Flash Files failed", end.getException().getMessage());
			// An empty map means no block at all was written into ME97.
			assertEquals(Map.of(), ((McdProjectImpl) new Asam3dServer().getMCDProject()).getEcuMemory("ME97"));
		} finally {
			System.setProperties(systemProperties);
		}
	}
}
