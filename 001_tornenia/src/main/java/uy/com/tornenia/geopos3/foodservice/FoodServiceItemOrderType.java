/*
 * Enumerates three order types for a food-service item: take-out, delivery and dine-in.
 */
package uy.com.tornenia.geopos3.foodservice;

public enum FoodServiceItemOrderType {

    TakeOut, Delivery, DineIn;
}
