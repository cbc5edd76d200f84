/*
 * Carries numeric format settings as a bean. Multiplier and decimals are boxed Integers, so an
 * unset one is null rather than zero, and round is a free-form string.
 */
package uy.com.tornenia.geopos3.report.data.config;

public class ReportConfigFieldFormatFormatter {
    private Integer multiplier;
    private String round;
    private Integer decimals;

    public ReportConfigFieldFormatFormatter() {
    }

    public Integer getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public Integer getDecimals() {
        return decimals;
    }

    public void setDecimals(Integer decimals) {
        this.decimals = decimals;
    }
}
