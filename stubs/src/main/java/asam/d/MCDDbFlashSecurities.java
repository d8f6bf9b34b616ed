/* Stand-in for the ASAM MCD-3D server API (not available here): MCDDbFlashSecurities. */
package asam.d;

public interface MCDDbFlashSecurities extends MCDCollection<MCDDbFlashSecurity> {
}
