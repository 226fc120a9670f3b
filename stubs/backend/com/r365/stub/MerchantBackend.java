/*
 * Stand-in for the merchant back-end that the app's network/ApiInterface talks to. It serves every
 * path of that interface on 127.0.0.1 and computes each answer from the request and its own state,
 * which is seeded from merchant-data.json beside this file. Settings: r365.stub.port (0 for a free
 * port) and r365.api.key (the subscription key every call must carry).
 */
package com.r365.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class MerchantBackend {

    private static MerchantBackend running;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String subscriptionKey = System.getProperty("r365.api.key", "local-subscription-key");
    private JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, JsonObject> baskets = new HashMap<>();
    private JsonArray printAcks;
    private JsonArray receipts;
    private JsonArray walletRequests;
    private long nextId = 5000001;

    private MerchantBackend(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the back-end once per class loader and returns it. */
    public static synchronized MerchantBackend start() throws IOException {
        if (running == null) {
            running = new MerchantBackend(Integer.getInteger("r365.stub.port", 0));
        }
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Puts the state back to the seed: sessions, baskets, acks, receipts and requests are dropped. */
    public synchronized void reset() {
        data = gson.fromJson(new InputStreamReader(MerchantBackend.class.getResourceAsStream("/merchant-data.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        sessions.clear();
        baskets.clear();
        printAcks = new JsonArray();
        receipts = new JsonArray();
        walletRequests = new JsonArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        synchronized (this) {
            String path = exchange.getRequestURI().getPath().substring(1);
            JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if (body == null) body = new JsonObject();
            JsonObject user = sessions.get(exchange.getRequestHeaders().getFirst("Bearer"));
            if (!subscriptionKey.equals(exchange.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key"))) {
                status = 401;
                answer = reply("401", "Access denied due to invalid subscription key");
            } else if (path.equals("r365dvagmul")) {
                answer = login(body);
            } else if (path.equals("r365stmfp")) {
                answer = forgotPassword(body);
            } else if (user == null) {
                answer = reply("11047", "Session expired");
            } else {
                answer = route(path, body, user);
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, JsonObject body, JsonObject user) {
        JsonObject merchant = data.getAsJsonObject("merchant");
        boolean ownMerchant = body.has("MID") && body.get("MID").getAsInt() == merchant.get("MID").getAsInt();
        switch (path) {
            case "r365dvagvc":
                if (!user.get("CADID").getAsString().equals(string(body, "CADID"))) {
                    return reply(22, "Cashier is not registered for this device");
                }
                JsonObject cashier = reply(20, "Cashier validated");
                for (String key : new String[]{"CID", "TID", "CUserType", "CashierCode", "CashierName"}) {
                    cashier.add(key, user.get(key));
                }
                return cashier;
            case "r365dvaggmi":
                if (!sameCashier(body, user)) {
                    return reply("23", "Merchant details not available");
                }
                JsonObject info = merchant.deepCopy();
                info.addProperty("ResponseCode", "20");
                info.addProperty("ResponseMessage", "Merchant details");
                info.add("TID", user.get("TID"));
                return info;
            case "r365dvagmpc":
                if (!ownMerchant) return reply("31", "Merchant not found");
                JsonObject catalog = reply("30", "Product catalog");
                JsonArray providers = data.getAsJsonArray("catalog").deepCopy();
                catalog.add("ServiceProvider", providers);
                return catalog;
            case "r365dvagct":
                return checkout(body, user, ownMerchant);
            case "r365dvagctack":
                JsonObject acked = baskets.get(string(body, "BasketID"));
                if (acked == null || !ownMerchant) return reply("13", "Checkout not found");
                printAcks.add(body);
                return reply("10", "Print acknowledged");
            case "r365dvagmtn":
                JsonObject sold = baskets.get(string(body, "TxnNo"));
                boolean recipient = !string(body, "Email").isEmpty() || !string(body, "AccountNumber").isEmpty();
                if (sold == null || !ownMerchant || !recipient || body.get("CID").getAsInt() != sold.get("CID").getAsInt()) {
                    return reply("14", "Receipt could not be sent for this checkout");
                }
                receipts.add(body);
                return reply("20", "Receipt sent");
            case "r365dvagmwb":
                if (!ownMerchant) return reply("31", "Merchant not found");
                JsonObject balance = reply("20", "Wallet balance");
                JsonObject wallet = data.getAsJsonObject("wallet");
                balance.addProperty("WalletBalance", String.format(Locale.US, "%.2f", wallet.get("WalletBalance").getAsDouble()));
                balance.add("WalletBalanceCurrency", wallet.get("WalletBalanceCurrency"));
                return balance;
            case "r365dvagmwtr":
                double amount = Double.parseDouble(string(body, "TopupAmount").isEmpty() ? "0" : string(body, "TopupAmount"));
                if (!ownMerchant || !sameCashier(body, user) || amount <= 0) {
                    return reply("32", "Wallet topup request rejected");
                }
                JsonObject request = body.deepCopy();
                request.addProperty("RequestId", String.valueOf(nextId++));
                request.addProperty("Status", "Pending");
                walletRequests.add(request);
                JsonObject requested = reply("30", "Wallet topup request submitted");
                requested.add("RequestId", request.get("RequestId"));
                return requested;
            case "r365dvagghdi":
                if (!ownMerchant || body.get("TID").getAsInt() != user.get("TID").getAsInt()) {
                    return reply("33", "Help details not available");
                }
                JsonObject help = data.getAsJsonObject("help").deepCopy();
                help.addProperty("ResponseCode", "30");
                help.addProperty("ResponseMessage", "Help details");
                return help;
            default:
                return reply("404", "Unknown service " + path);
        }
    }

    private JsonObject login(JsonObject body) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("DDMPUserID").getAsString().equals(string(body, "DDMPUserID"))
                    && user.get("Password").getAsString().equals(string(body, "Password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject answer = reply(20, "Login successful");
                for (String key : new String[]{"CADID", "CName", "CEmailID", "COfficePhone", "CMobilePhone", "CImage"}) {
                    answer.add(key, user.get(key));
                }
                answer.addProperty("Token", token);
                answer.addProperty("TokenExpiry", utc(new Date(System.currentTimeMillis() + 8 * 3600_000L)));
                return answer;
            }
        }
        return reply(21, "Invalid username or password");
    }

    private JsonObject forgotPassword(JsonObject body) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("CEmailID").getAsString().equalsIgnoreCase(string(body, "Email"))) {
                return reply("20", "A password reset link has been sent to " + string(body, "Email"));
            }
        }
        return reply("24", "E-mail address is not registered");
    }

    private JsonObject checkout(JsonObject body, JsonObject user, boolean ownMerchant) {
        if (!ownMerchant || !sameCashier(body, user)) return reply("31", "Merchant not found");
        JsonArray products = body.has("Products") ? body.getAsJsonArray("Products") : new JsonArray();
        if (products.size() == 0) return reply("34", "No products in the checkout");
        double total = 0;
        for (JsonElement element : products) {
            JsonObject line = element.getAsJsonObject();
            double amount = line.get("TopupAmount").getAsDouble();
            JsonObject group = groupOf(line.get("ProductId").getAsInt());
            if (group == null) return reply("35", "Product not found");
            double min = group.get("MinValue").getAsDouble(), max = group.get("MaxValue").getAsDouble();
            boolean fits;
            if (min == 0 && max == 0) {
                fits = amount == productOf(group, line.get("ProductId").getAsInt()).get("ProductFaceValue").getAsDouble();
            } else {
                fits = amount >= min && amount <= max && amount % group.get("Multiples").getAsDouble() == 0 && hasFaceValue(group, amount);
            }
            if (!fits) return reply("36", "Invalid topup amount");
            total += amount * Math.max(1, line.get("Qty").getAsInt());
        }
        JsonObject wallet = data.getAsJsonObject("wallet");
        if (wallet.get("WalletBalance").getAsDouble() < total) return reply("11046", "Insufficient wallet balance");
        wallet.addProperty("WalletBalance", wallet.get("WalletBalance").getAsDouble() - total);

        String basketId = String.valueOf(nextId++);
        JsonObject answer = reply("10", "Topup successful");
        answer.addProperty("BasketID", basketId);
        JsonArray sold = new JsonArray();
        for (JsonElement element : products) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("R365POSTxnId", String.valueOf(nextId++));
            item.addProperty("TxnTimeStamp", utc(new Date()));
            item.add("ProductId", line.get("ProductId"));
            item.addProperty("TopupAmount", (int) Math.round(line.get("TopupAmount").getAsDouble()));
            item.add("AccountNumber", line.get("TopupAccountNumber"));
            sold.add(item);
        }
        answer.add("Products", sold);
        JsonObject basket = body.deepCopy();
        basket.add("Sold", sold);
        baskets.put(basketId, basket);
        return answer;
    }

    private JsonObject groupOf(int productId) {
        for (JsonElement provider : data.getAsJsonArray("catalog")) {
            for (JsonElement group : provider.getAsJsonObject().getAsJsonArray("ProductGroup")) {
                if (productOf(group.getAsJsonObject(), productId) != null) return group.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject productOf(JsonObject group, int productId) {
        for (JsonElement product : group.getAsJsonArray("Products")) {
            if (product.getAsJsonObject().get("ProductId").getAsInt() == productId) return product.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasFaceValue(JsonObject group, double amount) {
        for (JsonElement product : group.getAsJsonArray("Products")) {
            if (product.getAsJsonObject().get("ProductFaceValue").getAsDouble() == amount) return true;
        }
        return false;
    }

    private static boolean sameCashier(JsonObject body, JsonObject user) {
        return body.has("CID") && body.has("TID") && body.get("CID").getAsInt() == user.get("CID").getAsInt()
                && body.get("TID").getAsInt() == user.get("TID").getAsInt();
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static JsonObject reply(Object code, String message) {
        JsonObject answer = new JsonObject();
        if (code instanceof Integer) answer.addProperty("ResponseCode", (Integer) code);
        else answer.addProperty("ResponseCode", (String) code);
        answer.addProperty("ResponseMessage", message);
        return answer;
    }

    private static String utc(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
