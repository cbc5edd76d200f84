/*
 * Spring converter from BigDecimal to Double that first rounds half-up to seven decimal places
 * when the scale is above seven, e.g. 1.23456785 becomes 1.2345679.
 */
package uy.com.tornenia.geopos3.foodservice.converter;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.core.convert.converter.Converter;

public class BigDecimalToDoubleConverter implements Converter<BigDecimal, Double> {

    @Override
    public Double convert(BigDecimal value) {
        if (value.scale() > 7) {
            return value.setScale(7, RoundingMode.HALF_UP).doubleValue();
        } else {
            return value.doubleValue();
        }
    }

}
