package uy.com.tornenia.geopos3.mail.dto;

/**
 * One attachment of a MailSenderDTO: its file name and its bytes.
 */
public class MailSenderAttachmentDTO {

	private String attachmentName;
	private byte[] attachmentFile;

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public byte[] getAttachmentFile() {
		return attachmentFile;
	}

	public void setAttachmentFile(byte[] attachmentFile) {
		this.attachmentFile = attachmentFile;
	}
}
