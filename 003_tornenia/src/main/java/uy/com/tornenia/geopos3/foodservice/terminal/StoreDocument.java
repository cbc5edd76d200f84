package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

/**
 * Clase a utilizar para cada ítem (cada tipo de documento: Factura, ticket, remito).
 * 
 * @see Store#getDocuments()
 */
public class StoreDocument implements Serializable {

	/**
	 * Changing this value breaks Java deserialization of instances serialized with the current
	 * one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tipo de documento.
	 * Los valores deben estar uniformizados en base a: DocumentType
	 * 
	 */
	private String document;

	/**
	 * Datos de la impresora asociada al documento.
	 */
	private StoreDocumentPrinter printer;

	/**
	 * Datos de la sucursal asociada al documento.
	 */
	private StoreDocumentLocal local;

	/**
	 * Datos generales de la terminal asociada al documento.
	 */
	private StoreDocumentTerminal terminal;



	/**
	 * Devuelve el tipo de documento, en base a DocumentType.
	 * 
	 * @see DocumentType
	 * 
	 * @return Tipo de documento.
	 */
	public String getDocument() {
		return document;
	}

	/**
	 * Asigna el tipo de documento.
	 * 
	 * @see DocumentType
	 * 
	 * @param document Tipo de documento.
	 * 
	 */
	public void setDocument(String document) {
		// Any string is stored as given; nothing here checks it against DocumentType.
		this.document = document;
	}


	/**
	 * Devuelve los datos de la impresora asociada al documento.
	 * 
	 * @see StoreDocumentPrinter
	 * 
	 * @return Impresora asociada.
	 */
	public StoreDocumentPrinter getPrinter() {
		return printer;
	}

	/**
	 * Asigna impresora a utilizar para el documento.
	 * 
	 * @see StoreDocumentPrinter
	 * 
	 * @param printer Impresora asociada al documento.
	 */
	public void setPrinter(StoreDocumentPrinter printer) {
		// The setters here accept any combination of printer, local and terminal. The at-most-one
		// rule described on Store#getDocuments is not checked in this class.
		this.printer = printer;
	}


	/**
	 * Devuelve datos de la sucursal de donde se debe emitir el documento.
	 * 
	 * @see StoreDocumentLocal
	 * 
	 * @return Datos de la sucursal.
	 */
	public StoreDocumentLocal getLocal() {
		return local;
	}

	/**
	 * Asigna datos de la sucursal de donde se debe emitir el documento.
	 * 
	 * @see StoreDocumentLocal
	 * 
	 * @param local Datos de la sucursal.
	 */
	public void setLocal(StoreDocumentLocal local) {
		this.local = local;
	}


	/**
	 * Devuelve datos generales de la terminal dónde se debe emitir el documento.
	 * 
	 * @see StoreDocumentTerminal
	 * 
	 * @return Datos de la terminal.
	 */
	public StoreDocumentTerminal getTerminal() {
		return terminal;
	}

	/**
	 * Asigna datos generales de la terminal dónde se debe emitir el documento.
	 * 
	 * @see StoreDocumentTerminal
	 * 
	 * @param terminal Datos de la terminal.
	 */
	public void setTerminal(StoreDocumentTerminal terminal) {
		this.terminal = terminal;
	}

}
