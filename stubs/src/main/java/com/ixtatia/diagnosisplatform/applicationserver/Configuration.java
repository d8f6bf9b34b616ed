/* Replacement for the maker's diagnosis platform library (served by no registry): the configuration of one application server, as the older network interface gives it. */
package com.ixtatia.diagnosisplatform.applicationserver;

public class Configuration extends com.ixtatia.diagnosisplatform.network.Configuration {
}
