package uy.com.tornenia.geopos3.report.data.config;

import java.util.Map;

/**
 * Configuracion del reporte: formato de cada campo, por id de columna
 */
public class ReportConfig {
    private Map<String, ReportConfigFieldFormat> fields;

    public Map<String, ReportConfigFieldFormat> getFields() {
        return fields;
    }

    public void setFields(Map<String, ReportConfigFieldFormat> fields) {
        this.fields = fields;
    }
}
