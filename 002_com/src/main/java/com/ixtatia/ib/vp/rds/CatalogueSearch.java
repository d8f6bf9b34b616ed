/*
 * Finds which requested flash files and deltas the RDS catalogue lists. search first obtains a
 * zipped catalogue: it asks the service for catalogue info and reuses the copy in fbv when the
 * meta file names that catalogue and the file exists; otherwise it polls for a download URL,
 * downloads into fbv, checks the MD5 and records the new name in the meta file. A
 * SaxCatalogueProcessor then searches the zip for flash files and deltas, each requested flash
 * file is reported as found or not found along with an overall result, and the temporary file is
 * cleaned up. File names are matched ignoring case.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.errorhandling.iberrorcode.XusErrorCode;
import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.common.copymodule.DeltaData;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodulerds.utils.MD5FileChecksum;
import com.ixtatia.ib.vp.rds.service.CatalogueInfo;
import com.ixtatia.ib.vp.rds.service.RdsWS;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceException;
import com.ixtatia.ib.vp.rds.service.RdsWebServiceNotFoundException;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class CatalogueSearch {

  private static final IBProtocol logger = IBProtocol.getLogger(CatalogueSearch.class);
  
  private final RdsWS rds;
  /**
   * Directory holding the zipped catalogue and its meta file; downloads are written here too.
   */
  private final File fbv;
  
  
  public CatalogueSearch(RdsWS rds, File fbv) {
    this.rds = rds;
    this.fbv = fbv;
  }


  /**
   * Builds the processor before any search, since that step may download the catalogue. Returns
   * the union of flash file and delta entries, with entries equal in all six fields merged.
   */
  public Collection<CatalogueEntry> search(Iterable<RdsFile> requestedFlashfiles, Iterable<DeltaData> deltas) throws CatalogueProcessorException, RdsWebServiceException {
    
    SaxCatalogueProcessor catalogueProcessor = createCatalogueProcessor();
    List<CatalogueEntry> availableFiles = catalogueProcessor.searchAvailableFlashfiles(requestedFlashfiles);
    List<CatalogueEntry> availableDeltas = catalogueProcessor.searchAvailableDeltas(deltas);

    Collection<CatalogueEntry> availableInCatalogue = Sets.newHashSet();
    availableInCatalogue.addAll(availableFiles);
    availableInCatalogue.addAll(availableDeltas);

    // Found and not found are judged against flash file results only; deltas are never reported
    // here.
    requestedAndAvailable(requestedFlashfiles, availableFiles).forEach(AquaReport::logFileFound);

    Collection<String> requestedButUnavailable = requestedButUnavailable(requestedFlashfiles, availableFiles);
    requestedButUnavailable.forEach(AquaReport::logFileNotFound);

    // Flash files missing in catalogue leads to overall unsuccessful search
    if (requestedButUnavailable.size() > 0) {
      AquaReport.logSearchOverallNotFound();
    } else {
      AquaReport.logSearchOverallOK();
    }

    logger.info("Available in catalogue (Flashfile- & Delta-EDLS-Names): " + availableInCatalogue.stream()
                                                                              .map(CatalogueEntry::getFlashFileEdlsName)
                                                                              .collect(Collectors.toList()));

    catalogueProcessor.cleanUpTempFile();

    return availableInCatalogue;
  }


  private SaxCatalogueProcessor createCatalogueProcessor() throws CatalogueProcessorException, RdsWebServiceException {
    CatalogueInfo catalogueInfo = getCatalogueInfo();
    logger.info("Catalog info from RDS server: " + catalogueInfo);
    
    File zippedCatalogue = getZippedCatalogueFile(catalogueInfo);
    Files.touch(zippedCatalogue);

    return createCatalogueProcessor(zippedCatalogue);
  }


  private CatalogueInfo getCatalogueInfo() throws RdsWebServiceException {
    try {
      CatalogueInfo catalogueInfo = rds.getCatalogueInfo();
      return catalogueInfo;
    } catch (RdsWebServiceNotFoundException e) {
      throw new RdsWebServiceException("Could not read catalogue Info from RDS", e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
    }
  }


  private File getZippedCatalogueFile(CatalogueInfo catalogueInfo) throws RdsWebServiceException {
    try {
      File zippedCatalogue = downloadCatalogueIfNeccessary(catalogueInfo.getFilename());
      return zippedCatalogue;
    } catch (InvalidChecksumException e) {
      throw new RdsWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0005_CHECKSUM_MISMATCH);
    } catch (RdsDownloadFailedException e) {
      throw new RdsWebServiceException(e.getMessage(), e, XusErrorCode.RDS_0003_INTERNAL_SERVER_ERROR);
    }
  }
  

  private SaxCatalogueProcessor createCatalogueProcessor(File zippedCatalogue) throws CatalogueProcessorException {
    try {
      SaxCatalogueProcessor saxCatalogueProcessor = new SaxCatalogueProcessor(zippedCatalogue);
      return saxCatalogueProcessor;
    } catch (IOException e) {
      throw new CatalogueProcessorException("Could not create CatalogueProcessor with the zipped catalogue: " + zippedCatalogue, e);
    }
  }

  /**
   * Lowercases both name sets and removes the available ones. For example, requested "A.cff" and
   * "b.smr-f" against an entry named "a.CFF" gives {"b.smr-f"}; the names come back lowercase.
   */
  private Collection<String> requestedButUnavailable(Iterable<RdsFile> requestedFlashfiles,
      Collection<CatalogueEntry> availableFlashfiles) {

    Collection<String> availableFilenames =
        convertCatalogueEntriesToFilenames(availableFlashfiles).stream().map(String::toLowerCase).collect(Collectors.toSet());
    Collection<String> requestedFilenames =
        convertRdsFilesToFilenames(Lists.newArrayList(requestedFlashfiles)).stream().map(String::toLowerCase).collect(Collectors.toSet());
    requestedFilenames.removeAll(availableFilenames);
    
    logger.debug("Requested but unavailable on RDS: " + requestedFilenames);
    
    return requestedFilenames;
  }

  /**
   * Same lowercase matching but keeps the intersection, so the example above yields {"a.cff"}.
   */
  private Collection<String> requestedAndAvailable(Iterable<RdsFile> requestedFlashfiles,
      Collection<CatalogueEntry> availableFlashfiles) {

    Collection<String> availableFilenames =
        convertCatalogueEntriesToFilenames(availableFlashfiles).stream().map(String::toLowerCase).collect(Collectors.toSet());
    Collection<String> requestedFilenames =
        convertRdsFilesToFilenames(Lists.newArrayList(requestedFlashfiles)).stream().map(String::toLowerCase).collect(Collectors.toSet());
    requestedFilenames.retainAll(availableFilenames);
    
    logger.debug("Requested & Available on RDS: " + requestedFilenames);
    
    return requestedFilenames;
  }

  private List<String> convertRdsFilesToFilenames(Collection<RdsFile> rdsFiles) {
    return rdsFiles.stream().map(RdsFile::getFilename).collect(Collectors.toList());
  }

  private List<String> convertCatalogueEntriesToFilenames(Collection<CatalogueEntry> catalogueEntries) {
    return catalogueEntries.stream().map(CatalogueEntry::getFlashFileEdlsName).collect(Collectors.toList());
  }


  private File downloadCatalogueIfNeccessary(String catalogueName) throws RdsWebServiceException, RdsDownloadFailedException, InvalidChecksumException {
    if (shouldDownloadCatalogue(catalogueName)) {
      logger.info(String.format("Catalog file %s must be downloaded from the RDS server.", catalogueName));
      return downloadCatalogue(catalogueName);
    } else {
      logger.info(String.format("Catalog file %s is current and must not be downloaded from RDS server.", catalogueName));
      // In this branch the stored local name equals the server name, so this is the file the meta
      // file points to.
      return new File(fbv, catalogueName);
    }
  }


  /**
   * Downloads when the meta file is missing, when it reports the zipped catalogue absent, when it
   * holds no name, when the named file is not in fbv, or when that name differs from the server
   * name; this last test is case-sensitive.
   */
  private boolean shouldDownloadCatalogue(String nameFromServer) {
    CatalogMetaFile catalogMetaFile = new CatalogMetaFile(fbv);
    
    if (catalogMetaFile.metafileIsMissing()) {
      return true;
    }

    if (!catalogMetaFile.zippedCatalogFileExists()) {
      return true;
    }

    return catalogMetaFile.getZippedCatalogueName().map(currentLocalName -> {
      return !(new File(fbv, currentLocalName).exists()) || !Objects.equals(currentLocalName, nameFromServer);
    }).orElse(true);
  }

  /**
   * The name is written to the meta file only after the checksum passes, so a download that fails
   * the check is never recorded as current. The stored name is the downloaded file's own name,
   * which the downloader chooses.
   */
  private File downloadCatalogue(String catalogueName) throws RdsWebServiceException, RdsDownloadFailedException, InvalidChecksumException {
    RdsDownloadResponse response = requestCatalogueUrl(catalogueName);
    URI uri = response.getUri();

    logger.info("Starting Catalog download from URL: " + uri);
    File downloadedFile = download(uri);

    checkMd5OfCatalogue(downloadedFile, response.getMd5checksum());
    logger.info(String.format("Catalog was downloaded. MD5 checksum of catalog is valid. Catalog file: %s", downloadedFile));
    
    String newCatalogueName = downloadedFile.getName();
    saveNewCatalogueName(newCatalogueName);
    return downloadedFile;
  }

  private void checkMd5OfCatalogue(File downloadedFile, String expectedMd5) throws InvalidChecksumException {
    try {
      String md5OfDownload = MD5FileChecksum.calculate(downloadedFile);

      // Exact, case-sensitive string comparison; a null expected value counts as a mismatch.
      if (!md5OfDownload.equals(expectedMd5)) {
        throw new InvalidChecksumException(
            String.format("Catalogue file (%s) has invalid checksum (expected=%s / actual=%s).", downloadedFile, expectedMd5, md5OfDownload),
            downloadedFile.getName());
      }
    } catch (NoSuchAlgorithmException | IOException e) {
      logger.warn("Could not verify the the checksum of the RDS file catalogue.", e); 
      // Read or algorithm failures also surface as InvalidChecksumException, so the caller maps
      // them to the checksum error code.
      throw new InvalidChecksumException(
          String.format("Could not verify the checksum of catalogue file (%s): %s", downloadedFile, e.getMessage()),
          downloadedFile.getName());
    }
  }

  private void saveNewCatalogueName(String newCatalogueName) {
    CatalogMetaFile catalogueFile = new CatalogMetaFile(fbv);
    catalogueFile.writeCatalogueName(newCatalogueName);
  }

  /**
   * Polls until a response carries a URI. Each cycle sleeps 5 s and then asks again, and the 18th
   * cycle throws after its sleep: 18 requests in all and 18 × 5 = 90 s of waiting, the figure used
   * in the message.
   */
  private RdsDownloadResponse requestCatalogueUrl(String catalogueName) throws RdsWebServiceException {

    Optional<RdsDownloadResponse> response = rds.request(catalogueName);

    int waitCycles = 0;
    int waitTimeInSeconds = 5;

    // wait 1.5 minutes for a URL from the RDS server to download the catalogue
    while (response.isEmpty() || !isUrlAvailable(response.get())) {
      waitCycles++;
      waitFor(waitTimeInSeconds * 1000);

      if (waitCycles == 18) {
        int timeout = waitCycles * waitTimeInSeconds;
        final String message = String.format("Did not receive a download URL for the RDS catalogue in a reasonable time (%d sec): %s", timeout, response);
        logger.warn(message);
        throw new RdsWebServiceException(message, XusErrorCode.RDS_0006_UNAVAILABLE_FILES);
      }
      response = rds.request(catalogueName);
    }
    return response.get();
  }

  private void waitFor(long milliseconds) {
    try {
      // An interrupt ends the sleep early and the polling loop simply carries on.
      Thread.sleep(milliseconds);
    } catch (InterruptedException e) {
      // ignore
    }
  }

  private File download(URI uri) throws RdsDownloadFailedException {
    try {
      UrlDownloader urlDownloader = new UrlDownloader();
      return urlDownloader.downloadFile(uri, fbv);
    } catch (RdsServerException | MalformedURLException e) {
      // Both URL and server failures are wrapped with NOK_URL so the report shows a bad URL.
      throw new RdsDownloadFailedException("Could not download catalog file: " + uri, e, uri.toString(), AquaValue.NOK_URL);
    }
  }



  /**
   * True only for a non-null response whose URI is non-null; an empty reply keeps the polling loop
   * running.
   */
  private boolean isUrlAvailable(RdsDownloadResponse response) {

    if (response != null) {

      if (response.getUri() != null) {
        return true;
      }

    }
    return false;
  }



}
