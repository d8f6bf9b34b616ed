/*
 * Holds a request for ECU certificates, carrying vin, ski and csr_ecu_public_key as given in final
 * fields. Unlike the other holders, it is public and defines its own toString.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class GetEcuCertificatesRequestData extends BaseRequestData
      implements BackendRequestData.IGetEcuCertificatesRequestData {

   private final String vin;
   private final String ski;
   private final String csr_ecu_public_key;

   public GetEcuCertificatesRequestData(final String vin, final String ski, final String csr_ecu_public_key) {
      super();

      this.vin = vin;
      this.ski = ski;
      this.csr_ecu_public_key = csr_ecu_public_key;
   }

   public String getVin() {
      return this.vin;
   }

   public String getSki() {
      return this.ski;
   }

   /**
    * The getter name keeps the snake_case field name, so callers reach the value through
    * getCsr_ecu_public_key.
    */
   public String getCsr_ecu_public_key() {
      return this.csr_ecu_public_key;
   }

   @Override
   public String toString() {
      // Writes all three fields in a fixed bracketed format, and a null field prints as null. For
      // example, vin V1, ski S2 and key K3 give GetEcuCertificatesRequestData [vin=V1, ski=S2,
      // csr_ecu_public_key=K3].
      final StringBuilder builder = new StringBuilder();
      builder.append("GetEcuCertificatesRequestData [vin=");
      builder.append(this.vin);
      builder.append(", ski=");
      builder.append(this.ski);
      builder.append(", csr_ecu_public_key=");
      builder.append(this.csr_ecu_public_key);
      builder.append("]");
      return builder.toString();
   }
}
