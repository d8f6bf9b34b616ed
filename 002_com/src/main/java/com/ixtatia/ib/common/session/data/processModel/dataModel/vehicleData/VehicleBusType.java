package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

/**
 * Defines the Communication method used by the active vehicle.
 * 
 *
 */
public enum VehicleBusType {

  /**
   * Vehicle has only CAN communication enabled.
   */
  CAN_ONLY,

  /**
   * Vehicle has DoIP communication enabled for all nodes.
   */
  FULL_DOIP,

  /**
   * Vehicle has both CAN and DoIP nodes.
   */
  CAN_AND_DOIP_MIXED;

}
