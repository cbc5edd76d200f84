/*
 * Builds a multipart UTF-8 MIME message from a MailSenderDTO, adds its attachments and sends it
 * through the injected JavaMailSender. Any exception, including one from a null recipient list, is
 * logged and swallowed, so callers get no signal that sending failed.
 */
package uy.com.tornenia.geopos3.mail.service;

import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.InputStreamSource;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

import uy.com.tornenia.geopos3.mail.dto.MailSenderAttachmentDTO;
import uy.com.tornenia.geopos3.mail.dto.MailSenderDTO;

public class MailSenderServiceImpl implements MailSenderService {
	protected static Logger log = Logger.getLogger(MailSenderServiceImpl.class);

	private JavaMailSender mailSender;

	@Override
	public void sendMail(MailSenderDTO mailSenderDTO) {

		try {

			MimeMessage message = mailSender.createMimeMessage();

			// The multipart flag must stay true, because MimeMessageHelper rejects addAttachment
			// on a message that is not multipart.
			MimeMessageHelper helper = new MimeMessageHelper(message, true,
					"UTF-8");

			helper.setTo(mailSenderDTO.getTo().toArray(new String[0]));
			helper.setFrom(mailSenderDTO.getFrom());
			helper.setSubject(mailSenderDTO.getSubject());
			// The isHtml flag decides whether the body is sent as text/html or as text/plain.
			helper.setText(mailSenderDTO.getMessage(), mailSenderDTO.isHtml());

			if (mailSenderDTO.getAttachments() != null
					&& !mailSenderDTO.getAttachments().isEmpty()) {
				for (MailSenderAttachmentDTO attachmentDTO : mailSenderDTO
						.getAttachments()) {

					// Creo el archivo desde un array de bytes
					InputStreamSource attachmentSource = new ByteArrayResource(
							attachmentDTO.getAttachmentFile());

					// Elimino caracteres especiales si existen en el nombre del
					// archivo
					String normalizedFileName = StringUtils
							.stripAccents(attachmentDTO.getAttachmentName());

					// For example, an attachment named Año.pdf is added as Ano.pdf, with its bytes
					// unchanged.
					helper.addAttachment(normalizedFileName, attachmentSource);
				}
			}

			mailSender.send(message);

		} catch (Exception e) {
			log.error("Error sending email", e);
		}
	}

	public void setMailSender(JavaMailSender mailSender) {
		this.mailSender = mailSender;
	}
}
