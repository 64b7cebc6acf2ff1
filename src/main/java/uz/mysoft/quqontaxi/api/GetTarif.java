/*
 * Carries the reply to MyApiService.getTarif: two lists of Tarifmodel, a bonus amount, and the
 * office and promo strings. Gson maps the two lists through their SerializedName keys and maps the
 * rest by field name.
 */
package uz.mysoft.quqontaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import uz.mysoft.quqontaxi.model.Tarifmodel;

public class GetTarif {
    @SerializedName("tariffs")
    private ArrayList<Tarifmodel> tarifmodels;
    /**
     * A double, so a fractional bonus from the JSON is kept, and it reads as 0.0 when the key is
     * missing.
     */
    private double bonus_summa;
    /**
     * Filled from the separate tariffs_altiarik key, so it is a second list independent of
     * tarifmodels, and either list may be null when its key is absent.
     */
    @SerializedName("tariffs_altiarik")
    private ArrayList<Tarifmodel> tarifmodel_altiariks;
    private String office;
    private String promo;

    public ArrayList<Tarifmodel> getTarifmodels() {
        return tarifmodels;
    }

    public void setTarifmodels(ArrayList<Tarifmodel> tarifmodels) {
        this.tarifmodels = tarifmodels;
    }

    public double getBonus_summa() {
        return bonus_summa;
    }

    public void setBonus_summa(double bonus_summa) {
        this.bonus_summa = bonus_summa;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public ArrayList<Tarifmodel> getTarifmodel_altiariks() {
        return tarifmodel_altiariks;
    }

    public void setTarifmodel_altiariks(ArrayList<Tarifmodel> tarifmodel_altiariks) {
        this.tarifmodel_altiariks = tarifmodel_altiariks;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }
}
