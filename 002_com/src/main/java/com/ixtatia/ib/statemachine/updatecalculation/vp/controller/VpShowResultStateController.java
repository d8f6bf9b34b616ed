/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

public class VpShowResultStateController {

}
