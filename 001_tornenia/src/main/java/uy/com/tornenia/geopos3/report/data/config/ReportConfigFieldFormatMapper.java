/*
 * Wraps a list of mapper properties. The list is stored and returned as given, with no copy, and
 * is null until setProperties runs.
 */
package uy.com.tornenia.geopos3.report.data.config;

import java.util.List;

public class ReportConfigFieldFormatMapper {
    List<ReportConfigFieldFormatMapperProperty> properties;

    public List<ReportConfigFieldFormatMapperProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<ReportConfigFieldFormatMapperProperty> properties) {
        this.properties = properties;
    }
}
