/*
 * Accepts existing files whose last-modified time falls within an age limit. Files that are
 * missing or whose time can't be read are rejected. withTimestamp fixes the limit as the duration
 * between the given timestamp and the moment of creation. accept then compares each file's age at
 * call time against that duration, so the effective cutoff moves forward as time passes.
 */
package com.ixtatia.ib.common.io.filter;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.time.Times;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

public final class AgeFileFilter implements FileFilter, Times {
	private static final IBProtocol logger = IBProtocol.getLogger(AgeFileFilter.class);
	
	private final long maxFileAgeMillis;
	
	private AgeFileFilter(long maxFileAgeMillis) {
		this.maxFileAgeMillis = maxFileAgeMillis;
	}
	
	/**
	 * Example: created at 10000 with timestamp 4000, the limit is 6000 ms. At accept time 12000, a
	 * file modified at 7000 has age 5000 and is accepted. A file modified at 5000 has age 7000 and
	 * is rejected.
	 */
	public static AgeFileFilter withTimestamp(long timestamp) {
		long now = SystemTime.wallClockMillis();
		
		long maxFileAge = now - timestamp;
		
		return new AgeFileFilter(maxFileAge);
	}
	
	@Override
	public boolean accept(File file) {
		boolean isAccepted;
		
		if (!file.exists()) {
			return false;
		}

		Path path = file.toPath();
		FileTime filetime;
		try {
			filetime = Files.getLastModifiedTime(path);
		} catch (IOException e) {
			logger.debug("Failed to read time of last modification of file." , e); 
			return false;
		}
		
		final long fileDateMillis = filetime.toMillis();
		final long now = SystemTime.wallClockMillis();
		final long maxAge = now - fileDateMillis;

		// The comparison is strict, so a file whose age exactly equals the limit is rejected.
		if (maxAge < maxFileAgeMillis) {
			isAccepted = true;
		} else {
			isAccepted = false;
		}

		return isAccepted;
	}
}
