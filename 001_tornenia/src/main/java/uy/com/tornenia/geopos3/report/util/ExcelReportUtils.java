/*
 * Writes report values into Apache POI cells, converting each by a value type and giving it a
 * matching number or date format. The constructor builds a fixed set of styles on one workbook,
 * and formatCells, formatCurrencyCells and FormatAggregation apply them. Several branches first
 * copy the cell's current style into a shared style object and then reset its data format, so
 * every cell already using that object shows whatever was copied last. createHeaders fills row 0
 * in a bold centered style, and addAutoFilters then takes the first and last data cells below that
 * header.
 */
package uy.com.tornenia.geopos3.report.util;

import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.mutable.MutableDouble;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

import uy.com.tornenia.geopos3.report.data.ColumnData;
import uy.com.tornenia.geopos3.report.enums.ValueType;

public class ExcelReportUtils {
	
	public static final String DATE_FORMAT="dd/MM/yyyy - HH:mm";
	
	/**
	 * Excel format code given to TIMESTAMP cells, both here at construction and again on each
	 * timestamp written.
	 */
	public static final String DATE_TIME_FORMAT = "DD/MM/YYYY - hh:mm:ss";
	
	private CellStyle titleCellStyle;
		
	/**
	 * Each style is created once per instance and shared by every cell it is set on, so a later
	 * change to one of them alters all those cells at once.
	 */
	private CellStyle styletimestamp, styledate, styledateonly, styledouble,styleamount,styleamountdolares,styleinteger,stylecurrency,stylenumberformat;

	private DataFormat format;
	
	/**
	 * Styles keyed by currency symbol, filled only by formatCurrencyCells.
	 */
	private Map<String,CellStyle> currencyStyles =new HashMap<>();
	
	private Workbook wb;

	/**
	 * All styles and the data format object are created in this workbook, so the cells passed to
	 * the other methods should belong to it too.
	 */
	public ExcelReportUtils(Workbook wb) {
		this.wb = wb;
		Font titleFont = wb.createFont();
		titleFont.setBold(true);
	
		titleCellStyle=wb.createCellStyle();
		titleCellStyle.setAlignment(HorizontalAlignment.CENTER);
		titleCellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
		titleCellStyle.setFont(titleFont);
		
		styletimestamp = wb.createCellStyle();
		styledate=wb.createCellStyle();
		styledateonly=wb.createCellStyle();
		styleamount=wb.createCellStyle();
		styleamountdolares=wb.createCellStyle();
		styledouble=wb.createCellStyle();
		format = wb.createDataFormat();
		styletimestamp.setDataFormat(format.getFormat(DATE_TIME_FORMAT));
		styledate.setDataFormat(format.getFormat("dd/mm/yyyy - hh:mm"));
		styledateonly.setDataFormat(format.getFormat("dd/mm/yyyy"));
		styleamount.setDataFormat(format.getFormat("$#,##0.00;-$#,##0.00"));
		styleamountdolares.setDataFormat(format.getFormat("U$S#,##0.00;-U$S#,##0.00"));
		styledouble.setDataFormat(format.getFormat("#,##0.00;-#,##0.00"));
		styleinteger=wb.createCellStyle();
		styleinteger.setDataFormat((short) 1);
		stylecurrency=wb.createCellStyle();
		// Built-in format index 6, one of Excel's predefined currency formats.
		stylecurrency.setDataFormat((short) 6);
		stylenumberformat=wb.createCellStyle();
		// Only the alignment is fixed here; its data format is copied from styleamount each time a
		// NUMBERFORMAT value is written.
		stylenumberformat.setAlignment(HorizontalAlignment.RIGHT);
	}
	
	public void formatCells(Cell cell,ColumnData col, Object cellValue){
		formatCells(cell, col.getValueType(), cellValue);
	}
	
	/**
	 * The first call for a symbol clones that cell's current style, so later cells with the same
	 * symbol take on the first cell's font and borders. For example, symbol "€" gives the format
	 * "[$€] #,##0.00;-[$€]#,##0.00".
	 */
	public void formatCurrencyCells(Cell cell, Double value, String symbol){
		cell.setCellValue(value);
		// one style per currency symbol, reused across cells
		if(!currencyStyles.containsKey(symbol)){
			CellStyle cellStyle=wb.createCellStyle();
			cellStyle.cloneStyleFrom(cell.getCellStyle());
		    cellStyle.setDataFormat(format.getFormat("[$"+symbol+"] #,##0.00;-[$"+symbol+"]#,##0.00"));
			currencyStyles.put(symbol, cellStyle);
		}
		cell.setCellStyle(currencyStyles.get(symbol));
	}
	
	/**
	 * A null value writes an empty string whatever the type. A ClassCastException from a value
	 * that does not match its type is caught and printed, and the cell keeps what was set so far.
	 * A NumberFormatException from a bad string is not caught.
	 */
	public void formatCells(Cell cell,ValueType valueType, Object cellValue){
		try{
			if (cellValue == null) {
				cell.setCellValue("");
			} else {
				switch (valueType) {
					case TIMESTAMP:
						if (cellValue instanceof String) {
							// A string or number is read as milliseconds since the epoch.
							cell.setCellValue(new Date(Long.valueOf((String)cellValue)));
						} else {
							cell.setCellValue(new Date(((Number) cellValue).longValue()));
						}
						// cloneStyleFrom copies the cell's style into the shared styletimestamp,
						// so the timestamp written last decides the look of all timestamp cells.
						if (cell.getCellStyle() != null) {
							styletimestamp.cloneStyleFrom(cell.getCellStyle());
							styletimestamp
									.setDataFormat(format.getFormat(DATE_TIME_FORMAT));
							cell.setCellStyle(styletimestamp);
						}
						cell.setCellStyle(styletimestamp);
						break;
						
					case DATETIME:
						cell.setCellValue((Date) cellValue);
						if (cell.getCellStyle() != null) {
							styledate.cloneStyleFrom(cell.getCellStyle());
							styledate.setDataFormat(format.getFormat("dd/mm/yyyy - hh:mm"));
							cell.setCellStyle(styledate);
						} else
							cell.setCellStyle(styledate);
						break;
						
					case DATETIMECELL:
						cell.setCellValue((Date) cellValue);
						if (cell.getCellStyle() != null) {
							// Both branches set styledateonly as it stands, without copying the
							// cell's style, so the cell's previous font or borders are replaced.
							cell.setCellStyle(styledateonly);
						} else
							cell.setCellStyle(styledateonly);
						break;
						
					case DOUBLE:
						if (cellValue instanceof String) {
							String strVal=(String)cellValue;
							// A null or empty string is written as 0, and any non-numeric text
							// throws.
							cell.setCellValue(Strings.isNullOrEmpty(strVal)?0d:Double.valueOf(strVal));
						} else if (cellValue instanceof Integer) {
							cell.setCellValue(((Integer) cellValue));
						} else if (cellValue instanceof MutableDouble) {
							cell.setCellValue(((MutableDouble) cellValue).doubleValue());
						} else {
							cell.setCellValue(((Number) cellValue).doubleValue());
						}
						if (cell.getCellStyle() != null) {
							// DOUBLE and MONTO both replace styleamount's "$" format with plain
							// "#,##0.00", so after the first such call no styleamount cell shows
							// the sign.
							styleamount.cloneStyleFrom(cell.getCellStyle());
							styleamount.setDataFormat(format.getFormat("#,##0.00;-#,##0.00"));
							cell.setCellStyle(styleamount);
						} else
							cell.setCellStyle(styleamount);
						break;
					case MONTO:
						cell.setCellValue(((Number) cellValue).doubleValue());
						if (cell.getCellStyle() != null) {
							styleamount.cloneStyleFrom(cell.getCellStyle());
							styleamount.setDataFormat(format.getFormat("#,##0.00;-#,##0.00"));
							cell.setCellStyle(styleamount);
						} else
							cell.setCellStyle(styleamount);
						break;
					case MONTODOLARES:
						cell.setCellValue(((Number) cellValue).doubleValue());
						if (cell.getCellStyle() != null) {
							styleamountdolares.cloneStyleFrom(cell.getCellStyle());
							// This format has no negative section, unlike the one set in the
							// constructor.
							styleamountdolares.setDataFormat(format.getFormat("[$U$S] #,##0.00"));
							cell.setCellStyle(styleamountdolares);
						} else
							cell.setCellStyle(styleamountdolares);
						break;
					case NUMBERDECIMAL:
						if(cellValue instanceof MutableDouble)
							cell.setCellValue(((MutableDouble) cellValue).doubleValue());
						else if(cellValue instanceof BigDecimal)
							cell.setCellValue(((BigDecimal) cellValue).doubleValue());
						else
							cell.setCellValue(((Number) cellValue).doubleValue());
						if (cell.getCellStyle() != null) {
							styledouble.cloneStyleFrom(cell.getCellStyle());
							styledouble.setDataFormat(format.getFormat("#,##0.00;-#,##0.00"));
							cell.setCellStyle(styledouble);
						} else
							cell.setCellStyle(styledouble);
						break;
						
					case INTEGER:
						if (cellValue instanceof Integer) {
							cell.setCellValue(((Integer) cellValue));
						} else if (cellValue instanceof Double) {
							// intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
							// Other types, such as Long, set no value but still get the integer
							// style.
							cell.setCellValue(((Double) cellValue).intValue());
						} else if (cellValue instanceof String) {
							cell.setCellValue(Integer.valueOf((String) cellValue));
						}
						// Built-in format 1 is "0".
						cell.setCellStyle(styleinteger);
						break;
					case BOOLEAN:
						// Written as text, not as a spreadsheet boolean.
						cell.setCellValue(((Boolean) cellValue) ? "Verdadero" : "Falso");
						break;
						
					case CURRENCY:
						// BigDecimal.valueOf rounds the shown decimal value, so 2.675 gives 2.68.
						BigDecimal bd = BigDecimal.valueOf(((Number) cellValue).doubleValue());
						// HALF_UP rounds ties away from zero, so -2.675 gives -2.68.
						bd = bd.setScale(2, RoundingMode.HALF_UP);
						cell.setCellValue(bd.doubleValue());
						cell.setCellStyle(stylecurrency);
						break;
						
					case NUMBERFORMAT:
						cell.setCellValue(((Number) cellValue).doubleValue());
						// Right aligned, with styleamount's format index (not its whole style).
						stylenumberformat.setDataFormat(styleamount.getDataFormat());
						cell.setCellStyle(stylenumberformat);
						break;
					default:
						// 32767 characters is Excel's limit for cell text. Longer text is cut to
						// its first 500 characters, so a 40000-character value keeps 500.
						if (String.valueOf(cellValue).length() > 32767)
							cell.setCellValue(String.valueOf(cellValue).substring(0, 500));
						else
							cell.setCellValue(String.valueOf(cellValue));
						break;
				}
			}
		}catch(ClassCastException exception){
			System.err.println("Class Cast: "+valueType+" "+cellValue);
		}
	}
	
	/**
	 * Only Integer and Double values are written; other types leave the cell as it was. The format
	 * is set on the style the cell already has (index 1 is "0", index 2 is "0.00"), which affects
	 * every cell sharing that style.
	 */
	public void FormatAggregation(Cell cell,ColumnData col, Object cellValue){	
		try{
			if (cellValue == null) {
				cell.setCellValue("");
			} else {
				if (cellValue instanceof Integer) {
					cell.setCellValue(((Integer) cellValue));
					cell.getCellStyle().setDataFormat((short) 1);
				}
				if (cellValue instanceof Double) {				
					cell.setCellValue(((Double) cellValue));
					cell.getCellStyle().setDataFormat((short) 2);				
				}
			}
		}
		catch(ClassCastException exception){
			System.err.println("Class Cast: "+col.getId());
		}
	}
	
	public void createHeaders(Sheet sheet, List<ColumnData> columns){
		Row titleRow = sheet.createRow(0);
		int columnIndex=0;
		// Header cell i takes the name of the i-th column, in list order.
		for(ColumnData column:columns){
			Cell titleCell = titleRow.createCell(columnIndex);
			titleCell.setCellStyle(titleCellStyle);
			titleCell.setCellValue(column.getName());
			columnIndex++;
		}
	}

	public void addAutoFilters(Sheet sheet, Cell firstCell, Cell lastCell){
		if(firstCell!=null && lastCell!=null){
			// The filter starts on the row above the first cell, so passing the first and last
			// data cells gives the header row and every data row. If either cell is null, no
			// filter is set.
			sheet.setAutoFilter(new CellRangeAddress(firstCell.getRow().getRowNum()-1, lastCell.getRow().getRowNum(), firstCell.getColumnIndex(), lastCell.getColumnIndex()));
		}
	}
	
	/**
	 * The returned style is shared by all header cells, so changing it restyles every one of them.
	 */
	public CellStyle getTitleCellStyle() {
		return titleCellStyle;
	}
	
	
}
