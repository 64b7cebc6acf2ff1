/*
 * Carries the reply to MyApiService.orderHistory. Gson maps the JSON orders array to a list of
 * OrderHistory and copies status, and the list stays null when the orders key is absent.
 */
package uz.mysoft.quqontaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderHistoryServer {
    @SerializedName("orders")
    private ArrayList<OrderHistory> orderHistories;
    @SerializedName("status")
    private String status;

    public ArrayList<OrderHistory> getOrderHistories() {
        return orderHistories;
    }

    public void setOrderHistories(ArrayList<OrderHistory> orderHistories) {
        this.orderHistories = orderHistories;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
