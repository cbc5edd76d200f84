package uy.com.tornenia.geopos3.report.data.config;

/**
 * Holds name, dateFormat and the two delimiter settings as plain strings. All start null, and
 * nothing here validates dateFormat.
 */
public class ReportConfigNameExporter {
    private String name;
    private String delimiterNameBtwDate;
    private String dateFormat;
    private String delimiterDate;

    public ReportConfigNameExporter() {
    }

    public String reportName() {
        return "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDelimiterNameBtwDate() {
        return delimiterNameBtwDate;
    }

    public void setDelimiterNameBtwDate(String delimiterNameBtwDate) {
        this.delimiterNameBtwDate = delimiterNameBtwDate;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDelimiterDate() {
        return delimiterDate;
    }

    public void setDelimiterDate(String delimiterDate) {
        this.delimiterDate = delimiterDate;
    }
}
