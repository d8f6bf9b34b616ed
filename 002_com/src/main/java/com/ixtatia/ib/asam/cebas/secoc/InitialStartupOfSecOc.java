package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Public entry point for the SecOC initial startup certificate request. It only forwards to the
 * context, which runs the diagnostic job.
 */
public class InitialStartupOfSecOc
{
   private final InitialStartupOfSecOcContext isSecOcContext;

   public InitialStartupOfSecOc(InitialStartupOfSecOcContext isSecOcContext)
   {
      this.isSecOcContext = isSecOcContext;
   }
   
	/**
	 * get the ISCert for the SecOC
	 * 
	 * @param ecuCertificate
	 * @return {@link InitialStartupOfSecOcResult} which contains isSecOcStatus, {@link PkiCodeInfo} 
	 * @throws ControlFlowException 
	 * @throws AsamAccessException 
	 */
	public InitialStartupOfSecOcResult getSecOCISCert(final byte[] ecuCertificate) throws ControlFlowException, AsamAccessException {
		return this.isSecOcContext.getSecOCISCert(ecuCertificate);
	}
}
