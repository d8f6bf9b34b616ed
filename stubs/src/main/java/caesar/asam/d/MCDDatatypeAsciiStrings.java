/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDDatatypeAsciiStrings. */
package caesar.asam.d;

public interface MCDDatatypeAsciiStrings extends asam.d.MCDDatatypeAsciiStrings, MCDObject {
}
