/*
 * Points the ASCC backend's data-folder and cache-folder system properties at folders under a
 * given directory, after copying the shipped backend resources into the data folder. close puts
 * the previous values back. Because these properties are JVM-wide, the object belongs in
 * try-with-resources around the code that uses the backend.
 */
package com.ixtatia.ib.india;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * The ASCC client's backend as the workstation's settings give it (session/system-settings.properties): a copy of the shipped data
 * folder (session/backend) as its data folder and a cache folder, both in the given folder; the settings are given back as they
 * were when it is closed.
 */
public final class BackendForTests implements AutoCloseable {

	private static final String DATA_FOLDER = "ascc.backend.dataFolder";
	private static final String CACHE_FOLDER = "ascc.client.cacheFolder";

	/**
	 * Field initialisers run before the constructor body, so these hold the values from before the
	 * properties are set below; null means the property was absent.
	 */
	private final String givenDataFolder = System.getProperty(DATA_FOLDER);
	private final String givenCacheFolder = System.getProperty(CACHE_FOLDER);
	private final Path dataFolder;
	private final Path cacheFolder;

	private BackendForTests(Path folder) throws Exception {
		dataFolder = folder.resolve("backend");
		cacheFolder = folder.resolve("cache");
		// Works only while the resource lies on the file system; from inside a jar, Paths.get on
		// the URI fails.
		Path shipped = Paths.get(BackendForTests.class.getResource("/session/backend").toURI());
		// Files.walk yields the root first and each folder before its contents, so copying a
		// folder creates it before its files arrive. Without REPLACE_EXISTING, the copy fails if a
		// backend folder already exists in the given folder.
		try (Stream<Path> files = Files.walk(shipped)) {
			files.forEach(file -> {
				try {
					Files.copy(file, dataFolder.resolve(shipped.relativize(file).toString()));
				} catch (IOException e) {
					// Wrapped because the lambda cannot throw a checked IOException; it leaves the
					// constructor unchecked.
					throw new UncheckedIOException(e);
				}
			});
		}
		System.setProperty(DATA_FOLDER, dataFolder.toString());
		System.setProperty(CACHE_FOLDER, cacheFolder.toString());
	}

	/** The backend with its data and cache folder in the folder. */
	public static BackendForTests open(Path folder) throws Exception {
		return new BackendForTests(folder);
	}

	public Path getDataFolder() {
		return dataFolder;
	}

	public Path getCacheFolder() {
		return cacheFolder;
	}

	@Override
	public void close() {
		restore(DATA_FOLDER, givenDataFolder);
		restore(CACHE_FOLDER, givenCacheFolder);
	}

	/**
	 * An absent value is restored by clearing the key, since System.setProperty rejects a null
	 * value.
	 */
	private static void restore(String key, String value) {
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}
}
