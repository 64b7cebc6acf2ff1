/*
 * Carries the reply to MyApiService.addUser, which Gson fills from JSON. The regions and tariff
 * arrays become lists, while status and remote_id are matched by field name. Keys absent from the
 * reply leave both lists and status null and remote_id at 0.
 */
package uz.mysoft.quqontaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.dbmodel.Region;
import uz.mysoft.quqontaxi.dbmodel.Tariff;

public class AddUser {
    @SerializedName("regions")
    private ArrayList<Region> regions;
    /**
     * The JSON key is the singular "tariff" while the field is plural, so the field can be renamed
     * only if this annotation keeps the key.
     */
    @SerializedName("tariff")
    private ArrayList<Tariff> tariffs;
    private String status;
    private int remote_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Region> getRegions() {
        return regions;
    }

    public ArrayList<Tariff> getTariffs() {
        return tariffs;
    }

    public void setRegions(ArrayList<Region> regions) {
        this.regions = regions;
    }

    public void setTariffs(ArrayList<Tariff> tariffs) {
        this.tariffs = tariffs;
    }

    public int getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }
}
