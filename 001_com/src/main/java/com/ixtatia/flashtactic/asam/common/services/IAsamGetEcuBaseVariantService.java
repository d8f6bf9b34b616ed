package com.ixtatia.flashtactic.asam.common.services;

/**
 * Interface to get the ECU name / ECU base variant name.
 */
public interface IAsamGetEcuBaseVariantService {

  /**
   * Get the ECU base variant name.
   * 
   * @return the ECU base variant name, or null in case of error.
   */
  String execute();
  
}
