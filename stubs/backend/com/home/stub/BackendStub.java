/*
 * Each request outside /static/ is read as a URL-encoded form, routed by the last segment of its
 * path into answer() under a lock on the class, the same lock the static hooks take, and wrapped
 * as JSON; an unknown endpoint gets a bare 404.
 */
package com.home.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Working replacement for the app's back end, which can't be had here: the JDK's HTTP server on
 * loopback, answering the app's form POSTs with JSON {code, msg, data}. The catalogue
 * (categories, goods, services, banners) comes from catalogue.json beside this file; users,
 * codes, feedback, addresses and orders are state kept in memory; the catalogue's pictures are
 * the placeholder files in static/ beside it. Answers are computed from that
 * state and the request's fields. SMS codes are printed, as the SMS gateway this stand-in replaces.
 * Start it with start(port); 0 takes a free port.
 */
public final class BackendStub {

    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static BackendStub sInstance;

    private final JsonObject catalogue;
    private final Map<String, Map<String, Object>> usersByOpenid = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> addresses = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> mallOrders = new LinkedHashMap<>();
    private int nextId = 1;
    private final String host;

    private BackendStub(int port) throws IOException {
        catalogue = new JsonParser().parse(Files.readString(Paths.get(System.getProperty("basedir", "."),
                "stubs/backend/catalogue.json"))).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the stand-in once per JVM and answers its address, which ends with "/". */
    public static synchronized String start(int port) throws IOException {
        if (sInstance == null) {
            sInstance = new BackendStub(port);
        }
        return sInstance.host;
    }

    /** WeChat's payment notice: the order of orderParentSn is paid (pay_status 1). */
    public static synchronized void notifyPaid(String orderParentSn) {
        for (Map<String, Object> order : sInstance.mallOrders.values()) {
            if (orderParentSn.equals(order.get("order_parent_sn")) && (int) order.get("pay_status") == 0) {
                order.put("pay_status", 1);
            }
        }
    }

    /** The collector's report on a recycling order: 2 in service, 4 done. */
    public static synchronized void setOrderStatus(int id, int status) {
        sInstance.orders.get(id).put("status", status);
        if (status == 4) {
            sInstance.orders.get(id).put("out_time", now());
        }
    }

    /** The code last sent to a phone, as its owner reads it off the SMS. */
    public static synchronized String codeSentTo(String phone) {
        return sInstance.codes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/static/")) {
            // the catalogue's pictures: placeholder files in stubs/backend/static
            Path file = Paths.get(System.getProperty("basedir", "."), "stubs/backend/static", Paths.get(path).getFileName().toString());
            byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) {
                    out.write(bytes);
                }
            }
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Object[] answer;
        synchronized (BackendStub.class) {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", answer[0]);
        json.put("msg", answer[1]);
        json.put("data", answer[2]);
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "成功", data};
    }

    private static Object[] done(String msg) {
        return new Object[]{200, msg, null};
    }

    private static Object[] fail(String msg) {
        return new Object[]{101, msg, null};
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private Object[] answer(String endpoint, Map<String, String> f) {
        Map<String, Object> user = userOf(f.containsKey("uid") ? f.get("uid") : f.get("id"));
        switch (endpoint) {
            // 用户
            case "wxEmpower": {
                Map<String, Object> found = usersByOpenid.get(f.get("openid"));
                if (f.get("openid") == null) {
                    return fail("缺少openid");
                }
                if (found == null) {
                    found = new LinkedHashMap<>();
                    found.put("id", usersByOpenid.size() + 1);
                    found.put("is_band", 0);
                    found.put("is_share", 1);
                    usersByOpenid.put(f.get("openid"), found);
                }
                found.put("nickname", f.get("nickname"));
                found.put("headimgurl", f.get("headimgurl"));
                return ok(found);
            }
            case "userCenter": {
                if (user == null) {
                    return fail("用户不存在");
                }
                Map<String, Object> center = new LinkedHashMap<>();
                center.put("headimgurl", user.get("headimgurl"));
                center.put("head_portrait", user.get("nickname"));
                center.put("tel", catalogue.get("hotline").getAsString());
                center.put("is_band", user.get("is_band"));
                center.put("is_share", user.get("is_share"));
                return ok(center);
            }
            case "send_msg": {
                String phone = f.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return fail("请输入正确的手机号");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SMS] " + phone + " 验证码 " + code);
                return done("验证码已发送");
            }
            case "bind_phone": {
                if (user == null) {
                    return fail("用户不存在");
                }
                if (f.get("code") == null || !f.get("code").equals(codes.get(f.get("phone")))) {
                    return fail("验证码错误");
                }
                codes.remove(f.get("phone"));
                user.put("phone", f.get("phone"));
                user.put("is_band", 1);
                return done("绑定成功");
            }
            case "homeAbout":
                feedback.add(f);
                return done("提交成功，感谢您的反馈");
            case "check_update": {
                JsonObject update = GSON.fromJson(catalogue.get("update"), JsonObject.class);
                for (Map.Entry<String, JsonElement> entry : catalogue.getAsJsonObject("update").entrySet()) {
                    String setting = System.getProperty("stub.update." + entry.getKey());
                    if (setting != null) {
                        update.addProperty(entry.getKey(), setting);
                    }
                }
                return ok(update);
            }
            // 地址
            case "addressList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> address : addresses.values()) {
                    if (address.get("uid").equals(f.get("uid"))) {
                        list.add(address);
                    }
                }
                return ok(list);
            }
            case "addAddressList":
            case "updateAddressCommit": {
                Map<String, Object> address = endpoint.equals("addAddressList") ? new LinkedHashMap<>() : ownAddress(f);
                if (address == null) {
                    return fail("地址不存在");
                }
                if (address.isEmpty()) {
                    address.put("id", nextId++);
                    address.put("uid", f.get("uid"));
                    addresses.put((Integer) address.get("id"), address);
                }
                for (String key : new String[]{"username", "phone", "province", "city", "district", "address_details"}) {
                    address.put(key, f.get(key));
                }
                return done(endpoint.equals("addAddressList") ? "添加成功" : "修改成功");
            }
            case "updateAddress": {
                Map<String, Object> address = ownAddress(f);
                return address == null ? fail("地址不存在") : ok(address);
            }
            case "delAddress":
                return addresses.remove(num(f, "address_id")) == null ? fail("地址不存在") : done("删除成功");
            // 回收
            case "banner": {
                List<Object> list = new ArrayList<>();
                for (JsonElement url : catalogue.getAsJsonArray("banners")) {
                    list.add(Map.of("url", url.getAsString()));
                }
                return ok(list);
            }
            case "homeClassify":
                return ok(catalogue.getAsJsonArray("recycle"));
            case "all_categories": {
                List<Object> groups = new ArrayList<>();
                for (JsonElement e : catalogue.getAsJsonArray("recycle")) {
                    JsonObject type = e.getAsJsonObject();
                    if (type.getAsJsonArray("goods").size() > 0) {
                        groups.add(Map.of("id", type.get("id"), "ename", type.get("ename"), "goods_detail", type.get("goods")));
                    }
                }
                return ok(groups);
            }
            case "productDetails": {
                JsonObject type = byId(catalogue.getAsJsonArray("recycle"), num(f, "type_id"));
                if (type == null) {
                    return fail("回收类别不存在");
                }
                JsonArray goods = new JsonArray();
                for (JsonElement e : type.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("goods_title", g.get("title"));
                    item.add("goods_price", g.get("prices"));
                    item.add("goods_unit", g.get("unit"));
                    goods.add(item);
                }
                return ok(Map.of("direct_price", type.get("direct_price"), "goods_weight", catalogue.get("weights"), "goods_detail", goods));
            }
            case "placeOrder": {
                if (user == null || (int) user.get("is_band") != 1) {
                    return fail("请绑定手机号");
                }
                Map<String, Object> address = addresses.get(num(f, "address"));
                JsonObject type = byId(catalogue.getAsJsonArray("recycle"), num(f, "type"));
                JsonObject weight = byId(catalogue.getAsJsonArray("weights"), num(f, "weight_id"));
                if (address == null || type == null || weight == null || f.get("order_time") == null) {
                    return fail("订单信息不完整");
                }
                Map<String, Object> order = new LinkedHashMap<>(address);
                order.put("id", nextId++);
                order.put("uid", f.get("uid"));
                order.put("status", 1);
                order.put("typeid", type.get("id").getAsInt());
                order.put("ename", f.get("ename"));
                order.put("name", type.get("name").getAsString());
                order.put("depict", weight.get("depict").getAsString());
                order.put("drop", num(f, "drop"));
                order.put("place_time", f.get("order_time"));
                order.put("order_number", "HS" + System.currentTimeMillis() + order.get("id"));
                orders.put((Integer) order.get("id"), order);
                return done("预约成功");
            }
            case "orderList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> order : orders.values()) {
                    int status = (int) order.get("status");
                    if (order.get("uid").equals(f.get("uid")) && status != 5
                            && ("all".equals(f.get("status")) || String.valueOf(status).equals(f.get("status")))) {
                        list.add(order);
                    }
                }
                return list.isEmpty() ? fail("暂无订单") : ok(list);
            }
            case "orderDetails": {
                Map<String, Object> order = orders.get(num(f, "id"));
                return order == null || !order.get("uid").equals(f.get("uid")) ? fail("订单不存在") : ok(List.of(order));
            }
            case "orderCancel":
            case "orderDel": {
                Map<String, Object> order = orders.get(num(f, "id"));
                int status = order == null ? 0 : (int) order.get("status");
                if (endpoint.equals("orderCancel") ? status != 1 : status != 3 && status != 4) {
                    return fail(endpoint.equals("orderCancel") ? "该订单无法取消" : "该订单无法删除");
                }
                order.put("status", endpoint.equals("orderCancel") ? 3 : 5);
                return done(endpoint.equals("orderCancel") ? "订单已取消" : "订单已删除");
            }
            // 商城
            case "banner_list":
                return ok(catalogue.get("mall_banners"));
            case "index_classificatio":
                return ok(catalogue.get("navigation"));
            case "products_index":
                return ok(groups(0));
            case "all_service": {
                Map<String, Object> result = new LinkedHashMap<>();
                if (num(f, "tid") == 0) {
                    List<Object> cate = new ArrayList<>();
                    for (JsonElement e : catalogue.getAsJsonArray("mall")) {
                        cate.add(Map.of("id", e.getAsJsonObject().get("id"), "cate_name", e.getAsJsonObject().get("cate_name")));
                    }
                    result.put("cate", cate);
                }
                result.put("data", groups(num(f, "tid")));
                return ok(result);
            }
            case "products_detail": {
                JsonObject service = service(num(f, "id"));
                if (service == null) {
                    return fail("服务不存在");
                }
                Map<String, Object> detail = new LinkedHashMap<>();
                for (String key : new String[]{"name", "url", "price", "guide_price"}) {
                    detail.put(key, service.get(key).getAsString());
                }
                detail.put("detail_url", service.get("detail").getAsString());
                return ok(Map.of("detail", detail, "attr", service.get("attrs")));
            }
            case "ajax_attrInfo":
            case "go_yuyue": {
                JsonObject attr = attr(num(f, "attr_id"));
                if (attr == null) {
                    return fail("服务类型不存在");
                }
                if (endpoint.equals("ajax_attrInfo")) {
                    return ok(attr);
                }
                JsonObject service = service(attr.get("service").getAsInt());
                return ok(Map.of("name", service.get("name").getAsString() + "（" + attr.get("attr_name").getAsString() + "）",
                        "url", service.get("url"), "guide_price", service.get("guide_price"), "attr_price", attr.get("attr_price")));
            }
            case "go_order": {
                if (user == null || (int) user.get("is_band") != 1) {
                    return fail("请绑定手机号");
                }
                JsonObject attr = attr(num(f, "attr_id"));
                Map<String, Object> address = addresses.get(num(f, "address_id"));
                if (attr == null || address == null || f.get("service_time") == null) {
                    return fail("订单信息不完整");
                }
                JsonObject service = service(attr.get("service").getAsInt());
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("id", nextId++);
                order.put("uid", f.get("uid"));
                order.put("order_parent_sn", "MS" + System.currentTimeMillis() + order.get("id"));
                order.put("attr_id", attr.get("id").getAsInt());
                order.put("products_name", service.get("name").getAsString() + "（" + attr.get("attr_name").getAsString() + "）");
                order.put("url", service.get("url").getAsString());
                order.put("guide_price", service.get("guide_price").getAsString());
                order.put("order_price", attr.get("attr_price").getAsString());
                order.put("service_time", f.get("service_time"));
                order.put("add_time", now());
                order.put("pay_status", 0);
                for (String key : new String[]{"province", "city", "district", "address_details"}) {
                    order.put(key, address.get(key));
                }
                order.put("order_name", address.get("username"));
                order.put("order_phone", address.get("phone"));
                order.put("order_province", address.get("province"));
                order.put("order_city", address.get("city"));
                order.put("order_district", address.get("district"));
                order.put("order_detail_address", address.get("address_details"));
                mallOrders.put((Integer) order.get("id"), order);
                return ok(Map.of("order_parent_sn", order.get("order_parent_sn")));
            }
            case "goPay": {
                Map<String, Object> order = null;
                for (Map<String, Object> o : mallOrders.values()) {
                    if (o.get("order_parent_sn").equals(f.get("order_parent_sn")) && (int) o.get("pay_status") == 0) {
                        order = o;
                    }
                }
                if (order == null || f.get("openid") == null) {
                    return fail("订单无法支付");
                }
                Map<String, Object> pay = new TreeMap<>();
                pay.put("noncestr", Long.toHexString(RANDOM.nextLong()));
                pay.put("package", "Sign=WXPay");
                pay.put("partnerid", "1900000109");
                pay.put("prepayid", "wx" + order.get("order_parent_sn"));
                pay.put("timestamp", System.currentTimeMillis() / 1000);
                StringBuilder signed = new StringBuilder();
                pay.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
                pay.put("sign", md5(signed.append("key=stand-in").toString()));
                return ok(pay);
            }
            case "mallOrderList": {
                int type = num(f, "type");
                int status = type == 5 ? 0 : type;
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> order : mallOrders.values()) {
                    int payStatus = (int) order.get("pay_status");
                    if (order.get("uid").equals(f.get("uid")) && payStatus != 3 && (type == 0 || payStatus == status)) {
                        list.add(order);
                    }
                }
                return ok(list);
            }
            case "mallOrderDetails": {
                Map<String, Object> order = mallOrders.get(num(f, "id"));
                return order == null ? fail("订单不存在") : ok(order);
            }
            case "cancelMallOrder":
            case "delMallOrder": {
                Map<String, Object> order = mallOrders.get(num(f, "id"));
                int status = order == null ? 3 : (int) order.get("pay_status");
                boolean cancel = endpoint.equals("cancelMallOrder");
                if (cancel ? status != 0 && status != 1 : status != 2 && status != 4) {
                    return fail(cancel ? "该订单无法取消" : "该订单无法删除");
                }
                order.put("pay_status", cancel ? 4 : 3);
                return done(cancel ? "订单已取消" : "订单已删除");
            }
            case "order_completed": {
                for (Map<String, Object> order : mallOrders.values()) {
                    if (order.get("order_parent_sn").equals(f.get("order_parent_sn")) && (int) order.get("pay_status") == 1) {
                        order.put("pay_status", 2);
                        return done("订单已完成");
                    }
                }
                return fail("该订单无法完成");
            }
            default:
                return null;
        }
    }

    private Map<String, Object> userOf(String id) {
        for (Map<String, Object> user : usersByOpenid.values()) {
            if (String.valueOf(user.get("id")).equals(id)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> ownAddress(Map<String, String> f) {
        Map<String, Object> address = addresses.get(num(f, "address_id"));
        return address != null && address.get("uid").equals(f.get("uid")) ? address : null;
    }

    private static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The service groups of the mall, or only the group of category tid when it is not 0. */
    private List<Object> groups(int tid) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("mall")) {
            JsonObject category = e.getAsJsonObject();
            if (tid == 0 || category.get("id").getAsInt() == tid) {
                List<Object> child = new ArrayList<>();
                for (JsonElement s : category.getAsJsonArray("services")) {
                    JsonObject service = s.getAsJsonObject();
                    child.add(Map.of("id", service.get("id"), "name", service.get("name"), "url", service.get("url")));
                }
                groups.add(Map.of("cate_name", category.get("cate_name"), "child", child));
            }
        }
        return groups;
    }

    private JsonObject service(int id) {
        for (JsonElement e : catalogue.getAsJsonArray("mall")) {
            JsonObject service = byId(e.getAsJsonObject().getAsJsonArray("services"), id);
            if (service != null) {
                return service;
            }
        }
        return null;
    }

    /** The attribute of attr_id, with the id of its service added. */
    private JsonObject attr(int id) {
        for (JsonElement c : catalogue.getAsJsonArray("mall")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("services")) {
                JsonObject attr = byId(s.getAsJsonObject().getAsJsonArray("attrs"), id);
                if (attr != null) {
                    JsonObject copy = GSON.fromJson(attr, JsonObject.class);
                    copy.add("service", s.getAsJsonObject().get("id"));
                    return copy;
                }
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
