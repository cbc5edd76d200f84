/*
 * Carries only the inherited request header and adds no fields.
 */
package uy.com.tornenia.geopos3.ecommerce.rest.dto;

@SuppressWarnings("serial")
public class GeoPayRestEchoTestRequest extends GeoPayRestRequest {

}
