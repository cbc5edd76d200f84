/*
 * Contract for sending one mail described by a MailSenderDTO.
 */
package uy.com.tornenia.geopos3.mail.service;

import uy.com.tornenia.geopos3.mail.dto.MailSenderDTO;

public interface MailSenderService {

	public void sendMail(MailSenderDTO mailSenderDTO);
	
}
