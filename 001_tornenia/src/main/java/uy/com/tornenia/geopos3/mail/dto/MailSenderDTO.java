/*
 * Bean of one mail's fields with plain getters and setters and no checks. Every field is null or
 * false until it is set, and both lists are stored and returned by reference, not copied.
 */
package uy.com.tornenia.geopos3.mail.dto;

import java.util.List;

/**
 * One mail as MailSenderProducer publishes it (Gson JSON) and MailSenderServiceImpl sends it.
 */
public class MailSenderDTO {

	/**
	 * One recipient address per entry; the caller's list is kept as given.
	 */
	private List<String> to;
	private String from;
	private String subject;
	private String message;
	/**
	 * False until setHtml(true) is called, so a mail built without it carries html = false.
	 */
	private boolean html;
	/**
	 * Each entry pairs a file name with its bytes; the list stays null when no attachments are
	 * set.
	 */
	private List<MailSenderAttachmentDTO> attachments;

	public List<String> getTo() {
		return to;
	}

	public void setTo(List<String> to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isHtml() {
		return html;
	}

	public void setHtml(boolean html) {
		this.html = html;
	}

	public List<MailSenderAttachmentDTO> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<MailSenderAttachmentDTO> attachments) {
		this.attachments = attachments;
	}
}
