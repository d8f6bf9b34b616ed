/* Replacement for the maker's diagnosis platform library (served by no registry): a proxy setting of the workstation. */
package com.ixtatia.diagnosisplatform;

public class ProxyConfiguration {
}
