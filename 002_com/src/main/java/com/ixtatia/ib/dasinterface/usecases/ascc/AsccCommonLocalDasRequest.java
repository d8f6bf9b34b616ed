/*
 * Adds no members to AsccCommonDasRequest and shares all of its fields.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

public class AsccCommonLocalDasRequest extends AsccCommonDasRequest  {

}
