/*
 * Per-ECU entry for ECUs with unexpected responses; adds nothing to the base class.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

public class JobDocuUnexpectedResponseEcuSingleData extends JobDocuEcuSingleDataBase {
}
