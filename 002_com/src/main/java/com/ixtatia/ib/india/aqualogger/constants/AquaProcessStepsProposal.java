/*
 * Declares an empty, deprecated class with no fields, constructors or methods.
 */
package com.ixtatia.ib.india.aqualogger.constants;

@Deprecated
public class AquaProcessStepsProposal {
}
