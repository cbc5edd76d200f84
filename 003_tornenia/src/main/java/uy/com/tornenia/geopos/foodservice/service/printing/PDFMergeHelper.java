package uy.com.tornenia.geopos.foodservice.service.printing;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFMergerUtility;

public class PDFMergeHelper {

	/**
	 * Each input is loaded and saved to a temp file, which becomes a merge source. The merged PDF
	 * is written to out in input order, and the temp files are deleted.
	 */
	public static void merge(List<InputStream> in, OutputStream out)
			throws Exception {
		PDFMergerUtility merger = new PDFMergerUtility();
		List<File> temps = new ArrayList<File>();
		try {
			for (InputStream is : in) {
				try (PDDocument pdDocument = PDDocument.load(is)) {
					File temp;
					temp = File.createTempFile("temp-file-name", ".tmp");
					temps.add(temp);
					pdDocument.save(temp);
					merger.addSource(temp);
				}
			}

			merger.setDestinationStream(out);
			merger.mergeDocuments();
		} finally {
			for (File temp : temps) {
				temp.delete();
			}
		}
	}

}
