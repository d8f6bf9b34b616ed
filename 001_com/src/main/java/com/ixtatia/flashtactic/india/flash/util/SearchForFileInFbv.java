package com.ixtatia.flashtactic.india.flash.util;

import com.ixtatia.flashtactic.asam.FlashwareLoaderException;
import com.ixtatia.ib.india.flash.EnumIbFlashTacticExceptionProvider;
import com.google.common.collect.Lists;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * Searches for the flash file in or under the FBV path, Furthermore
 * the searched files may also be inside ZIP files
 * 
 *
 */
public class SearchForFileInFbv {
	// Internal data models
	private Optional<String> fbv;
	/**
	 * Matched against file and archive-entry names ignoring case.
	 */
	private String flashFileName;
	private FlashDataFileInfo flashDataFileinfo;

	/**
	 * The fbv directory itself is depth 0, so files up to five directory levels below it are
	 * visited.
	 */
	private static final int FILE_SEARCH_DEPTH_5 = 5;
	/**
	 * This literal holds two backslashes, which as a regex match one backslash. It is used to
	 * strip "\name.zip" segments from paths, so only backslash separators are matched.
	 */
	private static final String BACKSLASH = "\\\\";
	private static final String EMPTYSTRING = "";
	/**
	 * Base name of the outermost extracted archive. It is set on the first pass of iterateZips and
	 * read by prepareNewDestDir, and stays "default" until an extraction happens.
	 */
	private String UnzipPath = "default";

	private static final Integer BUFFER_SIZE = 1024;
	private final Logger logger = LogManager.getLogger(SearchForFileInFbv.class);

	/**
	 * These lists live across calls. They are emptied in resetDataModels, preparForFinalFilePath
	 * and getFolderPathToBeDeletedIfAny so the instance can be reused.
	 */
	private Collection<TFile> availableFilesList = Lists.newArrayList();
	private Collection<TFile> convertedtoTFilesList = Lists.newArrayList();
	private List<TFile> toBeUnZipped = Lists.newArrayList();
	private List<String> listOfZipNames = Lists.newArrayList();

	public SearchForFileInFbv() {
		this.flashDataFileinfo = new FlashDataFileInfo();

	}

	/**
	 * Updates the FlashDataModels specific to INDIA
	 * 
	 * @return FlashDataFileInfo, A Pojo which has required data models and
	 *         information about flashfile
	 * @throws SearchingFileInZipException
	 * @throws FlashwareLoaderException 
	 */

	public FlashDataFileInfo search() throws SearchingFileInZipException, FlashwareLoaderException {
		// Order matters. getFolderPathToBeDeletedIfAny reads and then clears toBeUnZipped, which
		// is filled during the search, so it must run after it.
		Optional<String> absolutePath = searchFlashFileRelativeToFbvPath();
		Optional<String> relativePath = getRelativeToFbv(absolutePath, fbv, flashFileName);
		Optional<TFile> deleteFilesIfCreated = getFolderPathToBeDeletedIfAny();
		this.flashDataFileinfo.setAbsoluteFilePath(absolutePath);
		this.flashDataFileinfo.setRelativeFilePath(relativePath);
		this.flashDataFileinfo.setDeleteFilesIfCreated(deleteFilesIfCreated);
		return this.flashDataFileinfo;
	}

	/**
	 * 
	 * this method would use the java 1.8 Stream and Lambda operators to search
	 * for files and zip
	 * 
	 * @return Optional containing the absolute Path
	 * @throws SearchingFileInZipException
	 * @throws FlashwareLoaderException 
	 * 
	 */

	private Optional<String> searchFlashFileRelativeToFbvPath() throws SearchingFileInZipException, FlashwareLoaderException {
		Stream<Path> stream = Stream.empty();
		long start = System.currentTimeMillis();
		if (this.fbv.isPresent()) {
			String absolutefbvPath = this.fbv.get();
			logger.info("Search files in FBV : " + absolutefbvPath);
			logger.info(" Max 5 Sub directories will be considered for searching files ");
			Path searchInDir = Paths.get(absolutefbvPath);
			try {
				stream = getStreamOfFilePath(searchInDir);
				// The find predicate runs while this line executes and adds archive matches to
				// availableFilesList. Those matches therefore come before the plain-file matches
				// appended next.
				Collection<File> files = stream.sorted().map(Path::toFile).collect(Collectors.toList());
				convertedtoTFilesList = files.stream().map(TFile::new).collect(Collectors.toList());
				if (!convertedtoTFilesList.isEmpty())
					this.availableFilesList.addAll(convertedtoTFilesList);
				stream.close();
				logger.info("List of Found File paths : " + this.availableFilesList.toString());
				if (!this.availableFilesList.isEmpty()) {
					Optional<String> absoluteFilePath = getLatestFile(availableFilesList);
					if (absoluteFilePath.isPresent()) {
						logger.info("Selected file path for Linking is : " + absoluteFilePath.get());
						FileUtil availableFile = new FileUtil(absoluteFilePath.get(), absolutefbvPath);
						availableFile.isFileExist();
						long end = System.currentTimeMillis();
						logger.info("Total time took for search operation " + (end - start) + " ms");
						return absoluteFilePath;
					}

				}
			} catch (FlashwareLoaderException | IOException e) {
				logger.error("Searching for files failed path does not exist : " + absolutefbvPath);
				throw EnumIbFlashTacticExceptionProvider.instance.getFlashwareLoaderEx("Searching for files failed ", e);
			} finally {
				resetDataModels();
			}

		}
		// Reached both when fbv is absent and when no matching file was found.
		logger.warn("FBV is empty, possible errors may occur when reloading the flashware  ");
		return Optional.empty();
	}

	/**
	 * 
	 * Stream of File paths within the directory and sub sequential subdirs
	 * 
	 * @param searchInDir
	 * @return Stream of matching Paths
	 * @throws IOException
	 */
	private Stream<Path> getStreamOfFilePath(Path searchInDir) throws IOException {

		// The predicate has a side effect: every visited archive is walked and its matches are
		// collected. The predicate itself only accepts non-directories whose name equals
		// flashFileName ignoring case.
		return Files.find(searchInDir, FILE_SEARCH_DEPTH_5, (path, fileAttr) -> {
			digIntoZipFileIfFound(path, fileAttr);
			if (!path.toFile().isDirectory()
					&& path.toFile().getName().toLowerCase().equalsIgnoreCase(this.flashFileName.toLowerCase())) {
				return true;
			}
			return false;
		});
	}

	/**
	 * 
	 * re-sets the data Models for next run
	 */
	private void resetDataModels() {
		if (this.availableFilesList != null && !this.availableFilesList.isEmpty())
			this.availableFilesList.clear();
		if (convertedtoTFilesList != null && !convertedtoTFilesList.isEmpty()) {
			convertedtoTFilesList.clear();
		}
	}

	/**
	 * if found a ZIP file, then call the Zip for further iteration of Zip
	 * Archive
	 * 
	 * @param path
	 * @param fileAttr
	 */
	private void digIntoZipFileIfFound(Path path, BasicFileAttributes fileAttr) {
		TFile zipFile = new TFile(path.toFile());
		if (zipFile.isArchive()) {
			processDirectory(zipFile, this.flashFileName);
		}
	}

	/**
	 * 
	 * checks and returns relative flashfile Path
	 * 
	 * @param absolutePath
	 * @param loadFromFbv
	 * @param filename
	 * @return
	 */
	private Optional<String> getRelativeToFbv(Optional<String> absolutePath, Optional<String> loadFromFbv,
			String filename) {

		// Example: fbv "C:\fbv" and file "C:\fbv\a\b\x.hex" give "a\b\x", with the extension
		// dropped. A file directly in fbv gives "x". The +1 skips the separator, so fbv must not
		// end with one.
		if (absolutePath.isPresent() && loadFromFbv.isPresent()) {
			String absPath = new File(absolutePath.get()).getParent();

			if (absPath.length() > loadFromFbv.get().length()) {
				String relativeToFBV = absPath.substring(loadFromFbv.get().length() + 1, absPath.length());
				relativeToFBV += File.separator + FilenameUtils.getBaseName(filename);
				logger.info("Relative link path used for CAESAR => " + relativeToFBV);
				return Optional.ofNullable(relativeToFBV);
			} else {
				String relativeToFBV = FilenameUtils.getBaseName(filename);
				logger.info("Relative link path used for CAESAR => " + relativeToFBV);
				return Optional.ofNullable(relativeToFBV);
			}

		}
		logger.info("Relative Path cannot be calculated Value => Empty");
		return Optional.empty();
	}

	/**
	 * 
	 * the directories are processed and listed files list recursively for ZIP
	 * files and normal files
	 * 
	 * @param dir
	 * @param flashFileName
	 */
	private void processDirectory(TFile dir, String flashFileName) {
		// Recurses through directories and nested archives with no depth limit, unlike Files.find.
		if (dir != null) {
			TFile[] processDirectoryContent = dir.listFiles();
			if (processDirectoryContent != null) {
				processDirectory(processDirectoryContent, flashFileName);
			}
		}
	}

	/**
	 * 
	 * Process the Directories and files one by one
	 * 
	 * @param listedFiles
	 * @param flashFileName
	 */
	private void processDirectory(TFile[] listedFiles, String flashFileName) {

		for (TFile file : listedFiles) {
			if (file.isDirectory()) {
				processDirectory(file, flashFileName);
			} else if (file.isFile()) {
				processFile(file, flashFileName);
			}
		}
	}

	/**
	 * 
	 * Processes and checks in the loop if the Searched file is present or not
	 * and adds to availableFilesList
	 * 
	 * @param file
	 * @param flashFileName
	 */
	private void processFile(TFile file, String flashFileName) {
		Optional<TFile> opfile = (file.getName().equalsIgnoreCase(flashFileName)) ? Optional.of(file)
				: Optional.empty();
		if (opfile.isPresent())
			availableFilesList.add(opfile.get());
	}

	/**
	 * 
	 * get the recent file from the collection
	 * @param availableFilesList
	 * @return
	 * @throws SearchingFileInZipException
	 */
	private Optional<String> getLatestFile(Collection<TFile> availableFilesList) throws SearchingFileInZipException {
		// Picks the newest file by lastModified. On ties, Stream.max keeps the element that comes
		// first in the collection.
		TFile[] multipleFiles = availableFilesList.toArray(new TFile[availableFilesList.size()]);
		Optional<TFile> mostRecentFile = Optional.empty();
		mostRecentFile = Arrays.stream(multipleFiles)
				.max((f1, f2) -> Long.compare(f1.lastModified(), f2.lastModified()));

		if (mostRecentFile.isPresent()) {
			// A non-null inner archive means the file lies inside an archive and must be extracted
			// first. Plain files fall through to recentFile.
			TFile innerFile = mostRecentFile.get().getInnerArchive();
			if (innerFile != null) {
				if (innerFile.isArchive()) {
					logger.info("Selected Target File which needs to be unzipped " + mostRecentFile);
					subDirContaingZips(mostRecentFile.get());
					// fbv is present here because this is only reached from the present branch of
					// searchFlashFileRelativeToFbvPath.
					String path = this.fbv.get().toString();
					if (!toBeUnZipped.isEmpty()) {
						iterateZips(path);
					}
					return preparForFinalFilePath(mostRecentFile);
				}
			}
		}
		return recentFile(mostRecentFile);
	}

	/**
	 * Iterates over the episodes of ZIP ACHIEVE files like
	 * Target.zip->Platform.zip->target.elf
	 * 
	 * @param path
	 * @throws SearchingFileInZipException
	 */
	private void iterateZips(String path) throws SearchingFileInZipException {

		String pathNew = path;
		// toBeUnZipped is innermost-first, so walking backwards starts at the outermost archive.
		// Example: "C:\fbv\Target.zip\Platform.zip\x". The first pass extracts Target.zip into
		// "C:\fbv\Target", and the next pass extracts the copied platform.zip there.
		ListIterator<TFile> listIterator = toBeUnZipped.listIterator(toBeUnZipped.size());
		int loopCount = 0;
		while (listIterator.hasPrevious()) {

			TFile targetZip = listIterator.previous();
			Optional<String> replacedfile = replaceZipByNormalDirsStruct(targetZip);
			pathNew = replacedfile.get() + File.separator + targetZip.getName().toLowerCase();

			if (loopCount == 0) {
				this.UnzipPath = FilenameUtils.getBaseName(targetZip.getName());
				String destDir = targetZip.getParent() + File.separator + this.UnzipPath;
				unzip(new TFile(pathNew), destDir);
			} else {
				// Remaps the nested archive's stripped path into the folder created by the first
				// pass.
				pathNew = prepareNewDestDir(this.fbv.get(), pathNew);
				TFile file = new TFile(pathNew);
				TFile innerFile = file.getInnerArchive();
				if (innerFile != null) {
					unzip(file, innerFile.getAbsoluteFile().getParent());
				}
			}

			loopCount++;
		}
	}

	/**
	 * 
	 * returns the most recent file name
	 * @param mostRecentFile
	 * @return
	 */
	private Optional<String> recentFile(Optional<TFile> mostRecentFile) {
		return (mostRecentFile.isPresent()) ? Optional.ofNullable(mostRecentFile.get().getAbsolutePath())
				: Optional.empty();
	}
	
	/**
	 * 
	 * Formula : unzipdestDir+reltaivePath where, unzipdestDir= unzippedPath +
	 * SIMPLE NAME OF ZIP FILE REL_TATIVE_PATH= path_after ZIPPED FILE
	 * 
	 * @param fbvFlashfiles
	 * @param path
	 * @return
	 */
	private String prepareNewDestDir(String fbvFlashfiles, String path) {
		ListIterator<TFile> listIterator = toBeUnZipped.listIterator(toBeUnZipped.size());
		String finalPath = null;
		if (listIterator.hasPrevious()) {

			TFile targetedZip = listIterator.previous();
			// Always uses the outermost archive. Example: parent "C:\fbv" and path "c:\fbv\x" give
			// "C:\fbv\Target\x". Only the prefix length is used, so the lowercased path still
			// fits. Returns null when toBeUnZipped is empty.
			String unzipdestDir = targetedZip.getParent() + File.separator + this.UnzipPath;
			String reltaivePath = path.substring(targetedZip.getParent().length());
			finalPath = unzipdestDir + reltaivePath;
		}
		return finalPath;
	}

	/**
	 * 
	 * removes and replaces the past zip names in path
	 * @param targetZip
	 * @return
	 */
	private Optional<String> replaceZipByNormalDirsStruct(TFile targetZip) {
		String forReplace = targetZip.getAbsolutePath().toLowerCase();
		for (String replace : this.listOfZipNames) {
			// Each archive name is matched literally here. Both sides are
			// lowercased.
			forReplace = forReplace.replaceAll(BACKSLASH + Pattern.quote(replace.toLowerCase()), EMPTYSTRING);
		}
		return Optional.of(forReplace);
	}

	/**
	 * removes and replaces the past zip names in path
	 * @param mostRecentFile
	 * @return
	 */
	private Optional<String> preparForFinalFilePath(Optional<TFile> mostRecentFile) {
		String forReplace = mostRecentFile.get().getAbsolutePath().toLowerCase();
		for (String replace : this.listOfZipNames) {
			forReplace = forReplace.replaceAll(BACKSLASH + Pattern.quote(replace.toLowerCase()), EMPTYSTRING);
		}
		// Names are cleared here, but toBeUnZipped must stay filled because prepareNewDestDir
		// below still reads it. It is cleared later in getFolderPathToBeDeletedIfAny.
		if (!this.listOfZipNames.isEmpty()) {
			this.listOfZipNames.clear();
		}
		forReplace = prepareNewDestDir(this.fbv.get().toString(), forReplace);
		return Optional.of(forReplace);
	}

	/**
	 * 
	 * the given archive is unzipped into the destination directory
	 * 
	 * @param zipFilePath
	 * @param destDir
	 * @throws SearchingFileInZipException
	 */
	private void unzip(TFile zipFilePath, String destDir) throws SearchingFileInZipException {

		logger.info("Currently UnZipping ->" + zipFilePath.getAbsolutePath());
		TFile newFile = null;
		File dir = new File(destDir);
		// create output directory if it doesn't exist
		if (!dir.exists() && !dir.mkdirs()) {
			throw new SearchingFileInZipException("Failed to create directory: " + destDir);
		}
		byte[] buffer = new byte[BUFFER_SIZE];
		TFile innerFile = zipFilePath.getInnerArchive();
		if (innerFile != null) {
			// The archive is read from disk as a plain file, so its path must exist outside any
			// other archive. Earlier passes ensure this.
			try (ZipInputStream zis = new ZipInputStream(new FileInputStream(innerFile.getAbsolutePath()))) {

				ZipEntry ze = zis.getNextEntry();

				while (ze != null) {

					if (!ze.isDirectory()) {
						newFile = resolveEntry(dir, destDir, ze);

						// create directories for sub directories in zip
						TFile innerDir = new TFile(newFile.getParent());
						innerDir.mkdirs();
						FileOutputStream fos = new FileOutputStream(newFile.getAbsolutePath());
						int len;
						// read returns -1 at the end of the current entry, so each loop copies
						// exactly one entry.
						while ((len = zis.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
						closeFileStream(fos);
					} else {
						// Directory entries go through the same containment check as files.
						newFile = resolveEntry(dir, destDir, ze);
						File innerDir = new File(newFile.getAbsolutePath());
						innerDir.mkdirs();
					}

					ze = zis.getNextEntry();
				}
			} catch (IOException e) {
				logger.error("Error During unzipping file content" + e);
				throw EnumIbFlashTacticExceptionProvider.instance
						.getSearchingFileInZipEx("Error During unzipping of Zip file content ", e);
			}

			logger.info("Unzip Success");
		} else {
			logger.info("No Correct File path found for Unzip ");
		}
	}

	/**
	 * Throws for any entry whose canonical path leaves destDir, such as "../x". Adding the
	 * separator to the prefix stops "C:\out2" from passing for base "C:\out". A target equal to
	 * the base is allowed.
	 */
	private TFile resolveEntry(File dir, String destDir, ZipEntry ze)
			throws IOException, SearchingFileInZipException {
		TFile entryFile = new TFile(destDir + File.separator + ze.getName());
		String base = dir.getCanonicalPath();
		String target = new File(entryFile.getAbsolutePath()).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!target.equals(base) && !target.startsWith(prefix)) {
			throw new SearchingFileInZipException("Entry is outside of the target dir: " + ze.getName());
		}
		return entryFile;
	}

	protected void closeFileStream(FileOutputStream fos) throws IOException {
		if (fos != null)
			fos.close();

	}

	/**
	 * 
	 * collects the archives enclosing the given file, innermost first,
	 * together with their names
	 * 
	 * @param zipFilePath
	 */
	private void subDirContaingZips(TFile zipFilePath) {
		// Recursion ends at the first path with no enclosing archive, leaving the list ordered
		// innermost to outermost.
		TFile innderFile = zipFilePath.getInnerArchive();
		if (innderFile != null) {
			if (innderFile.isArchive()) {
				toBeUnZipped.add(innderFile.getAbsoluteFile());
				listOfZipNames.add(innderFile.getName());
				subDirContaingZips(innderFile.getAbsoluteFile().getParentFile());
			}

		}
	}

	/**
	 * returns the folders that needs to cleared as cleaning
	 * 
	 * @return
	 */
	private Optional<TFile> getFolderPathToBeDeletedIfAny() {

		// The folder to delete is the one created by the first extraction, e.g. "C:\fbv\Target"
		// for "C:\fbv\Target.zip". The list is cleared afterwards, so this must run after the
		// search.
		Optional<TFile> deleteFile = Optional.empty();
		if (this.toBeUnZipped != null && !this.toBeUnZipped.isEmpty()) {
			ListIterator<TFile> listIterator = toBeUnZipped.listIterator(toBeUnZipped.size());
			if (listIterator.hasPrevious()) {
				TFile targetZip = listIterator.previous();
				deleteFile = Optional.of(new TFile(
						targetZip.getParent() + File.separator + FilenameUtils.getBaseName(targetZip.getName())));
			}

		}
		if (this.toBeUnZipped != null && !this.toBeUnZipped.isEmpty()) {
			this.toBeUnZipped.clear();
		}
		return deleteFile;

	}

	/**
	 * Must be set to a non-null value before search().
	 */
	public void setFlashFileName(String flashFileName) {
		this.flashFileName = flashFileName;
	}

	/**
	 * Must be set before search(). A null Optional fails at the isPresent call.
	 */
	public void setFbv(Optional<String> fbv) {
		this.fbv = fbv;
	}

}
