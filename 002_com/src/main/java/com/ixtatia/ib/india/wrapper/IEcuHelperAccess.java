/*
 * Contract for listing, as EcuInfo values, the ECUs that belong to a given name.
 */
package com.ixtatia.ib.india.wrapper;

import java.util.List;

public interface IEcuHelperAccess {

    List<EcuInfo> getEcusForDiogenesName(String diogenesName);
}
