/*
 * Checked exception listing catalogue files that were requested but are unavailable. It can also
 * carry a ddt, a use case, counts and a flag, and reports all of them in its message.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;

import java.util.Collection;
import java.util.Objects;

public class UnavailableFilesInCatalogueException extends Exception {

  /**
   * Stored as passed and may be null with either constructor.
   */
  private final Collection<FileIdentifier> requestedButUnavailableFlashfiles;

  private final String ddt;

  private final XusUseCase xusUseCase;

  private final int requestedCount;

  private final int availableCount;

  private final int unavailableCount;
  
  private final boolean ignoreMissingDtlFilesEnabled;

  /**
   * Short form: ddt and use case are null, requested and available counts are 0, and the flag is
   * false. unavailableCount comes from the collection size, e.g. three identifiers give 3, or 0
   * when the collection is null.
   */
  public UnavailableFilesInCatalogueException(
      Collection<FileIdentifier> requestedButUnavailableFlashfiles) {
    this.requestedButUnavailableFlashfiles = requestedButUnavailableFlashfiles;
    this.ddt = null;
    this.xusUseCase = null;
    this.requestedCount = 0;
    this.availableCount = 0;
    this.unavailableCount =
        (requestedButUnavailableFlashfiles == null) ? 0 : requestedButUnavailableFlashfiles.size();
    this.ignoreMissingDtlFilesEnabled = false;
  }

  /**
   * Stores every value as given; unavailableCount is not checked against the collection size or
   * against requestedCount minus availableCount.
   */
  public UnavailableFilesInCatalogueException(
      Collection<FileIdentifier> requestedButUnavailableFlashfiles, String ddt,
      XusUseCase xusUseCase, int requestedCount, int availableCount, int unavailableCount, boolean ignoreMissingDtlFilesEnabled) {
    this.requestedButUnavailableFlashfiles = requestedButUnavailableFlashfiles;
    this.ddt = ddt;
    this.xusUseCase = xusUseCase;
    this.requestedCount = requestedCount;
    this.availableCount = availableCount;
    this.unavailableCount = unavailableCount;
    this.ignoreMissingDtlFilesEnabled = ignoreMissingDtlFilesEnabled;
  }

  public Collection<FileIdentifier> getRequestedButUnavailableFlashfiles() {
    return requestedButUnavailableFlashfiles;
  }

  public String getDdt() {
    return ddt;
  }

  public XusUseCase getXusUseCase() {
    return xusUseCase;
  }

  public int getRequestedCount() {
    return requestedCount;
  }

  public int getAvailableCount() {
    return availableCount;
  }

  public int getUnavailableCount() {
    return unavailableCount;
  }

  public boolean isIgnoreMissingDtlFilesEnabled() {
    return ignoreMissingDtlFilesEnabled;
  }

  /**
   * The message is the toString text, so getMessage shows every field, including the whole
   * identifier collection.
   */
  @Override
  public String getMessage() {
    return toString();
  }

  @Override
  public String toString() {
    // Objects.toString prints a null ddt as null; the other fields rely on string concatenation,
    // which also prints null for null references.
    return "UnavailableFilesInCatalogueException{" + "ddt=" + Objects.toString(ddt, "null")
        + ", xusUseCase=" + xusUseCase + ", requestedCount=" + requestedCount + ", availableCount="
        + availableCount + ", unavailableCount=" + unavailableCount + ", ignoreMissingDtlFilesEnabled=" + ignoreMissingDtlFilesEnabled + ", requestedButUnavailableFlashfiles="
        + requestedButUnavailableFlashfiles + '}';
  }
}
