/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponent;

class KeytrackTable
{

}
