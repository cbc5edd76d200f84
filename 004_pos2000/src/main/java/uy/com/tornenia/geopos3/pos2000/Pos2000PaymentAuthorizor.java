/*
 * Authorizes card payments against a SOAP service described by IPOSInterfaceService. Each
 * operation builds a typed request stamped with this terminal's identity from the terminal helper,
 * then either calls the service directly or hands the request to a fresh Pos2000TrxSender, which
 * records it as a Pos2000Trx in the data source. A purchase, refund or void comes back with the
 * authorizer's transaction id, and the caller then polls with waitForPinpadResponse or askForTrx
 * until the pinpad finishes; processQuery then copies the outcome into the stored trx and persists
 * it. Confirmation, cancellation and reversal work only on a trx that is already stored under its
 * response trx id. A RemoteException on any path becomes an AuthorizationException with a fixed
 * message, and non-accepted response codes are turned into AuthorizationException descriptions
 * through Pos2000ResponseCodeTable.
 */
package uy.com.tornenia.geopos3.pos2000;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import uy.com.tornenia.geopos3.pos2000.datasource.MongoPos2000IssuerTableImpl;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos20000TransactionTypeEnum;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerResponseCodeDataSource;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerResponseCodeDataSourceImpl;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000AcquirerResponseCodeEntry;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000CardType;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000ResponseCodeTable;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TaxRefundTable;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TransactionTypeTable;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000Trx;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TrxDataSource;
import uy.com.tornenia.geopos3.pos2000.datasource.Pos2000TrxSendState;
import uy.com.tornenia.geopos3.pos2000.trx.Pos2000Message;
import uy.com.tornenia.geopos3.pos2000.trx.Pos2000MessageBuilder;
import uy.com.tornenia.geopos3.pos2000.trx.Pos2000TrxCallBack;
import uy.com.tornenia.geopos3.pos2000.trx.Pos2000TrxSender;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.IPOSInterfaceService;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CancelPurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CardQueryRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.CloseBatchTicketRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.ConfirmPurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.OfflinePurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PrintDocumentRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseQueryRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseRefundRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.PurchaseVoidRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.QueryRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.Request;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSRequest.TransactionTicketRequest;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CancelPurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CardQueryResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.CloseBatchTicketResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.ConfirmPurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.OfflinePurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PrintDocumentResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseQueryResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseRefundResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.PurchaseVoidResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.QueryResponse;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.Response;
import uy.com.tornenia.geopos3.pos2000.wsdl.client.datacontract.schemas._2004._07.POSInterface_AppWCF_WSResponse.TransactionTicketResponse;

/**
 * Keeps no per-transaction state in fields; every operation builds its own request and sender, so
 * the fields are injected dependencies plus one date formatter that all methods share.
 */
public class Pos2000PaymentAuthorizor {

    /**
     * Remote service used both directly and through every Pos2000TrxSender built here, so every
     * sender talks to the same endpoint as the direct calls.
     */
    private IPOSInterfaceService wsdlService;
    /**
     * Source of branch, client app id, POS id, system id, user id, merchant and company id that
     * are copied into every request and into trx records built locally.
     */
    private Pos2000TerminalHelper terminalHelper;
    /**
     * Produces a 17-digit timestamp down to milliseconds for request dates;
     * queryTransactionsByDate keeps only its first 14 digits, which end at the seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    private static final Logger logger = Logger.getLogger(Pos2000PaymentAuthorizor.class);
    /**
     * Store of Pos2000Trx records; cancelTrx, sendConfirmation, sendReverse and
     * askForTrxAndBuildTrx look a record up by the authorizer's response trx id and fail or build
     * a new one when it is absent.
     */
    private Pos2000TrxDataSource dataSource;
    private Pos2000MessageBuilder messageBuilder;
    /**
     * Maps the POS response code of a query into an entry whose response kind decides approval in
     * processQuery.
     */
    private Pos2000AcquirerResponseCodeDataSource acquirerResponseCodeDataSource;
    /**
     * Prepended by plain string concatenation to any non-null callbackUrl passed to purchase,
     * refund and void requests.
     */
    private String callbackPrefix;
    /**
     * Resolves the issuer code of a query response in processQuery; the issuer found there also
     * decides the card type.
     */
    private MongoPos2000IssuerTableImpl mongoPos2000IssuerTableImpl;

    public void setMongoPos2000IssuerTableImpl(MongoPos2000IssuerTableImpl mongoPos2000IssuerTableImpl) {
        this.mongoPos2000IssuerTableImpl = mongoPos2000IssuerTableImpl;
    }

    /**
     * Checks the answer the sender stored for the last message of a trx, so it must be called only
     * after sendTrx has filled the trx's message list.
     */
    private void processResponse(Pos2000Trx trx) throws AuthorizationException {
        Response response = trx.getMessages().get(trx.getLastMessageIndex()).getResponse();

        // Only 0 and 999 pass; any other code is turned into its description from
        // Pos2000ResponseCodeTable and thrown.
        if (response.getResponseCode() != 0 && response.getResponseCode() != 999) throw new AuthorizationException(Pos2000ResponseCodeTable.getErrorCodeDesc(response.getResponseCode()));
    }

    /**
     * Returns a two-entry list: the ticket fetched with the client-copy flag off first, then the
     * one fetched with it on.
     */
    public List<String> getTicketVoucher(Long trxId, String address, String clientName, String RUT) throws AuthorizationException {
        // The same request object is reused for both calls; only its client-copy flag changes
        // between them.
        TransactionTicketRequest request = new TransactionTicketRequest(address, clientName, false, RUT, terminalHelper.getSystemId(), trxId);

        List<String> res = new ArrayList<String>();

        try {
            String html = getHtmlTicket(request);
            if (html != null) {
                // Shortens a ten-asterisk card mask to four asterisks; a null ticket is left null
                // and is still added to the list.
                html = html.replace("Tarjeta: **********", "Tarjeta: ****");

            }
            res.add(html);

            //get copy
            request.setIsCopyForClient(true);

            html = getHtmlTicket(request);
            if (html != null) {
                html = html.replace("Tarjeta: **********", "Tarjeta: ****");

            }
            res.add(html);
            return res;
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Same code handling as the transaction ticket, but one remote call and a single-entry list.
     */
    public List<String> getCloseBatchTicket(Long trxId, String address, String clientName, String RUT) throws AuthorizationException {
        CloseBatchTicketRequest request = new CloseBatchTicketRequest(address, clientName, RUT, terminalHelper.getSystemId(), trxId);

        List<String> res = new ArrayList<String>();

        try {
            // A response code other than 0 or 999 fails before the ticket is added, so the list is
            // never returned empty.
            CloseBatchTicketResponse response = wsdlService.getHTMLCloseBatchTicket(request);

            if (response.getResponseCode() != 0 && response.getResponseCode() != 999) throw new AuthorizationException(Pos2000ResponseCodeTable.getErrorCodeDesc(response.getResponseCode()));
            res.add(response.getTicket());

            return res;
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Although RemoteException is declared, the catch below converts it, so callers only ever see
     * AuthorizationException from this method.
     */
    public void printDocument(String documentToPrint) throws AuthorizationException, RemoteException {
        try {
            // Stamps the request with the current time, not a caller-supplied transaction date.
            PrintDocumentRequest request = new PrintDocumentRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(new Date()), terminalHelper.getUserId(), documentToPrint);
            PrintDocumentResponse response = wsdlService.printDocument(request);

            if (response.getResponseCode() != 0 && response.getResponseCode() != 999) throw new AuthorizationException(Pos2000ResponseCodeTable.getErrorCodeDesc(response.getResponseCode()));

        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Shared by both ticket fetches; the RemoteException is left to the caller so getTicketVoucher
     * can convert it in one place.
     */
    private String getHtmlTicket(TransactionTicketRequest request) throws AuthorizationException, RemoteException {
        TransactionTicketResponse response = wsdlService.getHTMLTransactionTicket(request);

        if (response.getResponseCode() != 0 && response.getResponseCode() != 999) throw new AuthorizationException(Pos2000ResponseCodeTable.getErrorCodeDesc(response.getResponseCode()));

        return response.getTicket();
    }

    /**
     * Cancels a stored trx: a trx already confirmed is reversed instead of cancelled, and anything
     * else gets a cancel request through the sender.
     */
    public Pos2000Trx cancelTrx(Date trxDate, Long trxId) throws AuthorizationException {
        try {
            // The id is the authorizer's transaction id, so only trx records that received a
            // response can be cancelled.
            Pos2000Trx originalTrx = dataSource.getByResponseTrxId(trxId);

            if (originalTrx == null) throw new AuthorizationException("Numero de transaccion incorrecta");

            // After confirmation a cancel request is no longer used; the reverse path loads the
            // record again by the same id and the record loaded here is what gets returned.
            if (originalTrx.isConfirmed()) {
                sendReverse(trxId);
                return originalTrx;
            }

            // trxDate becomes the request timestamp through the shared 17-digit format.
            final CancelPurchaseRequest request = new CancelPurchaseRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(trxDate), terminalHelper.getUserId(), trxId);

            // The original trx is passed to the sender and the transaction type is null, so the
            // cancel is recorded against the existing record rather than as a new sale.
            Pos2000Trx trx = new Pos2000TrxSender<CancelPurchaseRequest, CancelPurchaseResponse>(dataSource, messageBuilder, wsdlService).sendTrx(terminalHelper, originalTrx, new Pos2000TrxCallBack<CancelPurchaseRequest, CancelPurchaseResponse>() {
                @Override
                public CancelPurchaseResponse send(CancelPurchaseRequest request, Pos2000Trx trx) throws RemoteException {
                    CancelPurchaseResponse response = wsdlService.cancelFinancialPurchase(request);

                    // The callback marks the trx cancelled, answered and not authorized right
                    // after the remote call returns, whatever code came back; the code is only
                    // checked later by processResponse.
                    trx.setCanceled(true);
                    trx.setSendState(Pos2000TrxSendState.RESPONSED);
                    trx.setCancelResponse(response);
                    trx.setAuthorized(false);
                    // The description records the cancel's own response code under the TO acquirer
                    // response kind with a fixed text.
                    trx.setResponseDesc(new Pos2000AcquirerResponseCodeEntry(Pos2000AcquirerResponseCodeDataSourceImpl.POS2000AcquirerResponseCode.TO, response.getResponseCode().toString(), "Trx cancelada"));
                    return response;
                }

                @Override
                public void fillTrx(Pos2000Trx trx) {

                }
            }, request, null);

            // A cancel answered with a code other than 0 or 999 fails here even though the
            // callback already flagged the trx as cancelled.
            processResponse(trx);
            return trx;
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Sends a purchase using default values for terminal group, tip, timeout and callback.
     */
    public Pos2000Trx sendPurchase(Date trxDate, BigDecimal amount, String currencyIsoCode, String invoiceNumber, int plan, int quotes, Pos2000TaxRefundTable.Pos2000TaxRefund taxRefund, BigDecimal amountToApplyTax, BigDecimal invoiceAmount, String specialData, String pinpadInitQuestion) throws AuthorizationException {
        // specialData moves from the middle of this signature to the last argument of the full
        // overload.
        return sendPurchase(trxDate, amount, currencyIsoCode, invoiceNumber, plan, quotes, taxRefund, amountToApplyTax, invoiceAmount, null, null, null, false, pinpadInitQuestion, true, null, specialData);
    }

    /**
     * Same flow as the online sendPurchase, but the request also carries an authorization code and
     * the last card digits typed by the caller, and goes to the offline purchase operation.
     */
    public Pos2000Trx sendOfflinePurchase(Date trxDate, BigDecimal amount, String currencyIsoCode, String invoiceNumber, int plan, int quotes, Pos2000TaxRefundTable.Pos2000TaxRefund taxRefund, BigDecimal amountToApplyTax, BigDecimal invoiceAmount, String terminalGroup, String tipAmount, Integer transactionTimeout, boolean dontFinishTransactionOnCTusingPinpadQuestion, String pinpadInitQuestion, boolean needToReadCard, String callbackUrl, String authorizationCode, String lastNCardDigits) throws AuthorizationException {
        try {
            // These four request fields are always sent as null from this method.
            String specialData = null;
            String cardAccountType = null;
            String deferredMonths = null;
            String IVAAmount = null;

            // Amounts are sent as whole hundredths through buildAmountString, so amount,
            // amountToApplyTax and invoiceAmount must not be null; the tax refund enum is sent as
            // its acquirer code.
            final OfflinePurchaseRequest request = new OfflinePurchaseRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(trxDate), terminalHelper.getUserId(), buildAmountString(amount), buildAmountString(amountToApplyTax), authorizationCode, null, callbackUrl == null ? null : callbackPrefix + callbackUrl, cardAccountType, null, currencyIsoCode, deferredMonths, IVAAmount, buildAmountString(invoiceAmount), invoiceNumber, null, lastNCardDigits, terminalHelper.getMerchant(), needToReadCard, pinpadInitQuestion, plan, quotes, specialData, null, Pos2000TaxRefundTable.getAquirerCode(taxRefund), terminalGroup, tipAmount, transactionTimeout);

            // A null original trx and the SALE type let the sender create a new trx record for
            // this purchase.
            Pos2000Trx trx = new Pos2000TrxSender<OfflinePurchaseRequest, OfflinePurchaseResponse>(dataSource, messageBuilder, wsdlService).sendTrx(terminalHelper, null, new Pos2000TrxCallBack<OfflinePurchaseRequest, OfflinePurchaseResponse>() {
                @Override
                public OfflinePurchaseResponse send(OfflinePurchaseRequest request, Pos2000Trx trx) throws RemoteException {
                    OfflinePurchaseResponse response = wsdlService.processOfflineFinancialPurchase(request);

                    // Taking the authorizer's id here is what later lets askForTrx and the
                    // data-source lookups find this trx.
                    trx.setTrxId(response.getTransacctionId());
                    return response;
                }

                @Override
                public void fillTrx(Pos2000Trx trx) {
                    // The init question and terminal group are copied onto the trx that the sender
                    // creates.
                    trx.setInitQuestion(pinpadInitQuestion);
                    trx.setTerminalGroup(terminalGroup);
                }
            }, request, Pos20000TransactionTypeEnum.SALE);
            // Sets the init question on the trx the sender returned as well.
            trx.setInitQuestion(pinpadInitQuestion);

            // Only the immediate answer is checked here; the card outcome is obtained later by
            // polling with waitForPinpadResponse.
            processResponse(trx);
            return trx;
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Starts an online purchase and returns as soon as the authorizer accepts the request; the trx
     * carries the authorizer id needed for the later polling.
     */
    public Pos2000Trx sendPurchase(Date trxDate, BigDecimal amount, String currencyIsoCode, String invoiceNumber, int plan, int quotes, Pos2000TaxRefundTable.Pos2000TaxRefund taxRefund, BigDecimal amountToApplyTax, BigDecimal invoiceAmount, String terminalGroup, String tipAmount, Integer transactionTimeout, boolean dontFinishTransactionOnCTusingPinpadQuestion, String pinpadInitQuestion, boolean needToReadCard, String callbackUrl, String specialData) throws AuthorizationException {
        try {
            String cardAccountType = null;
            String deferredMonths = null;
            String IVAAmount = null;

            // Card account type, deferred months and IVA amount are sent as null; tip amount and
            // timeout pass through unchanged, and a null callbackUrl is sent as null instead of
            // being prefixed.
            final PurchaseRequest request = new PurchaseRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(trxDate), terminalHelper.getUserId(), buildAmountString(amount), buildAmountString(amountToApplyTax), null, callbackUrl == null ? null : callbackPrefix + callbackUrl, cardAccountType, null, currencyIsoCode, deferredMonths, dontFinishTransactionOnCTusingPinpadQuestion, IVAAmount, buildAmountString(invoiceAmount), invoiceNumber, null, terminalHelper.getMerchant(), needToReadCard, pinpadInitQuestion, plan, quotes, specialData, null, Pos2000TaxRefundTable.getAquirerCode(taxRefund), terminalGroup, tipAmount, transactionTimeout);

            Pos2000Trx trx = new Pos2000TrxSender<PurchaseRequest, PurchaseResponse>(dataSource, messageBuilder, wsdlService).sendTrx(terminalHelper, null, new Pos2000TrxCallBack<PurchaseRequest, PurchaseResponse>() {
                @Override
                public PurchaseResponse send(PurchaseRequest request, Pos2000Trx trx) throws RemoteException {
                    PurchaseResponse response = wsdlService.processFinancialPurchase(request);

                    // The authorizer's transaction id becomes the key of this trx in the data
                    // source.
                    trx.setTrxId(response.getTransacctionId());
                    return response;
                }

                @Override
                public void fillTrx(Pos2000Trx trx) {
                    trx.setInitQuestion(pinpadInitQuestion);
                    trx.setTerminalGroup(terminalGroup);
                }
            }, request, Pos20000TransactionTypeEnum.SALE);
            // Sets the init question on the trx the sender returned as well.
            trx.setInitQuestion(pinpadInitQuestion);

            // A rejected request fails here with the description of its response code.
            processResponse(trx);
            return trx;
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Asks the pinpad side for a card query stamped with the current time and returns the raw
     * answer.
     */
    public CardQueryResponse processCardQuery() throws AuthorizationException {
        CardQueryResponse queryResponse = null;

        try {
            CardQueryRequest request = new CardQueryRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(new Date()), terminalHelper.getUserId());

            queryResponse = wsdlService.processCardQuery(request);

        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }

        // Codes up to 99 are returned for the caller to interpret; only codes above 99 are thrown
        // as errors.
        if (queryResponse.getResponseCode() > 99) throw new AuthorizationException(Pos2000ResponseCodeTable.getErrorCodeDesc(queryResponse.getResponseCode()));
        return queryResponse;
    }

    /**
     * Queries a transaction by the authorizer's id and stores the answer, building a new trx
     * record from the terminal identity when none is stored yet.
     */
    public Pos2000Trx askForTrxAndBuildTrx(long trxId, Pos20000TransactionTypeEnum trxType) throws AuthorizationException, CardNotReadException {
        Pos2000Trx trx = dataSource.getByResponseTrxId(trxId);

        // A locally built trx gets today's date, the terminal identity and the requested type
        // before the query.
        if (trx == null) {
            trx = new Pos2000Trx();
            trx.setDate(new Date());
            trx.setPosId(terminalHelper.getPosID());
            trx.setSystemId(terminalHelper.getSystemId());
            trx.setUserId(terminalHelper.getUserId());
            trx.setClientAppId(terminalHelper.getClientAppId());
            trx.setBranch(terminalHelper.getBranch());
            trx.setCompanyId(terminalHelper.getCompanyId());
            trx.setType(trxType);
        }

        // Any failure, including a card-not-read result, leaves the method before anything is
        // saved.
        PurchaseQueryResponse response = askForTrx(trxId, trxType, true);

        trx.setTrxId(trxId);
        trx.setConfirmationResp(response);
        // The trx is marked authorized whenever askForTrx returns without an exception.
        trx.setAuthorized(true);

        // saveOrUpdate covers both the record loaded above and the freshly built one.
        dataSource.saveOrUpdate(trx);
        return trx;
    }

    /**
     * Retries on card-not-read by default.
     */
    public PurchaseQueryResponse askForTrx(long trxId, Pos20000TransactionTypeEnum trxType) throws AuthorizationException, CardNotReadException {
        return askForTrx(trxId, trxType, true);
    }

    /**
     * Lists the authorizer's transactions between two dates for one terminal.
     */
    public QueryResponse queryTransactionsByDate(final Date fromDate, final Date toDate, String terminalId) throws AuthorizationException {

        // Both dates lose their millisecond digits: cutting the 17-digit timestamp at 14 leaves
        // year through seconds.
        QueryRequest request = new QueryRequest(null,
                null,
                sdf.format(fromDate).subSequence(0, 14).toString(),
                true, terminalId,
                terminalHelper.getSystemId(),
                sdf.format(toDate).subSequence(0, 14).toString(),
                null);

        try {
            return wsdlService.processQuery(request);
        } catch (RemoteException e) {
            // A remote failure is converted without being logged, unlike the other remote calls in
            // this class.
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Builds a purchase query stamped with the current time for the given id and delegates to the
     * full overload.
     */
    public PurchaseQueryResponse askForTrx(long trxId, Pos20000TransactionTypeEnum trxType, boolean retryOnCardNotRead) throws AuthorizationException, CardNotReadException {
        PurchaseQueryRequest queryRequest = new PurchaseQueryRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(new Date()), terminalHelper.getUserId(), trxId);
        return askForTrx(trxId, trxType, retryOnCardNotRead, queryRequest);
    }

    /**
     * Queries a transaction with retries and then turns every failing answer into an exception;
     * only a usable answer, with code 0 or a waiting code with time left, is returned.
     */
    public PurchaseQueryResponse askForTrx(long trxId, Pos20000TransactionTypeEnum trxType, boolean retryOnCardNotRead, PurchaseQueryRequest queryRequest) throws AuthorizationException, CardNotReadException {

        // The system id is overwritten with this terminal's, so even a request built by the caller
        // is always sent with it.
        queryRequest.setSystemId(terminalHelper.getSystemId());
        PurchaseQueryResponse queryResponse = null;

        // Up to 3 attempts; a card-not-read answer on the first attempt extends them to 5
        int max = 3;
        for (int i = 0; i < max; i++) {
            try {
                queryResponse = wsdlService.processFinancialPurchaseQuery(queryRequest);

                // 0 and 12 end the retries at once; 12 is the code that waitForPinpadResponse
                // keeps polling on.
                if (queryResponse.getResponseCode() == 0 || queryResponse.getResponseCode() == 12) {
                    break;
                }

                // Example: with retries allowed, code 10 on the first attempt raises the limit to
                // 5 and each such answer waits 1.5 s, so five code-10 answers end in
                // CardNotReadException; without retries the first one does.
                if (queryResponse.getResponseCode() == 10) {
                    if (!retryOnCardNotRead) {
                        break;
                    }
                    if (i == 0) {
                        max = 5;
                    }
                    // Any other code is retried straight away, with no pause.
                    Thread.sleep(1500);
                }

            } catch (Exception e) {
                // An InterruptedException from the pause also lands here and counts as a failed
                // attempt.
                logger.error("Error,", e);

                // Only a failure on the final attempt is thrown, so after the loop the response
                // always comes from the latest attempt.
                if (i == max - 1) {
                    throw new AuthorizationException("El autorizador no responde");
                }
            }
        }

        // Codes above 99 fail with their description, except 999.
        if (queryResponse.getResponseCode() > 99 && queryResponse.getResponseCode() != 999) throw new AuthorizationException(Pos2000ResponseCodeTable.getErrorCodeDesc(queryResponse.getResponseCode()));

        // Code 10 is reported as card not read even after all the retries.
        if (queryResponse.getResponseCode() == 10) throw new CardNotReadException("La tarjeta no ha sido leida");

        // A type mismatch is accepted only when the answer carries the refund type code; any other
        // mismatch fails.
        if (!queryResponse.getTransaccionType().equals(new Pos2000TransactionTypeTable().getTrxTypeCode(trxType))) {
            if (!queryResponse.getTransaccionType().equals(new Pos2000TransactionTypeTable().getTrxTypeCode(Pos20000TransactionTypeEnum.REFUND))) throw new AuthorizationException("Tipo de transaccion incorrecto");
            trxType = Pos20000TransactionTypeEnum.REFUND;
        }

        // These three POS response codes mean the pinpad step failed; the reason is looked up in
        // the additional data below.
        if (queryResponse.getPosResponseCode() != null && (queryResponse.getPosResponseCode().equals("EI") || queryResponse.getPosResponseCode().equals("EE") || queryResponse.getPosResponseCode().equals("TO"))) {


            // Without additional data no reason can be matched, so a generic error is thrown.
            if (queryResponse.getAditionalData() == null) throw new AuthorizationException("Error inesperado");

            // The markers are plain substring searches checked in this order, and the first one
            // found decides the message.
            if (queryResponse.getAditionalData().indexOf("3#42") >= 0) throw new AuthorizationException("Error en ingreso de CVV");

            if (queryResponse.getAditionalData().indexOf("3#43") >= 0) throw new AuthorizationException("Error en ingreso de Vencimiento");

            if (queryResponse.getAditionalData().indexOf("3#44") >= 0) throw new AuthorizationException("Error en la confirmacion");

            if (queryResponse.getAditionalData().indexOf("3#45") >= 0) throw new AuthorizationException("Error en seleccion de cuenta");

            if (queryResponse.getAditionalData().indexOf("3#46") >= 0) throw new AuthorizationException("Error en ingreso de documento");

            if (queryResponse.getAditionalData().indexOf("3#47") >= 0) throw new AuthorizationException("Error en confirmacion de PIN");

            if (queryResponse.getAditionalData().indexOf("3#48") >= 0) throw new AuthorizationException("Error en ingreso de PIN");

            if (queryResponse.getAditionalData().indexOf("3#49") >= 0) throw new AuthorizationException("Error ingreso de Autorizacion");

            if (queryResponse.getAditionalData().indexOf("3#50") >= 0) throw new AuthorizationException("Error ingreso ultimos digitos");

            if (queryResponse.getAditionalData().indexOf("3#51") >= 0) throw new AuthorizationException("Error ingreso de tarjeta");

            if (queryResponse.getAditionalData().indexOf("3#52") >= 0) throw new AuthorizationException("Offline no permitido");

            if (queryResponse.getAditionalData().indexOf("3#53") >= 0) throw new AuthorizationException("Ing. Manual no permitido");

            if (queryResponse.getAditionalData().indexOf("3#54") >= 0) throw new AuthorizationException("Modificacion importe base");

            if (queryResponse.getAditionalData().indexOf("3#55") >= 0) throw new AuthorizationException("Error ingreso de propina");

            if (queryResponse.getAditionalData().indexOf("3#56") >= 0) throw new AuthorizationException("Error confirmacion de monto");

            if (queryResponse.getAditionalData().indexOf("3#57") >= 0) throw new AuthorizationException("Error EMV Generico");

            if (queryResponse.getAditionalData().indexOf("3#58") >= 0) throw new AuthorizationException("Tarjeta Chip Retirada");

            if (queryResponse.getAditionalData().indexOf("3#59") >= 0) throw new AuthorizationException("EMV NO autoriza por Tarjeta");

            if (queryResponse.getAditionalData().indexOf("3#60") >= 0) throw new AuthorizationException("Cancela Ingreso PIN Offline");

            if (queryResponse.getAditionalData().indexOf("3#61") >= 0) throw new AuthorizationException("TimeOut Ingreso PIN Offline");

            if (queryResponse.getAditionalData().indexOf("3#62") >= 0) throw new AuthorizationException("PIN offline Incorrecto");

            if (queryResponse.getAditionalData().indexOf("3#63") >= 0) throw new AuthorizationException("Cancela Ingreso PIN Online");

            if (queryResponse.getAditionalData().indexOf("3#65") >= 0) throw new AuthorizationException("MK Ausente");

            // No listed marker matched.
            throw new AuthorizationException("Error en el pinpad");
        }

        // A non-zero code that got this far, such as 12 or 999, is only accepted while the reading
        // time has not run out.
        if (queryResponse.getResponseCode() != 0) {
            if (queryResponse.getRemainingExpirationTime() <= 0) throw new AuthorizationException("Tiempo de espera para la lectura expirado");

        }
        
        // Copies the value of the first '|'-separated field that starts with "1#" into
        // posTerminalId; for "x|1#AB|y" the value is "AB".
        try {
            String fieldNumber = "1#";
            if (queryResponse.getAditionalData() != null && queryResponse.getAditionalData().indexOf(fieldNumber) >= 0) {
                if (queryResponse.getAditionalData().indexOf(fieldNumber) >= 0) { 
                    
                    // StringUtils.split treats adjacent separators as one and yields no empty
                    // fields.
                    String[] fields = StringUtils.split(queryResponse.getAditionalData(), "|");
                    for(String field : fields){
                        // Only a field that begins with the marker counts, so a marker in the
                        // middle of a field is ignored.
                        if(field.indexOf(fieldNumber)==0){
                            field = field.substring(fieldNumber.length());
                            // A value shorter than two characters leaves posTerminalId unset, but
                            // the response is still returned.
                            if(field.length()<2) return queryResponse;
                            queryResponse.setPosTerminalId(field);
                            return queryResponse;
                        }
                    }
                    
                }
            }
        } catch (Exception e) {
            // A parsing failure is only logged, so the response is returned without a terminal id.
            logger.error("error getting posTerminalId from pos2000trx", e);
        }
        
        return queryResponse;
    }

    private String buildAmountString(BigDecimal amount) {
        // Converts to hundredths with banker's rounding: 12.345 becomes 1234.500 and then "1234",
        // while 12.355 becomes "1236"; a null amount throws NullPointerException.
        return amount.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_EVEN).toString();
    }

    public Pos2000Trx waitForPinpadResponse(Pos2000Trx originalTrx) throws AuthorizationException, CardNotReadException {
        // Polls with a budget of 50 through the deprecated overload, which retries on
        // card-not-read and swallows CardNotReadException.
        return waitForPinpadResponse(originalTrx, 50);
    }

    /**
     * Decides whether polling continues: with no usable answer it goes on until the count drops
     * below -5, and with code 12 until the count goes negative; any other code stops it.
     */
    private boolean checkCondition(PurchaseQueryResponse queryResponse, final int count) {
        try {
            // This floor bounds even the case where no answer ever arrives.
            if (count < -5) return false;
            // A missing answer or code keeps polling.
            if (queryResponse == null || queryResponse.getResponseCode() == null) return true;

            // Example: from 50, code 12 answers allow 51 queries, since the count is decremented
            // before each and the loop stops once it reaches -1.
            return queryResponse.getResponseCode() == 12 && count >= 0;
        } catch (Exception e) {
            logger.error("Error checkCondition: ", e);
        } catch (Throwable e) {
            logger.error("Error checkCondition: ", e);
        }
        // A failure while checking is treated as a reason to keep polling, and the count floor
        // still ends the loop.
        return true;
    }

    @Deprecated
    public Pos2000Trx waitForPinpadResponse(Pos2000Trx originalTrx, int count) throws AuthorizationException, CardNotReadException {
        // Keeps card-not-read retries on and never raises CardNotReadException.
        return waitForPinpadResponse(originalTrx, count, true, false);
    }

    /**
     * Delegates without a caller-built query request.
     */
    public Pos2000Trx waitForPinpadResponse(Pos2000Trx originalTrx, int count, boolean retryOnCardNotRead, boolean fireCardNotReadError) throws AuthorizationException, CardNotReadException {
        return waitForPinpadResponse(originalTrx, count, retryOnCardNotRead, fireCardNotReadError, null);
    }

    /**
     * Polls askForTrx about every 2 s until checkCondition stops, then hands the last answer to
     * processQuery.
     */
    public Pos2000Trx waitForPinpadResponse(Pos2000Trx originalTrx, int count, boolean retryOnCardNotRead, boolean fireCardNotReadError, PurchaseQueryRequest purchaseQueryRequest) throws AuthorizationException, CardNotReadException {
        PurchaseQueryResponse queryResponse = null;

        // Example: with no answer ever, a count of 50 gives 56 queries, as the count runs from 49
        // down to -6 before the floor ends the loop.
        while (checkCondition(queryResponse, count)) {
            try {

                try {
                    // The count is decremented before the query, so a query that throws still uses
                    // up budget.
                    count--;
                    // A caller-built request is reused on every poll, with its system id reset by
                    // askForTrx.
                    if (purchaseQueryRequest != null) {
                        queryResponse = askForTrx(originalTrx.getTrxId(), originalTrx.getType(), retryOnCardNotRead, purchaseQueryRequest);
                    } else {
                        queryResponse = askForTrx(originalTrx.getTrxId(), originalTrx.getType(), retryOnCardNotRead);
                    }

                } catch (CardNotReadException e) {
                    // When not rethrown, the card-not-read result leaves the previous answer in
                    // place and polling continues.
                    if (fireCardNotReadError) {
                        throw e;
                    }
                }

                // Skips the pause when polling is about to end anyway.
                if (checkCondition(queryResponse, count)) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        throw new AuthorizationException(e.getMessage());
                    }
                }
            } catch (RuntimeException e) {
                // Runtime errors from a poll are logged and do not stop the loop.
                logger.error("After ask Trx RuntimeException: ", e);
            }
        }

        logger.error("After ask Trx Exit checkCondition count: " + count);

        // No answer: no query found a card read, and this caller takes no CardNotReadException.
        if (queryResponse == null) throw new AuthorizationException("Tiempo de espera para la lectura expirado");

        // An answer that is still code 12 after the budget runs out is rejected by processQuery.
        return processQuery(queryResponse, originalTrx);
    }

    /**
     * Turns a final query answer into the outcome of the stored trx, persists it, and throws
     * unless the acquirer's answer is an approval.
     */
    public Pos2000Trx processQuery(PurchaseQueryResponse queryResponse, Pos2000Trx originalTrx) throws AuthorizationException {
        // Only code 0 is accepted here, unlike askForTrx, which also lets 12 and 999 through.
        if (queryResponse.getResponseCode() != 0) throw new AuthorizationException(Pos2000ResponseCodeTable.getErrorCodeDesc(queryResponse.getResponseCode()));

        // The POS response code, not the numeric response code, decides approval further down.
        Pos2000AcquirerResponseCodeEntry posResponse = acquirerResponseCodeDataSource.getResponseByCode(queryResponse.getPosResponseCode());

        originalTrx.setSendState(Pos2000TrxSendState.RESPONSED);

        String tax = "";
        // The tax refund must be non-null here; example: "2#150" keeps "150", while "7#150" or a
        // value without '#' becomes empty.
        if (!"".equals(queryResponse.getTaxRefund()) && queryResponse.getTaxRefund().contains("#")) {
            String[] taxTable = queryResponse.getTaxRefund().split("#", -1);
            if (taxTable[0].equals("1") || taxTable[0].equals("2") || taxTable[0].equals("3") || taxTable[0].equals("4")) {
                tax = taxTable[1];
            }
        }
        queryResponse.setTaxRefund(tax);

        // Single-letter input modes are expanded; any other value is kept as sent, and a null
        // input mode throws.
        if (queryResponse.getInputMode().equals("B")) {
            queryResponse.setInputMode("BANDA");
        } else if (queryResponse.getInputMode().equals("M")) {
            queryResponse.setInputMode("MANUAL");
        } else if (queryResponse.getInputMode().equals("C")) {
            queryResponse.setInputMode("CHIP");
        }

        originalTrx.setConfirmationResp(queryResponse);
        // The issuer found for the code is used right away, so the code must resolve to an issuer.
        originalTrx.setIssuer(mongoPos2000IssuerTableImpl.getByCode(queryResponse.getIssuer()));
        originalTrx.setCardType(originalTrx.getIssuer().getCardType());
        // Credit cards request customer data by default; fields 31 and 32 below can override this,
        // and the later field wins.
        originalTrx.setRequestCustomerData(originalTrx.getIssuer().getCardType() == Pos2000CardType.CREDITO);
        // Additional data is a list of "code#value" fields separated by '|'
        String[] additionalData = queryResponse.getAditionalData().split("\\|");
        // Additional data must be non-null here, since it is split without a check.
        for (String field : additionalData) {
            // A field without '#' still parses, so a bare "32" turns customer data off.
            String[] data = field.split("#");

            try {
                // Non-numeric codes, or a code 2 field with no value, fail only for that field and
                // are logged.
                switch (Integer.parseInt(data[0])) {
                case 2:
                    originalTrx.setReponsePosId(data[1]);
                    break;
                case 31:
                    originalTrx.setRequestCustomerData(true);
                    break;
                case 32:
                    originalTrx.setRequestCustomerData(false);
                    break;
                }
            } catch (Exception e) {
                logger.error("Error getting additionalData,", e);
            }
        }
        // The stored type comes from the answer, so a refund answer records the refund type even
        // when a sale was polled.
        originalTrx.setTransactionType(new Pos2000TransactionTypeTable().getTrxTypeByCode(queryResponse.getTransaccionType()));

        // Only the two approval kinds mark the trx authorized; any other kind leaves the flag as
        // it was.
        if (posResponse.getResponse() == Pos2000AcquirerResponseCodeDataSourceImpl.POS2000AcquirerResponseCode.APROBADA || posResponse.getResponse() == Pos2000AcquirerResponseCodeDataSourceImpl.POS2000AcquirerResponseCode.APROBADA_OFFLINE) {
            originalTrx.setAuthorized(true);
        }
        originalTrx.setResponseDesc(posResponse);

        // The trx is saved before the outcome is decided, so a declined answer is persisted along
        // with its description before the exception is thrown.
        dataSource.update(originalTrx);

        switch (posResponse.getResponse()) {
        case APROBADA:
            return originalTrx;
        case APROBADA_OFFLINE:
            return originalTrx;
        default:
            // The exception carries both the description and the acquirer code of the entry.
            throw new AuthorizationException(posResponse.getDesc(), posResponse.getCode());
        }
    }

    /**
     * Sends a request through the given sender, checks the immediate answer, then waits for the
     * pinpad outcome with a budget of 50 and no card-not-read retries.
     */
    private Pos2000Trx processTrx(Request request, Pos2000Trx originalTrx, Pos2000TrxSender trxSender, Pos2000TrxCallBack callback, Pos20000TransactionTypeEnum trxType, boolean retryOnCardNotRead, boolean fireCardNotReadException) throws AuthorizationException, CardNotReadException {

        try {
            // The sender's returned trx replaces the caller's for the rest of the flow.
            originalTrx = trxSender.sendTrx(terminalHelper, originalTrx, callback, request, trxType);
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }

        // The immediate answer is checked first, so a rejected request never starts the polling.
        processResponse(originalTrx);

        return waitForPinpadResponse(originalTrx, 50, false, fireCardNotReadException);
    }

    /**
     * Confirms a stored purchase with final amounts and returns the outcome from the pinpad wait;
     * the id must belong to a stored trx.
     */
    public Pos2000Trx sendConfirmation(long trxId, BigDecimal amount, String currencyIsoCode, String invoiceNumber, Pos20000TransactionTypeEnum trxType, int plan, int quotes, Pos2000TaxRefundTable.Pos2000TaxRefund taxRefund, BigDecimal amountToApplyTax, BigDecimal invoiceAmount) throws AuthorizationException, CardNotReadException {
        Pos2000Trx originalTrx = dataSource.getByResponseTrxId(trxId);

        if (originalTrx == null) throw new AuthorizationException("Numero de transaccion incorrecta");

        // A VOID confirmation sends nothing and only waits for the pinpad result of the stored
        // trx.
        if (trxType == Pos20000TransactionTypeEnum.VOID) {
            return waitForPinpadResponse(originalTrx);
        } else {
            String cardAccountType = null;
            String deferredMonths = null;
            String IVAAmount = null;
            // Confirmation uses the current time as its timestamp and the same hundredth-unit
            // amounts as the purchase, so the amount arguments must not be null.
            ConfirmPurchaseRequest request = new ConfirmPurchaseRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(new Date()), terminalHelper.getUserId(), buildAmountString(amount), buildAmountString(amountToApplyTax), cardAccountType, null, currencyIsoCode, deferredMonths, IVAAmount, buildAmountString(invoiceAmount), invoiceNumber, terminalHelper.getMerchant(), plan, quotes, null, Pos2000TaxRefundTable.getAquirerCode(taxRefund), null, trxId, null);

            // The sender receives SALE as type, card-not-read retries are off, and a card-not-read
            // result is rethrown to the caller.
            return processTrx(request, originalTrx, new Pos2000TrxSender<ConfirmPurchaseRequest, ConfirmPurchaseResponse>(dataSource, messageBuilder, wsdlService), new Pos2000TrxCallBack<ConfirmPurchaseRequest, ConfirmPurchaseResponse>() {
                @Override
                public ConfirmPurchaseResponse send(ConfirmPurchaseRequest request, Pos2000Trx trx) throws RemoteException {
                    ConfirmPurchaseResponse response = wsdlService.processConfirmFinancialPurchase(request);

                    // The trx is flagged confirmed as soon as the remote call returns; from then
                    // on cancelTrx reverses it instead of cancelling.
                    trx.setConfirmed(true);
                    return response;
                }

                @Override
                public void fillTrx(Pos2000Trx trx) {

                }
            }, Pos20000TransactionTypeEnum.SALE, false, true);
        }

    }

    /**
     * Short overload with no init question, timeout, terminal group or POS id override.
     */
    public Pos2000Trx sendRefundPurchase(Date trxDate, final PurchaseQueryResponse confirmationResp, int taxRefund, String callbackUrl) throws AuthorizationException {
        return sendRefundPurchase(trxDate, confirmationResp, null, null, null, null, taxRefund, callbackUrl);
    }

    /**
     * Refunds a previous purchase using the values carried by its earlier query answer.
     */
    public Pos2000Trx sendRefundPurchase(Date trxDate, final PurchaseQueryResponse confirmationResp, String pinpadInitQuestion, Integer transactionTimeout, String terminalGroup, String posId, int taxRefund, String callbackUrl) throws AuthorizationException {

        try {
            String specialData = null;

            // Plan and quota are parsed from the earlier answer and throw NumberFormatException
            // when not numeric; the total amount fills both amount fields, and a non-null posId
            // replaces the terminal's.
            final PurchaseRefundRequest request = new PurchaseRefundRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), posId != null ? posId : terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(trxDate), terminalHelper.getUserId(), confirmationResp.getTotalAmount(), confirmationResp.getTotalAmount(), "", callbackUrl == null ? null : callbackPrefix + callbackUrl, confirmationResp.getCardAccountType(), "", confirmationResp.getCurrency(), confirmationResp.getMonthsDeferred(), "", "", "", "", "", false, confirmationResp.getTransactionDate(), pinpadInitQuestion, Integer.parseInt(confirmationResp.getPlan()), Integer.parseInt(confirmationResp.getQuota()), specialData, confirmationResp.getTaxAmount(), taxRefund, terminalGroup, confirmationResp.getTicket(), transactionTimeout);

            // The refund is recorded as a new trx with the VOID type, keyed by the authorizer's
            // new id set in the callback.
            Pos2000Trx trx = new Pos2000TrxSender<PurchaseRefundRequest, PurchaseRefundResponse>(dataSource, messageBuilder, wsdlService).sendTrx(terminalHelper, null, new Pos2000TrxCallBack<PurchaseRefundRequest, PurchaseRefundResponse>() {
                @Override
                public PurchaseRefundResponse send(PurchaseRefundRequest request, Pos2000Trx trx) throws RemoteException {
                    PurchaseRefundResponse response = wsdlService.processFinancialPurchaseRefund(request);

                    trx.setTrxId(response.getTransacctionId());
                    return response;
                }

                @Override
                public void fillTrx(Pos2000Trx trx) {
                    trx.setInitQuestion(pinpadInitQuestion);
                    trx.setTerminalGroup(terminalGroup);
                }
            }, request, Pos20000TransactionTypeEnum.VOID);

            // Only the immediate answer is checked; the outcome is obtained later by polling.
            processResponse(trx);
            return trx;
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }
    }

    /**
     * Short overload with no init question, timeout, terminal group or POS id override.
     */
    public Pos2000Trx sendVoidPurchase(Date trxDate, final String ticketNumber, String callbackUrl) throws AuthorizationException {
        return sendVoidPurchase(trxDate, ticketNumber, null, null, null, null, callbackUrl);
    }

    /**
     * Voids a purchase identified by its ticket number rather than by a trx id.
     */
    public Pos2000Trx sendVoidPurchase(Date trxDate, final String ticketNumber, String pinpadInitQuestion, Integer transactionTimeout, String terminalGroup, String posId, String callbackUrl) throws AuthorizationException {

        try {
            String specialData = null;
            // A non-null posId replaces the terminal's POS id, as in the refund request.
            final PurchaseVoidRequest request = new PurchaseVoidRequest(terminalHelper.getBranch(), terminalHelper.getClientAppId(), posId != null ? posId : terminalHelper.getPosID(), terminalHelper.getSystemId(), sdf.format(trxDate), terminalHelper.getUserId(), null, callbackUrl == null ? null : callbackPrefix + callbackUrl, null, null, null, pinpadInitQuestion, specialData, terminalGroup, ticketNumber, transactionTimeout);

            // A null original trx makes the sender record the void as a new trx with the VOID
            // type.
            Pos2000Trx trx = new Pos2000TrxSender<PurchaseVoidRequest, PurchaseVoidResponse>(dataSource, messageBuilder, wsdlService).sendTrx(terminalHelper, null, new Pos2000TrxCallBack<PurchaseVoidRequest, PurchaseVoidResponse>() {
                @Override
                public PurchaseVoidResponse send(PurchaseVoidRequest request, Pos2000Trx trx) throws RemoteException {
                    // The authorizer's new id for the void becomes the key of this new trx.
                    PurchaseVoidResponse response = wsdlService.processFinancialPurchaseVoidByTicket(request);

                    trx.setTrxId(response.getTransacctionId());
                    return response;
                }

                @Override
                public void fillTrx(Pos2000Trx trx) {
                    trx.setInitQuestion(pinpadInitQuestion);
                    trx.setTerminalGroup(terminalGroup);
                }
            }, request, Pos20000TransactionTypeEnum.VOID);

            processResponse(trx);
            return trx;
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }

    }

    /**
     * Requires a stored trx for the id. A RemoteException during the reverse fails as the
     * authorizer not answering.
     */
    public void sendReverse(long trxId) throws AuthorizationException {
        // The record is loaded here by its response trx id and handed to the sender.
        Pos2000Trx originalTrx = dataSource.getByResponseTrxId(trxId);

        if (originalTrx == null) throw new AuthorizationException("Numero de transaccion incorrecta");

        try {
            // The sender builds and sends the reverse itself from the stored record.
            originalTrx = new Pos2000TrxSender<>(dataSource, messageBuilder, wsdlService).reverseTrx(originalTrx);
        } catch (RemoteException e) {
            logger.error("Error,", e);
            throw new AuthorizationException("El autorizador no responde");
        }

    }

    public IPOSInterfaceService getWsdlService() {
        return wsdlService;
    }

    public void setWsdlService(IPOSInterfaceService wsdlService) {
        this.wsdlService = wsdlService;
    }

    /**
     * The dependencies below are set only through setters with no null checks, so all of them must
     * be set before any operation runs.
     */
    public void setTerminalHelper(Pos2000TerminalHelper terminalHelper) {
        this.terminalHelper = terminalHelper;
    }

    public void setDataSource(Pos2000TrxDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setMessageBuilder(Pos2000MessageBuilder messageBuilder) {
        this.messageBuilder = messageBuilder;
    }

    public void setAcquirerResponseCodeDataSource(Pos2000AcquirerResponseCodeDataSource acquirerResponseCodeDataSource) {
        this.acquirerResponseCodeDataSource = acquirerResponseCodeDataSource;
    }

    public Pos2000AcquirerResponseCodeDataSource getAcquirerResponseCodeDataSource() {
        return acquirerResponseCodeDataSource;
    }

    /**
     * A null prefix would be concatenated as text into every callback URL, so it must be set
     * whenever callback URLs are used.
     */
    public void setCallbackPrefix(String callbackPrefix) {
        this.callbackPrefix = callbackPrefix;
    }

}
