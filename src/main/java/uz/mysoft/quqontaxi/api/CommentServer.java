/*
 * Holds one element of the comments array in a Comments reply. Gson matches id, fikr, vaqt and
 * javob to JSON keys of the same names, so renaming a field breaks that match unless a
 * SerializedName is added.
 */
package uz.mysoft.quqontaxi.api;

public class CommentServer {
    private int id;
    private String fikr;
    private String vaqt;
    private String javob;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFikr() {
        return fikr;
    }

    public void setFikr(String fikr) {
        this.fikr = fikr;
    }

    public String getVaqt() {
        return vaqt;
    }

    public void setVaqt(String vaqt) {
        this.vaqt = vaqt;
    }

    public String getJavob() {
        return javob;
    }

    public void setJavob(String javob) {
        this.javob = javob;
    }
}
