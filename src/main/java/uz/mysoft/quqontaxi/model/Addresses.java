/*
 * A saved address with coordinates, which Sugar ORM persists as a table row through SugarRecord.
 */
package uz.mysoft.quqontaxi.model;

import com.orm.SugarRecord;

public class Addresses extends SugarRecord {
    private String address;
    private double latitude;
    private double longitude;

    /**
     * Sugar ORM needs this no-argument constructor to rebuild the rows it loads.
     */
    public Addresses() {
    }

    public Addresses(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
