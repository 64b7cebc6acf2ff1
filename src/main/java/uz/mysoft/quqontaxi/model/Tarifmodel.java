/*
 * A Sugar ORM record of fifteen text and numeric fields alongside SugarRecord's own id. It has
 * getters only, with no setters and no field-setting constructor, so values arrive from the stored
 * row.
 */
package uz.mysoft.quqontaxi.model;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

public class Tarifmodel extends SugarRecord {
    /**
     * Stored under the column name "tarifId" rather than the field name, so queries must use that
     * name.
     */
    @Column(name = "tarifId")
    private int tarif_id;
    private String name;
    private String name_ru;
    private String name_eng;
    private int car_type;
    private int minimal;
    /**
     * min_km and min_km_zagrad are double, while the matching per_km fields are int.
     */
    private double min_km;
    private int per_km;
    private int minimal_zagrad;
    private double min_km_zagrad;
    private int per_km_zagrad;
    private int time_summa;
    private int conditioner;
    private int yuk;
    private int yuklanish;

    public int getTarif_id() {
        return tarif_id;
    }

    public String getName() {
        return name;
    }

    public String getName_ru() {
        return name_ru;
    }

    public String getName_eng() {
        return name_eng;
    }

    public int getCar_type() {
        return car_type;
    }

    public int getMinimal() {
        return minimal;
    }

    public double getMin_km() {
        return min_km;
    }

    public int getPer_km() {
        return per_km;
    }

    public int getMinimal_zagrad() {
        return minimal_zagrad;
    }

    public double getMin_km_zagrad() {
        return min_km_zagrad;
    }

    public int getPer_km_zagrad() {
        return per_km_zagrad;
    }

    public int getTime_summa() {
        return time_summa;
    }

    public int getConditioner() {
        return conditioner;
    }

    public int getYuk() {
        return yuk;
    }

    public int getYuklanish() {
        return yuklanish;
    }
}
