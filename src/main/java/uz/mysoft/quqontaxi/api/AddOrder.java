/*
 * Response body holding only a status string, read through getStatus.
 */
package uz.mysoft.quqontaxi.api;

public class AddOrder {
    private String status;

    public String getStatus() {
        return status;
    }
}
