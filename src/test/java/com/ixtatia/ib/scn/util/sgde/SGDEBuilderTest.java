/*
 * Builds one complete coding container and checks the XML the builder renders from it. The checks
 * cover the schema version, the hex form of SID, DID, coding string and signature, and the two
 * failure paths: no data at all, and a coding string of odd length.
 */
package com.ixtatia.ib.scn.util.sgde;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingCertificateModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingDataContainerModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingDataRecordModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.CodingSignatureModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.DiagFileInfoModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.EcuCodingDataModel;
import com.ixtatia.ib.scn.datacontainer.sgde.datamodels.VehicleModel;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * Secure coding hands the ECU an SGDE document: the coding records as hex bytes, signed by the
 * backend, against schema 1.3.0.
 */
class SGDEBuilderTest {

	/**
	 * One file, one ECU with a single coding record, one certificate and one vehicle signature.
	 * Together they are enough for build to produce a document.
	 */
	private static CodingDataContainerModel codingData() {
		CodingDataContainerModel container = new CodingDataContainerModel();
		container.setAuthor("user");
		container.setToolName("tool");
		container.setToolVersion("1.0");
		DiagFileInfoModel file = new DiagFileInfoModel();
		file.setFileName("ECU.smr-d");
		file.setShortName("ECU");
		file.setVersion("01.02.03");
		container.addFileInfo(file);

		CodingDataRecordModel record = new CodingDataRecordModel();
		record.setServiceName("WriteCoding");
		record.setSid("2E");
		// Three hex digits here; the document carries them as 01A0, with a leading zero added.
		record.setDid("1A0");
		// Six hex digits, so three whole bytes; the second test breaks exactly this.
		record.setCs("00FF10");
		EcuCodingDataModel ecu = new EcuCodingDataModel();
		ecu.setEcuName("ECU");
		ecu.setVariantName("ECU_V1");
		ecu.setFileRefId("FILE_1");
		ecu.setEcuRecordId("ECU_1");
		ecu.setCodingSetId("CODINGSET_1");
		ecu.setScnNumbers(Collections.singletonList("1234567890123456"));
		ecu.addCodingDataRecord(record);
		container.addEcuCodingData(ecu);

		CodingCertificateModel certificate = new CodingCertificateModel();
		certificate.setId("CERT_1");
		certificate.setCertificate(new byte[] { 1, 2 });
		certificate.setSerialNumber(new byte[] { 3 });
		certificate.setAuthorityKeyIdentifier(new byte[] { 4 });
		container.setCodingCertificates(Collections.singletonList(certificate));

		CodingSignatureModel signature = new CodingSignatureModel();
		signature.setId("SIGNATURE_1");
		// The dashes do not survive: the document holds ABCD01.
		signature.setSignatur("AB-CD-01");
		// The reference ids match the coding set id and certificate id given above.
		signature.setCodingRefId("CODINGSET_1");
		signature.setCertificateRefId("CERT_1");
		VehicleModel vehicle = new VehicleModel();
		vehicle.setId("VEHICLE_1");
		vehicle.setVin("WDD1234561A000001");
		vehicle.setCodingSignatureList(Collections.singletonList(signature));
		container.setVehicle(vehicle);
		return container;
	}

	@Test
	void theDocumentCarriesTheSignedCodingRecordsAsHexBytes() throws Exception {
		String xml = new String(new SGDEBuilder().withData(codingData()).build(), StandardCharsets.UTF_8);

		assertTrue(xml.contains("Version=\"1.3.0\""), xml);
		assertTrue(xml.contains("noNamespaceSchemaLocation=\"SGDE 1.3.0.xsd\""), xml);
		assertTrue(xml.contains("<SID>2E</SID>"), xml);
		assertTrue(xml.contains("<DID>01A0</DID>"), xml);
		assertTrue(xml.contains("<CodingString>00FF10</CodingString>"), xml);
		assertTrue(xml.contains("<Signature>ABCD01</Signature>"), xml);
	}

	@Test
	void noDocumentWithoutCodingDataOrWithAnOddCodingString() {
		// A builder that was never given data throws the builder's own exception.
		assertThrows(SGDEBuilderException.class, () -> new SGDEBuilder().build());

		CodingDataContainerModel oddCodingString = codingData();
		// Three hex digits cannot be split into whole bytes, and the build fails with
		// IllegalStateException instead.
		oddCodingString.getEcuCodingDatas().get(0).getCodingDataRecords().get(0).setCs("0FF");
		assertThrows(IllegalStateException.class, () -> new SGDEBuilder().withData(oddCodingString).build());
	}
}
