/*
 * Parses a JSON message with Gson into a MailSenderDTO and passes it to the injected
 * MailSenderService, which must be set before the first message arrives.
 */
package uy.com.tornenia.geopos3.mail.queue;

import com.google.gson.Gson;

import uy.com.tornenia.geopos3.mail.dto.MailSenderDTO;
import uy.com.tornenia.geopos3.mail.service.MailSenderService;

public class MailSenderConsumer {

	MailSenderService mailSenderService;
	
	public void sendMailFromQueue(String data) {
		MailSenderDTO mailSenderDTO = new Gson().fromJson(data, MailSenderDTO.class);
		mailSenderService.sendMail(mailSenderDTO);		
	}
	
	public void setMailSenderService(MailSenderService mailSenderService) {
		this.mailSenderService = mailSenderService;
	}
	
}
