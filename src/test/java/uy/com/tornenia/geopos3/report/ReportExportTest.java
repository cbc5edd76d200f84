/*
 * Checks three report features. ExcelReportUtils writes a .xls sheet with a header row, one column
 * per ValueType filled by formatCells, two currency columns and an auto filter; the sheet is read
 * back through POI to compare each cell's format string and shown value. CustomJsonProvider writes
 * every report enum constant to JSON and reads it back, and writes a mixed enum list to exact
 * JSON. ReportConfigNameExporter builds a name from a name, a delimiter and today's date.
 */
package uy.com.tornenia.geopos3.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.core.MediaType;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;

import uy.com.tornenia.CustomJsonProvider;
import uy.com.tornenia.geopos3.report.data.ColumnData;
import uy.com.tornenia.geopos3.report.data.config.ReportConfigNameExporter;
import uy.com.tornenia.geopos3.report.enums.FilterType;
import uy.com.tornenia.geopos3.report.enums.OperationType;
import uy.com.tornenia.geopos3.report.enums.TaxCollector;
import uy.com.tornenia.geopos3.report.enums.ValueType;
import uy.com.tornenia.geopos3.report.util.ExcelReportUtils;

/** The .xls export, the enums' JSON and the export name: issue 5's jobs 3 to 5. */
public class ReportExportTest {

	@Test
	public void excelGetsHeadersFormattedCellsCurrencyAndAutoFilter() throws Exception {
		// HSSFWorkbook writes the binary .xls format, read back below with the same class.
		Workbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("report");
		ExcelReportUtils excel = new ExcelReportUtils(wb);
		Date day = new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024");
		// Values are matched to ValueType constants by position, one per column, so there must be
		// at least as many values as constants: the 13 here fill columns 0 to 12.
		Object[] values = { 7, 2.5, "text", day, "ignored", day.getTime(), true, 2.675, 3.5, day, 4.0, 5.5, 6.0 };
		List<ColumnData> columns = new ArrayList<>();
		for (ValueType type : ValueType.values()) {
			ColumnData c = new ColumnData();
			c.setName(type.name());
			c.setValueType(type);
			columns.add(c);
		}
		excel.createHeaders(sheet, columns);
		// Rows 1 and 2 under the header row get the same values; only row 2 is checked after the
		// round trip.
		for (int r = 1; r <= 2; r++) {
			Row row = sheet.createRow(r);
			for (int i = 0; i < columns.size(); i++)
				excel.formatCells(row.createCell(i), columns.get(i), values[i]);
			// The two currency columns come right after the ValueType columns, at 13 and 14, each
			// with its own symbol.
			excel.formatCurrencyCells(row.createCell(13), 1.5, "€");
			excel.formatCurrencyCells(row.createCell(14), 2.5, "R$");
		}
		// Given A2 to O3, the filter range saved in the file is A1:O3, with the header row
		// included, as the last assertion checks.
		excel.addAutoFilters(sheet, sheet.getRow(1).getCell(0), sheet.getRow(2).getCell(14));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);

		// Reading the written bytes makes the checks see what ends up in the file, not the
		// in-memory styles.
		HSSFSheet read = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
		assertEquals("INTEGER", read.getRow(0).getCell(0).getStringCellValue());
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < 15; i++) {
			org.apache.poi.ss.usermodel.Cell cell = read.getRow(2).getCell(i);
			// Each entry is "format=shown value"; a cell's toString shows numbers as doubles, so
			// the integer cell reads "7.0" and 2.675 under the currency format reads "2.68".
			shown.add(cell.getCellStyle().getDataFormatString() + "=" + cell);
		}
		assertEquals(Arrays.asList("0=7.0", "#,##0.00;-#,##0.00=2.5", "General=text", "dd/mm/yyyy - hh:mm=05-Mar-2024",
				"General=ignored", "DD/MM/YYYY - hh:mm:ss=05-Mar-2024", "General=Verdadero", "\"$\"#,##0_);[Red](\"$\"#,##0)=2.68",
				"#,##0.00;-#,##0.00=3.5", "dd/mm/yyyy=05-Mar-2024", "#,##0.00;-#,##0.00=4.0", "#,##0.00;-#,##0.00=5.5",
				"[$U$S] #,##0.00=6.0", "[$€] #,##0.00;-[$€]#,##0.00=1.5", "[$R$] #,##0.00;-[$R$]#,##0.00=2.5"), shown);
		// Dollar signs and the sheet prefix are removed so only the plain range is compared.
		assertEquals("A1:O3", read.getWorkbook().getName("_FilterDatabase").getRefersToFormula().replace("$", "").replace("report!", ""));
	}

	/**
	 * Writes the value with the provider into memory and reads it back as the same type, with no
	 * HTTP headers.
	 */
	private static Object roundTrip(Object value, Class<?> type) throws Exception {
		CustomJsonProvider provider = new CustomJsonProvider();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		provider.writeTo(value, type, type, new Annotation[0], MediaType.APPLICATION_JSON_TYPE, null, out);
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Object back = provider.readFrom((Class) type, type, new Annotation[0], MediaType.APPLICATION_JSON_TYPE, null,
				new ByteArrayInputStream(out.toByteArray()));
		return back;
	}

	@Test
	public void enumsGoToJsonAndBackUnchanged() throws Exception {
		// Each constant of the four enums has to come back equal to itself.
		for (Class<? extends Enum<?>> type : Arrays.asList(FilterType.class, OperationType.class, ValueType.class, TaxCollector.class))
			for (Enum<?> constant : type.getEnumConstants())
				assertEquals(constant, roundTrip(constant, type));
		CustomJsonProvider provider = new CustomJsonProvider();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Written as a raw List, each element gets its own enum's JSON: TaxCollector as code and
		// text, FilterType as id, names and the value types it applies to.
		provider.writeTo(Arrays.asList(TaxCollector.Cordoba, FilterType.GREATER_THAN), List.class, List.class, new Annotation[0],
				MediaType.APPLICATION_JSON_TYPE, null, out);
		assertEquals("[{\"code\":904,\"text\":\"Córdoba\"},{\"id\":2,\"name\":\"Greater than\",\"logicName\":\">\",\"valueTypes\":"
				+ "[{\"id\":0,\"name\":\"integer\"},{\"id\":1,\"name\":\"double\"},{\"id\":3,\"name\":\"date\"},{\"id\":5,\"name\":\"timestamp\"}]}]",
				out.toString("UTF-8"));
	}

	@Test
	public void reportNameJoinsNameAndDateWithTheDelimiters() {
		ReportConfigNameExporter exporter = new ReportConfigNameExporter();
		exporter.setName("Ventas");
		exporter.setDelimiterNameBtwDate("_");
		exporter.setDateFormat("dd/MM/yyyy");
		exporter.setDelimiterDate("-");
		// The expected name swaps the "/" of dd/MM/yyyy for the "-" delimiter: "Ventas_dd-MM-yyyy"
		// for today.
		String today = "Ventas_" + new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		String name = exporter.reportName();
		// today, or the day after if midnight passed in between
		assertTrue(name, name.equals(today) || name.equals("Ventas_" + new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
		// Even a format with no separators comes out as year-month-day joined by "-", which the
		// pattern checks.
		exporter.setDateFormat("yyyyMMdd");
		assertTrue(exporter.reportName(), exporter.reportName().matches("Ventas_\\d{4}-\\d{2}-\\d{2}"));
	}
}
