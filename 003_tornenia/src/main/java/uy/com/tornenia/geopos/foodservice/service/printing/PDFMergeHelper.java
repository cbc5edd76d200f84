package uy.com.tornenia.geopos.foodservice.service.printing;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFMergerUtility;

public class PDFMergeHelper {

	/**
	 * Each input is loaded and saved to a temp file, which becomes a merge source. The merged PDF
	 * is written to out in input order.
	 */
	public static void merge(List<InputStream> in, OutputStream out)
			throws Exception {
		PDFMergerUtility merger = new PDFMergerUtility();
		for (InputStream is : in) {
			try (PDDocument pdDocument = PDDocument.load(is)) {
				File temp;
				temp = File.createTempFile("temp-file-name", ".tmp");
				pdDocument.save(temp);
				merger.addSource(temp);
			}
		}

		merger.setDestinationStream(out);
		merger.mergeDocuments();
	}

}
