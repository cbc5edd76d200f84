/*
 * Maps response codes to a Pos2000AcquirerResponseCodeEntry that carries a classification from the
 * nested enum and a Spanish message. getResponseByCode scans the list that getResponses builds on
 * first use and keeps in the responses field. setResponses can replace that list, and setting it
 * to null makes the next lookup rebuild the default table. An unknown code never yields null: the
 * lookup returns a DENEGADA entry that echoes the code.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.ArrayList;
import java.util.List;

public class Pos2000AcquirerResponseCodeDataSourceImpl implements Pos2000AcquirerResponseCodeDataSource {

	/**
	 * Null until the first getResponses call. Lookups walk it in insertion order, so in a replaced
	 * list with repeated codes the earliest entry wins; the default table has no repeated codes.
	 */
	private List<Pos2000AcquirerResponseCodeEntry> responses = null;

	public Pos2000AcquirerResponseCodeDataSourceImpl() {
		super();
	}

	/**
	 * Matching is an exact, case-sensitive String comparison, so "5" does not find the "05" entry
	 * and a null responseCode matches nothing.
	 */
	@Override
	public Pos2000AcquirerResponseCodeEntry getResponseByCode(
			String responseCode) {
		for (Pos2000AcquirerResponseCodeEntry resp : getResponses()) {
			if (resp.getCode().equals(responseCode))
				return resp;
		}

		// Fallback for unlisted codes: "99" returns a new DENEGADA entry with code "99" and text
		// "RECHAZADA [99]", and null gives "RECHAZADA [null]". Callers therefore always receive an
		// entry and never have to test for null.
		return new Pos2000AcquirerResponseCodeEntry(
				POS2000AcquirerResponseCode.DENEGADA, responseCode,
				"RECHAZADA [" + responseCode + "]");
	}

	/**
	 * Builds the default table on the first call and afterwards returns the same list object, so
	 * changes a caller makes to the returned list affect later lookups.
	 */
	public List<Pos2000AcquirerResponseCodeEntry> getResponses() {
		if (responses == null) {
			this.responses = new ArrayList<Pos2000AcquirerResponseCodeEntry>();

			// The two-digit numeric codes come first in ascending order, followed by the letter
			// codes.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.APROBADA, "00", "Aprobado"));
			// Codes 01 and 02 share PEDIR_AUTORIZACION, so callers branching on the enum handle
			// them identically.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.PEDIR_AUTORIZACION, "01",
					"Contacte al emisor, en caso de ser aprobada realizar operación Off Line"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.PEDIR_AUTORIZACION, "02",
					"Idem al anterior"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.COMERCIO_INVALIDO, "03",
					"Comercio inválido"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.RETENER_TARJETA, "04",
					"Retener tarjeta"));
			// Same classification as the fallback for unknown codes, so the enum alone cannot tell
			// an explicit 05 from an unlisted code; compare the entry's code for that.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.DENEGADA, "05",
					"Transacción negada"));
			// The only entry classified N_A.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.N_A, "06",
					"Error (utilizado en transferencia de archivos)"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.RETENGA_Y_LLAME, "07",
					"Retenga y llame"));
			// Approval variants 08, 10 and OF use their own constants rather than APROBADA, so a
			// test for APROBADA alone rejects them.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.APROBADA_EMV, "08",
					"Aprobado EMV (Mastercard)"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.APROBADO_SOLO_VENTAS, "10",
					"Aprobado Parcialmente (CashBack)"));
			// Codes 00, 11 and 85 all classify as APROBADA, while their messages still tell them
			// apart.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.APROBADA, "11",
					"Aprobado (igual que 00)"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TRANSAC_INVALIDA, "12",
					"Transacción inválida"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.MONTO_INVALIDO, "13",
					"Monto inválido"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TARJETA_INVALIDA, "14",
					"Tarjeta inválida o cédula no corresponde con titular"));
			// Codes 21 and 25 both map to NO_EXISTE_ORIGINAL.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.NO_EXISTE_ORIGINAL, "21",
					"No se tomó acción (reversas y anulaciones)"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.NO_EXISTE_ORIGINAL, "25",
					"No existe original, registro no encontrado en el archivo de transacciones"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.ERROR_EN_FORMATO, "30",
					"Error en formato del mensaje"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EXCEDE_ING_DE_PIN, "38",
					"Denegada, excede cantidad de reintentos de PIN permitida"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.PERDIDA_RETENER, "41",
					"Tarjeta perdida, retener"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.ROBADA_RETENER, "43",
					"Tarjeta robada, retener"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.NO_OPERA_EN_CUOTAS, "45",
					"Tarjeta inhabilitada para operar en cuotas"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TARJETA_NO_VIGENTE, "46",
					"Tarjeta no vigente"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.PIN_REQUERIDO, "47",
					"PIN requerido"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EXCEDE_MAX_CUOTAS, "48",
					"Excede cantidad máxima de cuotas permitidas"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.ERROR_FECHA_VENCIM, "49",
					"Error en formato de fecha de expiración"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.ENTREGA_SUPERA_LIM, "50",
					"Monto ingresado en entrega supera limite"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.SALDO_INSUFICIENTE, "51",
					"Sin disponible"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.CTA_INEXISTENTE, "53",
					"Cuenta inexistente"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TARJETA_VENCIDA, "54",
					"Tarjeta vencida"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.PIN_INCORRECTO, "55",
					"PIN incorrecto"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TARJ_NO_HABILITADA, "56",
					"Emisor no habilitado en el sistema"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TRANS_NO_PERMITIDA, "57",
					"Transacción no permitida a esta tarjeta"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.SERVICIO_INVALIDO, "58",
					"Servicio inválido. Transacción no permitida a la terminal"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EXCEDE_MONTO_LIMIT, "61",
					"Excede monto límite de actividad - Contacte al emisor"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EXCEDE_LIM_TARJETA, "65",
					"Límite de actividad excedido \u0096 Contacte al emisor"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.LLAMAR_AL_EMISOR, "76",
					"Solicitar autorización telefónica, en caso de ser aprobada, cargar el código obtenido y dejar operación en OFFLINE"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.ERROR_PLAN_CUOTAS, "77",
					"Error en plan/cuotas"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.APROBADA, "85",
					"Aprobado"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TERMINAL_INVALIDA, "89",
					"Terminal inválida"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EMISOR_NO_RESPONDE, "91",
					"Emisor no responde"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.NRO_SEC_DUPLICADO, "94",
					"Número de secuencia duplicado, repita incrementando en uno el system trace"));
			// Code 95 is classified as RE_TRANSMITIENDO, whose name differs from the message text.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.RE_TRANSMITIENDO, "95",
					"Diferencia en el cierre de transacciones, inicie Batch Upload"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.ERROR_EN_SISTEMA, "96",
					"Error de sistema"));
			// From here on the codes are letters, and each constant shares its code's name, such
			// as CT to CT, except OF, which maps to APROBADA_OFFLINE.
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.CT, "CT",
					"Cancelar Transacción"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TO, "TO",
					"TimeOut Ingreso Tarjeta"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EI, "EI",
					"Error en Información enviada al PinPad"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EB, "EB",
					"Error en Batch (Lote)"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.TN, "TN",
					"Tarjeta Incorrecta en Offline (ùltimos N dígitos)"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.LL, "LL", "Lote Lleno"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.LV, "LV", "Lote Vacío"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EC, "EC",
					"Error en Cierre de lote"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.EE, "EE", "Error Rutinas EMV"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.MK, "MK", "MasterKey Ausente"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.NR, "NR",
					"No responde Autorizador"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.NP, "NP",
					"Operación NO Permitida"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.ER, "ER",
					"Error enviando Reverso al Autorizador"));
			responses.add(new Pos2000AcquirerResponseCodeEntry(
					POS2000AcquirerResponseCode.APROBADA_OFFLINE, "OF",
					"Aprobación Offline"));
		}
		return responses;
	}

	/**
	 * Replaces the whole table and stores the given list itself, so later changes to that list
	 * show up in lookups; passing null restores the default table on the next call.
	 */
	public void setResponses(
			List<Pos2000AcquirerResponseCodeEntry> responses) {
		this.responses = responses;
	}

	/**
	 * Classification attached to each entry. Several codes can share one constant, and the
	 * declaration order does not follow the table, so ordinal values carry no meaning as codes.
	 */
	public enum POS2000AcquirerResponseCode {

		APROBADA,
		PEDIR_AUTORIZACION,
		COMERCIO_INVALIDO,
		RETENER_TARJETA,
		DENEGADA,
		RE_TRANSMITIENDO,
		APROBADA_OFFLINE,
		ER,
		NP,
		NR,
		MK,
		EE,
		EC,
		LV,
		ERROR_EN_SISTEMA,
		CT,
		TO,
		EI,
		EB,
		TN,
		LL,
		NRO_SEC_DUPLICADO,
		EMISOR_NO_RESPONDE,
		TERMINAL_INVALIDA,
		ERROR_PLAN_CUOTAS,
		LLAMAR_AL_EMISOR,
		EXCEDE_LIM_TARJETA,
		NO_OPERA_EN_CUOTAS,
		N_A,
		TARJ_NO_HABILITADA,
		TRANS_NO_PERMITIDA,
		EXCEDE_MONTO_LIMIT,
		SERVICIO_INVALIDO,
		TARJETA_VENCIDA,
		PIN_INCORRECTO,
		SALDO_INSUFICIENTE,
		CTA_INEXISTENTE,
		RETENGA_Y_LLAME,
		TARJETA_NO_VIGENTE,
		PIN_REQUERIDO,
		EXCEDE_MAX_CUOTAS,
		ERROR_FECHA_VENCIM,
		ENTREGA_SUPERA_LIM,
		TRANSAC_INVALIDA,
		MONTO_INVALIDO,
		PERDIDA_RETENER,
		ROBADA_RETENER,
		EXCEDE_ING_DE_PIN,
		ERROR_EN_FORMATO,
		NO_EXISTE_ORIGINAL,
		TARJETA_INVALIDA,
		APROBADO_SOLO_VENTAS,
		APROBADA_EMV;

	}

}
