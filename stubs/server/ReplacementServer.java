// Stand-in for the app's REST server (Api.BaseUrl, "api/v1/") and the TalraLio feedback server ("talralio/"),
// which can't be had. It runs on 127.0.0.1 with the JDK's HttpServer, keeps its state in memory, seeded from
// one data file (stubs/server/data.json, or the path in the system property "server.data"), and serves
// generated solid-colour PNGs under /images/ for every image URL it hands out.
// Every api reply is the envelope {"status_code", "message", "data"}. The HTTP status is 200 (201 for a
// created order or payment) and a refusal is told by status_code in the body, because the app reads the
// body and some callers (payment confirmation) only read it when the HTTP status is 2xx.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ReplacementServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String[][] SERVICES = {
            {"raja_pindah", "Raja Pindah Service"},
            {"raja_simpan", "Raja Simpan Service"},
            {"raja_packing", "Raja Packing Service"}};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    /** The whole data file; users, material stock and orders are changed in place. */
    private final JsonObject db;
    private final JsonArray feedback = new JsonArray();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextUserId;
    private int nextOrderId;
    private int nextPaymentId;

    private ReplacementServer(int port) throws IOException {
        String file = System.getProperty("server.data", "stubs/server/data.json");
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        nextUserId = 1;
        for (JsonElement u : arr(db, "users")) nextUserId = Math.max(nextUserId, u.getAsJsonObject().get("user_id").getAsInt() + 1);
        nextOrderId = 1001;
        nextPaymentId = 1;
        for (JsonElement o : arr(db, "orders")) {
            nextOrderId = Math.max(nextOrderId, o.getAsJsonObject().get("id_order").getAsInt() + 1);
            for (JsonElement p : arr(o.getAsJsonObject(), "payments"))
                nextPaymentId = Math.max(nextPaymentId, p.getAsJsonObject().get("payment_confirmation_id").getAsInt() + 1);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/v1/", this::api);
        http.createContext("/images/", this::image);
        http.createContext("/talralio/", this::talralio);
        http.start();
    }

    /** Starts a server on the port (0 = any free port), bound to 127.0.0.1. */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String apiUrl() {
        return base() + "/api/v1/";
    }

    public String sdkUrl() {
        return base() + "/talralio/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("api: " + s.apiUrl());
        System.out.println("sdk: " + s.sdkUrl());
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private String imageUrl(String name) {
        return name.startsWith("http") ? name : base() + "/images/" + name;
    }

    // ---------------------------------------------------------------- routing

    private void api(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            String[] p = ex.getRequestURI().getRawPath().substring("/api/v1/".length()).split("/");
            String path = String.join("/", p);
            if (method.equals("POST") && path.equals("customers/register")) register(ex, form(ex, body));
            else if (method.equals("POST") && path.equals("customers/auth")) login(ex, form(ex, body));
            else if (method.equals("GET") && path.equals("setting/minimumday")) minimumDay(ex);
            else if (method.equals("GET") && path.equals("pricelocation")) priceLocation(ex, query(ex));
            else if (method.equals("GET") && path.equals("movematch")) movematch(ex);
            else if (method.equals("GET") && path.equals("pricesimpan")) priceSimpan(ex);
            else if (method.equals("GET") && path.equals("packingmaterialitems")) materials(ex);
            else if (method.equals("GET") && p.length == 2 && p[0].equals("packingmaterialitems")) material(ex, p[1]);
            else if (method.equals("POST") && path.equals("voucher")) voucher(ex, form(ex, body));
            else if (method.equals("POST") && path.equals("cart")) cart(ex, body);
            else if (method.equals("PUT") && path.equals("cart/rating")) rating(ex, form(ex, body));
            else if (method.equals("POST") && path.equals("orders/payments")) payment(ex, form(ex, body));
            else if (method.equals("GET") && p.length == 2 && p[0].equals("orders")) userOrders(ex, p[1], query(ex).get("status"));
            else if (method.equals("GET") && p.length == 3 && p[0].equals("orders") && p[2].equals("detail")) orderDetail(ex, p[1]);
            else send(ex, 404, JSON, gson.toJson(envelope(404, "Not found", new JsonObject())).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, JSON, gson.toJson(envelope(500, "Server error: " + e, new JsonObject())).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- customers

    private void register(HttpExchange ex, Map<String, String> f) throws IOException {
        String email = f.getOrDefault("email", "").trim();
        String password = f.getOrDefault("password", "");
        String fullname = f.getOrDefault("fullname", "").trim();
        String phone = f.getOrDefault("phone", "").trim();
        JsonObject errors = new JsonObject();
        if (email.isEmpty()) error(errors, "email", "The email field is required.");
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error(errors, "email", "The email must be a valid email address.");
        else if (userByEmail(email) != null) error(errors, "email", "The email has already been taken.");
        if (password.length() < 6) error(errors, "password", "The password must be at least 6 characters.");
        else if (!password.equals(f.get("password_confirmation"))) error(errors, "password", "The password confirmation does not match.");
        if (fullname.isEmpty()) error(errors, "fullname", "The fullname field is required.");
        if (phone.isEmpty()) error(errors, "phone", "The phone field is required.");
        if (errors.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("errors", errors);
            reply(ex, 400, "Validation failed", data);
            return;
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(nextUserId++));
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("fullname", fullname);
        u.addProperty("address", f.getOrDefault("address", ""));
        u.addProperty("phone", phone);
        arr(db, "users").add(u);
        reply(ex, 200, "Register success", session(u));
    }

    private void login(HttpExchange ex, Map<String, String> f) throws IOException {
        JsonObject u = userByEmail(f.getOrDefault("email", "").trim());
        if (u == null || !str(u, "password").equals(f.get("password"))) {
            reply(ex, 401, "Wrong email or password", new JsonObject());
            return;
        }
        reply(ex, 200, "Login success", session(u));
    }

    /** Gives the user a fresh token and returns the fields ModelLogin / ModelRegister read. */
    private JsonObject session(JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"user_id", "email", "fullname", "phone", "token"}) d.addProperty(k, str(u, k));
        d.addProperty("attemp_timestamp", now("yyyy-MM-dd HH:mm:ss"));
        return d;
    }

    // ---------------------------------------------------------------- settings and prices

    /** Busy days are kept as days from today, so the calendar never runs past them. */
    private static JsonArray busyDates(JsonArray daysFromToday) {
        JsonArray dates = new JsonArray();
        for (JsonElement e : daysFromToday) {
            dates.add(java.time.LocalDate.now().plusDays(e.getAsInt())
                    .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        }
        return dates;
    }

    private void minimumDay(HttpExchange ex) throws IOException {
        JsonObject s = obj(db, "setting");
        JsonObject d = new JsonObject();
        d.addProperty("day", s.get("minimum_day").getAsInt());
        d.add("busy_rajapindah", busyDates(arr(s, "busy_rajapindah_in_days")));
        d.add("busy_rajasimpan", busyDates(arr(s, "busy_rajasimpan_in_days")));
        JsonArray banners = new JsonArray();
        for (JsonElement e : arr(s, "banners")) {
            JsonObject b = new JsonObject();
            b.addProperty("image", imageUrl(str(e.getAsJsonObject(), "image")));
            b.addProperty("url", str(e.getAsJsonObject(), "url"));
            banners.add(b);
        }
        d.add("banner", banners);
        reply(ex, 200, "Success", d);
    }

    private void priceLocation(HttpExchange ex, Map<String, String> q) throws IOException {
        String origin = city(q.get("origin"));
        String destination = city(q.get("destination"));
        JsonObject route = null;
        for (JsonElement e : arr(db, "routes")) {
            JsonObject r = e.getAsJsonObject();
            String a = str(r, "origin");
            String b = str(r, "destination");
            if (origin != null && destination != null
                    && (a.equals(origin) && b.equals(destination) || a.equals(destination) && b.equals(origin))) route = r;
        }
        if (route == null) {
            reply(ex, 404, "out of coverage", new JsonObject());
            return;
        }
        JsonObject location = new JsonObject();
        for (String tier : new String[]{"vip", "super_executive"}) {
            JsonArray prices = arr(route, tier);
            JsonObject t = new JsonObject();
            t.addProperty("id", str(route, "id"));
            t.addProperty("origin", origin);
            t.addProperty("destination", destination);
            for (int i = 0; i < 3; i++) t.add("prices" + (i + 1), prices.get(i));
            location.add(tier, t);
        }
        JsonObject service = new JsonObject();
        service.add("vehicles", route.has("vehicles") ? arr(route, "vehicles") : vehicles());
        service.add("man_power", obj(db, "man_power"));
        JsonObject d = new JsonObject();
        d.add("special_handling", specialHandling());
        d.add("location", location);
        d.add("service", service);
        reply(ex, 200, "Success", d);
    }

    /** The known city the given name is or contains ("kota bandung" gives Bandung), or null. */
    private String city(String given) {
        if (given == null) return null;
        String g = given.trim().toLowerCase(Locale.ROOT);
        for (JsonElement c : arr(db, "cities")) if (g.equals(c.getAsString().toLowerCase(Locale.ROOT))) return c.getAsString();
        for (JsonElement c : arr(db, "cities")) if (g.contains(c.getAsString().toLowerCase(Locale.ROOT))) return c.getAsString();
        return null;
    }

    private JsonArray vehicles() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(db, "vehicles")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("image", imageUrl(str(v, "image")));
            out.add(v);
        }
        return out;
    }

    /** Item prices go out as strings: the app reads them with Integer.parseInt. */
    private JsonObject specialHandling() {
        JsonObject s = obj(db, "special_handling");
        JsonObject out = new JsonObject();
        out.add("base_price", s.get("base_price"));
        out.add("pickup", s.get("pickup"));
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(s, "items")) {
            JsonObject i = new JsonObject();
            i.addProperty("name", str(e.getAsJsonObject(), "name"));
            i.addProperty("price", str(e.getAsJsonObject(), "price"));
            items.add(i);
        }
        out.add("items", items);
        return out;
    }

    private void movematch(HttpExchange ex) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(db, "item_categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (JsonElement i : arr(c, "items")) {
                JsonObject item = i.getAsJsonObject();
                double m3 = dbl(item, "length") * dbl(item, "width") * dbl(item, "height") / 1000000.0;
                item.add("volume", num(Math.round(m3 * 1000) / 1000.0));
            }
            out.add(c);
        }
        reply(ex, 200, "Success", out);
    }

    private void priceSimpan(HttpExchange ex) throws IOException {
        JsonObject s = obj(db, "raja_simpan");
        JsonArray locations = arr(s, "locations");
        JsonObject rss = obj(s, "record_storage_system").deepCopy();
        rss.add("location", locations);
        JsonObject ss = obj(s, "self_storage").deepCopy();
        ss.addProperty("indexing_price", str(ss, "indexing_price"));
        ss.add("location", locations);
        JsonObject warehouse = new JsonObject();
        warehouse.add("type", arr(s, "warehouse_types"));
        warehouse.add("location", locations);
        JsonObject packet = new JsonObject();
        packet.add("record_storage_system", rss);
        packet.add("self_storage", ss);
        packet.add("warehouse", warehouse);
        JsonObject special = new JsonObject();
        special.add("man_power", obj(s, "man_power"));
        special.add("vehicles", vehicles());
        JsonObject d = new JsonObject();
        d.add("specialHandling", specialHandling());
        d.add("packetServices", packet);
        d.add("specialService", special);
        reply(ex, 200, "Success", d);
    }

    // ---------------------------------------------------------------- packing materials

    private void materials(HttpExchange ex) throws IOException {
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(obj(db, "packing"), "materials")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("id", str(m, "id"));
            i.addProperty("name", str(m, "name"));
            i.addProperty("short_description", str(m, "short_description"));
            i.add("price", m.get("price"));
            i.add("discount", m.get("discount"));
            i.add("price_after_discount", num(priceAfterDiscount(m)));
            i.addProperty("image", imageUrl(arr(m, "images").get(0).getAsString()));
            items.add(i);
        }
        JsonObject d = new JsonObject();
        d.add("deliveryCost", obj(db, "packing").get("delivery_cost"));
        d.add("items", items);
        reply(ex, 200, "Success", d);
    }

    private void material(HttpExchange ex, String id) throws IOException {
        JsonObject m = material(id);
        if (m == null) {
            reply(ex, 404, "Item not found", new JsonObject());
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", str(m, "id"));
        d.addProperty("name", str(m, "name"));
        d.addProperty("description", str(m, "description"));
        d.add("price", m.get("price"));
        d.add("discount", m.get("discount"));
        d.add("price_after_discount", num(priceAfterDiscount(m)));
        d.add("stock", m.get("stock"));
        JsonObject imgs = new JsonObject();
        JsonArray names = arr(m, "images");
        for (int i = 0; i < names.size() && i < 3; i++) imgs.addProperty("image" + (i + 1), imageUrl(names.get(i).getAsString()));
        d.add("images", imgs);
        d.addProperty("thumbnail", imageUrl(names.get(0).getAsString()));
        reply(ex, 200, "Success", d);
    }

    private JsonObject material(String id) {
        for (JsonElement e : arr(obj(db, "packing"), "materials"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static double priceAfterDiscount(JsonObject m) {
        return Math.round(dbl(m, "price") * (100 - dbl(m, "discount")) / 100.0);
    }

    // ---------------------------------------------------------------- voucher and cart

    private void voucher(HttpExchange ex, Map<String, String> f) throws IOException {
        JsonObject v = voucher(f.getOrDefault("code_name", "").trim());
        JsonObject d = new JsonObject();
        if (v == null) {
            d.addProperty("message", "Voucher not found");
            reply(ex, 400, "Voucher not found", d);
            return;
        }
        if (parse(f.get("grand_total")) < dbl(v, "min_grand_total")) {
            d.addProperty("message", "This voucher needs a minimum transaction of Rp " + str(v, "min_grand_total"));
            reply(ex, 400, "Minimum transaction not reached", d);
            return;
        }
        for (String k : new String[]{"formula_type", "formula", "code_name", "voucher_code"}) d.add(k, v.get(k));
        reply(ex, 200, "Voucher applied", d);
    }

    /** Looks a voucher up by the code a customer types or by the voucher_code the cart sends back. */
    private JsonObject voucher(String code) {
        for (JsonElement e : arr(db, "vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!code.isEmpty() && (code.equalsIgnoreCase(str(v, "code_name")) || code.equalsIgnoreCase(str(v, "voucher_code")))) return v;
        }
        return null;
    }

    private void cart(HttpExchange ex, byte[] raw) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            refuseOrder(ex, "Invalid order data");
            return;
        }
        if (userById(str(body, "user_id")) == null) {
            refuseOrder(ex, "User not found");
            return;
        }
        JsonObject posted = obj(body, "items");
        JsonObject items = new JsonObject();
        JsonArray services = new JsonArray();
        for (String[] s : SERVICES) {
            if (arr(posted, s[0]).size() > 0) {
                items.add(s[0], arr(posted, s[0]).deepCopy());
                services.add(s[1]);
            }
        }
        if (services.size() == 0) {
            refuseOrder(ex, "Cart is empty");
            return;
        }
        // Packing materials come out of stock; the whole order is refused if one is short.
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement p : arr(items, "raja_packing"))
            for (JsonElement i : arr(p.getAsJsonObject(), "item"))
                wanted.merge(str(i.getAsJsonObject(), "id"), (int) dbl(i.getAsJsonObject(), "quantity"), Integer::sum);
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            JsonObject m = material(w.getKey());
            if (m == null) {
                refuseOrder(ex, "Packing material " + w.getKey() + " not found");
                return;
            }
            if (m.get("stock").getAsInt() < w.getValue()) {
                refuseOrder(ex, "Only " + m.get("stock").getAsInt() + " " + str(m, "name") + " left in stock");
                return;
            }
        }
        double subtotal = dbl(body, "subtotal");
        double discount = 0;
        String code = str(body, "code_name");
        if (!code.isEmpty()) {
            JsonObject v = voucher(code);
            if (v == null) {
                refuseOrder(ex, "Voucher not found");
                return;
            }
            discount = str(v, "formula_type").equals("nominal") ? dbl(v, "formula") : subtotal * dbl(v, "formula") / 100.0;
            discount = Math.min(discount, subtotal);
        }
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            JsonObject m = material(w.getKey());
            m.addProperty("stock", m.get("stock").getAsInt() - w.getValue());
        }
        JsonObject o = new JsonObject();
        int id = nextOrderId++;
        o.addProperty("id_order", id);
        o.addProperty("user_id", str(body, "user_id"));
        o.addProperty("status", "onprogress");
        o.addProperty("payment_confirmation", "no");
        o.addProperty("order_date", now("dd-MM-yyyy"));
        o.add("services", services);
        o.addProperty("payment_method", (int) dbl(body, "payment_method"));
        o.addProperty("bank_name", str(body, "bank_name"));
        o.addProperty("code_name", code);
        o.add("subtotal", num(subtotal));
        o.add("discount", num(discount));
        o.add("ppn", num(dbl(body, "ppn")));
        o.add("grand_total", num(dbl(body, "grand_total")));
        o.add("assigned_to", new JsonObject());
        o.add("payments", new JsonArray());
        o.add("items", items);
        arr(db, "orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("id_order", id);
        d.addProperty("status", "onprogress");
        d.addProperty("message", "Order created");
        reply(ex, 201, "Order created", d);
    }

    private void refuseOrder(HttpExchange ex, String message) throws IOException {
        JsonObject d = new JsonObject();
        d.addProperty("message", message);
        reply(ex, 400, message, d);
    }

    // ---------------------------------------------------------------- orders

    private void userOrders(HttpExchange ex, String userId, String status) throws IOException {
        JsonArray out = new JsonArray();
        if (userById(userId) == null) {
            reply(ex, 404, "User not found", out);
            return;
        }
        for (JsonElement e : arr(db, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "user_id").equals(userId) || status != null && !str(o, "status").equalsIgnoreCase(status)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("id_order", str(o, "id_order"));
            s.addProperty("order_date", str(o, "order_date"));
            s.addProperty("status", str(o, "status"));
            s.add("services", arr(o, "services"));
            if (get(o, "comment") != null) s.add("comment", o.get("comment"));
            if (get(o, "rating") != null) s.addProperty("rating", str(o, "rating"));
            for (String k : new String[]{"subtotal", "ppn", "grand_total"}) s.addProperty(k, str(o, k));
            out.add(s);
        }
        reply(ex, 200, "Success", out);
    }

    private void orderDetail(HttpExchange ex, String id) throws IOException {
        JsonObject o = order(id);
        if (o == null) {
            reply(ex, 404, "Order not found", new JsonObject());
            return;
        }
        JsonObject user = userById(str(o, "user_id"));
        String customer = user == null ? "" : str(user, "fullname");
        String status = str(o, "status");
        JsonObject mover = assignedTo(o);
        JsonObject items = obj(o, "items");

        JsonArray pindah = new JsonArray();
        for (JsonElement e : arr(items, "raja_pindah")) {
            JsonObject el = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("customer_name", customer);
            d.add("specialhandling_price", num(dbl(el, "specialhandling_price")));
            int count = 0;
            for (JsonElement i : arr(el, "item")) count += (int) dbl(i.getAsJsonObject(), "quantity");
            d.addProperty("total_amount_item", String.valueOf(count));
            d.add("total_cubcation", num(dbl(el, "totalvolume")));
            d.addProperty("time_moved", str(el, "timemove"));
            d.addProperty("man_power", (int) dbl(el, "manpower"));
            d.addProperty("packet_service", (int) dbl(el, "packageservice"));
            d.add("truck", trucks(el));
            d.addProperty("express_service", str(el, "isexpressservice").isEmpty() ? "NO" : str(el, "isexpressservice"));
            d.addProperty("insurance", (int) dbl(el, "insurance"));
            d.add("origin", place(str(obj(el, "originAdress"), "originaddress"), str(obj(el, "originAdress"), "origindetail")));
            d.add("destination", place(str(obj(el, "destinationAddress"), "destinationaddress"),
                    str(obj(el, "destinationAddress"), "destinationdetail")));
            d.addProperty("status", status);
            d.add("assigned_to", mover);
            pindah.add(entry(String.valueOf(pindah.size() + 1), el, "service", 1, d));
        }

        JsonArray simpan = new JsonArray();
        for (JsonElement e : arr(items, "raja_simpan")) {
            JsonObject el = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("customer_name", customer);
            d.add("specialhandling_price", num(dbl(el, "specialhandling_price")));
            d.addProperty("time_saved", str(o, "order_date"));
            d.addProperty("pickup_time", str(el, "pickup_time"));
            d.addProperty("save_until", str(el, "saveuntil").isEmpty() ? "" : str(el, "saveuntil") + " Months");
            d.add("truck", trucks(el));
            d.add("address", place(str(obj(el, "originAdress"), "originaddress"), str(obj(el, "originAdress"), "origindetail")));
            d.addProperty("quantity", String.valueOf((int) dbl(el, "quantity")));
            d.addProperty("indexing", str(el, "indexing"));
            d.addProperty("packing", str(el, "packing"));
            d.addProperty("man_power", (int) dbl(el, "manpower"));
            d.addProperty("packet_service", (int) dbl(el, "storagetype"));
            d.addProperty("insurance", (int) dbl(el, "insurance"));
            d.addProperty("storage_location", str(el, "storagelocation"));
            d.add("assigned_to", mover);
            d.addProperty("status", status);
            simpan.add(entry(simpan.size() + 1, el, "services", 2, d));
        }

        JsonArray packing = new JsonArray();
        for (JsonElement e : arr(items, "raja_packing")) {
            JsonObject el = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("shipping_method", str(el, "shippingmethod"));
            d.add("address", place(str(obj(el, "shippingaddress"), "address"), str(obj(el, "shippingaddress"), "detail")));
            d.addProperty("addres", str(obj(el, "shippingaddress"), "address"));
            d.addProperty("customer_name", customer);
            d.addProperty("receiver_name", str(el, "receivername"));
            d.addProperty("status", status);
            JsonArray list = new JsonArray();
            for (JsonElement i : arr(el, "item")) {
                JsonObject m = material(str(i.getAsJsonObject(), "id"));
                if (m == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("images", imageUrl(arr(m, "images").get(0).getAsString()));
                row.addProperty("name", str(m, "name"));
                row.add("price", num(priceAfterDiscount(m)));
                row.addProperty("quantity", (int) dbl(i.getAsJsonObject(), "quantity"));
                list.add(row);
            }
            d.add("item", list);
            packing.add(entry(String.valueOf(packing.size() + 1), el, "service", 3, d));
        }

        JsonObject its = new JsonObject();
        its.add("raja_pindah", pindah);
        its.add("raja_simpan", simpan);
        its.add("raja_packing", packing);
        JsonObject od = new JsonObject();
        od.addProperty("id_order", str(o, "id_order"));
        od.addProperty("order_status", status);
        if (get(o, "comment") != null) od.addProperty("comment", str(o, "comment"));
        if (get(o, "rating") != null) od.addProperty("rating", str(o, "rating"));
        od.addProperty("order_date", str(o, "order_date"));
        od.addProperty("payment_status", paymentStatus(o));
        od.addProperty("payment", str(o, "bank_name"));
        od.addProperty("id_customer", str(o, "user_id"));
        od.addProperty("payment_confirmation", str(o, "payment_confirmation"));
        for (String k : new String[]{"subtotal", "ppn", "discount", "grand_total"}) od.add(k, num(dbl(o, k)));
        od.add("items", its);
        JsonObject data = new JsonObject();
        data.add("orders", od);
        reply(ex, 200, "Success", data);
    }

    private static JsonObject entry(Object id, JsonObject el, String serviceKey, int service, JsonObject detail) {
        JsonObject x = new JsonObject();
        if (id instanceof Integer) x.addProperty("id", (Integer) id);
        else x.addProperty("id", (String) id);
        x.add("subtotal", num(dbl(el, "subtotal")));
        x.addProperty(serviceKey, service);
        x.add("detail", detail);
        return x;
    }

    private static JsonObject place(String location, String detail) {
        JsonObject p = new JsonObject();
        p.addProperty("location", location);
        p.addProperty("detail", detail);
        return p;
    }

    /** The posted {id, quantity} trucks, named from the vehicle list. */
    private JsonArray trucks(JsonObject el) {
        JsonArray out = new JsonArray();
        for (JsonElement t : arr(el, "truck")) {
            int qty = (int) dbl(t.getAsJsonObject(), "quantity");
            for (JsonElement v : arr(db, "vehicles")) {
                if (qty > 0 && str(v.getAsJsonObject(), "id").equals(str(t.getAsJsonObject(), "id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("truck_name", str(v.getAsJsonObject(), "name"));
                    row.addProperty("quantity", qty);
                    row.addProperty("image", imageUrl(str(v.getAsJsonObject(), "image")));
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** The mover on the order, or all-empty strings while nobody is assigned. */
    private JsonObject assignedTo(JsonObject o) {
        JsonObject a = obj(o, "assigned_to");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "phone", "photo"}) out.addProperty(k, str(a, k));
        if (!str(a, "photo").isEmpty()) out.addProperty("photo", imageUrl(str(a, "photo")));
        return out;
    }

    private void rating(HttpExchange ex, Map<String, String> f) throws IOException {
        JsonObject o = order(f.getOrDefault("id_order", ""));
        if (o == null || f.get("id_customer") != null && !f.get("id_customer").equals(str(o, "user_id"))) {
            reply(ex, 404, "Order not found", new JsonObject());
            return;
        }
        double rating = parse(f.get("rating"));
        o.addProperty("rating", num(rating).getAsString());
        o.addProperty("comment", f.getOrDefault("comment", ""));
        JsonObject d = new JsonObject();
        d.add("rating", num(rating));
        d.addProperty("comment", str(o, "comment"));
        d.addProperty("id_order", str(o, "id_order"));
        reply(ex, 200, "Rating saved", d);
    }

    private void payment(HttpExchange ex, Map<String, String> f) throws IOException {
        if (parse(f.get("image_transaction#bytes")) <= 0) {
            JsonObject d = new JsonObject();
            error(d, "image_transaction", "The image transaction field is required.");
            reply(ex, 400, "Validation failed", d);
            return;
        }
        JsonObject o = order(f.getOrDefault("id_order", ""));
        if (o == null) {
            reply(ex, 404, "Order not found", new JsonObject());
            return;
        }
        JsonObject p = new JsonObject();
        int id = nextPaymentId++;
        p.addProperty("payment_confirmation_id", id);
        for (String k : new String[]{"bank_name", "datetime_transfer", "bank_account_holder", "bank_account_number", "image_transaction"})
            p.addProperty(k, f.getOrDefault(k, ""));
        p.add("total_transfer", num(parse(f.get("total_transfer"))));
        p.addProperty("created_at", now("yyyy-MM-dd HH:mm:ss"));
        arr(o, "payments").add(p);
        double remaining = Math.max(0, dbl(o, "grand_total") - paid(o));
        if (remaining == 0) o.addProperty("payment_confirmation", "yes");
        JsonObject d = new JsonObject();
        d.addProperty("order_id", str(o, "id_order"));
        d.addProperty("payment_confirmation_id", id);
        d.addProperty("created_at", str(p, "created_at"));
        d.addProperty("total_transfer", str(p, "total_transfer"));
        d.addProperty("payment_status", paymentStatus(o));
        d.add("payment_remaining", num(remaining));
        reply(ex, 201, "Payment confirmation saved", d);
    }

    private static double paid(JsonObject o) {
        double sum = 0;
        for (JsonElement p : arr(o, "payments")) sum += dbl(p.getAsJsonObject(), "total_transfer");
        return sum;
    }

    private static String paymentStatus(JsonObject o) {
        double paid = paid(o);
        return paid >= dbl(o, "grand_total") ? "paid" : paid > 0 ? "partial" : "unpaid";
    }

    private JsonObject order(String id) {
        for (JsonElement e : arr(db, "orders")) if (str(e.getAsJsonObject(), "id_order").equals(id.trim())) return e.getAsJsonObject();
        return null;
    }

    private JsonObject userById(String id) {
        for (JsonElement e : arr(db, "users")) if (str(e.getAsJsonObject(), "user_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement e : arr(db, "users")) if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- images and feedback

    private void image(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String name = ex.getRequestURI().getPath().substring("/images/".length());
        if (!ex.getRequestMethod().equals("GET") || !name.matches("[\\w.-]+\\.png")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        send(ex, 200, "image/png", png);
    }

    private void talralio(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        if (!path.equals("/talralio/feedback")) {
            send(ex, 404, JSON, "{\"status\":\"error\",\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (ex.getRequestMethod().equals("GET")) {
            send(ex, 200, JSON, gson.toJson(feedback).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject in;
        int shot;
        try {
            in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            shot = get(in, "screenshot") == null ? 0 : Base64.getMimeDecoder().decode(str(in, "screenshot")).length;
        } catch (RuntimeException e) {
            send(ex, 400, JSON, "{\"status\":\"error\",\"message\":\"Invalid feedback\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", feedback.size() + 1);
        f.addProperty("text", str(in, "text"));
        f.add("system_info", obj(in, "system_info"));
        f.addProperty("screenshot_bytes", shot);
        f.addProperty("received_at", now("yyyy-MM-dd HH:mm:ss"));
        feedback.add(f);
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        out.addProperty("id", feedback.size());
        send(ex, 201, JSON, gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP and JSON helpers

    private void reply(HttpExchange ex, int status, String message, JsonElement data) throws IOException {
        send(ex, status == 201 ? 201 : 200, JSON, gson.toJson(envelope(status, message, data)).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("status_code", status);
        env.addProperty("message", message);
        env.add("data", data);
        return env;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return decode(q == null ? "" : q);
    }

    private static Map<String, String> decode(String s) {
        Map<String, String> out = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /**
     * Form fields of a url-encoded or a multipart body. A file part gives its file name under its own
     * name and its size under name + "#bytes".
     */
    private static Map<String, String> form(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data"))
            return decode(new String(body, StandardCharsets.UTF_8));
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        Map<String, String> out = new HashMap<>();
        Pattern name = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher fn = file.matcher(part.substring(0, h));
            if (fn.find()) {
                out.put(n.group(1), fn.group(1));
                out.put(n.group(1) + "#bytes", String.valueOf(value.length()));
            } else {
                out.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void error(JsonObject errors, String field, String message) {
        if (!errors.has(field)) errors.add(field, new JsonArray());
        errors.getAsJsonArray(field).add(message);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** A whole number goes out without ".0", so it fits int fields too. */
    private static JsonPrimitive num(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }

    /** A number typed by a person ("1500000", "1500000.0" or "1.500.000"); 0 when there is none. */
    private static double parse(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        s = s.trim();
        if (s.matches("\\d{1,3}(\\.\\d{3})+(,\\d+)?")) s = s.replace(".", "").replace(',', '.');
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            String digits = s.replaceAll("[^0-9]", "");
            return digits.isEmpty() ? 0 : Double.parseDouble(digits);
        }
    }

    private static JsonElement get(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double dbl(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e == null || !e.isJsonPrimitive() ? 0 : parse(e.getAsString());
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
