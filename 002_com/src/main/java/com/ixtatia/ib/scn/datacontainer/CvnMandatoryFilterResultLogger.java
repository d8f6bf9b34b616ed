/*
 * Callbacks reporting each CVN-mandatory filter outcome; IbCvn calls them and the Aqua logger
 * implements them.
 */
package com.ixtatia.ib.scn.datacontainer;

interface CvnMandatoryFilterResultLogger {

    void logMissingSaCode();

    void logExcludeCode();

    void logNoCodeMatch();

    void logIncludeCode();

    void logCvnMandatoryModifyToFalse_ECU();

    void logCvnMandatoryModifyToTrue_ECU();
}
