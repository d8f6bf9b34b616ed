/*
 * Declares no fields or methods; only the default constructor exists.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

public class InitialStartupInvalidVpCombinationsDataProperties {

}
