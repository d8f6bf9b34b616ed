package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.JAXBContextHelper;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidate;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidateComponent;
import com.ixtatia.ib.main.versioncheck.candidate.CheckCandidateFile;
import com.ixtatia.ib.main.versioncheck.generated.Component;
import com.ixtatia.ib.main.versioncheck.generated.Files;
import com.ixtatia.ib.main.versioncheck.generated.Paths;
import com.ixtatia.ib.main.versioncheck.generated.PvcsConfigVersions;
import com.ixtatia.ib.main.versioncheck.generated.Versions;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reader class for the elements of the custom version-config.xml.
 */
class VersionCheckConfigReader {

	/**
	 * Appended to component names to form their file names; name a with ending .xml gives a.xml.
	 * Plain file entries use their own type instead.
	 */
	private final String fileEndingForComponents;

	/**
	 * Creates an instance of VersionCheckConfigReader.
	 * 
	 * @param fileEnding the file ending for components, needed for identification
	 */
	public VersionCheckConfigReader(String fileEnding) {
		this.fileEndingForComponents = fileEnding;
	}

	/**
	 * Parses the specified file as version-config.xml and creates a new instance of
	 * {@link VersionCheckConfig}.
	 * 
	 * @param file            the version-config.xml
	 * @param pathToWorkspace the base path to the workspace
	 * @return a new version check config
	 * @throws VersionCheckerException if an error occurred during the reading process
	 */
	public VersionCheckConfig parse(File file, Path pathToWorkspace) throws VersionCheckerException {
		try {
			PvcsConfigVersions rootElement = parseFile(file);
			return createVersionCheckConfig(rootElement, pathToWorkspace);
		} catch (JAXBException e) {
			// JAXB errors, malformed XML included, surface as VersionCheckerException with the
			// original cause kept.
			throw new VersionCheckerException(e.getMessage(), e);
		}
	}

	/**
	 * Parses the specified file as version-config.xml and creates a new instance of
	 * {@link VersionCheckConfig}.
	 * 
	 * @param versionCheckConfig the version-config.xml
	 * @param pathToWorkspace    the base path to the workspace
	 * @return a new version check config
	 * @throws VersionCheckerException if an error occurred during the reading process
	 */
	public VersionCheckConfig parse(InputStream versionCheckConfig, Path pathToWorkspace) throws VersionCheckerException {
		try {
			PvcsConfigVersions rootElement = parseFile(versionCheckConfig);
			return createVersionCheckConfig(rootElement, pathToWorkspace);
		} catch (JAXBException e) {
			throw new VersionCheckerException(e.getMessage(), e);
		}
	}

	/**
	 * Candidates come out with all components first and then all plain files, each in document
	 * order. Only components get an India revision path.
	 */
	private VersionCheckConfig createVersionCheckConfig(PvcsConfigVersions rootElement, Path pathToWorkspace) {
		Files fileList = rootElement.getFiles();
		List<Component> components = fileList.getComponent();
		List<com.ixtatia.ib.main.versioncheck.generated.File> files = fileList.getFile();
		List<CheckCandidate> checkCandidates = Collections.emptyList();
		// parse both node lists into a common list that will be used during the
		// version check
		checkCandidates
				.addAll(components.stream().map(x -> parseComponent(x, pathToWorkspace)).collect(Collectors.toList()));
		checkCandidates
				.addAll(files.stream().map(x -> parseFile(x, pathToWorkspace)).collect(Collectors.toList()));

		VersionCheckConfig config = new VersionCheckConfig(rootElement.getMinimalIndiaVersion(),
				rootElement.getRelease(), checkCandidates);
		return config;
	}

	private CheckCandidate parseComponent(Component component, Path pathToWorkspace) {
		String filename = component.getName();
		Paths paths = component.getPaths();
		// base directory for the file
		File pvcsPathWithinWorkspace = new File(pathToWorkspace.toString(), paths.getPvcs());
		Versions versions = component.getVersions();

		File fileOnDisk = new File(pvcsPathWithinWorkspace, filename + fileEndingForComponents);
		String relativePath = new File(paths.getPvcs(), component.getName() + fileEndingForComponents).getPath();
		String indiaRevisionPath = paths.getIndia();
		return new CheckCandidateComponent(fileOnDisk, relativePath, versions.getMin(), versions.getExpected(),
				versions.getMax(), indiaRevisionPath);
	}

	private CheckCandidate parseFile(com.ixtatia.ib.main.versioncheck.generated.File fileToCheck,
			Path pathToWorkspace) {
		String filename = fileToCheck.getName();
		String path = fileToCheck.getPath();
		// base directory for the file
		File pvcsPathWithinWorkspace = new File(pathToWorkspace.toString(), path);
		Versions versions = fileToCheck.getVersions();
		String type = fileToCheck.getType().value();

		File fileOnDisk = new File(pvcsPathWithinWorkspace, filename + "." + type);
		String relativePath = new File(path, fileToCheck.getName() + "." + type).getPath();
		return new CheckCandidateFile(fileOnDisk, relativePath, type, versions.getMin(), versions.getExpected(),
				versions.getMax());
	}

	private static PvcsConfigVersions parseFile(File file) throws JAXBException {
		return (PvcsConfigVersions) getUnmarshaller().unmarshal(file);
	}

	private static PvcsConfigVersions parseFile(InputStream inputStream) throws JAXBException {
		return (PvcsConfigVersions) getUnmarshaller().unmarshal(inputStream);
	}

	/**
	 * A new Unmarshaller is created per call. JAXB unmarshallers are not thread-safe, so none is
	 * shared between parses.
	 */
	private static Unmarshaller getUnmarshaller() throws JAXBException {
		JAXBContext jaxbContext = JAXBContextHelper.getJAXBContextOverFactory(PvcsConfigVersions.class);
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		return unmarshaller;
	}
}
