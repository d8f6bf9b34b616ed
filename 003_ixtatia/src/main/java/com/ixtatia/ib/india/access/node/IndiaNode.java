/*
 * Names fixed entries in a folder-and-file data model, each tagged with the kind of atom stored
 * there. Every entry is addressed by a parent folder plus an id or by a parent file plus an id.
 * Two shorter constructors feed the four-argument one. getPath joins the parent folder's path and
 * the id with "/". getType returns the stored atom kind, or throws when none was given.
 */
package com.ixtatia.ib.india.access.node;

import com.ixtatia.ib.india.access.IndiaElement;

public enum IndiaNode implements IndiaElement {

  // #########################################################################
  // Folder based Node Details
  // #########################################################################
  ECU_NAME_LONG(IndiaFolder.PROXY_SG_NAMES, "Name Lang", AtomType.MESSAGEMODEL),
  
  // Programming Necessity
  INFORMATION_PROGRAMMING_NECESSITY(IndiaFolder.PROXY_SG_AS_INFO_PROG, "Programming necessity", AtomType.ENUMERATION),
  
  // SCN Necessity
  SCN_INFO_SCN_NECESSITY(IndiaFolder.PROXY_SG_AS_INFO_SCN, "SCN necessity", AtomType.ENUMERATION),

  // Coding
  CODING_PRE_EXCHANGE(IndiaFolder.PROXY_SG_AS_INFO_MERGECODING, "Coding Pre Exchange", AtomType.ENUMERATION),
  CODING_PRE_PROGRAMMING(IndiaFolder.PROXY_SG_AS_INFO_MERGECODING, "Coding Pre Programming", AtomType.ENUMERATION),
  
  // Process Step is part of the callback context information
  PROCESS_STEP(IndiaFolder.PROXY_SG_AS_INFO_CBCONTEXT, "ProcessStep", AtomType.ENUMERATION),
  
  // #########################################################################
  // Redocumentation
  // #########################################################################
  
  REDOCUMENTATION_SERVICE_SERIENNUMMER(IndiaFolder.PROXY_SG_AS_PARAM_REDOC,"Service_Seriennummer",AtomType.ICAsam3dDiagComPrimitive),
  REDOCUMENTATION_PRES_SERIENNUMMER(IndiaFolder.PROXY_SG_AS_PARAM_REDOC,"Pres_Seriennummer",AtomType.VALUE_EDGECASE),
  REDOCUMENTATION_SERVICE_REFC(IndiaFolder.PROXY_SG_AS_PARAM_REDOC,"Service_Refc",AtomType.ICAsam3dDiagComPrimitive),
  
  // #########################################################################
  // Serialnumber 
  // #########################################################################
  ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READSERVICE (IndiaFolder.ECUDATAFORCENTRALPROCESS_SERIALNUMBER,"ReadService",AtomType.ICAsam3dDiagComPrimitive),
 
   // #########################################################################
  // VPO Pararmeters part of the Programming 
  // #########################################################################
  VPO_RATE_MODULES(IndiaFolder.PROXY_SG_AS_PARAM_PROG,"VpoRateModules",AtomType.ENUMERATION),
  
  
   // #########################################################################
  // Job documentation Pararmeters
  // #########################################################################
  
 PRESENTER_ID_JOB_DOCU(IndiaFolder.PROXY_SG_AS_PARAM,"ECU dependent screens - Job documentation",AtomType.PresenterTactic), 
 /**
  * The two job documentation ids differ only by the " part 1" suffix, which keeps their paths
  * under PROXY_SG_AS_PARAM apart.
  */
 PRESENTER_ID_JOB_DOCU_PART1(IndiaFolder.PROXY_SG_AS_PARAM,"ECU dependent screens - Job documentation part 1",AtomType.PresenterTactic),
  
  // #########################################################################
  // Parameters of SCN 
  // #########################################################################
  // Services
  SCN_SERVICE_READ_MBS (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "MBS-ReadService",AtomType.Asam3dCallServiceTactic),
  SCN_SERVICE_READ_VIN (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "VIN-ReadService",AtomType.Asam3dCallServiceTactic),
  SCN_SERVICE_READ_CVN (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "CVN-ReadService",AtomType.Asam3dCallServiceTactic),
  SCN_SERVICE_READ_SCN (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "SCN-ReadService",AtomType.Asam3dCallServiceTactic),
  
  /**
   * The write services share the SCN service folder with the read services above, but they carry
   * Asam3dCallGeneralServiceTactic instead of Asam3dCallServiceTactic, so getType tells the two
   * groups apart.
   */
  SCN_SERVICE_WRITE_VIN (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "VIN-WriteService",AtomType.Asam3dCallGeneralServiceTactic),
  SCN_SERVICE_WRITE_SCN (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "SCN-WriteService",AtomType.Asam3dCallGeneralServiceTactic),
  
  // Presentation Data for write
  SCN_SET_PRES_FIN_WRITE (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "Setze_VINWritePreperation",AtomType.SetStringTactic),
  SCN_SET_PRES_SCN (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "Setze_SCNWritePreperation",AtomType.SetStringTactic),
  
  // Presentation Data for CVN
  SCN_CVN (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "Presentation_f\u00fcr_CVN-ReadService",AtomType.ByteArrayValue),
  
  // Coding String part of the SCN process
  SCN_OBSERVE_CS (IndiaFolder.PROXY_SG_AS_PARAM_SCN_SERVICE, "Read Coding String",AtomType.SimpleObserverTactic),
  
 
  // #########################################################################
  // Asam3d Link Data
  // #########################################################################
  ASAM3D_LINK_ID(IndiaFolder.PROXY_SG, "Asam3d Link",AtomType.Asam3dLink),
  
  /**
   * This entry sits directly under PROXY_SG, so its path is that folder's path followed by
   * "/EcuContextFwInfo".
   */
  ECU_CONTEXT_FW_INFO (IndiaFolder.PROXY_SG, "EcuContextFwInfo",AtomType.ReadFWInfo),
  
  DELAY_STOP_START_COMM(IndiaFolder.PROXY_SG,"DelayStopStartComm",AtomType.QuantityValueObject),
  
  // Gateway to access the Gateway ECU from SG
  GATEWAY_ECU(IndiaFolder.PROXY_SG,"Gateway ECU",AtomType.SHORTCUT_EDGECASE),
 
  //##########################################################################
  // ID and Variant Data inside the SG 
  //##########################################################################
  ECU_IDENT(IndiaFolder.PROXY_SG_IDENTIFIKATION,"Ecu Ident",AtomType.CONTAINER),
  
  ECU_ID_GAL(IndiaFolder.PROXY_SG_IDENTIFIKATION,"ECU_ID_GAL",AtomType.CONTAINER),
  
  // Selector Tactic as entry point to the different Asam3d links
  ADDITIONAL_DATA_ASAM3DLINK_UDS (IndiaFolder.CP_ADDITIONAL_DATA, "asam3dLinkUDS",AtomType.Selector),
  /**
   * Both link selectors live in CP_ADDITIONAL_DATA, and only their ids keep their paths distinct.
   */
  ADDITIONAL_DATA_ASAM3DLINK_KWP (IndiaFolder.CP_ADDITIONAL_DATA, "asam3dLinkKWP",AtomType.Selector),
  ADDITIONAL_DATA_PING_INSTANCE (IndiaFolder.CP_ADDITIONAL_DATA, "pingInstance",AtomType.Ping),
    
  // Symptom VP Tactic
  SYMPTOM_VP_TACTIC (IndiaFolder.CP_SYMPFLASH, "DisplaySymptomVpResult",AtomType.Configurable),
  
  // #########################################################################
  // Interface TO
  // #########################################################################
  IB_PROCESS_MODE(IndiaFile.XentryToInitialStartup_Interface_XML, "initialStartupProcessModel", AtomType.ENUMERATION),
  
  /**
   * The lone semicolon ends the constant list. New constants go above it, and each needs a
   * non-null type, or getType will throw for it.
   */
  ;

  /**
   * The folder-based entries leave this null, and IB_PROCESS_MODE is the one entry that sets it.
   * getParentFile returns it as is.
   */
  private final IndiaFile file;
  /**
   * This is null for IB_PROCESS_MODE, and then getPath returns the bare id with no prefix.
   */
  private final IndiaFolder parentFolder;
  private final String id;
  /**
   * This is null only if a constructor is given null, and getType guards against that case.
   */
  private final AtomType type;

  /**
   * Both shorter constructors delegate here, so all four fields are assigned in one place.
   */
  IndiaNode(IndiaFile file, IndiaFolder parentFolder, String id, AtomType type) {
    this.file = file;
    this.parentFolder = parentFolder;
    this.id = id;
    this.type = type;
  }

  /**
   * Almost every constant is built through this folder-based form, which sets the file to null.
   */
  IndiaNode(IndiaFolder parentFolder, String id,AtomType type) {
    this(null, parentFolder, id,type);
  }

  /**
   * In this file-based form the folder is null, so the node's path carries no information about
   * the file.
   */
  IndiaNode(IndiaFile file, String id, AtomType type) {
    this(file, null, id,type);
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getPath() {
    // The path is built recursively through the folder chain. For ECU_IDENT it is
    // PROXY_SG_IDENTIFIKATION.getPath() + "/Ecu Ident". For IB_PROCESS_MODE the folder is null, so
    // the result is just "initialStartupProcessModel".
    if (parentFolder == null) {
      return id;
    } else {
      return parentFolder.getPath() + "/" + id;
    }
  }

  @Override
  public IndiaFolder getParentFolder() {
    return parentFolder;
  }

  /**
   * Only file-based nodes return non-null here. The integer, long and short element enums always
   * return null.
   */
  @Override
  public IndiaFile getParentFile() {
    return file;
  }

  @Override
  public AtomType getType() {
    if (type != null) {
      return type;
    }
    // Instead of returning null, this fails at once, so a node without a type is caught when a
    // caller asks for its type. The message includes toString to help locate the constant.
    throw new IllegalStateException("Node should not be used with generic methods: " + this);
  }

  @Override
  public String toString() {
    // The text names only the id and the folder path and leaves out the file. For IB_PROCESS_MODE
    // it gives just "IndiaNode 'initialStartupProcessModel'".
    return "IndiaNode '" + id + "'"
        + (parentFolder == null ? "" : (" in path '" + parentFolder.getPath() + "'"));
  }

}
