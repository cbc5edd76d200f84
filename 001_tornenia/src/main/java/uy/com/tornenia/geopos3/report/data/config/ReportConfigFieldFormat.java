/*
 * Holds one field's format settings as a plain bean: a type string, a mapper, a formatter and a
 * replacement. Each is filled only through its setter after the no-argument constructor, and
 * nothing here reads or applies them.
 */
package uy.com.tornenia.geopos3.report.data.config;

public class ReportConfigFieldFormat  {
    private String type;
    private ReportConfigFieldFormatMapper mapper;
    private ReportConfigFieldFormatFormatter formatter;
    /**
     * Uses the same mapper type as the mapper field, so it holds a list of properties too; like
     * every field here it stays null until set.
     */
    private ReportConfigFieldFormatMapper replacement;

    public ReportConfigFieldFormat() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ReportConfigFieldFormatMapper getMapper() {
        return mapper;
    }

    public void setMapper(ReportConfigFieldFormatMapper mapper) {
        this.mapper = mapper;
    }

    public ReportConfigFieldFormatFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(ReportConfigFieldFormatFormatter formatter) {
        this.formatter = formatter;
    }

    public ReportConfigFieldFormatMapper getReplacement() {
        return replacement;
    }

    public void setReplacement(ReportConfigFieldFormatMapper replacement) {
        this.replacement = replacement;
    }
}
