/*
 * A package-private interface whose implementers supply three string collections: included,
 * excluded, and mandatory-use codes per ECU.
 */
package com.ixtatia.ib.scn.datacontainer;

import java.util.Collection;

/**
 * Provides Cvn Redoc configurations.
 * 
 *
 */
interface XdCvnConfig {
  Collection<String> getIncluded();

  Collection<String> getExcluded();

  Collection<String> getCvnMandatoryUseCode_Ecu();
}
