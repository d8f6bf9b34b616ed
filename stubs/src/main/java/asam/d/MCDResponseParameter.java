/* Stand-in for the ASAM MCD-3D server API (not available here): MCDResponseParameter. */
package asam.d;

public interface MCDResponseParameter extends MCDParameter {
	MCDResponseParameters getParameters() throws MCDException;
}
