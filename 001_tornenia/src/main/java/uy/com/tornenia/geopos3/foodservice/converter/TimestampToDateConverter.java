/*
 * Spring converter from java.sql.Timestamp to java.util.Date at the same millisecond instant; any
 * part below one millisecond is dropped.
 */
package uy.com.tornenia.geopos3.foodservice.converter;

import java.sql.Timestamp;
import java.util.Date;

import org.springframework.core.convert.converter.Converter;

public class TimestampToDateConverter implements Converter<Timestamp, Date> {

    @Override
    public Date convert(Timestamp stamp) {
        return new Date(stamp.getTime());
    }
}
