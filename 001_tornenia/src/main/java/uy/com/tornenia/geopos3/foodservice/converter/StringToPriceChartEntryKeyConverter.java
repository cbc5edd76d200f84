/*
 * Spring converter that rebuilds a PriceChartEntryKey from stored text through
 * PriceChartEntryKey.fromString, the reverse direction of PriceChartEntryKeyToStringConverter.
 */
package uy.com.tornenia.geopos3.foodservice.converter;

import org.springframework.core.convert.converter.Converter;

import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartEntryKey;

public class StringToPriceChartEntryKeyConverter implements Converter<String, PriceChartEntryKey> {

    @Override
    public PriceChartEntryKey convert(String key) {
        return PriceChartEntryKey.fromString(key);
    }

}
