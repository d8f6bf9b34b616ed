package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold the status elements of SSA PreCompile<br> 
 */
class StatusSSAPreCompileSwitchesResult {
}
