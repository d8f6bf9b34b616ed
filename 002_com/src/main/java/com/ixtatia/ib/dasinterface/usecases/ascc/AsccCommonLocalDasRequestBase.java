/*
 * Adds no members to the shared base, so it carries no AsccSetting.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

public class AsccCommonLocalDasRequestBase extends AsccCommonDasRequestBase {

}
