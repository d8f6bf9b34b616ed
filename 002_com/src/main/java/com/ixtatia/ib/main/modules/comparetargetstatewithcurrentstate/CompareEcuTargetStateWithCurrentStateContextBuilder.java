/*
 * Package-private class with no members, so it offers nothing callable.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

class CompareEcuTargetStateWithCurrentStateContextBuilder {

}
