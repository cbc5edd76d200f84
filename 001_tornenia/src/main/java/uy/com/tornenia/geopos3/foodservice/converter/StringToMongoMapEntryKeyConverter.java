/*
 * Spring converter that rebuilds a MongoMapEntryKey from stored text through
 * MongoMapEntryKey.fromString, the reverse direction of MongoMapEntryKeyToStringConverter.
 */
package uy.com.tornenia.geopos3.foodservice.converter;

import org.springframework.core.convert.converter.Converter;

import uy.com.tornenia.geopos3.foodservice.util.MongoMapEntryKey;

public class StringToMongoMapEntryKeyConverter implements Converter<String, MongoMapEntryKey> {

    @Override
    public MongoMapEntryKey convert(String key) {
        return MongoMapEntryKey.fromString(key);
    }

}
