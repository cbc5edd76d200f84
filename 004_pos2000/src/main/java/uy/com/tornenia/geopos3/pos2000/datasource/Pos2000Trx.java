/*
 * Represents one card transaction that Spring Data MongoDB stores as a document. It holds the
 * originating branch, pos, system, terminal and company, status flags, the list of exchanged
 * messages and the service responses. The class is only mutable fields with accessors.
 * Pos2000MongoTrxDataSource queries several of these fields by their names as literal strings:
 * trxId, sendState, initQuestion, branch, posId, terminalGroup, systemId, and confirmationResp's
 * ticket and posTerminalId. Renaming any of those fields silently breaks those queries.
 */
package uy.com.tornenia.geopos3.pos2000.datasource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

import uy.com.tornenia.geopos3.pos2000.Pos2000Issuer;
import uy.com.tornenia.geopos3.pos2000.trx.Pos2000Message;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CancelPurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;

/**
 * The collection name is fixed here, and existing stored records live under it.
 */
@Document(collection = "pos200_trx")
public class Pos2000Trx {

	/**
	 * Mapped to the MongoDB _id key. It stays null on a new object until the store assigns one on
	 * insert.
	 */
	@Id
	private String id;
	private Date date;
	/**
	 * This is a Boolean wrapper that defaults to false, so it is null only if set to null or
	 * loaded as null.
	 */
	private Boolean authorized = false;
	private Pos20000TransactionTypeEnum type;
	/**
	 * Starts as an empty list rather than null, so callers can add messages without checking
	 * first.
	 */
	private List<Pos2000Message> messages = new ArrayList<Pos2000Message>();
	/**
	 * Starts at -1, which is not a valid index into messages.
	 */
	private int lastMessageIndex = -1;
	/**
	 * Null until set. The pending-reversal queries select only records in the SENDED state.
	 */
	private Pos2000TrxSendState sendState;
	private boolean reversed;
	/**
	 * A Long, so it can be absent. getByResponseTrxId matches on it, and the pending-reversal
	 * queries skip any record whose value is in the excluded list.
	 */
	private Long trxId;
	private String branch;
	private String posId;
	private String systemId;
	private String userId;
	private String clientAppId;
	private Pos2000Message reverse;
	/**
	 * Its ticket and posTerminalId subfields are the keys used by getByTicketNumberAndTerminalPos.
	 */
	private PurchaseQueryResponse confirmationResp;
	private boolean canceled;
	private Pos2000AcquirerResponseCodeEntry responseDesc;
	private CancelPurchaseResponse cancelResponse;
	private Pos2000Issuer issuer;
	private Pos2000CardType cardType;
	private Pos2000TransactionType transactionType;
	/**
	 * The terminal form of getReversePendings selects records that lack this field. The
	 * terminal-group form instead requires it to equal the given value.
	 */
	private String initQuestion;
	private String terminalId;
	/**
	 * Used with initQuestion by the terminal-group form of getReversePendings.
	 */
	private String terminalGroup;
	private boolean requestCustomerData;
	private String companyId;
	private boolean closedBatch;
	private String reponsePosId;
	private String orderTicketKey;
	private String saleTicketKey;
	private boolean confirmed;


	/**
	 * No-argument constructor that the mapping layer uses to create instances before filling
	 * fields from a stored document.
	 */
	public Pos2000Trx() {

	}

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}

	public Pos2000TrxSendState getSendState() {
		return sendState;
	}

	public void setSendState(Pos2000TrxSendState sendState) {
		this.sendState = sendState;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getAuthorized() {
		return authorized;
	}

	public void setAuthorized(Boolean authorized) {
		this.authorized = authorized;
	}

	public Pos20000TransactionTypeEnum getType() {
		return type;
	}

	public void setType(Pos20000TransactionTypeEnum type) {
		this.type = type;
	}

	public List<Pos2000Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Pos2000Message> messages) {
		this.messages = messages;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getLastMessageIndex() {
		return lastMessageIndex;
	}

	public void setLastMessageIndex(int lastMessageIndex) {
		this.lastMessageIndex = lastMessageIndex;
	}

	public Long getTrxId() {
		return trxId;
	}

	public void setTrxId(Long trxId) {
		this.trxId = trxId;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getClientAppId() {
		return clientAppId;
	}

	public void setClientAppId(String clientAppId) {
		this.clientAppId = clientAppId;
	}

	public Pos2000Message getReverse() {
		return reverse;
	}

	public void setReverse(Pos2000Message reverse) {
		this.reverse = reverse;
	}

	public PurchaseQueryResponse getConfirmationResp() {
		return confirmationResp;
	}

	public void setConfirmationResp(PurchaseQueryResponse confirmationResp) {
		this.confirmationResp = confirmationResp;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public Pos2000AcquirerResponseCodeEntry getResponseDesc() {
		return responseDesc;
	}

	public void setResponseDesc(Pos2000AcquirerResponseCodeEntry responseDesc) {
		this.responseDesc = responseDesc;
	}

	public CancelPurchaseResponse getCancelResponse() {
		return cancelResponse;
	}

	public void setCancelResponse(CancelPurchaseResponse cancelResponse) {
		this.cancelResponse = cancelResponse;
	}

	public Pos2000Issuer getIssuer() {
		return issuer;
	}

	public void setIssuer(Pos2000Issuer issuer) {
		this.issuer = issuer;
	}

	public Pos2000CardType getCardType() {
		return cardType;
	}

	public void setCardType(Pos2000CardType cardType) {
		this.cardType = cardType;
	}

	public Pos2000TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(Pos2000TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public String getInitQuestion() {
		return initQuestion;
	}

	public void setInitQuestion(String initQuestion) {
		this.initQuestion = initQuestion;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTerminalGroup() {
		return terminalGroup;
	}

	public void setTerminalGroup(String terminalGroup) {
		this.terminalGroup = terminalGroup;
	}

	public boolean getRequestCustomerData() {
		return requestCustomerData;
	}

	public void setRequestCustomerData(boolean requestCustomerData) {
		this.requestCustomerData = requestCustomerData;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public boolean isClosedBatch() {
		return closedBatch;
	}

	public void setClosedBatch(boolean closedBatch) {
		this.closedBatch = closedBatch;
	}

	public String getReponsePosId() {
		return reponsePosId;
	}

	public void setReponsePosId(String reponsePosId) {
		this.reponsePosId = reponsePosId;
	}

	public String getOrderTicketKey() {
		return orderTicketKey;
	}

	public void setOrderTicketKey(String orderTicketKey) {
		this.orderTicketKey = orderTicketKey;
	}

	public String getSaleTicketKey() {
		return saleTicketKey;
	}

	public void setSaleTicketKey(String saleTicketKey) {
		this.saleTicketKey = saleTicketKey;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

}
