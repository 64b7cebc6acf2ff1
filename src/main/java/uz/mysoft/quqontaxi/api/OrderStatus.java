/*
 * Shared reply of orderGameStatus, orderStatus and orderStatusNew. Gson maps the JSON orders array
 * into OrderDB objects and copies status as text, leaving the list null if orders is missing.
 */
package uz.mysoft.quqontaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderStatus {
    @SerializedName("orders")
    private ArrayList<OrderDB> orderDBS;
    @SerializedName("status")
    private String status;


    public ArrayList<OrderDB> getOrderDBS() {
        return orderDBS;
    }

    public void setOrderDBS(ArrayList<OrderDB> orderDBS) {
        this.orderDBS = orderDBS;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
