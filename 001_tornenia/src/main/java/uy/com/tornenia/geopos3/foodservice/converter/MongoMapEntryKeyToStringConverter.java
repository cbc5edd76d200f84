/*
 * Spring converter that writes a MongoMapEntryKey as its toString text, so the key can be stored
 * as a string.
 */
package uy.com.tornenia.geopos3.foodservice.converter;

import org.springframework.core.convert.converter.Converter;

import uy.com.tornenia.geopos3.foodservice.util.MongoMapEntryKey;

public class MongoMapEntryKeyToStringConverter implements Converter<MongoMapEntryKey, String> {

    @Override
    public String convert(MongoMapEntryKey key) {
        return key.toString();
    }

}
