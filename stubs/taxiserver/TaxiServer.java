// Stand-in for the Quqon Taxi server (API.BASE_URL and API.SOCKET_URL), which can't be had here:
// the routes the app calls, answered on 127.0.0.1 from state in memory seeded from taxi-data.json.
// Tests start it in-process; `java -cp target/classes:<gson> taxiserver.TaxiServer [port]` runs it alone.
package taxiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TaxiServer {
    private final JsonObject data;
    private final HttpServer server;

    public TaxiServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                TaxiServer.class.getResourceAsStream("taxi-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> form = new HashMap<>();
                for (String pair : body.split("&")) {
                    String[] parts = pair.split("=", 2);
                    if (parts.length == 2) {
                        form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                    }
                }
                JsonObject answer = answer(exchange.getRequestURI().getPath(), form);
                byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        TaxiServer taxiServer = new TaxiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Taxi server on " + taxiServer.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized JsonArray rowsOf(String table, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    synchronized int nextId(String table) {
        int id = 0;
        for (JsonElement row : table(table)) {
            id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    synchronized JsonObject answer(String path, Map<String, String> form) {
        JsonObject answer = new JsonObject();
        boolean success = true;
        switch (path) {
            case "/quqon_taxi/client_register.php":
                System.out.println("SMS to " + form.get("phone") + ": " + form.get("code"));
                break;
            case "/quqon_taxi/client_insertUser_new.php": {
                String phone = form.get("phone").replaceAll("[^0-9]", "");
                JsonObject user = find("users", "phone", phone);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", nextId("users"));
                    user.addProperty("phone", phone);
                    user.addProperty("balance", 0);
                    user.addProperty("promo", "QT" + (1000 + user.get("id").getAsInt()));
                    user.addProperty("reference_id", form.get("reference_id"));
                    table("users").add(user);
                }
                answer.add("remote_id", user.get("id"));
                answer.add("regions", table("regions"));
                answer.add("tariff", table("tariffs"));
                break;
            }
            case "/quqon_taxi/client_balance.php": {
                JsonObject user = find("users", "id", form.get("client_id"));
                success = user != null;
                if (success) {
                    answer.add("summa", user.get("balance"));
                }
                break;
            }
            case "/quqon_taxi/client_transfer.php": {
                JsonObject sender = find("users", "id", form.get("client_id"));
                JsonObject receiver = form.get("type").equals("0")
                        ? find("users", "promo", form.get("promo"))
                        : find("cars", "id", form.get("mashina_id"));
                int summa = Integer.parseInt(form.get("summa"));
                success = sender != null && receiver != null && summa <= sender.get("balance").getAsInt();
                if (success) {
                    sender.addProperty("balance", sender.get("balance").getAsInt() - summa);
                    receiver.addProperty("balance", receiver.get("balance").getAsInt() + summa);
                }
                break;
            }
            case "/quqon_taxi/client/client_orderStatusGame_new.php":
                answer.add("orders", rowsOf("orders", form.get("user_id")));
                break;
            case "/client/getTarif":
                answer.add("tariffs", table("tariffs"));
                break;
            case "/client/insertOrder": {
                JsonObject order = new JsonObject();
                order.addProperty("id", nextId("orders"));
                order.addProperty("user_id", Integer.parseInt(form.get("user_id")));
                order.addProperty("tarif_id", Integer.parseInt(form.get("order_type")));
                order.addProperty("conditioner", (int) Double.parseDouble(form.get("conditioner")));
                for (String key : new String[]{"address", "description", "phone", "latitude", "longitude"}) {
                    order.addProperty(key, form.get(key));
                }
                order.addProperty("status", 0);
                order.addProperty("game_status", 0);
                order.addProperty("order_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date()));
                table("orders").add(order);
                break;
            }
            case "/client/orderHistory":
                answer.add("orders", rowsOf("orders", form.get("userId")));
                break;
            case "/client/rateDriver": {
                JsonObject order = find("orders", "id", form.get("orderId"));
                success = order != null;
                if (success) {
                    order.addProperty("rate_driver", Math.round(Float.parseFloat(form.get("rate"))));
                }
                break;
            }
            case "/client/deleteOrder": {
                JsonObject order = find("orders", "id", form.get("orderId"));
                success = order != null && table("orders").remove(order);
                break;
            }
            case "/client/news":
                answer.add("news", table("news"));
                break;
            case "/client/comments":
                answer.add("comments", rowsOf("comments", form.get("userId")));
                break;
            default:
                return null;
        }
        answer.addProperty("status", success ? "success" : "error");
        return answer;
    }
}
