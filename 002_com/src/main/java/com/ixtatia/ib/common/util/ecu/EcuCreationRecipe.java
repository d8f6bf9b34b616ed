/*
 * Each constant pairs a set of EcuInitTask init tasks with a set of final tasks for one kind of
 * ECU creation. Recipes build on each other by union. MASTERECU is DEFAULTECU plus the India URL
 * check. Each CHECKANDINIT recipe adds tasks to the one before it, so CHECKANDINITISDEPENDANTECU
 * holds every init task of the three before it. Every final set here is empty. EnumSets iterate in
 * EcuInitTask declaration order, not in the order the tasks are listed here.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;

import java.util.EnumSet;
import java.util.stream.Collectors;

enum EcuCreationRecipe {

  DEFAULTECU(
      EnumSet.of(EcuInitTask.resetIndiaVariables,
          EcuInitTask.initGlobalPingIfNecessary,
          EcuInitTask.checkIfDependantEcuFoundViaPing,
          EcuInitTask.createEcuIfNecessary,
          EcuInitTask.checkEcuIndiaToolEnabled,
          EcuInitTask.checkAsam3dLink,
          EcuInitTask.checkCommunicationAndVariantUsable,
          EcuInitTask.checkDiogenesNameIsUseableAndLogToAquaIfInvalid,
          EcuInitTask.checkJavaEcuContextUsable,
          EcuInitTask.checkAuthoredDataUsable,
          EcuInitTask.readEcuContext),
      EnumSet.noneOf(EcuInitTask.class)),
  /**
   * Works only because DEFAULTECU is declared above; a reference to a later constant would see
   * null while this one is being built.
   */
  MASTERECU(
      mergeEnumSet(DEFAULTECU.getInitTasks(), EcuInitTask.checkIndiaURLForEcuUsable),
      DEFAULTECU.getFinalTasks()),
  CHECKANDINITBASE(
      EnumSet.of(
          EcuInitTask.addEcuToPropertiesMap,
          EcuInitTask.checkForCebasModeIfVsmIsUsableForFurtherIb,
          EcuInitTask.runCebasMethodsIfRequired),
      EnumSet.noneOf(EcuInitTask.class)),
  CHECKANDINITWITHINIT(
      mergeEnumSet(CHECKANDINITBASE.getInitTasks(),
          EnumSet.of(
              EcuInitTask.addEcuCebasRelevantInitStatus,
              EcuInitTask.readEcuContext,
              EcuInitTask.ecuInitialized)),
      CHECKANDINITBASE.getFinalTasks()),
  CHECKANDINITINSCOPE(
      mergeEnumSet(CHECKANDINITWITHINIT.getInitTasks(),
          EnumSet.of(EcuInitTask.executeAllInitCbsForEcu, EcuInitTask.checkProgrammableEcuVariant)),
      CHECKANDINITWITHINIT.getFinalTasks()),
  CHECKANDINITISDEPENDANTECU(
      mergeEnumSet(CHECKANDINITINSCOPE.getInitTasks(), EnumSet.of(EcuInitTask.initProgrammingUseCase)),
      CHECKANDINITINSCOPE.getFinalTasks())

  ;

  private final EnumSet<EcuInitTask> initTasks;
  private final EnumSet<EcuInitTask> finalTasks;

  private EcuCreationRecipe(EnumSet<EcuInitTask> initTasks, EnumSet<EcuInitTask> finalTasks) {
    this.initTasks = initTasks;
    this.finalTasks = finalTasks;
  }

  /**
   * Returns the stored set itself, not a copy, so changing it changes the recipe for every caller.
   */
  public EnumSet<EcuInitTask> getInitTasks() {
    return initTasks;
  }

  public EnumSet<EcuInitTask> getFinalTasks() {
    return finalTasks;
  }


  private static <T extends Enum<T>> EnumSet<T> mergeEnumSet(EnumSet<T> a, T b) {
    // Copies a before adding, so the earlier recipe's set stays unchanged; copying from an EnumSet
    // works even when it is empty.
    EnumSet<T> union = EnumSet.copyOf(a);
    union.add(b);
    return union;
  }

  private static <T extends Enum<T>> EnumSet<T> mergeEnumSet(EnumSet<T> a, EnumSet<T> b) {

    EnumSet<T> union = EnumSet.copyOf(a);
    union.addAll(b);
    return union;
  }

  @Override
  public String toString() {
    // Prints the name, then the init tasks and the final tasks, each on its own line and joined by
    // ';'; an empty final set gives an empty last line.
    StringBuilder sb = new StringBuilder();
    sb.append(this.name());
    sb.append(System.lineSeparator());
    sb.append(String.join(";", initTasks.stream().map(x -> x.toString())
        .collect(Collectors.toList())));
    sb.append(System.lineSeparator());
    sb.append(String.join(";", finalTasks.stream().map(x -> x.toString())
        .collect(Collectors.toList())));
    return sb.toString();
  }

  boolean isMasterEcu() {
    // True only for MASTERECU.
    if (this == MASTERECU) {
      return true;
    }
    return false;
  }
}
