/*
 * This response type has no fields, so Gson ignores every JSON key.
 */
package uz.mysoft.quqontaxi.api;

public class CancelOrder {
}
