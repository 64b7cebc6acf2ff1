/*
 * Plain id and name pair that DatabaseHandler.insertRegion writes as one regions row.
 */
package uz.mysoft.quqontaxi.dbmodel;

public class Region {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
