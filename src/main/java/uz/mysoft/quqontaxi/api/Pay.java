/*
 * Holds one status string that Gson fills; nothing else is parsed.
 */
package uz.mysoft.quqontaxi.api;

public class Pay {
    private String status;

    public String getStatus() {
        return status;
    }
}
