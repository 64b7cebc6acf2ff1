/*
 * Holds the server base and socket addresses as mutable static strings.
 */
package uz.mysoft.quqontaxi.api;

public class API {
    public static String BASE_URL = "https://taxi-service.example:81";
    public static String SOCKET_URL =  "https://taxi-service.example:3000/";
}
