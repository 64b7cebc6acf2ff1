/*
 * Field-less response type: Gson parses the body but keeps nothing.
 */
package uz.mysoft.quqontaxi.api;

public class CheckNews {
}
