package com.ixtatia.ib.cebas.taskhandling;

import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionKey;
import com.ixtatia.ib.cebas.taskhandling.conditions.CebasTaskConditionZenzefiState;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasCondition;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasConditionTask;
import com.ixtatia.ib.cebas.taskhandling.conditions.tasks.ZenzefiStateCheckAndRetry;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorProviderManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.CebasTaskErrorProviderKey;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Manages checking condition tasks.</br>
 * Conditions are added by {@link #addCondition(CebasTaskConditionKey, ICebasCondition)} to a internal map</br>
 * Condition tasks are created by {@link #getPreConditionTasks(CebasTaskKey, IEcuBl, CebasIbUseCase, CebasTaskErrorProviderManager)}, 
 * {@link #getPostConditionTasks(CebasTaskKey, IEcuBl, CebasIbUseCase, CebasTaskErrorProviderManager)}. The return value is a list of {@link ICebasConditionTask}.
 * 
 */
public class CebasTaskCheckConditionManager {

  /**
   * Keeps insertion order. Adding a key again replaces its earlier condition.
   */
  private final Map<CebasTaskConditionKey, ICebasCondition> map = Maps.newLinkedHashMap();

  /**
   * adds a condition
   * 
   * @param cebasProvider
   *          the key of the condition
   * @param condition
   *          the condition to be added
   */
  public void addCondition(CebasTaskConditionKey cebasProvider, ICebasCondition condition) {
    map.put(cebasProvider, condition);
  }

  private ICebasCondition getCondition(CebasTaskConditionKey cebasCondition) {
    return this.map.get(cebasCondition);
  }

  /**
   * get the pre condition tasks per given parameters already set in {@link #addCondition(CebasTaskConditionKey, ICebasCondition)}<br>
   * The List of tasks can be empty when the tasks are filtered by taskId
   * 
   * @param taskId
   *          current id of cebas task
   * @param ecu
   *          targetEcu of given taskId
   * @param useCase
   *          current used use case
   * @param errorProviderManager
   *          provides the {@link ICebasTaskErrorProvider} used by the condition tasks
   * @return the generated pre condition tasks
   */
  public List<ICebasConditionTask> getPreConditionTasks(CebasTaskKey taskId, IEcuBl ecu, CebasIbUseCase useCase, CebasTaskErrorProviderManager errorProviderManager) {
    return this.getConditionTasks(ConditionType.PRE, taskId, ecu, useCase, errorProviderManager);
  }

  /**
   * get the post condition tasks per given parameters already set in {@link #addCondition(CebasTaskConditionKey, ICebasCondition)}<br>
   * The List of tasks can be empty when the tasks are filtered by taskId
   * 
   * @param taskId
   *          current id of cebas task
   * @param ecu
   *          targetEcu of given taskId
   * @param useCase
   *          current used use case
   * @param errorProviderManager
   *          provides the {@link ICebasTaskErrorProvider} used by the condition tasks
   * @return the generated post condition tasks
   */
  public List<ICebasConditionTask> getPostConditionTasks(CebasTaskKey taskId, IEcuBl ecu, CebasIbUseCase useCase, CebasTaskErrorProviderManager errorProviderManager) {
    return this.getConditionTasks(ConditionType.POST, taskId, ecu, useCase, errorProviderManager);
  }

  /**
   * Builds a fresh list on each call. The Zenzefi check is the only task it can contain.
   */
  private List<ICebasConditionTask> getConditionTasks(ConditionType conditionType, CebasTaskKey taskId, IEcuBl ecu, CebasIbUseCase useCase, CebasTaskErrorProviderManager errorProviderManager) {
    List<ICebasConditionTask> retList = Lists.newArrayList();
    this.addCheckZenzefiTaskIfRequired(conditionType, retList, taskId, ecu, useCase, errorProviderManager);
    return retList;
  }

  private void addCheckZenzefiTaskIfRequired(ConditionType conditionType, List<ICebasConditionTask> retList, CebasTaskKey taskId, IEcuBl ecu, CebasIbUseCase useCase, CebasTaskErrorProviderManager errorProviderManager) {
    // Only the post conditions of CHANGE_AUTH, SECUREVARCODING, SECOCIB_UPDATE and CERT_UPDATE
    // hold the ZENZEFI key, so pre condition lists are always empty.
    boolean shallAddZenzefiCheck = getTaskConditions(conditionType, taskId).containsKey(CebasTaskConditionKey.ZENZEFI);
    if (shallAddZenzefiCheck) {
      ICebasTaskErrorProvider errorProvider = errorProviderManager.getErrorProvider(CebasTaskErrorProviderKey.ZENZEFI);
      ICebasCondition condition = this.getCondition(CebasTaskConditionKey.ZENZEFI);
      // A missing or differently typed ZENZEFI condition adds no task and raises no error.
      if (condition instanceof CebasTaskConditionZenzefiState) {
        CebasTaskConditionZenzefiState zenzefiCond = (CebasTaskConditionZenzefiState) condition;
        // The mode is written into the one shared condition instance, so each call overwrites the
        // mode the previous task set before the new check task is built.
        boolean restriction = this.getRestriction(taskId);
        zenzefiCond.setRestrictiveMode(restriction);
        retList.add(new ZenzefiStateCheckAndRetry(errorProvider, ecu, useCase, condition));
      }
    }
  }

  private Map<CebasTaskConditionKey, ICebasCondition> getTaskConditions(ConditionType conditionType, CebasTaskKey taskId) {
    // The ZENZEFI key is put even when no condition was registered, leaving a null value. Callers
    // only test for the key.
    Map<CebasTaskConditionKey, ICebasCondition> retMap = Maps.newLinkedHashMap();
    // Both switches fall through to empty defaults, so any other task key, or PRE, yields an empty
    // map.
    switch (taskId) {
      case CHANGE_AUTH:
      case SECUREVARCODING:
      case SECOCIB_UPDATE:
      case CERT_UPDATE:
        switch (conditionType) {
          case POST:
            retMap.put(CebasTaskConditionKey.ZENZEFI, this.map.get(CebasTaskConditionKey.ZENZEFI));
          default:
        }
      default:
    }
    return retMap;
  }

  /**
   * Restrictive only for SECOCIB_UPDATE and CERT_UPDATE. CHANGE_AUTH and SECUREVARCODING get the
   * check in non-restrictive mode.
   */
  private boolean getRestriction(CebasTaskKey taskId) {
    switch (taskId) {
      case SECOCIB_UPDATE:
      case CERT_UPDATE:
        return true;
      default:
        break;
    }
    return false;
  }

  private enum ConditionType {
    PRE, POST
  }
}
