package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.StringTracker;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;

/**
 * Checks that files still might be flash files by excluding the ones from an
 * negative extension list.
 * 
 * Currently with invalidExtensionsLowercase all files are valid that HAVE ANY
 * extension except for .xml, .properties, .log, .ini and so on. Files without
 * an extension are not valid.
 */
public final class ValidFlashfileExtensionCheckerForResolvers {

	private static final int FIVE = 5;

	private static final IBProtocol logger = IBProtocol.getLogger(ValidFlashfileExtensionCheckerForResolvers.class);

	private static final Collection<String> invalidExtensionsLowercase;

	/**
	 * Counters and sets are static and shared by all callers and threads until reset() is called.
	 */
	private static final AtomicInteger validCounter = new AtomicInteger(0);
	private static final AtomicInteger invalidCounter = new AtomicInteger(0);

	private static final Set<String> processedValidExtensions = new ConcurrentSkipListSet<>();
	/**
	 * Skip-list sets are thread-safe and sorted, so log() lists extensions alphabetically.
	 */
	private static final Set<String> processedInvalidExtensions = new ConcurrentSkipListSet<>();

	static {
		// TODO - w4.1 Extensions using more than the hardcoded 3 characters might
		// appear
		invalidExtensionsLowercase = EnumSet
				.of(//
						FileExtension.LOG, //
						FileExtension.PROTOCOL, //
						FileExtension.PNG, //
						FileExtension.REQUESTDATA, //
						FileExtension.PROPERTIES, //
						FileExtension.XML, //
						FileExtension.TEXT, //
						FileExtension.INI//
				) //
				.stream() //
				.map(x -> x.get()) //
				.map(String::toLowerCase) //
				.collect(Collectors.toSet());

		final Set<String> exceptions = Collections.emptySet();

		/*
		 * Put here extensions that do not fit to .3 extension pattern! Feel free to add
		 * extensions longer than 3 characters.
		 */

		invalidExtensionsLowercase.addAll(exceptions);
	}

	private ValidFlashfileExtensionCheckerForResolvers() {
		// static helper class, no default constructor
	}

	/**
	 * Checks if file extension indicates flash file.
	 * 
	 * @param file
	 * @return {@code true} if possible flash file, {@code false} otherwise
	 */
	public static boolean isPotentialFlashfile(final File file) {
		if (null == file) {
			logger.warn("Input file was null -> returning false");
			return false;
		}

		final String alreadyLoggedMessage = "Ignoring these extensions when searching for flashfiles in zip files: "
				+ invalidExtensionsLowercase;

		// The ignore list is logged again only when StringTracker reports the message fresh within
		// five minutes.
		if (StringTracker.isStringFresh(alreadyLoggedMessage, FIVE, TimeUnit.MINUTES)) {
			logger.info(alreadyLoggedMessage);
		}

		// Lowercased so matching ignores case: "DATA.XML" counts as xml. Only the last extension
		// counts: "a.tar.gz" yields "gz".
		final String currentExtensionLowercase = FilenameUtils.getExtension(file.getName()).toLowerCase();

		// Files without an extension are rejected and, like null files, counted in neither
		// counter.
		if (currentExtensionLowercase.isBlank()) {
			logger.warn("Input file has not extension -> returning false for: " + file);
			return false;
		}

		// Negative list: any extension not listed is a potential flash file.
		final boolean isValidExtension = !invalidExtensionsLowercase.contains(currentExtensionLowercase);

		if (isValidExtension) {

			processedValidExtensions.add(currentExtensionLowercase);

			validCounter.incrementAndGet();

			final String validExtension = String.format("Found valid flashfile extension: %s",
					currentExtensionLowercase);
			// Each distinct extension message is debug-logged at most as StringTracker allows
			// within five minutes.
			if (StringTracker.isStringFresh(validExtension, FIVE, TimeUnit.MINUTES)) {
				logger.debug(validExtension);
			}
		} else {
			processedInvalidExtensions.add(currentExtensionLowercase);

			invalidCounter.incrementAndGet();

			final String invalidExtension = String.format("Found invalid flashfile extension: %s",
					currentExtensionLowercase);
			if (StringTracker.isStringFresh(invalidExtension, FIVE, TimeUnit.MINUTES)) {
				logger.debug(invalidExtension);
			}

		}

		return isValidExtension;
	}

	/**
	 * Clears all statistics, which otherwise accumulate across resolving runs.
	 */
	public static void reset() {

		validCounter.set(0);
		invalidCounter.set(0);

		processedValidExtensions.clear();
		processedInvalidExtensions.clear();
	}

	static int getValidCounter() {
		return validCounter.get();
	}

	static int getInvalidCounter() {
		return invalidCounter.get();
	}

	/**
	 * @return unmodifiable set
	 */
	static Collection<String> getProcessedValidExtensions() {
		// Read-only view; later additions still show through it.
		return Collections.unmodifiableSet(processedValidExtensions);
	}

	/**
	 * @return unmodifiable set
	 */
	static Collection<String> getProcessedInvalidExtensions() {
		return Collections.unmodifiableSet(processedInvalidExtensions);
	}

	/**
	 * Prints the counters and extension sets accumulated since the last reset().
	 */
	public static void log() {

		logger.info("Number of valid files in zip resolving step: " + ValidFlashfileExtensionCheckerForResolvers
				.getValidCounter());

		logger.info("Valid file extensions in zip resolving step: " + ValidFlashfileExtensionCheckerForResolvers
				.getProcessedValidExtensions());

		logger.info("Number of invalid files in zip resolving step: "
				+ ValidFlashfileExtensionCheckerForResolvers.getInvalidCounter());

		logger.info("Invalid file extensions in zip resolving step: "
				+ ValidFlashfileExtensionCheckerForResolvers.getProcessedInvalidExtensions());
	}

}
