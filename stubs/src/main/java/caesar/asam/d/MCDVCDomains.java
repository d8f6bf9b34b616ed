/* Stand-in for the Caesar server extension of the ASAM MCD-3D API (not available here): MCDVCDomains. */
package caesar.asam.d;

public interface MCDVCDomains extends asam.d.MCDNamedCollection<MCDVCDomain>, MCDObject {
}
