/*
 * Audits calls to the currency administration service by routing each service method through the
 * inherited interceptMethod with a callback. This class supplies the Currency-specific pieces the
 * base interceptor asks for: the entity class, a query tag built from the currency name and a
 * short description. clone creates a fresh interceptor bound to one MethodInvocation and shares
 * the audit helper, data source and description builder, so the invocation read inside the
 * callbacks is the call being handled. Of the three service methods here, only getDefaultCurrency
 * builds an event in its own callback, and only when the response reports failure.
 */
package uy.com.tornenia.geopos3.currency.audit;

import com.mongodb.BasicDBObject;

import javax.ws.rs.core.Response;

import org.aopalliance.intercept.MethodInvocation;

import uy.com.tornenia.geopos.foodservice.service.payment.PaymentServiceCurrencyResponse;
import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.AuditLevel;
import uy.com.tornenia.geopos3.audit.AuditQueryTag;
import uy.com.tornenia.geopos3.audit.client.AuditDescriptionBuilder;
import uy.com.tornenia.geopos3.audit.client.FSAuditAppName;
import uy.com.tornenia.geopos3.audit.client.FSAuditObjectType;
import uy.com.tornenia.geopos3.audit.interceptors.AuditClassInterceptor;
import uy.com.tornenia.geopos3.audit.interceptors.AuditEventCreator;
import uy.com.tornenia.geopos3.currency.AdminCurrencyService;
import uy.com.tornenia.geopos3.foodservice.currency.Currency;
import uy.com.tornenia.geopos3.foodservice.db.DataSource;
import uy.com.tornenia.geopos3.util.audit.RestServiceAuditInterceptor;

public class AdminCurrencyServiceInterceptor extends RestServiceAuditInterceptor<Currency> implements
		AdminCurrencyService {
	
	public AdminCurrencyServiceInterceptor() {
	}
	
	public AdminCurrencyServiceInterceptor(MethodInvocation invocation, AuditEventCreator auditHelper, DataSource dataSource, 
			AuditDescriptionBuilder auditDescriptionBuilder) {
		super(invocation, auditHelper, dataSource, auditDescriptionBuilder);
	}
	
	@Override
	protected void buildQueryTags(Currency cur, AuditEvent event) {
		// Tags the event with the key CURRENCY and the currency name, so events can be queried by
		// that name.
		event.getTags().add(new AuditQueryTag(CurrencyAuditTag.CURRENCY.toString(), cur.getName()));
	}

	protected Class<Currency> getEntityClass() {
		return Currency.class;
	}

	protected Object clone(MethodInvocation invocation){
		return new AdminCurrencyServiceInterceptor(invocation,this.auditHelper, this.dataSource, this.auditDescriptionBuilder);
	}
	@Override
	public PaymentServiceCurrencyResponse getDefaultCurrency() { 
		return (PaymentServiceCurrencyResponse) interceptMethod(new AuditClassInterceptor.Callback(this) {
			@Override
			public void beforeInvoke() {
			}
			
			@Override
			public void afterInvoke(Object obj) {
				PaymentServiceCurrencyResponse resp = (PaymentServiceCurrencyResponse) obj;
				if (!resp.isSuccess()){
					// The event is named after the intercepted method, such as getDefaultCurrency,
					// and filed under the POS application.
					AuditEvent event = getAuditHelper().createEvent(FSAuditAppName.POS, invocation.getMethod().getName());
					event.setLevel(AuditLevel.ERROR);
					event.setAuditObjectType(FSAuditObjectType.MESSAGE.toString());
					// The description is a Mongo document with the single key message, holding the
					// response's error text.
					event.setEventDescription(new BasicDBObject("message", resp.getErrorDesc()));
					getAuditHelper().sendDataToQueue(event);
				}
			}
		});
	}
	
	@Override
	protected String getEventShortDescription(Currency currency) {
		// Currency id 3 and name Peso give "3 Peso"; a null part is printed as the word null.
		return currency.getCurrencyId() + " " + currency.getName();
	}
	@Override
	public Response getQuotations() {
		return (Response) interceptMethod(new AuditClassInterceptor.Callback(this) {
			@Override
			public void beforeInvoke() {}

			@Override
			public void afterInvoke(Object obj) {
			}
		});
	}
	@Override
	public Response calculateQuotation(final Currency currency) {
		return (Response) interceptMethod(new AuditClassInterceptor.Callback(this) {
			@Override
			public void beforeInvoke() {}

			@Override
			public void afterInvoke(Object obj) {
			}
		});
	}
}
