package uy.com.tornenia.geopos3.audit.interceptors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

import uy.com.tornenia.geopos3.CompanyHolder;
import uy.com.tornenia.geopos3.audit.AuditEvent;
import uy.com.tornenia.geopos3.audit.client.FSAuditAppName;

/**
 * Makes audit events for the current company and publishes them on the audit queue, where the
 * audit program reads them.
 */
public class AuditEventCreator {

	public static final String AUDIT_QUEUE = "rabbitmq.queue.audit";

	private static final Logger log = Logger.getLogger(AuditEventCreator.class);

	// Dates go as epoch milliseconds, which read back the same in any locale.
	private final Gson gson = new GsonBuilder().disableHtmlEscaping()
			.registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
			.create();

	private RabbitTemplate rabbitTemplate;
	private CompanyHolder companyHolder;

	public AuditEvent createEvent(FSAuditAppName appName, String eventName) {
		return new AuditEvent(appName, eventName, companyHolder.getCompanies().get(0), new Date());
	}

	public void sendDataToQueue(AuditEvent event) {
		try {
			// The routing key is the queue name; the event goes as JSON text, as mail does.
			rabbitTemplate.convertAndSend(AUDIT_QUEUE, gson.toJson(event));
		} catch (Exception e) {
			// A lost audit event must not fail the audited call, which has already run.
			log.error("Error sending audit event,", e);
		}
	}

	public void setRabbitTemplate(RabbitTemplate rabbitTemplate) {
		this.rabbitTemplate = rabbitTemplate;
	}

	public void setCompanyHolder(CompanyHolder companyHolder) {
		this.companyHolder = companyHolder;
	}
}
