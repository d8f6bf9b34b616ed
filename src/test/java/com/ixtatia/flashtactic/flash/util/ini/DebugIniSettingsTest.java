/*
 * Loads DebugIniSettings against temporary folders that serve as USB drives, whose paths the
 * settings read from a supplier, and checks the switches and the delay it exposes.
 */
package com.ixtatia.flashtactic.flash.util.ini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flash simulation switches come from the [FLASH] section of the one debug.ini found on the
 * USB drives; only "true" switches a flag on, and the job delay falls back to 5000 ms.
 */
class DebugIniSettingsTest {

	@TempDir
	Path usb1;

	@TempDir
	Path usb2;

	/**
	 * The file is written as ISO-8859-1 bytes with "\n" line ends, into the temporary folders that
	 * each test gets fresh.
	 */
	private static void debugIni(Path drive, String content) throws IOException {
		Files.write(drive.resolve("debug.ini"), content.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * The drive list is a lambda returning a fixed string, and the tests join several paths with
	 * "|".
	 */
	private static DebugIniSettings load(String usbDrives) throws MultipleDebugSettingsException {
		DebugIniSettings settings = new DebugIniSettings(() -> usbDrives);
		settings.load();
		return settings;
	}

	@Test
	void flashSectionOfTheDebugIniOnAUsbDriveSetsTheSwitches() throws Exception {
		// The header [Flash] still counts as the FLASH section and TRUE switches the mode on,
		// while "yes" for the missout key leaves it off.
		debugIni(usb2, "[Flash]\nActivateSimMode=TRUE\nSimModeDelayTimeInMiliSec=1200\nMissoutActualProgramming=yes\n");

		// usb1 holds no debug.ini here, so only usb2 supplies settings and no conflict arises.
		DebugIniSettings settings = load(usb1 + "|" + usb2);

		assertTrue(settings.isSimModeActivated());
		assertEquals(1200L, settings.readSimModeDelyTime());
		assertFalse(settings.isMissoutProgrammingCheckFromDebugFile(), "only \"true\" switches on");
		assertFalse(settings.isSkipSearchLoadFlashFilesRequired(), "missing key");
	}

	@Test
	void withoutUsableSettingsTheDefaultsApply() throws Exception {
		DebugIniSettings none = load("");
		assertFalse(none.isSimModeActivated());
		assertEquals(5000L, none.readSimModeDelyTime());

		// A delay that is not a number falls back to 5000, and ActivateSimMode under another
		// section is ignored.
		debugIni(usb1, "[FLASH]\nSimModeDelayTimeInMiliSec=soon\n[OTHER]\nActivateSimMode=true\n");
		DebugIniSettings otherSection = load(usb1.toString());
		assertEquals(5000L, otherSection.readSimModeDelyTime());
		assertFalse(otherSection.isSimModeActivated());
	}

	@Test
	void loadingAgainWithTheSameDriveReadsTheOneDebugIniAgain() throws Exception {
		debugIni(usb1, "[FLASH]\nActivateSimMode=true\n");
		DebugIniSettings settings = load(usb1.toString());

		// The second load finds the same file again and is not refused as a second debug.ini.
		settings.load();

		assertTrue(settings.isSimModeActivated());
	}

	@Test
	void debugIniOnTwoDrivesIsRefused() throws Exception {
		debugIni(usb1, "[FLASH]\nActivateSimMode=true\n");
		debugIni(usb2, "[FLASH]\nActivateSimMode=true\n");

		// One file on each of two drives makes load throw instead of choosing one of them.
		assertThrows(MultipleDebugSettingsException.class, () -> load(usb1 + "|" + usb2));
	}
}
