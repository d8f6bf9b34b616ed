/* Replacement for the maker's diagnosis platform library (served by no registry): the configuration of one application server. */
package com.ixtatia.diagnosisplatform.network;

public class Configuration {
}
