/*
 * Serializes a MailSenderDTO to JSON with Gson and hands it to RabbitTemplate with
 * rabbitmq.queue.mail as the routing key; MailSenderConsumer parses the same JSON form.
 */
package uy.com.tornenia.geopos3.mail.queue;

import com.google.gson.Gson;

import org.springframework.amqp.rabbit.core.RabbitTemplate;

import uy.com.tornenia.geopos3.mail.dto.MailSenderDTO;

public class MailSenderProducer {

	private RabbitTemplate rabbitTemplate;
	
	public void sendMailToQueue(MailSenderDTO mailSenderDTO) throws Exception {
         rabbitTemplate.convertAndSend("rabbitmq.queue.mail", new Gson().toJson(mailSenderDTO));
    }
	
	public void setRabbitTemplate(RabbitTemplate rabbitTemplate) {
		this.rabbitTemplate = rabbitTemplate;
	}
}
