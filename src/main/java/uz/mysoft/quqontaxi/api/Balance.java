/*
 * Gson response body carrying a single integer read by getSumma.
 */
package uz.mysoft.quqontaxi.api;

public class Balance {
    private int summa;

    public int getSumma() {
        return summa;
    }
}
