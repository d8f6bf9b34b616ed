/*
 * Result type for the show-result module; it holds no data.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

class VpShowResultModuleResult {
}
