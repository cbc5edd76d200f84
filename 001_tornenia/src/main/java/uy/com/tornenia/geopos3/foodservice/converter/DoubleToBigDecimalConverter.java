/*
 * Spring converter from Double to BigDecimal that keeps at most seven decimal places, rounding
 * half-even, and logs and yields zero when conversion fails.
 */
package uy.com.tornenia.geopos3.foodservice.converter;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;
import org.springframework.core.convert.converter.Converter;

public class DoubleToBigDecimalConverter implements Converter<Double, BigDecimal> {

    private static final Logger logger = Logger.getLogger(DoubleToBigDecimalConverter.class);

    @Override
    public BigDecimal convert(Double value) {
        try {

            // new BigDecimal(double) keeps the exact binary value, so 0.1 gets a scale far above
            // seven and is rounded back to 0.1000000.
            BigDecimal res = new BigDecimal(value);

            if (res.scale() > 7) {
                res = res.setScale(7, RoundingMode.HALF_EVEN);
            }
            return res;
        } catch (Exception e) {
            logger.error("Error,", e);
            return BigDecimal.ZERO;
        }
    }

}
