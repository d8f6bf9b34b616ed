/*
 * Reports which access medium the shared context uses, as a single entry of the form
 * AccessMediumType=<value>. collectSync catches nothing, so any exception from the context reaches
 * the caller. When it returns, the list holds exactly one element.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Collects multiplexer information:
 * - the access medium type.
 */
public class CircumstancesMultiplexerInformationCollectorSync implements IErrorCircumstancesCollector {

  /**
   * The context for collecting circumstances.
   */
  private final CircumstancesCollectionContext context;

  /**
   * Constructor.
   * @param context will be used to fill the collector result list
   */
  public CircumstancesMultiplexerInformationCollectorSync(final CircumstancesCollectionContext context) {
    this.context = context;
  }

  @Override
  public List<String> collectSync() throws ControlFlowException {
    List<String> resultToBeFilled = Lists.newArrayListWithCapacity(1);
    // The value is used without a null check, so the context must supply a medium type.
    AccessMediumType mediumType = context.getAccessMediumType();
    // The key is taken from the type's simple name, so renaming AccessMediumType changes the key
    // that is emitted.
    resultToBeFilled.add(AccessMediumType.class.getSimpleName() + "=" + mediumType.toString());
    return resultToBeFilled;
  }

  @Override
  public void collect(final Listener listener) {
    // Callers must use collectSync; this entry point throws whatever listener is passed.
    throw new IllegalStateException("collectAsync Method no more supported");
  }

}
