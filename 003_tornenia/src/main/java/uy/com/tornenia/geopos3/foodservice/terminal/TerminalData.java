/*
 * Serializable bean holding a terminal's ids, invoicing flags and fiscal settings, with no logic
 * beyond getters and setters. TerminalManagerImpl treats terminalId as derived: on every save it
 * rebuilds it through TerminalKeyBuilder from posId, nodeId, localId and chainId, in that order.
 * It later decomposes the result to find the owning store and node.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TerminalData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String description;
    /**
     * Overwritten on save, so set the four source ids rather than this field.
     */
    private String terminalId;
    /**
     * Third of the four ids the terminal key is built from.
     */
    private String localId;
    /**
     * Must be non-null for terminals already stored, because saveTerminal compares it with equals
     * to reject a new terminal reusing a posId within the same store.
     */
    private String posId;
    private String nodeId;
    private String chainId;
    /**
     * Null until set; nothing here creates a list.
     */
    private List<Stampeds> stampeds;
    /**
     * The three invoicing flags default to false.
     */
    private boolean fiscalPrinter;
    private boolean electonicInvoice;
    private boolean manualInvoice;
    /**
     * Null until set.
     */
    private InvoiceDeliveryMethod invoiceDeliveryMethod;
    private String afipPosId;
    private String afipStoreId;
    private BigDecimal numero;
    private FiscalPrinterConfig fiscalPrinterConfig;

    public String getPosId() {
        return posId;
    }
    public void setPosId(String posId) {
        this.posId = posId;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }


    public String getTerminalId() {
        return terminalId;
    }


    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }


    public String getNodeId() {
        return nodeId;
    }


    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }


    public String getChainId() {
        return chainId;
    }


    public void setChainId(String chainId) {
        this.chainId = chainId;
    }


    public List<Stampeds> getStampeds() {
        return stampeds;
    }


    public void setStampeds(List<Stampeds> stampeds) {
        this.stampeds = stampeds;
    }


    public InvoiceDeliveryMethod getInvoiceDeliveryMethod() {
        return invoiceDeliveryMethod;
    }


    public void setInvoiceDeliveryMethod(InvoiceDeliveryMethod invoiceDeliveryMethod) {
        this.invoiceDeliveryMethod = invoiceDeliveryMethod;
    }

    public String getAfipPosId() {
        return afipPosId;
    }

    public void setAfipPosId(String afipPosId) {
        this.afipPosId = afipPosId;
    }

    public String getAfipStoreId() {
        return afipStoreId;
    }

    public void setAfipStoreId(String afipStoreId) {
        this.afipStoreId = afipStoreId;
    }

    public BigDecimal getNumero() {
        return numero;
    }

    public void setNumero(BigDecimal numero) {
        this.numero = numero;
    }

    public FiscalPrinterConfig getFiscalPrinterConfig() {
        return fiscalPrinterConfig;
    }

    public void setFiscalPrinterConfig(FiscalPrinterConfig fiscalPrinterConfig) {
        this.fiscalPrinterConfig = fiscalPrinterConfig;
    }

    public boolean isFiscalPrinter() {
        return fiscalPrinter;
    }

    public void setFiscalPrinter(boolean fiscalPrinter) {
        this.fiscalPrinter = fiscalPrinter;
    }

    public boolean isElectonicInvoice() {
        return electonicInvoice;
    }

    public void setElectonicInvoice(boolean electonicInvoice) {
        this.electonicInvoice = electonicInvoice;
    }

    public boolean isManualInvoice() {
        return manualInvoice;
    }

    public void setManualInvoice(boolean manualInvoice) {
        this.manualInvoice = manualInvoice;
    }



}
