package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDSystem;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.AsamMCDDataType;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

/**
 * Common functionality that might be used and shared.
 */
public interface IMCDUtilWrapper {

  /**
   * Checks if an interface is connected for the given asam-link.
   * 
   * @param activeAsam3dLink
   *          the asam link to use
   * @return true, if the interface is connected.
   */
  boolean isInterfaceConnected(ICAsam3dLink activeAsam3dLink);

  /**
   * Get active the mcd-location.
   * 
   * @param activeAsam3dLink
   *          the asam link to use
   * @return the location obj
   * @throws MCDException
   *           communication error from the ASAM system
   */
  MCDDbLocation getMcdDbLocation(ICAsam3dLink activeAsam3dLink) throws MCDException;

  /**
   * Get active interface for the given asam-link.
   * 
   * @param activeAsam3dLink
   *          the Asam-link
   * @return the synced value of the current interface state
   */
  FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterfaceStateSync(ICAsam3dLink activeAsam3dLink);

  /**
   * Get the mcd system.
   * 
   * @param activeAsam3dLink
   *          asam link parameter
   * @return the mcd system instance
   * @throws MCDException
   *           the error we got from the API
   */
  MCDSystem getMcdSystem(ICAsam3dLink activeAsam3dLink) throws MCDException;

  /**
   * Helper for retrieving ctlInterface status name from a given status code.
   * 
   * @param interfaceStatus
   *          status code to know the name based upon
   * @return the name
   */
  String getMcdInterfaceStatusName(int interfaceStatus);

  /**
   * Get iface state.
   * 
   * @param mcdInterface
   *          iface param
   * @return the iface state.
   */
  String getInterfaceState(MCDInterface mcdInterface);

  /**
   * Get the current interface collection.
   * 
   * @param activeAsam3dLink
   *          the link used
   * @return the set
   * @throws MCDException
   *           any error from the MCD call we use to get our data.
   */
  MCDInterfaces getCurrentInterfaces(ICAsam3dLink activeAsam3dLink) throws MCDException;

  /**
   * Helper to simplify MCD data-type retrieving from numeric id.
   * 
   * @param dataType
   *          the numeric data-type id
   * @return the data-type
   */
  AsamMCDDataType getMCDAsamDataType(int dataType);

  /**
   * Extract any negative response content from a response given.
   * 
   * @param mcdResponses the actual response
   * @return the negative response content as a string
   */
  String tryExtractNegativeResponseContent(MCDResponse mcdResponses);

  /**
   * Check for a negative response. If we detect such state, we will throw an AsamAccessException.
   * 
   * @param mcdResponses
   *          the AsamApi response(s) to check on
   * @throws MCDException
   *           any wrapper exception from the AsamApi
   * @throws AsamAccessException
   *           a negative response was detected.
   */
  void checkForNegativeResponse(MCDResponse mcdResponses) throws MCDException, AsamAccessException;

  /**
   * Check for a negative response. If we detect such state, we will throw an AsamAccessException.
   * 
   * @param mcdResponses
   *          the AsamApi response(s) to check on
   * @throws MCDException
   *           any wrapper exception from the AsamApi
   * @throws AsamAccessException
   *           a negative response was detected.
   */
  void checkForNegativeResponse(MCDResponses mcdResponses)
          throws MCDException, AsamAccessException;
}
