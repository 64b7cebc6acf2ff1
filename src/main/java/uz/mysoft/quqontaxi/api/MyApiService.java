/*
 * Declares the Retrofit endpoints the client calls. Retrofit builds an implementation whose
 * methods each return a Call, and that Call performs one form-encoded POST when it is executed or
 * enqueued. Every method sends its @Field arguments as key=value pairs in the body, and Gson turns
 * the JSON reply into the declared type from this package. Relative paths resolve against the base
 * URL given when Retrofit is built, so paths under quqon_taxi/ and under client/ share that one
 * host.
 */
package uz.mysoft.quqontaxi.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyApiService {
    @FormUrlEncoded
    @POST("quqon_taxi/client_register.php")
    Call<Register> register(@Field("phone") String phone, @Field("code") String code, @Field("lang") int lang);

    @FormUrlEncoded
    @POST("quqon_taxi/client_insertUser_new.php")
    Call<AddUser> addUser(@Field("phone") String phone, @Field("token") String token, @Field("reference_id") String reference_id);

    @FormUrlEncoded
    @POST("quqon_taxi/client_balance.php")
    Call<Balance> balance(@Field("client_id") int client_id);

    /**
     * Overloaded with the pay method below. Java picks this one for five arguments (int, int, int,
     * String, int), and it posts to a different path, though both forms yield Pay.
     */
    @FormUrlEncoded
    @POST("quqon_taxi/client_transfer.php")
    Call<Pay> pay(@Field("client_id") int client_id, @Field("type") int type, @Field("mashina_id") int mashina_id, @Field("promo") String promo, @Field("summa") int summa);

    @FormUrlEncoded
    @POST("client/getTarif")
    Call<GetTarif> getTarif(@Field("userId") int userId);



    @FormUrlEncoded
    @POST("client/insertOrder")
    Call<AddOrder> addOrder(@Field("address") String address,
                            @Field("description") String description,
                            @Field("phone") String phone,
                            @Field("order_type") int order_type,
                            @Field("user_id") int user_id,
                            @Field("latitude") double latitude,
                            @Field("longitude") double longitude,
                            @Field("conditioner") double conditioner);

    @FormUrlEncoded
    @POST("quqon_taxi/client/client_orderStatusGame_new.php")
    Call<OrderStatus> orderGameStatus(@Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("client/cancelOrder")
    Call<CancelOrder> cancelOrder(@Field("orderId") int orderid);

    @FormUrlEncoded
    @POST("client/deleteOrder")
    Call<DeleteOrder> deleteOrder(@Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("client/order_status")
    Call<OrderStatus> orderStatus(@Field("orderId") int orderId);

    /**
     * Unlike orderStatus, which sends one int orderId, this sends all ids in the single orderIds
     * string, and the reply list may then hold several OrderDB entries.
     */
    @FormUrlEncoded
    @POST("client/order_status_new")
    Call<OrderStatus> orderStatusNew(@Field("orderIds") String orderIds);

    @FormUrlEncoded
    @POST("client/orderHistory")
    Call<OrderHistoryServer> orderHistory(@Field("userId") int user_id);

    @FormUrlEncoded
    @POST("client/rateDriver")
    Call<RateDriver> rateDriver(@Field("orderId") int orderId,
                                @Field("rate") float rate);

    /**
     * Three-argument overload that takes summa as a double, so a call such as pay(5, 12000.0, 7)
     * resolves here rather than to the five-argument form.
     */
    @FormUrlEncoded
    @POST("client/pay")
    Call<Pay> pay(@Field("orderId") int orderId,
                  @Field("summa") double summa,
                  @Field("mijozId") int mijozId);

    /**
     * Reuses CancelOrder as its reply type, and deleteComment below likewise reuses DeleteOrder,
     * so changing either class changes these replies too.
     */
    @FormUrlEncoded
    @POST("client/updateToken")
    Call<CancelOrder> updateToken(@Field("userId") int userId,
                                  @Field("token") String token);

    @FormUrlEncoded
    @POST("client/news")
    Call<NewsServer> news(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/insertComment")
    Call<Comment> comment(@Field("content") String content,
                          @Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/comments")
    Call<Comments> getComments(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/checkNews")
    Call<CheckNews> checkNews(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("client/deleteComment")
    Call<DeleteOrder> deleteComment(@Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("quqon_taxi/client/new/client_game.php")
    Call<Game> game(@Field("position") int position,
                    @Field("order_id") int order_id);
}
