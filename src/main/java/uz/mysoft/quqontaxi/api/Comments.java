/*
 * Wraps the reply of MyApiService.getComments: the JSON comments array becomes a list of
 * CommentServer, and status is copied as text. If the key is missing the list stays null, so a
 * caller must check it before iterating.
 */
package uz.mysoft.quqontaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Comments {
    @SerializedName("comments")
    private ArrayList<CommentServer> commentServers;
    @SerializedName("status")
    private String status;

    public ArrayList<CommentServer> getCommentServers() {
        return commentServers;
    }

    public void setCommentServers(ArrayList<CommentServer> commentServers) {
        this.commentServers = commentServers;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
