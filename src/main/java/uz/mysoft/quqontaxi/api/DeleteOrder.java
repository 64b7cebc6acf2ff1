/*
 * One status string and no setters, so only Gson fills it.
 */
package uz.mysoft.quqontaxi.api;

public class DeleteOrder {
    private String status;

    public String getStatus() {
        return status;
    }
}
