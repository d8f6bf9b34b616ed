/*
 * Groups file helpers: a static channel copy and a static path rewrite, plus instance methods that
 * swap a file's extension, read a whole text file into a string and concatenate text files onto a
 * target. Extension swapping runs validation first, then the parent-directory check, then builds
 * the name from the base name, so an invalid extension fails before the file system is touched.
 * Reading and appending both use the platform default charset and the platform line separator, so
 * line endings in the output follow the running system rather than the input files.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for handling different file operations.
 */
public class FileUtilities {

	private static final IBProtocol logger = IBProtocol.getLogger(FileUtilities.class);

	public static void copyFile(File sourceFile, File destFile) throws IOException {
		String message = String.format("Copying %s --> %s", sourceFile.getAbsolutePath(), destFile.getAbsolutePath());
		logger.info(message);

		// Creates the destination as an empty file when it is missing; a failed creation is only
		// logged, and the FileOutputStream below then creates or truncates it on its own.
		assureDestinationFileExists(destFile);

		try (FileInputStream fis = new FileInputStream(sourceFile); FileChannel source = fis.getChannel();) {
			try (FileOutputStream fos = new FileOutputStream(destFile); FileChannel destination = fos.getChannel();) {
				// Copies source.size() bytes from the freshly opened source into the destination,
				// starting at destination position 0, in one transferFrom call.
				destination.transferFrom(source, 0, source.size());
			}
		}
	}

	private static void assureDestinationFileExists(File fileToCheck) throws IOException {
		if (!fileToCheck.exists()) {
			if (!fileToCheck.createNewFile()) {
				logger.warn("Could not create file: " + fileToCheck);
			}
		}
	}

	/**
	 * Replaces the last path element, e.g. "/a/b/c" with "d" gives "/a/b/d"; a path with no parent
	 * yields newFolder resolved against the working directory.
	 */
	public static String changeLastFolderOfPath(String path, String newFolder) {
		File originalPath = new File(path);

		File parentPath = originalPath.getParentFile();

		File newPath = new File(parentPath, newFolder);

		return newPath.getAbsolutePath();
	}

	public File changeFileExtension(File source, String extension) {
		checkExtension(extension);
		// Compares case-insensitively, so "DATA.TXT" with ".txt" comes back as the very same File
		// object.
		if (source.getName().toLowerCase().endsWith(extension.toLowerCase())) {
			return source;
		}

		File directory = getParentDirectory(source);
		String filename = createFilename(source, extension);

		return new File(directory, filename);
	}

	private void checkExtension(String extension) {
		if (extension == null) {
			throw new NullPointerException(
					"The extension was null. A valid file extension starts with a dot and has at least one character (.txt, .m, .java,...");
		}
		// Accepts only a dot followed by one or more ASCII letters or digits, so ".tar.gz", "txt"
		// or ".my-ext" are rejected.
		Pattern extensionPattern = Pattern.compile("\\.[a-zA-Z0-9]+");
		Matcher matcher = extensionPattern.matcher(extension);

		if (!matcher.matches()) {
			throw new IllegalArgumentException(String
					.format("The extension '%s' is not a valid file extension. A valid file extension starts with a dot and has at least one character (.txt, .m, .java,...)",
							extension));
		}
	}

	private File getParentDirectory(File source) {
		File directory = source.getParentFile();
		// Also throws when the parent exists but is not writable, so a returned directory is
		// always writable at the time of the check.
		if ((directory == null) || !directory.canWrite()) {
			throw new IllegalStateException(String.format("File %s has no parent directory.", source));
		}
		return directory;
	}

	private String createFilename(File source, String newExtension) {
		// Replaces only the text after the last dot: "archive.tar.gz" with ".zip" becomes
		// "archive.tar.zip", and "README" becomes "README.zip".
		return extractNameWithoutExtension(source) + newExtension;
	}

	public String extractNameWithoutExtension(File source) {
		String filenameWithExtension = source.getName();
		// Uses the last dot, so "a.b.c" gives "a.b" and a name like ".bashrc" gives an empty
		// string.
		int extensionStartPosition = filenameWithExtension.lastIndexOf(".");

		int end;
		if (extensionStartPosition >= 0) {
			end = extensionStartPosition;
		} else {
			end = filenameWithExtension.length();
		}

		String filenameWithoutExtension = filenameWithExtension.substring(0, end);
		return filenameWithoutExtension;
	}

	public String toString(File file) {
		String fileAsString = "uninitialized";

		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(file), Charset.defaultCharset()));
			try {
				StringBuilder stringBuilder = new StringBuilder(1024);

				// Puts the separator only between lines, so a trailing newline in the file is
				// dropped and an empty file yields an empty string.
				String line = bufferedReader.readLine();
				while (line != null) {
					stringBuilder.append(line);
					line = bufferedReader.readLine();
					if (line != null) {
						stringBuilder.append(System.lineSeparator());
					}
				}

				fileAsString = stringBuilder.toString();
			} catch (IOException e) {
				// On a read or open failure the exception message, not file content, becomes the
				// return value; callers get a String either way.
				fileAsString = e.getMessage();
				logger.error(fileAsString, e);
			}
		} catch (FileNotFoundException e) {
			fileAsString = e.getMessage();
			logger.error(fileAsString, e);
		} finally {
			// errors while closing are only logged
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				String message = e.getMessage();
				logger.error(message, e);
			}
		}

		return fileAsString;
	}

	/**
	 * @param target
	 * @param files
	 *            Files to append in order
	 * @return Appended file ready to read
	 * @throws IOException
	 */
	public File appendFilesInOrder(File target, File... files) throws IOException {
		String lineSeparator = System.lineSeparator();

		@SuppressWarnings("resource")
		BufferedWriter out = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(target, true), Charset.defaultCharset()));
		// append a blank line
		out.write(lineSeparator);

		// After the leading separator, each source line is written followed by the platform
		// separator, so the target gains one separator before the first file and every copied line
		// ends with one.
		for (File file : files) {
			@SuppressWarnings("resource")
			BufferedReader in = new BufferedReader(
					new InputStreamReader(new FileInputStream(file), Charset.defaultCharset()));
			String s;
			while ((s = in.readLine()) != null) {
				out.write(s);
				out.write(lineSeparator);
			}
			in.close();
		}

		out.close();
		// Returns the same File passed in as target, with the writer closed and the appended text
		// flushed.
		return target;
	}

}
