package uy.com.tornenia.stubs;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.mail.MovingMessage;
import com.icegreen.greenmail.user.MessageDeliveryHandler;
import com.icegreen.greenmail.user.UserManager;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * Stand-in for the SMTP server the program sends its mail to (mail.host, mail.port), which can't
 * be had on this machine: a GreenMail on 127.0.0.1 with SMTP on 3025 (or the port given as first
 * argument), IMAP on 3143 and POP3 on 3110. Every recipient gets a mailbox whose login and password
 * are its address. It prints one line per received mail: sender, recipients, subject and
 * attachment names. Its mail lives only as long as the process.
 */
public class SmtpStandIn {

	public static void main(String[] args) throws Exception {
		int smtpPort = args.length > 0 ? Integer.parseInt(args[0]) : 3025;
		GreenMail greenMail = new GreenMail(ServerSetup.createCopy(ServerSetupTest.SMTP_POP3_IMAP,
				s -> s.createCopy(s.getProtocol().equals(ServerSetup.PROTOCOL_SMTP) ? smtpPort : s.getPort(),
						"127.0.0.1", s.getProtocol())));
		UserManager users = greenMail.getUserManager();
		MessageDeliveryHandler deliver = users.getMessageDeliveryHandler();
		users.setMessageDeliveryHandler((msg, address) -> {
			// Called once per recipient: the first one prints the mail.
			if (address == msg.getToAddresses().get(0))
				print(msg);
			return deliver.handle(msg, address);
		});
		greenMail.start();
		System.out.println("SMTP stand-in ready: smtp " + smtpPort + ", imap " + greenMail.getImap().getPort()
				+ ", pop3 " + greenMail.getPop3().getPort());
		System.out.flush();
		Thread.currentThread().join();
	}

	private static void print(MovingMessage msg) {
		try {
			MimeMessage m = msg.getMessage();
			List<String> attachments = new ArrayList<>();
			collectAttachments(m, attachments);
			System.out.println("mail from " + msg.getReturnPath() + " to " + msg.getToAddresses()
					+ " subject \"" + m.getSubject() + "\" attachments " + attachments);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void collectAttachments(Part part, List<String> names) throws Exception {
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++)
				collectAttachments(multipart.getBodyPart(i), names);
		} else if (part.getFileName() != null)
			names.add(part.getFileName());
	}
}
