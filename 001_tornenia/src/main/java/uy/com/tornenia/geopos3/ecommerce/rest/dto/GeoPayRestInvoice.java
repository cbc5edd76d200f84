package uy.com.tornenia.geopos3.ecommerce.rest.dto;

/**
 * Part of the GeoPay REST messages; nothing in this program reads its members.
 */
public class GeoPayRestInvoice {
}
