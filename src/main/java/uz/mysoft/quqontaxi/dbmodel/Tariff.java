/*
 * Empty class with no fields and no methods beyond the default constructor.
 */
package uz.mysoft.quqontaxi.dbmodel;

public class Tariff {
}
