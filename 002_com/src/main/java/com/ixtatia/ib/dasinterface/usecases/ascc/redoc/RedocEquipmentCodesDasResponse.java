/*
 * Response type for equipment-code redocumentation that holds only the common ASCC response
 * fields.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

public class RedocEquipmentCodesDasResponse extends AsccCommonDasResponse {

}
