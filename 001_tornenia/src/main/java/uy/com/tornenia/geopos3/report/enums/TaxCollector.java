/*
 * Maps a numeric code to a jurisdiction name for each of its 24 constants. The codes run from 901
 * to 924 in declaration order. The text keeps its accented characters as written, for example
 * "Córdoba". getByCode turns a stored code back into its constant, and JSON conversion uses the
 * named serializer and deserializer classes. Setters exist on both fields and change the shared
 * enum constant itself.
 */
package uy.com.tornenia.geopos3.report.enums;

import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import uy.com.tornenia.geopos3.report.enums.deserializable.TaxCollectorJsonDeserializable;
import uy.com.tornenia.geopos3.report.enums.serializable.TaxCollectorJsonSerializer;

@JsonSerialize(using = TaxCollectorJsonSerializer.class)
@JsonDeserialize(using = TaxCollectorJsonDeserializable.class)
public enum TaxCollector {

    CiudadBuenosAires(901, "Ciudad de Buenos Aires"),
    BuenosAires(902, "Buenos Aires"),
    Catamarca(903, "Catamarca"),
    Cordoba(904, "Córdoba"),
    Corrientes(905, "Corrientes"),
    Chaco(906, "Chaco"),
    Chubut(907, "Chubut"),
    EntreRios(908, "Entre Ríos"),
    Formosa(909, "Formosa"),
    Jujuy(910, "Jujuy"),
    LaPampa(911, "La Pampa"),
    LaRioja(912, "La Rioja"),
    Mendoza(913, "Mendoza"),
    Misiones(914, "Misiones"),
    Neuquen(915, "Neuquén"),
    RioNegro(916, "Río Negro"),
    Salta(917, "Salta"),
    SanJuan(918, "San Juan"),
    SanLuis(919, "San Luis"),
    SantaCruz(920, "Santa Cruz"),
    SantaFe(921, "Santa Fe"),
    SantiagodelEstero(922, "Santiago del Estero"),
    TierradelFuego(923, "Tierra del Fuego"),
    Tucuman(924, "Tucumán");

    private Integer code;
    private String text;

    private TaxCollector(Integer code, String text) {
        this.code = code;
        this.text = text;
    }

    /**
     * Compares codes with Integer.equals in declaration order. getByCode(904) returns Cordoba,
     * while 900, 925 or null return null.
     */
    public static TaxCollector getByCode(Integer code) {
        for (TaxCollector vt : TaxCollector.values()) {
            if (vt.getCode().equals(code)) {
                return vt;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
