/*
 * Exposes one HierarchicalSymptomRef as a TipsSymptom. Each public accessor builds a Callable that
 * reads the ref and hands it to ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread, so the
 * caller blocks until the value is back. A ControlFlowException from that call is rethrown through
 * Propagater as an unchecked exception. Children and parents are wrapped in new instances on every
 * call, so equality and hashing go only by the identifier, not by object identity.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.impl;

import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.DisplayText;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.message.MessageModel;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class IndiaTipsSymptom implements TipsSymptom {
  private final HierarchicalSymptomRef ref;

  public IndiaTipsSymptom(HierarchicalSymptomRef ref) {
    this.ref = ref;
  }

  @Override
  public String getText() {
    try {
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createGetTextCallable());
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  @Override
  public String getDisplayText() {
    try {
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
          createGetDisplayTextCallable(this));
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  @Override
  public boolean isRootElement() {
    try {
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createIsRootCallable())
          .booleanValue();
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  @Override
  public String getIdentifier() {
    try {
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
          createGetSpassIdentifierCallable());
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  @Override
  public Set<TipsSymptom> getChildren() {
    try {
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createGetChildrenCallable());
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  @Override
  public TipsSymptom getParent() {
    try {
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createGetParentCallable());
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  @Override
  public Boolean getBooleanValue() {
    try {
      return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createGetBolleanCallable());
    } catch (ControlFlowException e) {
      throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
    }
  }

  @Override
  public String toString() {
    // Each of the four accessors here makes its own blocking worker-thread call, so printing one
    // symptom costs four round trips.
    return "IndiaTipsSymptom [getText()=" + getText() + ", getDisplayText()=" + getDisplayText()
        + ", isRootElement()=" + isRootElement() + ", getIdentifier()=" + getIdentifier() + "]";
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // The hash depends only on the identifier, so a null identifier gives 31 * 1 + 0 = 31.
    final String identifier = getIdentifier();
    result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Any TipsSymptom implementation can be equal to this one, because only the identifiers are
    // compared through the interface.
    if (!(obj instanceof TipsSymptom)) {
      return false;
    }
    final TipsSymptom other = (TipsSymptom) obj;
    // Equality uses the same identifier that hashCode uses, so equal symptoms always share a hash
    // code.
    return getIdentifier().equals(other.getIdentifier());
  }

  private Callable<String> createGetTextCallable() {
    return () -> {
      // The plain identifier is the fallback text, used only when the ref has no full name; the
      // spass identifier is not used here.
      String functionName = this.ref.getIdentifier();
      MessageModel fullName = this.ref.getFullName();
      if (fullName != null) {
        functionName = fullName.getLocalisedString();
      }
      return functionName;
    };
  }

  /**
   * DisplayText is given the wrapper itself rather than the raw ref.
   */
  private Callable<String> createGetDisplayTextCallable(IndiaTipsSymptom indiaTipsSymptom) {
    return () -> {
      DisplayText displayText = new DisplayText(indiaTipsSymptom);
      return displayText.get();
    };
  }

  private Callable<Boolean> createIsRootCallable() {
    return () -> {
      // A symptom counts as root when it has no parent of type HierarchicalSymptomRef, even if it
      // has a parent of some other type.
      if (this.ref.getParent(HierarchicalSymptomRef.class) == null) {
        return true;
      }
      return false;
    };
  }

  private Callable<String> createGetSpassIdentifierCallable() {
    return () -> this.ref.getSpassIdentifier();
  }

  private Callable<Set<TipsSymptom>> createGetChildrenCallable() {
    return () -> {
      // Child symptoms that are not HierarchicalSymptomRef are dropped. The Set removes duplicates
      // by identifier, so two children with the same spass identifier end up as one entry.
      Stream<HierarchicalSymptomRef> filter = this.ref.getChildSymptoms().stream()
          .filter(HierarchicalSymptomRef.class::isInstance)
          .map(HierarchicalSymptomRef.class::cast);

      return filter.map(IndiaTipsSymptom::new).collect(Collectors.toSet());
    };
  }

  private Callable<TipsSymptom> createGetParentCallable() {
    return () -> {
      // Root symptoms return null, so callers of getParent must handle null. The parent lookup
      // runs twice: once inside isRootElement and once below.
      if (isRootElement()) {
        return null;
      }
      return new IndiaTipsSymptom(
          this.ref.getParent(HierarchicalSymptomRef.class));
    };
  }

  private Callable<Boolean> createGetBolleanCallable() {
    return () -> this.ref.getBooleanValue();
  }
}
