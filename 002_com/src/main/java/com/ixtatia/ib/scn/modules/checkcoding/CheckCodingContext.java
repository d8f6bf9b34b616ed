/*
 * Declares an empty package-private class with no state or behaviour.
 */
package com.ixtatia.ib.scn.modules.checkcoding;

class CheckCodingContext {}
