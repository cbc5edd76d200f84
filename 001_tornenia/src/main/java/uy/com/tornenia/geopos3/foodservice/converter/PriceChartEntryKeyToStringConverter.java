/*
 * Spring converter that writes a PriceChartEntryKey as its toString text, so the key can be stored
 * as a string.
 */
package uy.com.tornenia.geopos3.foodservice.converter;

import org.springframework.core.convert.converter.Converter;

import uy.com.tornenia.geopos3.foodservice.item.price.PriceChartEntryKey;

public class PriceChartEntryKeyToStringConverter implements Converter<PriceChartEntryKey, String> {

    @Override
    public String convert(PriceChartEntryKey key) {
        return key.toString();
    }

}
