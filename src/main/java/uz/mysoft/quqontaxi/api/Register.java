/*
 * Body of the register call; RegisterActivity goes on only when status equals "success".
 */
package uz.mysoft.quqontaxi.api;

public class Register {
    private String status;

    public String getStatus() {
        return status;
    }
}
