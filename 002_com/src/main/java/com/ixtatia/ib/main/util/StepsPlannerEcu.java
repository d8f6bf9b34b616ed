/*
 * Holds one ecu's planning state. The ecu, its diogenes name and its modular flag are fixed at
 * construction. Lists of flash and coding predecessors and a map of planned step types to
 * priorities can change. The add methods fill these, and the contains checks find predecessors by
 * ecu reference.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.AbstractMap;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

class StepsPlannerEcu {

  private final IEcuBl ecu;
  private final String diogenesName;
  private final boolean modular;
  private final List<StepsPlannerEcu> flashPredecessors = Lists.newArrayList();
  private final List<StepsPlannerEcu> codingPredecessors = Lists.newArrayList();
  // store stepType with execution priority
  private final EnumMap<IbActionType, Integer> stepTypes = Maps.newEnumMap(IbActionType.class);

  StepsPlannerEcu(IEcuBl ecu, String diogenesName, boolean modular) {
    super();
    this.ecu = ecu;
    this.diogenesName = diogenesName;
    this.modular = modular;
  }

  public IEcuBl getEcu() {
    return ecu;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  public boolean isModular() {
    return modular;
  }

  public List<StepsPlannerEcu> getFlashPredecessors() {
    return flashPredecessors;
  }

  public List<StepsPlannerEcu> getCodingPredecessors() {
    return codingPredecessors;
  }

  /**
   * Returns the map itself, typed as AbstractMap, so changes made by callers affect this ecu.
   */
  public AbstractMap<IbActionType, Integer> getStepTypes() {
    return stepTypes;
  }

  /** add a predecessor ecu relevant for flash dependencies */
  void addFlashPredecessor(StepsPlannerEcu otherEcu) {
    // No duplicate check is made; the contains methods can be used beforehand to avoid adding the
    // same ecu twice.
    flashPredecessors.add(otherEcu);
  }

  /** add a predecessor ecu relevant for coding dependencies */
  void addCodingPredecessor(StepsPlannerEcu otherEcu) {
    codingPredecessors.add(otherEcu);
  }

  void addStep(IbActionType type, int priority) {
    stepTypes.put(type, priority);
  }

  /**
   * The coding variant delegates to its IEcuBl overload of the same name; the flash variant goes
   * through containsFlashPredecessorEcu.
   */
  boolean containsCodingPredecessorFor(StepsPlannerEcu otherEcu) {
    return containsCodingPredecessorFor(otherEcu.getEcu());
  }

  boolean containsFlashPredecessorFor(StepsPlannerEcu otherEcu) {
    return containsFlashPredecessorEcu(otherEcu.getEcu());
  }

  boolean containsFlashPredecessorEcu(IEcuBl otherEcu) {
    // Compares by reference, not by equals.
    return flashPredecessors.stream().anyMatch(p -> p.getEcu() == otherEcu);
  }

  boolean containsCodingPredecessorFor(IEcuBl otherEcu) {
    return codingPredecessors.stream().anyMatch(p -> p.getEcu() == otherEcu);
  }

  @Override
  public String toString() {
    return "StepsPlannerEcu [name=" + diogenesName + ", modular=" + modular +
        ", flashPredecessors=" + predecessorNames(flashPredecessors) +
        ", codingPredecessors=" + predecessorNames(codingPredecessors) +
        ", stepTypes=" + stepTypes + "]";
  }

  private String predecessorNames(final List<StepsPlannerEcu> predecessors) {
    // Null entries are skipped so that toString does not fail on them.
    List<String> nameList = predecessors.stream().filter(Objects::nonNull)
        .map((final StepsPlannerEcu ecu) -> ecu.getDiogenesName()).collect(Collectors.toList());
    return nameList.toString();
  }

}
