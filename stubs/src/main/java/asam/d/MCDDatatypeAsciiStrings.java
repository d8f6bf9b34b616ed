/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDatatypeAsciiStrings. */
package asam.d;

public interface MCDDatatypeAsciiStrings extends MCDObject {
}
