/*
 * Sends mail through the program's mail queue and reads what arrives at an in-process GreenMail
 * SMTP server. A class rule starts the server on a free port and puts that port in the mail.port
 * system property, and every test empties the mailboxes first. One test goes through the producer
 * bean with an HTML body and a binary attachment. The other puts raw JSON on the queue over a
 * separate connection, then checks the plain-text mail and that the queue is left empty. received
 * waits for the expected count, and leaves flattens the MIME tree so parts can be checked by
 * position.
 */
package uy.com.tornenia.geopos3.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Message.RecipientType;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import uy.com.tornenia.geopos3.ProgramTestBase;
import uy.com.tornenia.geopos3.mail.dto.MailSenderAttachmentDTO;
import uy.com.tornenia.geopos3.mail.dto.MailSenderDTO;
import uy.com.tornenia.geopos3.mail.queue.MailSenderProducer;

/** Mail through the queue rabbitmq.queue.mail to a GreenMail, through the running program: issue 11. */
public class MailQueueTest extends ProgramTestBase {

	private static final String QUEUE = "rabbitmq.queue.mail";
	/**
	 * A dynamic port avoids clashing with a running SMTP server. The instance is static, so both
	 * tests share it.
	 */
	private static final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

	/** Starts GreenMail before the program, which reads mail.port once. */
	@ClassRule
	public static final ExternalResource MAIL = new ExternalResource() {
		@Override
		protected void before() {
			greenMail.start();
			System.setProperty("mail.port", String.valueOf(greenMail.getSmtp().getPort()));
		}

		@Override
		protected void after() {
			greenMail.stop();
		}
	};

	@Before
	public void emptyMailboxes() throws Exception {
		// Without this purge, mail from an earlier test would add to the count that received
		// checks.
		greenMail.purgeEmailFromAllMailboxes();
	}

	/** The mail of each of the given recipients, after checking that no other copy comes. */
	private static MimeMessage[] received(int recipients) throws Exception {
		// Polls every 100 ms for up to 100 rounds, about 10 s in all, and stops early once the
		// expected count has arrived.
		for (int i = 0; i < 100 && greenMail.getReceivedMessages().length < recipients; i++)
			Thread.sleep(100);
		// This extra wait gives a duplicate delivery time to arrive, so the exact count below
		// catches it.
		Thread.sleep(1500);
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(recipients, mails.length);
		return mails;
	}

	/** The body and attachment parts of a mail, in order. */
	private static List<Part> leaves(Part part, List<Part> found) throws Exception {
		// Walks the parts depth first, so body and attachment come out in the order they appear in
		// the mail.
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++)
				leaves(multipart.getBodyPart(i), found);
		} else
			found.add(part);
		return found;
	}

	@Test
	public void sendMailToQueueSendsTheMailOnce() throws Exception {
		// A zero byte, high bytes and CRLF check that the attachment comes through the queue and
		// the encoding byte for byte.
		byte[] pdf = { '%', 'P', 'D', 'F', 0, (byte) 0xC3, (byte) 0xB3, (byte) 0xFF, '\r', '\n' };
		MailSenderAttachmentDTO attachment = new MailSenderAttachmentDTO();
		attachment.setAttachmentName("Cotización.pdf");
		attachment.setAttachmentFile(pdf);
		MailSenderDTO dto = new MailSenderDTO();
		dto.setTo(Arrays.asList("ana@local.uy", "bob@local.uy"));
		dto.setFrom("ventas@local.uy");
		dto.setSubject("Cotización de señas");
		dto.setMessage("<p>Adjunto la <b>cotización</b></p>");
		dto.setHtml(true);
		dto.setAttachments(Arrays.asList(attachment));
		((MailSenderProducer) bean("mailSenderProducer")).sendMailToQueue(dto);

		MimeMessage[] mails = received(2);
		for (MimeMessage mail : mails) {
			// Each received copy carries both recipients in its To header.
			assertArrayEquals(InternetAddress.parse("ana@local.uy, bob@local.uy"), mail.getRecipients(RecipientType.TO));
			assertArrayEquals(InternetAddress.parse("ventas@local.uy"), mail.getFrom());
			assertEquals("Cotización de señas", mail.getSubject());
			List<Part> parts = leaves(mail, new ArrayList<>());
			assertEquals(2, parts.size());
			assertTrue(parts.get(0).isMimeType("text/html"));
			assertEquals(dto.getMessage(), parts.get(0).getContent());
			// The accented name is expected to arrive without its accent.
			assertEquals("Cotizacion.pdf", parts.get(1).getFileName());
			assertArrayEquals(pdf, parts.get(1).getInputStream().readAllBytes());
		}
	}

	@Test
	public void theQueueListenerSendsPlainText() throws Exception {
		// Its own connection factory puts the message on the queue directly, bypassing the
		// producer bean.
		CachingConnectionFactory other = new CachingConnectionFactory("127.0.0.1");
		try {
			// With only a routing key, the message goes through the default exchange to the queue
			// with that name.
			new RabbitTemplate(other).convertAndSend(QUEUE, "{\"to\":[\"caja@local.uy\"],\"from\":\"pos@local.uy\","
					+ "\"subject\":\"Cierre de caja\",\"message\":\"Caja 3 cerrada\",\"html\":false}");
			List<Part> parts = leaves(received(1)[0], new ArrayList<>());
			assertEquals(1, parts.size());
			assertTrue(parts.get(0).isMimeType("text/plain"));
			assertEquals("Caja 3 cerrada", parts.get(0).getContent());
			// A count of zero after the mail arrived shows that the listener took the message off
			// the queue.
			assertEquals(0, new RabbitAdmin(other).getQueueInfo(QUEUE).getMessageCount());
		} finally {
			// Closes the extra connection even when an assertion fails.
			other.destroy();
		}
	}
}
