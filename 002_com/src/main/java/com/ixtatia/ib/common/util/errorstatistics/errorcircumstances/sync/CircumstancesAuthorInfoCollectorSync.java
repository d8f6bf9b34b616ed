/*
 * Reports the author information held by the shared collection context as a single error
 * circumstance entry. collectSync asks the context for the value and, when it is present, returns
 * a one-element list of the form AuthorInfo=<value>. A DataAccessException is logged as a warning
 * and yields an empty list instead of failing the collection. The listener-based collect is not
 * supported and throws.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class CircumstancesAuthorInfoCollectorSync implements IErrorCircumstancesCollector {

  /**
   * the logger.
   */
  private static final IBProtocol logger = IBProtocol.getLogger(CircumstancesAuthorInfoCollectorSync.class);

  /**
   * The context for collecting circumstances.
   */
  private final CircumstancesCollectionContext context;

  /**
   * Constructor.
   * @param context the context for building circumstances
   */
  public CircumstancesAuthorInfoCollectorSync(final CircumstancesCollectionContext context) {
    this.context = context;
  }

  @Override
  public List<String> collectSync() throws ControlFlowException {
    // Capacity one because at most one entry is ever added.
    List<String> resultToBeFilled = Lists.newArrayListWithCapacity(1);
    try {
      Optional<String> errorInfoForAqua = context.getErrorInfoForAqua();
      // An absent value adds nothing, so the caller gets an empty list rather than an entry with
      // no value.
      if (errorInfoForAqua.isPresent()) {
        resultToBeFilled.add("AuthorInfo=" + errorInfoForAqua.get());
      }
    } catch (DataAccessException e) {
      // Only DataAccessException is caught here, so a ControlFlowException from the context still
      // reaches the caller.
      logger.warn("Could not read infoForAqua", e);
    }
    return resultToBeFilled;
  }

  @Override
  public void collect(final Listener listener) {
    // Callers must use collectSync; this entry point throws whatever listener is passed.
    throw new IllegalStateException("collectAsync Method no more supported");
  }

}
