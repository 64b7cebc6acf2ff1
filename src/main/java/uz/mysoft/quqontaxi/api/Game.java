/*
 * Carries the reply to MyApiService.game, which is sent with a position and an order_id.
 * game_orders and click_positions arrive as plain strings that this class does not parse, and
 * game_status is an int that stays 0 if its key is absent.
 */
package uz.mysoft.quqontaxi.api;

public class Game {
    private String game_orders;
    private String click_positions;
    private int game_status;

    public String getGame_orders() {
        return game_orders;
    }

    public void setGame_orders(String game_orders) {
        this.game_orders = game_orders;
    }

    public String getClick_positions() {
        return click_positions;
    }

    public void setClick_positions(String click_positions) {
        this.click_positions = click_positions;
    }

    public int getGame_status() {
        return game_status;
    }

    public void setGame_status(int game_status) {
        this.game_status = game_status;
    }
}
