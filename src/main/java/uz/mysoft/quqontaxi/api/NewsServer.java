/*
 * Gson maps the JSON keys "news" and "status" onto a list of News items and a status string; a
 * missing key leaves its field null.
 */
package uz.mysoft.quqontaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsServer {
    @SerializedName("news")
    private ArrayList<News> news;
    @SerializedName("status")
    private String status;

    public ArrayList<News> getNews() {
        return news;
    }

    public String getStatus() {
        return status;
    }
}
