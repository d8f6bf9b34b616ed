package com.ixtatia.ib.updatecalculation.vp.datacontainer;

import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;

import java.util.List;
import java.util.Optional;

/**
 * interface holds all data which are collected during vp processing (EcuData). <br>
 * contains infos to VP/ETN/ETS results for a single Ecu
 */
public interface IUpdateCalculationResultContainerEcu {

  /**
   * Interface to give information whether the document for the hardware number could be found.<br>
   * This can happen if the device is new and the hardware was never mentioned in any flash ware.
   * 
   * @return {@code true} if the hardware number was not found in ETS/ETN
   */
  boolean isHardwareNumberNotFoundInEtsAndEtn();

  /**
   * get the result of the flashware update calculation
   * 
   * @return {@link FlashwareUpdateCalculationResult}
   */
  FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult();

  /**
   * get common symptoms which are provided by VP
   * 
   * @return list of {@link MappedCommonSymptom}
   */
  List<MappedCommonSymptom> getSymptoms();

  /**
   * returns the flashway (OTA/OTA+)
   * 
   * @return {@code true} flashway is OTA +
   */
  boolean isFlashWayTelematic();

  /**
   * returns the telematics CDs
   * 
   * @return {@code String} telematics CDs
   */
  String getTelematikCDs();

  /**
   * getter method
   * 
   * @return {@link EcuFlashDataContainer} Container with the ecu specific flashware data
   */
  EcuFlashDataContainer getFlashDataContainer();

  /**
   * returns if the telematics mcd has caused an error
   * 
   * @return {@code true} if the telematics documentation (OTA +) is faulty
   */
  boolean isTelematicError();

  /**
   * indicates whether new flashware for add on was found in vp
   * 
   * @return {@code true} it detect a new flashware
   */
  boolean isNewFWOnAddonAvailable();

  /**
   * indicates whether new flashware was found in vp
   *
   * @return {@code true} it detect a new flashware
   */
  boolean isProgrammingRecommended();

  /**
   * returns whether there is a condition where the direct update was stopped
   * 
   * @return {@code true} it detect a condition
   */
  boolean hasConditionForDirectUpdate();

  /**
   *  get the coding reference id from vp/target state request if available
   * @return wrapped coding reference id, empty if not available from update calculation at vp/target state requests
   */
  Optional<String> getCodingReferenceId();
}
