package uy.com.tornenia.geopos3.report.data.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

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

    /**
     * The name, delimiterNameBtwDate and today's date. Each run of one pattern letter in dateFormat
     * ("yyyy", "MM", ...) is a date field; the fields are joined with delimiterDate and any other
     * characters of dateFormat are left out, so "dd/MM/yyyy" with "-" gives "17-05-2024". Without
     * a dateFormat the name stands alone.
     */
    public String reportName() {
        if (StringUtils.isEmpty(dateFormat)) {
            return StringUtils.defaultString(name);
        }
        Date now = new Date();
        StringBuilder date = new StringBuilder();
        Matcher field = Pattern.compile("([a-zA-Z])\\1*").matcher(dateFormat);
        while (field.find()) {
            if (date.length() > 0) {
                date.append(StringUtils.defaultString(delimiterDate));
            }
            date.append(new SimpleDateFormat(field.group()).format(now));
        }
        return StringUtils.defaultString(name) + StringUtils.defaultString(delimiterNameBtwDate) + date;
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
