package uy.com.tornenia.geopos3.report.data.config;

/**
 * One entry of a mapper: a field value and the text shown for it.
 */
public class ReportConfigFieldFormatMapperProperty {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
