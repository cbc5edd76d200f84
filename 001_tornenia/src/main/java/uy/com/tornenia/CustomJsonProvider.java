/*
 * JAX-RS JSON provider that swaps in a Jackson ObjectMapper set not to fail on unknown properties,
 * so incoming JSON fields with no matching bean property are skipped instead of rejected.
 */
package uy.com.tornenia;

import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class CustomJsonProvider extends JacksonJaxbJsonProvider {
    public CustomJsonProvider() {
      ObjectMapper mapper = new ObjectMapper();
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

      super._mapperConfig.setMapper(mapper);
    }
}
