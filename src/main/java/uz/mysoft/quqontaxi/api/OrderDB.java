/*
 * Describes one order as it arrives in the orders array of an OrderStatus reply. It covers car and
 * driver details, price and route figures, the order's status, and the state of its game. Gson
 * fills every field by its own name, so each name must match the JSON key exactly, including the
 * mixed case of driver_FIO. Missing numeric keys read as 0 and missing strings as null, so a 0
 * here cannot be told apart from an absent value.
 */
package uz.mysoft.quqontaxi.api;

public class OrderDB {
    private int id;
    private int game_status;
    private int car_id;
    private String car;
    private String driver_phone;
    /**
     * Read back as an int, whereas addOrder sends conditioner as a double.
     */
    private int conditioner;
    private int tarif_id;
    /**
     * summa is an int, so a JSON value with a fractional part, for example 1500.5, makes parsing
     * fail, while distance below is a double and accepts it.
     */
    private int summa;
    private double distance;
    private int road_time;
    private int zagrad;
    private int yuk;
    private int yuklanish;
    private String address;
    /**
     * An int code copied as sent. This class maps none of its values, so whatever reads it must
     * know the codes.
     */
    private int status;
    private int min_time;
    private int rate_driver;
    /**
     * game_order and clicked stay unparsed strings, as do game_orders and click_positions in a
     * Game reply.
     */
    private String game_order;
    private String clicked;
    /**
     * driver_image holds whatever string the server sends, and nothing here checks or loads it.
     */
    private String driver_image;
    private int interval_time;
    private String driver_FIO;
    /**
     * game_try and gift are ints that read as 0 when their keys are absent.
     */
    private int game_try;
    private int gift;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMin_time() {
        return min_time;
    }

    public void setMin_time(int min_time) {
        this.min_time = min_time;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public int getConditioner() {
        return conditioner;
    }

    public void setConditioner(int conditioner) {
        this.conditioner = conditioner;
    }

    public int getTarif_id() {
        return tarif_id;
    }

    public void setTarif_id(int tarif_id) {
        this.tarif_id = tarif_id;
    }

    public int getSumma() {
        return summa;
    }

    public void setSumma(int summa) {
        this.summa = summa;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getRoad_time() {
        return road_time;
    }

    public void setRoad_time(int road_time) {
        this.road_time = road_time;
    }

    public int getZagrad() {
        return zagrad;
    }

    public void setZagrad(int zagrad) {
        this.zagrad = zagrad;
    }

    public int getYuk() {
        return yuk;
    }

    public void setYuk(int yuk) {
        this.yuk = yuk;
    }

    public int getYuklanish() {
        return yuklanish;
    }

    public void setYuklanish(int yuklanish) {
        this.yuklanish = yuklanish;
    }

    public String getDriver_image() {
        return driver_image;
    }

    public void setDriver_image(String driver_image) {
        this.driver_image = driver_image;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }

    public String getDriver_FIO() {
        return driver_FIO;
    }

    public void setDriver_FIO(String driver_FIO) {
        this.driver_FIO = driver_FIO;
    }

    public int getRate_driver() {
        return rate_driver;
    }

    public void setRate_driver(int rate_driver) {
        this.rate_driver = rate_driver;
    }

    public int getGame_try() {
        return game_try;
    }

    public void setGame_try(int game_try) {
        this.game_try = game_try;
    }

    public int getGame_status() {
        return game_status;
    }

    public void setGame_status(int game_status) {
        this.game_status = game_status;
    }

    public String getGame_order() {
        return game_order;
    }

    public void setGame_order(String game_order) {
        this.game_order = game_order;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public String getClicked() {
        return clicked;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Declared after the accessors, which Java allows, and Gson fills it like every other field,
     * from the order_time key.
     */
    private String order_time;
}
