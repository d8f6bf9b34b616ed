/*
 * Finds on-disk source files for firmware descriptions (FwInfo) and records them on the FwInfo's
 * Flashfile objects and delta-file list. resolveSourceFiles walks the given FwInfos and calls
 * resolve for each one, then keeps those whose state shows success. resolve builds one name filter
 * and one delta regex filter per FwInfo and searches the source paths in order, stopping early
 * once every flash file has a source. Within one path there are three steps: a direct lookup in a
 * hash-named subfolder, a recursive case-insensitive name search for files still unresolved, and a
 * recursive regex search for delta files. The abort supporter is polled before almost every unit
 * of work, so a cancellation surfaces as the declared ControlFlowException.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.IIbAbortSupporter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Flashfile;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.xus.FilenameHash;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import de.schlichtherle.truezip.file.TFile;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;

/**
 * Resolves sources for {@link FwInfo} objects.
 */
class FolderFwInfoResolver {
    private static final IBProtocol logger = IBProtocol.getLogger(FolderFwInfoResolver.class);

    /**
     * Searched in iteration order; the search for one FwInfo stops after the first path that
     * leaves all its flash files resolved.
     */
    private final Collection<File> sourcePaths;
    private final IIbAbortSupporter ibAbortSupporter;

    FolderFwInfoResolver(Collection<File> sourcePaths, IIbAbortSupporter ibAbortSupporter) {
        this.sourcePaths = sourcePaths;
        this.ibAbortSupporter = ibAbortSupporter;
    }

    /**
     * Resolve the sources for all given {@link FwInfo}s.
     *
     * @param missingFwInfos
     * @return the {@link FwInfo}s for which the {@link Flashfile}s could be resolved
     */
    public List<FwInfo> resolveSourceFiles(Iterable<FwInfo> missingFwInfos) throws ControlFlowException {

        // With no paths, the FwInfos are not touched and an empty list is returned.
        if (sourcePaths.isEmpty()) {
            return Lists.newArrayList();
        }

        List<FwInfo> resolvedPaths = Lists.newArrayList();
        for (FwInfo fwInfo : missingFwInfos) {

            // The same text serves both as the abort reason and as the debug log line.
            String message = String.format("Searching in %s for %s", sourcePaths, fwInfo);
            // An abort here ends the whole loop, and the FwInfos collected so far are not
            // returned.
            ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolveSourceFiles() " + message);

            logger.debug(message);
            // resolve changes fwInfo in place (source files and delta list); the checks below only
            // read that state.
            resolve(sourcePaths, fwInfo);

            // Two acceptance rules: an FwInfo outside the FBV counts only when every flash file
            // got a source, e.g. 2 of 3 found means it is left out; one inside the FBV counts only
            // when at least one delta file was found.
            if (!fwInfo.isInFbv() && fwInfo.areAllFlashfilesResolved()) {
                resolvedPaths.add(fwInfo);
                if (!fwInfo.isInFbv()) {
                    logger.debug("Resolved " + fwInfo);
                }
            } else if (fwInfo.isInFbv() && fwInfo.hasDeltaFilesToCopy()) {
                resolvedPaths.add(fwInfo);
                logger.debug(String.format("Delta files for copy found in paths: %s (FwInfo object %s)",
                        sourcePaths, fwInfo));
            }
        }

        return resolvedPaths;
    }

    /**
     * Resolve all {@link Flashfile}s in the {@link FwInfo}.
     * <p>
     * Resolve delta files for the given {@link FwInfo} if it is only available in the FBV.
     *
     * @param sourcePaths
     * @param fwInfo
     */

    private void resolve(Iterable<File> sourcePaths, FwInfo fwInfo) throws ControlFlowException {

        // The same list of flash and latebound files is used for every source path.
        List<Flashfile> filesToResolve = fwInfo.getFlashAndLateboundFiles();

        // Built once from the files still lacking a source, so it may still name files that a
        // later hash lookup resolves; see stillUnresolved below.
        IOFileFilter filenameFilter = getFilenameFilter(filesToResolve);
        logger.debug(String.format("FilenameFilter for case insensitive search: '%s'", filenameFilter));
        
    	// Without delta data, a placeholder DeltaData still supplies a pattern so the regex filter
    	// can always be built.
    	DeltaData deltaData = fwInfo.getDeltaData().orElseGet(new NullDeltaData());
    	String deltaPattern =  deltaData.getDeltaPatternAsString();
    	final IOFileFilter deltaFileFilter = new RegexFileFilter(deltaPattern , IOCase.INSENSITIVE);
    	logger.debug(String.format("RegexFilter for case insensitive delta search with regex: '%s'", deltaPattern));
        
        for (File sourcePath : sourcePaths) {
            // Checked once per path, before its recursive listings.
            ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolve() Resolve a single FWInfo");

            resolve(fwInfo, filesToResolve, filenameFilter, deltaFileFilter, sourcePath);

            // Otherwise the next path is searched. Delta search runs for each path visited, so
            // delta files can gather from several paths.
            if (fwInfo.areAllFlashfilesResolved()) {
                break; // No need to resolve further (do not search other paths).
            }
        }
    }

    /**
     * Creates a new placeholder with an empty list on each call.
     */
    private static final class NullDeltaData implements Supplier<DeltaData> {
        @Override
        public DeltaData get() {
            return new DeltaData("NULL_DELTA_PATTERN__NO_MATCH", "NULL_DELTA_NEW_SW", Lists.newArrayList());
        }
    }
    
    /**
     * Searches a single path for one FwInfo. A path that is missing or is a plain file is skipped
     * with only a warning.
     */
    private void resolve(FwInfo fwInfo, Iterable<Flashfile> filesToResolve, IOFileFilter filenameFilter,
            IOFileFilter deltaFileFilter, File sourcePath) throws ControlFlowException {

        if (!sourcePath.isDirectory()) {
            logger.warn(String.format("Skipping search path '%s': it is not a directory", sourcePath.getAbsolutePath()));
            return;
        }

        //Schnelle Suche mit Hash
    	filesToResolve.forEach(flashfile -> {
    		// Fast lookup: a file is expected at sourcePath/<sha256><nameHash>/<name>. Without a
    		// SHA-256 the subfolder is named after the file itself, e.g. "a.bin" is looked for at
    		// sourcePath/a.bin/a.bin.
    		String sha256 = flashfile.getFileIdentifier().getSha256();
    		if(sha256 == null) {
    			logger.warn(String.format("SHA265 is null in %s, using filename with extension instead (FwInfo: %s)", flashfile.getFileIdentifier(), fwInfo));
    		}
    		String nameHash = FilenameHash.hashFilename32(flashfile.getFileIdentifier().getNameWithExtension());
    		
    		// Falls dort eine Datei mit den hashs im Namen liegt, ist dies die richtige. 
    		File subdir =
    				new File(sourcePath, sha256 != null ? sha256 + nameHash: flashfile.getFileIdentifier().getNameWithExtension());
    		File file = new File(subdir, flashfile.getFileIdentifier().getNameWithExtension());
    		// Only existence is checked. A hit sets the source even for a file already resolved on
    		// an earlier path.
    		if(file.exists())
    		{
    			flashfile.setSourcefile(new TFile(file));
    		}
    	});
    	// Only files the hash step left empty go on to name matching, so a name match can't
    	// replace a hash hit.
    	List<Flashfile> stillUnresolved = Lists.newArrayList(filesToResolve).stream()
    			.filter(ff -> ff.getSourceFile().isEmpty())
    			.collect(Collectors.toList());
    	

    	// Full recursive walk of the path; directoryFileFilter descends into every subfolder.
    	Collection<File> foundFiles = FileUtils.listFiles(sourcePath, filenameFilter, FileFilterUtils.directoryFileFilter());
    	ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolve() FileUtils.listFiles(1)");

        if (!foundFiles.isEmpty()) {
            resolveMatchingFiles(stillUnresolved, foundFiles);
        }

        // A second full walk, this time matching the delta regex case-insensitively.
        Collection<File> deltaFiles = FileUtils.listFiles(sourcePath, deltaFileFilter, FileFilterUtils.directoryFileFilter());
        ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolve() FileUtils.listFiles(2)");
        // Files that also matched a flash file name are removed, so a wanted file is never
        // recorded as a delta file.
        deltaFiles.removeAll(foundFiles);
        if (!deltaFiles.isEmpty()) {
        	logger.info(String.format("Delta file(s) found. %s are delta files for %s.", deltaFiles, fwInfo));
            // Appends to the FwInfo's existing delta list; addAll copies the converted elements
            // from Guava's transformed view.
            fwInfo.getDeltaFiles().addAll(Collections2.transform(deltaFiles, new FileToFlashfileFunction()));
        }
    }

    /**
     * Wraps a found delta file as a Flashfile and rejects null with IllegalArgumentException.
     */
    private static final class FileToFlashfileFunction implements Function<File, Flashfile> {
        @Override
        public Flashfile apply(File file) {
            if (file == null) {
                throw new IllegalArgumentException("File is null.");
            }
            return Flashfile.forTFile(new TFile(file));
        }
    }

    /**
     * For each found file, the first flash file with an equal name, ignoring case, takes it, and
     * break stops that found file from serving two entries. If several found files share a name,
     * the one listed last ends up as the source. The abort check runs for each pair, so its cost
     * grows with found files times flash files.
     */
    private void resolveMatchingFiles(Iterable<Flashfile> filesToResolve, Iterable<File> matchingFiles) throws ControlFlowException {
        for (File matchingFile : matchingFiles) {

            for (Flashfile fileToResolve : filesToResolve) {
                ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted resolveMatchingFiles() Resolve matching files...");

                if (fileToResolve.getFlashfilenameWithExtension().equalsIgnoreCase(matchingFile.getName())) {
                    logger.debug(String.format("Set %s as source file for %s", matchingFile, fileToResolve));
                    fileToResolve.setSourcefile(new TFile(matchingFile));
                    break;
                } else if (logger.isDebugEnabled()) {
                    logger.trace(String.format("%s does not match %s.", matchingFile, fileToResolve));
                }
            }

        }
    }

    /**
     * ORs one exact-name, case-insensitive filter per unresolved file, so a file passes when its
     * name equals any of them.
     */
    private IOFileFilter getFilenameFilter(Iterable<Flashfile> filesToResolve) throws ControlFlowException {
        List<IOFileFilter> filters = Lists.newArrayList();
        for (String ffFilename : getFfFileNames(filesToResolve)) {
            ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted getFilenameFilter()");

            filters.add(FileFilterUtils.nameFileFilter(ffFilename, IOCase.INSENSITIVE));
        }
        
        return FileFilterUtils.or(filters.toArray(new IOFileFilter[] {}));
    }

    /**
     * Skips files that already have a source, so they are not searched for again.
     */
    private Iterable<String> getFfFileNames(Iterable<Flashfile> flashfiles) throws ControlFlowException {
        List<String> filenames = Lists.newArrayList();
        for (Flashfile flashfile : flashfiles) {
            ibAbortSupporter.throwAbortExceptionIfNecessary(this, "aborted getFfFileNames()");

            if (flashfile.getSourceFile().isEmpty()) {
                filenames.add(flashfile.getFlashfilenameWithExtension());
            }
        }
        return filenames;
    }

}
