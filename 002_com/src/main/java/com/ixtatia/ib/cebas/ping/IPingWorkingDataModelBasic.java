/*
 * Joins key and diogName access into one type for ping working data.
 */
package com.ixtatia.ib.cebas.ping;

interface IPingWorkingDataModelBasic extends IPingWorkingDataModel, IPingWorkingDataModelDiogName {
}
