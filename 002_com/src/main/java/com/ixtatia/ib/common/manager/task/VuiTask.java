package com.ixtatia.ib.common.manager.task;

/**
 * Definition of tasks for the VUI statemachine. IMPORTANT: Do not change the
 * name() of a task. The names are used to generate the task ids.
 * 
 */
public enum VuiTask implements IIbTaskDefinition {
  VUI_PRE_CENTRAL_PREPARATION,
  VUI_PRE_SWUPDATEINSTRUCTION_REQUEST,
  VUI_PRE_TARGETSTATE_READ_ECUCONTEXT,
  VUI_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB,
  VUI_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU(true),
  VUI_POST_SW_UPDATE_INSTRUCTION_RESPONSE_CB,
  VUI_DO_SWUPDATEINSTRUCTION_REQUEST,
  VUI_POST,
  VUI_POST_SHOW_VUI_RESULT,
  VUI_PRE_FLASHWARE_COPY,
  VUI_POST_TIDYUP,
  FlashwareCalculationWithoutError(true);

  private static final boolean DEFAULT_IS_ECU_RELATED = false;

  private final boolean isEcuRelated;

  private VuiTask(boolean isEcuRelated) {
    this.isEcuRelated = isEcuRelated;
  }

  /**
   * Constants declared without an argument are not ECU related.
   */
  private VuiTask() {
    isEcuRelated = DEFAULT_IS_ECU_RELATED;
  }

  @Override
  public boolean isEcuRelated() {
    return isEcuRelated;
  }

  /**
   * The id is the class simple name plus the constant name, for example "VuiTask.VUI_POST".
   * Renaming a constant changes its id.
   */
  @Override
  public String getId() {
    return VuiTask.class.getSimpleName() + "." + this.name();
  }

  @Override
  public Type getType() {
    return Type.TS;
  }
}
