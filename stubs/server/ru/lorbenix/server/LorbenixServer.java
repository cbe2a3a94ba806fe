/*
 * Stand-in for the app's REST server (the Retrofit Api of ru.lorbenix.app, reached at WebClient.API)
 * and the billing page it hands out. A small working replacement on the loopback address with a
 * free port, started in-process; its state lives in memory. The shop catalogue and the
 * invitation styles come from catalog.json beside this file.
 */
package ru.lorbenix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import ru.lorbenix.stub.mailru.MailRuStub;
import ru.ok.android.sdk.Odnoklassniki;

/**
 * The app's server: {@link #start()} gives its base URL and sets the {@link #PROPERTY} setting
 * that the app's remote addresses read; the static methods below it are a test's own calls.
 */
public final class LorbenixServer {

    /** The one setting: base URL that replaces the app's fixed remote hosts. */
    public static final String PROPERTY = "lorbenix.server";
    /** Products per page of products/. */
    public static final int PAGE_SIZE = 5;

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static ExecutorService executor;
    private static int lastPort;
    private static String base;
    private static State st;

    private LorbenixServer() {
    }

    /**
     * Starts the server (once; a running one is kept) and returns its base URL. A restart takes
     * the previous port again when it is free, so addresses the app already read stay valid.
     */
    public static String start() {
        synchronized (LOCK) {
            if (server != null) {
                return base;
            }
            try {
                InetAddress loopback = InetAddress.getLoopbackAddress();
                HttpServer s = null;
                if (lastPort != 0) {
                    try {
                        s = HttpServer.create(new InetSocketAddress(loopback, lastPort), 0);
                    } catch (IOException taken) {
                        s = null;
                    }
                }
                if (s == null) {
                    s = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                }
                lastPort = s.getAddress().getPort();
                String host = loopback.getHostAddress();
                base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + lastPort;
                st = new State(loadCatalog());
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "lorbenix-server");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(executor);
                s.createContext("/", LorbenixServer::handle);
                s.start();
                server = s;
                System.setProperty(PROPERTY, base);
                return base;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Stops the server and drops its state. */
    public static void stop() {
        synchronized (LOCK) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
                server = null;
                st = null;
            }
        }
    }

    /** Serves another stand-in (e.g. Mail.ru's API) under path on this same address. */
    public static void mount(String path, HttpHandler handler) {
        synchronized (LOCK) {
            server.createContext(path, handler);
        }
    }

    /** The code that the last phone confirmation "sent by SMS" to the user with this login. */
    public static String phoneCode(String login) {
        synchronized (LOCK) {
            User u = st.userByLogin(login);
            return u == null ? null : u.phoneCode;
        }
    }

    /** Id of the last payment asked for (it is also in the payment page's URL). */
    public static int lastPaymentId() {
        synchronized (LOCK) {
            return st.counters.getOrDefault("payment", 0);
        }
    }

    /** Billing: marks a payment paid; the gift counts its amount from then on. */
    public static void markPaid(int paymentId) {
        synchronized (LOCK) {
            Payment p = st.payments.get(paymentId);
            if (p == null) {
                throw new IllegalArgumentException("no payment " + paymentId);
            }
            if (!p.paid) {
                p.paid = true;
                st.gifts.get(p.gift).collected += p.amount;
            }
        }
    }

    /**
     * The guests whom an event's invitations "went" to by SMS and by e-mail, by first name, as
     * "sms [..] mail [..]": readable only by a test's own call.
     */
    public static String invitations(int eventId) {
        synchronized (LOCK) {
            Event e = st.events.get(eventId);
            List<List<String>> names = new ArrayList<>();
            for (Set<Integer> ids : Arrays.asList(e.sms, e.mail)) {
                List<String> list = new ArrayList<>();
                ids.forEach(id -> list.add(st.contacts.get(id).firstName));
                list.sort(null);
                names.add(list);
            }
            return "sms " + names.get(0) + " mail " + names.get(1);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req q = new Req(ex);
            synchronized (LOCK) {
                if (st == null) {
                    throw new Fail(503, "Сервер остановлен");
                }
                reply = route(q);
            }
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", f.getMessage());
            reply = Reply.json(f.status, o);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", e.toString());
            reply = Reply.json(500, o);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            ex.getResponseBody().write(reply.body);
        }
        ex.close();
    }

    private static Reply route(Req q) {
        String path = q.path;
        if (path.startsWith("/api/")) {
            return api(q, trim(path.substring(5)));
        }
        String[] seg = trim(path).split("/");
        if (seg.length >= 2 && seg[0].equals("media") && q.method.equals("GET")) {
            Media m = st.media.get(toInt(seg[1]));
            if (m == null) {
                throw new Fail(404, "Файл не найден");
            }
            return new Reply(200, m.mime, m.data);
        }
        if (seg.length == 2 && seg[0].equals("static")) {
            return new Reply(200, "image/png", placeholderPng(seg[1]));
        }
        if (seg.length == 2 && seg[0].equals("pay")) {
            return paymentPage(payment(seg[1]));
        }
        if (seg.length == 2 && seg[0].equals("payment")) {
            Payment p = payment(seg[1]);
            if (!p.paid) {
                throw new Fail(402, "Платёж не оплачен");
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", "paid");
            o.addProperty("amount", p.amount);
            return Reply.json(200, o);
        }
        throw new Fail(404, "Не найдено");
    }

    private static Reply api(Req q, String p) {
        String m = q.method;
        String[] seg = p.split("/");
        switch (m + " " + p) {
            case "POST signup":
                return Reply.json(201, register(q));
            case "POST signin/get-token":
                return Reply.json(200, getToken(q));
            case "POST social/auth/mobile":
                return Reply.json(200, socialLogin(q));
            case "POST password/forgot":
                return remind(q);
            case "POST password/reset":
                return resetPassword(q);
            case "POST password/set":
                return setPassword(q);
            case "POST phone/resend_confirmation":
                return resendCode(q);
            case "POST phone/submit_code":
                return submitCode(q);
            case "GET profile":
                return Reply.json(200, userJson(auth(q), true));
            case "POST profile":
                return Reply.json(200, updateProfile(q));
            case "POST profile/delete":
                return deleteProfile(q);
            case "GET profile/ballance":
                return Reply.json(200, balance(auth(q)));
            case "POST fcm/v1/devices":
                return Reply.json(201, registerDevice(q));
            case "POST feedback":
                return Reply.json(201, feedback(q));
            case "POST media":
                return Reply.json(201, mediaJson(upload(q)));
            case "GET events":
                return Reply.json(200, list(events(q)));
            case "POST events":
                return Reply.json(201, eventJson(createEvent(q), q.user));
            case "DELETE events":
                return deleteEvents(q);
            case "GET events/invitations":
                return Reply.json(200, list(styles()));
            case "GET contacts":
                return Reply.json(200, list(contacts(q)));
            case "POST contacts":
                return Reply.json(201, contactJson(saveContact(q, new Contact()), null));
            case "GET comments":
                return Reply.json(200, list(comments(q, false)));
            case "GET comments/private":
                return Reply.json(200, list(comments(q, true)));
            case "POST comments":
                return Reply.json(201, commentJson(addComment(q)));
            case "GET notifications":
                return Reply.json(200, list(notifications(q)));
            case "GET categories":
                return Reply.json(200, list(categories(q)));
            case "GET stores":
                return Reply.json(200, list(stores()));
            case "GET products":
                return Reply.json(200, findProducts(q));
            case "POST products":
                return Reply.json(201, productJson(createProduct(q)));
            case "POST payment/present":
                return Reply.json(200, requestPayment(q));
            case "POST guest/vote":
                return vote(q);
            default:
                break;
        }
        if (seg.length == 2 && seg[0].equals("events")) {
            if (m.equals("GET")) {
                return Reply.json(200, eventJson(visibleEvent(q, toInt(seg[1])), q.user));
            }
            if (m.equals("PATCH")) {
                return Reply.json(200, eventJson(editEvent(q, toInt(seg[1])), q.user));
            }
        }
        if (seg.length == 2 && seg[0].equals("contacts")) {
            Contact c = ownContact(q, toInt(seg[1]));
            if (m.equals("POST")) {
                return Reply.json(200, contactJson(saveContact(q, c), null));
            }
            if (m.equals("DELETE")) {
                return Reply.json(200, deleteContact(c));
            }
        }
        if (seg.length == 2 && seg[0].equals("products") && m.equals("GET")) {
            return Reply.json(200, productJson(product(toInt(seg[1]))));
        }
        throw new Fail(404, "Не найдено");
    }

    // ---------------------------------------------------------------- account

    private static JsonObject register(Req q) {
        String email = q.text("email").trim();
        String password = q.text("password");
        if (email.isEmpty() || !email.contains("@")) {
            throw new Fail(400, "Укажите правильный e-mail");
        }
        if (password.isEmpty()) {
            throw new Fail(400, "Укажите пароль");
        }
        if (st.userByLogin(email) != null) {
            throw new Fail(400, "Пользователь с таким e-mail уже зарегистрирован");
        }
        User u = new User();
        u.id = st.next("user");
        u.email = email;
        u.password = password;
        u.firstName = q.get("first_name");
        u.lastName = q.get("last_name");
        u.phone = q.get("phone");
        st.users.put(u.id, u);
        Part pic = q.file("userpic");
        if (pic != null) {
            u.picture = store(pic, u.id).id;
        }
        return userJson(u, true);
    }

    private static JsonObject getToken(Req q) {
        User u = st.userByLogin(q.text("username").trim());
        if (u == null || !u.password.equals(q.text("password"))) {
            throw new Fail(400, "Неверный логин или пароль");
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", st.newToken(u));
        return o;
    }

    private static JsonObject socialLogin(Req q) {
        String network = q.text("network");
        String uid = q.text("uid");
        if (uid.isEmpty() || q.text("access_token").isEmpty()) {
            throw new Fail(400, "Нет данных входа через социальную сеть");
        }
        String key = network + ":" + uid;
        User u = null;
        for (User x : st.users.values()) {
            if (x.deleted == 0 && x.social.contains(key)) {
                u = x;
            }
        }
        String email = q.text("email").trim();
        if (u == null && !email.isEmpty()) {
            u = st.userByLogin(email);
        }
        if (u == null) {
            u = new User();
            u.id = st.next("user");
            u.email = email.isEmpty() ? null : email;
            u.password = st.randomHex(8);
            // The name comes from the network, asked with the uid and token.
            String token = q.text("access_token");
            String[] names = "3".equals(network) ? Odnoklassniki.accountName(uid, token)
                    : "6".equals(network) ? MailRuStub.accountName(uid, token) : null;
            if (names != null) {
                u.firstName = names[0];
                u.lastName = names[1];
            }
            st.users.put(u.id, u);
        }
        u.social.add(key);
        JsonObject o = new JsonObject();
        o.addProperty("token", st.newToken(u));
        o.add("user", userJson(u, true));
        return o;
    }

    private static Reply remind(Req q) {
        String email = q.text("email").trim();
        if (email.isEmpty()) {
            throw new Fail(400, "Укажите e-mail");
        }
        User u = st.userByLogin(email);
        if (u == null) {
            throw new Fail(404, "Пользователь с таким e-mail не найден");
        }
        u.restoreToken = st.randomHex(16);
        return status();
    }

    private static Reply resetPassword(Req q) {
        User u = auth(q);
        if (!u.password.equals(q.text("old_password"))) {
            throw new Fail(400, "Неверный текущий пароль");
        }
        if (q.text("new_password").isEmpty()) {
            throw new Fail(400, "Укажите новый пароль");
        }
        u.password = q.text("new_password");
        return status();
    }

    private static Reply setPassword(Req q) {
        User u = auth(q);
        if (q.text("password").isEmpty()) {
            throw new Fail(400, "Укажите пароль");
        }
        u.password = q.text("password");
        return status();
    }

    private static Reply resendCode(Req q) {
        User u = auth(q);
        if (u.phone == null || digits(u.phone).length() < 10) {
            throw new Fail(400, "Телефон не указан");
        }
        u.phoneCode = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        return status();
    }

    private static Reply submitCode(Req q) {
        User u = auth(q);
        if (u.phoneCode == null || !u.phoneCode.equals(q.text("code").trim())) {
            throw new Fail(400, "Неверный код подтверждения");
        }
        u.phoneVerified = 1;
        u.phoneCode = null;
        return status();
    }

    private static JsonObject updateProfile(Req q) {
        User u = auth(q);
        if (q.has("is_visible")) {
            u.visible = toInt(q.get("is_visible"));
        }
        if (q.has("email_subscribe")) {
            u.emailSubscribe = toInt(q.get("email_subscribe"));
        }
        if (q.has("email")) {
            String email = q.text("email").trim();
            User other = st.userByLogin(email);
            if (email.isEmpty() || !email.contains("@")) {
                throw new Fail(400, "Укажите правильный e-mail");
            }
            if (other != null && other != u) {
                throw new Fail(400, "Пользователь с таким e-mail уже зарегистрирован");
            }
            if (!email.equalsIgnoreCase(u.email)) {
                u.emailVerified = 0;
            }
            u.email = email;
        }
        if (q.has("first_name")) {
            u.firstName = q.get("first_name");
        }
        if (q.has("last_name")) {
            u.lastName = q.get("last_name");
        }
        if (q.has("phone")) {
            if (!digits(q.text("phone")).equals(digits(u.phone == null ? "" : u.phone))) {
                u.phoneVerified = 0;
                u.phoneCode = null;
            }
            u.phone = q.get("phone");
        }
        if (q.has("text_status")) {
            u.textStatus = q.get("text_status");
        }
        if (q.has("birth_date")) {
            u.birth = parseDate(q.get("birth_date"), "dd.MM.yyyy");
        }
        Part pic = q.file("userpic");
        if (pic != null) {
            u.picture = store(pic, u.id).id;
        }
        return userJson(u, true);
    }

    private static Reply deleteProfile(Req q) {
        User u = auth(q);
        u.deleted = 1;
        st.tokens.values().removeIf(id -> id == u.id);
        return status();
    }

    private static JsonObject balance(User u) {
        int total = 0;
        int reserved = 0;
        Date now = new Date();
        for (Payment p : st.payments.values()) {
            Event e = st.eventOfGift(p.gift);
            if (p.paid && e != null && e.owner == u.id) {
                total += p.amount;
                if (e.date.after(now)) {
                    reserved += p.amount;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.addProperty("reserved", reserved);
        return o;
    }

    private static JsonObject registerDevice(Req q) {
        User u = auth(q);
        String devId = q.text("dev_id");
        if (devId.isEmpty()) {
            throw new Fail(400, "Не указан идентификатор устройства");
        }
        for (Map<String, JsonObject> devices : st.devices.values()) {
            devices.remove(devId);
        }
        JsonObject d = new JsonObject();
        d.addProperty("dev_id", devId);
        d.addProperty("reg_id", q.get("reg_id"));
        d.addProperty("is_active", true);
        d.addProperty("name", "Android");
        st.devices.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(devId, d);
        return d;
    }

    private static JsonObject feedback(Req q) {
        if (q.text("text").trim().isEmpty()) {
            throw new Fail(400, "Введите сообщение");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", st.next("feedback"));
        o.addProperty("name", q.get("name"));
        o.addProperty("email", q.get("email"));
        o.addProperty("text", q.get("text"));
        o.addProperty("date_added", formatDate(new Date()));
        st.feedback.add(o);
        return o;
    }

    // ---------------------------------------------------------------- media

    private static Media upload(Req q) {
        User u = auth(q);
        Part file = q.file("file_content");
        if (file == null) {
            throw new Fail(400, "Файл не передан");
        }
        Media md = store(file, u.id);
        md.temp = toInt(q.get("temp_file"));
        md.position = toInt(q.get("position"));
        return md;
    }

    private static Media store(Part part, int owner) {
        Media md = new Media();
        md.id = st.next("media");
        md.owner = owner;
        md.data = part.data;
        String name = part.filename != null && !part.filename.isEmpty() ? part.filename : "file.jpg";
        md.name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String guess = URLConnection.guessContentTypeFromName(md.name);
        md.mime = guess != null ? guess : part.type != null ? part.type : "application/octet-stream";
        st.media.put(md.id, md);
        return md;
    }

    private static List<Integer> mediaIds(String ids) {
        List<Integer> result = new ArrayList<>();
        for (int id : ids(ids)) {
            if (!st.media.containsKey(id)) {
                throw new Fail(400, "Файл " + id + " не найден");
            }
            result.add(id);
        }
        return result;
    }

    // ---------------------------------------------------------------- events

    private static List<JsonElement> events(Req q) {
        User u = auth(q);
        boolean guest = toInt(q.get("guest_events")) == 1;
        List<Event> found = new ArrayList<>();
        for (Event e : st.events.values()) {
            if (!e.deleted && (guest ? e.owner != u.id && guestContact(e, u) != null : e.owner == u.id)) {
                found.add(e);
            }
        }
        String ordering = q.text("ordering");
        Comparator<Event> order = ordering.replace("-", "").equals("date")
                ? Comparator.comparing((Event e) -> e.date) : Comparator.comparing((Event e) -> e.id);
        found.sort(ordering.startsWith("-") ? order.reversed() : order);
        List<JsonElement> out = new ArrayList<>();
        for (Event e : found) {
            out.add(eventJson(e, u));
        }
        return out;
    }

    private static Event createEvent(Req q) {
        User u = auth(q);
        Event e = new Event();
        e.owner = u.id;
        e.added = new Date();
        if (q.text("name").trim().isEmpty()) {
            throw new Fail(400, "Укажите название события");
        }
        applyEvent(q, e);
        if (e.date == null) {
            throw new Fail(400, "Укажите дату события");
        }
        Part picture = q.file("picture");
        if (picture != null) {
            e.picture = store(picture, u.id).id;
        }
        e.sms.addAll(guestIds(e, q.text("guests_sms_list")));
        e.mail.addAll(guestIds(e, q.text("guests_mail_list")));
        e.id = st.next("event");
        st.events.put(e.id, e);
        return e;
    }

    private static Event editEvent(Req q, int id) {
        Event e = visibleEvent(q, id);
        if (e.owner != q.user.id) {
            throw new Fail(403, "Изменять событие может только организатор");
        }
        if (q.has("name") && q.text("name").trim().isEmpty()) {
            throw new Fail(400, "Укажите название события");
        }
        applyEvent(q, e);
        if (q.has("background_media_pk")) {
            e.picture = mediaIds(q.get("background_media_pk")).get(0);
        }
        for (int product : ids(q.text("remove_presents"))) {
            e.gifts.removeIf(g -> g.product == product);
        }
        addPresents(e, q.text("add_presents"));
        return e;
    }

    /** Fields that creating and editing an event share; absent fields stay as they are. */
    private static void applyEvent(Req q, Event e) {
        if (q.has("name")) {
            e.name = q.get("name");
        }
        if (q.has("description")) {
            e.description = q.get("description");
        }
        if (q.has("kind")) {
            e.kind = toInt(q.get("kind"));
        }
        if (q.has("address")) {
            e.address = q.get("address");
        }
        if (q.has("template")) {
            e.template = q.get("template");
        }
        if (q.has("date")) {
            e.date = parseDate(q.get("date"), "yyyy-MM-dd HH:mm");
        }
        if (q.has("location")) {
            String[] ll = q.text("location").split("\\|");
            try {
                e.location = String.format(Locale.US, "%s|%s",
                        Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
            } catch (RuntimeException bad) {
                throw new Fail(400, "Неверное место: " + q.get("location"));
            }
        }
        if (q.has("sms_inform")) {
            e.smsInform = toInt(q.get("sms_inform"));
        }
        if (q.has("email_inform")) {
            e.emailInform = toInt(q.get("email_inform"));
        }
        if (q.has("show_guests")) {
            e.showGuests = toInt(q.get("show_guests"));
        }
        if (q.has("attached_media")) {
            e.media = mediaIds(q.get("attached_media"));
            for (int i = 0; i < e.media.size(); i++) {
                Media md = st.media.get(e.media.get(i));
                md.temp = 0;
                md.position = i;
            }
        }
        if (q.has("guests_list")) {
            Map<Integer, String> guests = new LinkedHashMap<>();
            for (int id : ids(q.text("guests_list"))) {
                Contact c = st.contacts.get(id);
                if (c == null || c.owner != e.owner) {
                    throw new Fail(400, "Контакт " + id + " не найден");
                }
                String hash = e.guests.get(id);
                guests.put(id, hash != null ? hash : st.randomHex(12));
            }
            e.guests = guests;
            e.votes.keySet().retainAll(guests.keySet());
            e.sms.retainAll(guests.keySet());
            e.mail.retainAll(guests.keySet());
        }
        addPresents(e, q.text("presents"));
        e.modified = new Date();
    }

    private static void addPresents(Event e, String productIds) {
        for (int product : ids(productIds)) {
            product(product);
            boolean present = false;
            for (Gift g : e.gifts) {
                present |= g.product == product;
            }
            if (!present) {
                Gift g = new Gift();
                g.id = st.next("gift");
                g.product = product;
                st.gifts.put(g.id, g);
                e.gifts.add(g);
            }
        }
    }

    private static Set<Integer> guestIds(Event e, String ids) {
        Set<Integer> result = new HashSet<>();
        for (int id : ids(ids)) {
            if (!e.guests.containsKey(id)) {
                throw new Fail(400, "Контакт " + id + " не приглашён");
            }
            result.add(id);
        }
        return result;
    }

    private static Reply deleteEvents(Req q) {
        User u = auth(q);
        List<Event> doomed = new ArrayList<>();
        for (int id : ids(q.text("pks"))) {
            Event e = st.events.get(id);
            if (e == null || e.deleted || e.owner != u.id) {
                throw new Fail(404, "Событие " + id + " не найдено");
            }
            doomed.add(e);
        }
        for (Event e : doomed) {
            e.deleted = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("deleted", doomed.size());
        return Reply.json(200, o);
    }

    /** An event the caller organizes or is invited to. */
    private static Event visibleEvent(Req q, int id) {
        User u = auth(q);
        Event e = st.events.get(id);
        if (e == null || e.deleted || (e.owner != u.id && guestContact(e, u) == null)) {
            throw new Fail(404, "Событие не найдено");
        }
        return e;
    }

    /** The guest contact of the event that stands for this user, or null. */
    private static Contact guestContact(Event e, User u) {
        for (int id : e.guests.keySet()) {
            Contact c = st.contacts.get(id);
            if (c != null && linkedUser(c) == u.id) {
                return c;
            }
        }
        return null;
    }

    private static List<JsonElement> styles() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement s : st.catalog.getAsJsonArray("styles")) {
            JsonObject o = new JsonObject();
            String name = s.getAsJsonObject().get("name").getAsString();
            o.addProperty("name", name);
            o.addProperty("image_url", base + "/static/style_" + name + ".png");
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- contacts

    private static List<JsonElement> contacts(Req q) {
        User u = auth(q);
        List<JsonElement> out = new ArrayList<>();
        for (Contact c : st.contacts.values()) {
            if (c.owner == u.id) {
                out.add(contactJson(c, null));
            }
        }
        return out;
    }

    private static Contact ownContact(Req q, int id) {
        Contact c = st.contacts.get(id);
        if (c == null || c.owner != auth(q).id) {
            throw new Fail(404, "Контакт не найден");
        }
        return c;
    }

    private static Contact saveContact(Req q, Contact c) {
        User u = auth(q);
        String first = q.has("first_name") ? q.text("first_name").trim() : c.firstName;
        if (first == null || first.isEmpty()) {
            throw new Fail(400, "Укажите имя");
        }
        c.firstName = first;
        if (q.has("last_name")) {
            c.lastName = q.get("last_name");
        }
        if (q.has("origin")) {
            c.origin = toInt(q.get("origin"));
        }
        if (q.has("social_id")) {
            c.socialId = q.get("social_id");
        }
        if (q.has("email")) {
            c.email = q.get("email");
        }
        if (q.has("picture_url")) {
            c.pictureUrl = q.get("picture_url");
        }
        if (q.has("phone")) {
            c.phone = q.get("phone");
        }
        if (q.has("birthday")) {
            c.birthday = parseDate(q.get("birthday"), "dd.MM.yyyy");
        }
        Part picture = q.file("picture");
        if (picture != null) {
            c.picture = store(picture, u.id).id;
        }
        if (c.id == 0) {
            c.id = st.next("contact");
            c.owner = u.id;
            st.contacts.put(c.id, c);
        }
        return c;
    }

    private static JsonObject deleteContact(Contact c) {
        JsonObject o = contactJson(c, null);
        st.contacts.remove(c.id);
        for (Event e : st.events.values()) {
            e.guests.remove(c.id);
            e.votes.remove(c.id);
            e.sms.remove(c.id);
            e.mail.remove(c.id);
        }
        return o;
    }

    /** Id of the registered user a contact stands for (same e-mail or phone), or 0. */
    private static int linkedUser(Contact c) {
        String phone = c.phone == null ? "" : digits(c.phone);
        for (User u : st.users.values()) {
            if (u.deleted != 0) {
                continue;
            }
            boolean mail = c.email != null && u.email != null && c.email.trim().equalsIgnoreCase(u.email);
            boolean tel = phone.length() >= 10 && u.phone != null && digits(u.phone).length() >= 10
                    && tail(phone).equals(tail(digits(u.phone)));
            if (mail || tel) {
                return u.id;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- chat

    private static List<JsonElement> comments(Req q, boolean priv) {
        Event e = visibleEvent(q, toInt(q.get("event")));
        User u = q.user;
        Integer thread = priv ? thread(e, u, toInt(q.get("guest_id"))) : null;
        List<JsonElement> out = new ArrayList<>();
        for (Comment c : st.comments.values()) {
            if (c.event == e.id && c.priv == priv && (!priv || c.thread.equals(thread))) {
                // Newest first, as the chat shows them (a new comment goes in at the top).
                out.add(0, commentJson(c));
            }
        }
        for (Note n : st.notes) {
            Comment c = st.comments.get(n.comment);
            if (n.user == u.id && c.event == e.id && c.priv == priv && (!priv || c.thread.equals(thread))) {
                n.watched = 1;
            }
        }
        return out;
    }

    /** The guest contact of a private thread: the organizer names it, a guest is it. */
    private static Integer thread(Event e, User u, int contactId) {
        if (e.owner == u.id) {
            if (!e.guests.containsKey(contactId)) {
                throw new Fail(404, "Гость не найден");
            }
            return contactId;
        }
        return guestContact(e, u).id;
    }

    private static Comment addComment(Req q) {
        Event e = visibleEvent(q, toInt(q.get("event")));
        User u = q.user;
        Comment c = new Comment();
        c.event = e.id;
        c.author = u.id;
        c.priv = toInt(q.get("is_private")) == 1;
        c.text = q.text("text");
        c.media = mediaIds(q.text("mediafiles_list"));
        if (c.text.trim().isEmpty() && c.media.isEmpty()) {
            throw new Fail(400, "Пустое сообщение");
        }
        if (c.priv) {
            c.thread = thread(e, u, toInt(q.get("to_contact")));
        }
        Contact guest = guestContact(e, u);
        c.contact = e.owner == u.id || guest == null ? null : guest.id;
        c.added = new Date();
        c.id = st.next("comment");
        st.comments.put(c.id, c);
        Set<Integer> readers = new HashSet<>();
        readers.add(e.owner);
        for (int id : e.guests.keySet()) {
            if (!c.priv || id == c.thread) {
                readers.add(linkedUser(st.contacts.get(id)));
            }
        }
        readers.remove(0);
        readers.remove(u.id);
        for (int reader : readers) {
            Note n = new Note();
            n.id = st.next("note");
            n.user = reader;
            n.comment = c.id;
            n.added = c.added;
            st.notes.add(n);
        }
        return c;
    }

    private static List<JsonElement> notifications(Req q) {
        User u = auth(q);
        List<JsonElement> out = new ArrayList<>();
        for (int i = st.notes.size() - 1; i >= 0; i--) {
            Note n = st.notes.get(i);
            Comment c = st.comments.get(n.comment);
            if (n.user == u.id && !st.events.get(c.event).deleted) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                JsonObject ev = new JsonObject();
                ev.addProperty("id", c.event);
                ev.addProperty("private", c.priv);
                o.add("event", ev);
                o.addProperty("kind", 1);
                o.addProperty("is_watched", n.watched);
                o.addProperty("date_added", formatDate(n.added));
                o.addProperty("user", c.author);
                o.addProperty("comment", c.id);
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- shop

    private static List<JsonElement> categories(Req q) {
        Integer parent = q.has("parent") && toInt(q.get("parent")) != 0 ? toInt(q.get("parent")) : null;
        Integer store = q.has("store") ? toInt(q.get("store")) : null;
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement el : st.catalog.getAsJsonArray("categories")) {
            JsonObject c = el.getAsJsonObject();
            if (java.util.Objects.equals(intOrNull(c, "parent"), parent)
                    && (store == null || store.equals(intOrNull(c, "store")))) {
                out.add(categoryJson(c));
            }
        }
        return out;
    }

    private static JsonObject categoryJson(JsonObject c) {
        JsonObject o = new JsonObject();
        int id = c.get("id").getAsInt();
        Integer parent = intOrNull(c, "parent");
        Integer store = intOrNull(c, "store");
        o.addProperty("id", id);
        o.addProperty("name", c.get("name").getAsString());
        o.addProperty("parent", parent == null ? null : String.valueOf(parent));
        o.add("store", store == null ? null : storeJson(st.store(store)));
        boolean child = false;
        for (JsonElement el : st.catalog.getAsJsonArray("categories")) {
            child |= Integer.valueOf(id).equals(intOrNull(el.getAsJsonObject(), "parent"));
        }
        o.addProperty("has_child", child);
        o.add("image", pictures(base + "/static/category_" + id + ".png"));
        o.addProperty("yml_cat_id", String.valueOf(id));
        o.addProperty("yml_cat_parent_id", parent == null ? null : String.valueOf(parent));
        o.addProperty("updated_date", st.catalogDate);
        return o;
    }

    private static List<JsonElement> stores() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement s : st.catalog.getAsJsonArray("stores")) {
            out.add(storeJson(s.getAsJsonObject()));
        }
        return out;
    }

    private static JsonObject storeJson(JsonObject s) {
        JsonObject o = new JsonObject();
        int id = s.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("name", s.get("name").getAsString());
        o.add("description", s.get("description"));
        o.add("url", s.get("url"));
        o.addProperty("is_active", s.get("is_active").getAsBoolean());
        o.addProperty("is_deleted", false);
        o.add("image", pictures(base + "/static/store_" + id + ".png"));
        JsonArray cats = new JsonArray();
        for (JsonElement el : st.catalog.getAsJsonArray("categories")) {
            if (Integer.valueOf(id).equals(intOrNull(el.getAsJsonObject(), "store"))) {
                cats.add(el.getAsJsonObject().get("id"));
            }
        }
        o.add("categories", cats);
        return o;
    }

    private static JsonObject findProducts(Req q) {
        String search = q.text("search").trim().toLowerCase(Locale.ROOT);
        Integer store = q.has("store") ? toInt(q.get("store")) : null;
        Integer category = q.has("category") ? toInt(q.get("category")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (p.has("owner")) {
                continue;
            }
            String text = (p.get("name").getAsString() + " " + str(p, "description")).toLowerCase(Locale.ROOT);
            if ((search.isEmpty() || text.contains(search))
                    && (store == null || store.equals(intOrNull(p, "store")))
                    && (category == null || inCategory(intOrNull(p, "category"), category))) {
                found.add(p);
            }
        }
        String ordering = q.text("ordering");
        String field = ordering.replace("-", "");
        if (field.equals("name") || field.equals("price")) {
            Comparator<JsonObject> order = field.equals("name")
                    ? Comparator.comparing((JsonObject p) -> p.get("name").getAsString())
                    : Comparator.comparingInt((JsonObject p) -> p.get("price").getAsInt());
            found.sort(ordering.startsWith("-") ? order.reversed() : order);
        }
        int page = q.has("page") ? toInt(q.get("page")) : 1;
        if (page < 1) {
            throw new Fail(404, "Неверная страница");
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            results.add(productJson(found.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", found.size());
        o.add("results", results);
        return o;
    }

    private static boolean inCategory(Integer category, int root) {
        while (category != null) {
            if (category == root) {
                return true;
            }
            category = intOrNull(st.category(category), "parent");
        }
        return false;
    }

    private static JsonObject product(int id) {
        JsonObject p = st.products.get(id);
        if (p == null) {
            throw new Fail(404, "Товар не найден");
        }
        return p;
    }

    private static JsonObject productJson(JsonObject p) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : p.entrySet()) {
            if (!en.getKey().equals("image") && !en.getKey().equals("owner")) {
                o.add(en.getKey(), en.getValue());
            }
        }
        JsonElement image = p.get("image");
        if (image != null && image.isJsonPrimitive()) {
            String name = image.getAsString();
            o.add("image", pictures(name.startsWith("/") ? base + name : base + "/static/" + name));
        }
        return o;
    }

    private static JsonObject createProduct(Req q) {
        User u = auth(q);
        String name = q.text("name").trim();
        if (name.isEmpty()) {
            throw new Fail(400, "Укажите название подарка");
        }
        int price = toInt(q.get("price"));
        if (price <= 0) {
            throw new Fail(400, "Укажите цену подарка");
        }
        JsonObject p = new JsonObject();
        if (q.has("id")) {
            // An own gift sent with its id is saved over the stored one.
            p = product(toInt(q.get("id")));
            if (!Integer.valueOf(u.id).equals(intOrNull(p, "owner"))) {
                throw new Fail(403, "Изменять можно только свой подарок");
            }
        } else {
            p.addProperty("id", st.next("product"));
        }
        p.addProperty("name", name);
        p.addProperty("price", price);
        p.addProperty("description", q.get("description"));
        p.addProperty("store", -13);
        p.addProperty("owner", u.id);
        Part picture = q.file("image");
        if (picture != null) {
            Media md = store(picture, u.id);
            p.addProperty("image", "/media/" + md.id + "/" + md.name);
        }
        st.products.put(p.get("id").getAsInt(), p);
        return p;
    }

    // ---------------------------------------------------------------- billing and votes

    private static JsonObject requestPayment(Req q) {
        User u = auth(q);
        Gift g = st.gifts.get(toInt(q.get("present")));
        Event e = g == null ? null : st.eventOfGift(g.id);
        if (e == null || e.deleted || (e.owner != u.id && guestContact(e, u) == null)) {
            throw new Fail(404, "Подарок не найден");
        }
        int amount = toInt(q.get("amount"));
        int left = product(g.product).get("price").getAsInt() - g.collected;
        if (amount <= 0 || amount > left) {
            throw new Fail(400, "Сумма должна быть от 1 до " + left + " ₽");
        }
        Payment p = new Payment();
        p.id = st.next("payment");
        p.gift = g.id;
        p.user = u.id;
        p.amount = amount;
        p.visible = toInt(q.get("visible")) == 1;
        st.payments.put(p.id, p);
        JsonObject o = new JsonObject();
        o.addProperty("method", "GET");
        o.addProperty("submit_url", base + "/pay/" + p.id + "/");
        return o;
    }

    private static Payment payment(String id) {
        Payment p = st.payments.get(toInt(id));
        if (p == null) {
            throw new Fail(404, "Платёж не найден");
        }
        return p;
    }

    private static Reply paymentPage(Payment p) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Оплата</title></head>"
                + "<body><h1>Оплата подарка</h1><p>Подарок: " + escape(product(st.gifts.get(p.gift).product)
                .get("name").getAsString()) + "</p><p>Сумма: " + p.amount + " ₽</p><p>Статус: "
                + (p.paid ? "оплачено" : "не оплачено") + "</p><p><a href=\"" + base + "/payment/" + p.id
                + "/\">Вернуться в приложение</a></p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply vote(Req q) {
        String hash = q.headers.getFirst("X-Guest");
        for (Event e : st.events.values()) {
            for (Map.Entry<Integer, String> g : e.guests.entrySet()) {
                if (!e.deleted && g.getValue().equals(hash)) {
                    int vote = toInt(q.get("vote"));
                    if (vote < 1 || vote > 3) {
                        throw new Fail(400, "Неверный ответ на приглашение");
                    }
                    e.votes.put(g.getKey(), vote);
                    JsonObject o = new JsonObject();
                    o.addProperty("event", e.id);
                    o.addProperty("vote", vote);
                    return Reply.json(200, o);
                }
            }
        }
        throw new Fail(404, "Приглашение не найдено");
    }

    // ---------------------------------------------------------------- JSON shapes

    private static JsonObject userJson(User u, boolean relativePictures) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("text_status", u.textStatus);
        o.addProperty("language", "ru");
        o.addProperty("birth_date", u.birth == null ? null : formatDate(u.birth));
        o.addProperty("is_active", u.deleted == 0);
        o.addProperty("is_visible", u.visible);
        o.addProperty("is_deleted", u.deleted);
        o.addProperty("vip_status", 0);
        o.addProperty("gender", 0);
        o.addProperty("is_email_verified", u.emailVerified);
        o.addProperty("is_phone_verified", u.phoneVerified);
        o.addProperty("email_subscribe", u.emailSubscribe);
        Media md = u.picture == null ? null : st.media.get(u.picture);
        String path = md == null ? null : "/media/" + md.id + "/" + md.name;
        o.add("userpic", pictures(path == null || relativePictures ? path : base + path));
        return o;
    }

    private static JsonObject contactJson(Contact c, Event e) {
        JsonObject o = new JsonObject();
        int user = linkedUser(c);
        o.addProperty("id", c.id);
        o.addProperty("user", user);
        o.addProperty("first_name", c.firstName);
        o.addProperty("last_name", c.lastName);
        o.addProperty("email", c.email);
        o.addProperty("phone", c.phone);
        o.addProperty("origin", c.origin);
        o.addProperty("social_id", c.socialId);
        o.addProperty("picture_url", c.pictureUrl);
        o.addProperty("birthday", c.birthday == null ? null : formatDate(c.birthday));
        o.addProperty("is_verified", user != 0 ? 1 : 0);
        if (c.picture != null) {
            Media md = st.media.get(c.picture);
            o.add("picture", pictures(base + "/media/" + md.id + "/" + md.name));
        }
        if (e != null) {
            o.addProperty("invitation_url", base + "/event/" + e.guests.get(c.id));
        }
        return o;
    }

    private static JsonObject eventJson(Event e, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("name", e.name);
        o.addProperty("description", e.description);
        o.addProperty("kind", e.kind);
        o.addProperty("template", e.template);
        o.addProperty("date", formatDate(e.date));
        o.addProperty("address", e.address);
        o.addProperty("location", e.location);
        o.addProperty("is_draft", 0);
        o.addProperty("date_added", formatDate(e.added));
        o.addProperty("date_modified", formatDate(e.modified));
        o.addProperty("sms_inform", e.smsInform);
        o.addProperty("email_inform", e.emailInform);
        o.addProperty("show_guests", e.showGuests);
        o.add("organizer", userJson(st.users.get(e.owner), false));
        // A guest sees the whole list only when the organizer shows it; otherwise just himself.
        Contact self = viewer == null || viewer.id == e.owner ? null : guestContact(e, viewer);
        JsonArray guests = new JsonArray();
        JsonObject votes = new JsonObject();
        String[] keys = {"uknown", "arriving", "not_sure", "not_arriving"};
        int[] amounts = new int[4];
        for (int i = 1; i < 4; i++) {
            votes.add(keys[i], new JsonArray());
        }
        for (int id : e.guests.keySet()) {
            Contact c = st.contacts.get(id);
            int vote = e.votes.getOrDefault(id, 0);
            amounts[vote]++;
            if (self == null || e.showGuests == 1 || c == self) {
                guests.add(contactJson(c, e));
                if (vote != 0) {
                    votes.getAsJsonArray(keys[vote]).add(contactJson(c, null));
                }
            }
        }
        JsonObject counts = new JsonObject();
        for (int i = 0; i < 4; i++) {
            counts.addProperty(keys[i], amounts[i]);
        }
        votes.add("amounts", counts);
        o.add("guests", guests);
        o.add("guest_votes", votes);
        JsonArray gifts = new JsonArray();
        for (Gift g : e.gifts) {
            gifts.add(giftJson(g));
        }
        o.add("selected_presents", gifts);
        JsonArray media = new JsonArray();
        for (int id : e.media) {
            media.add(mediaJson(st.media.get(id)));
        }
        o.add("mediafiles", media);
        if (e.picture != null) {
            Media md = st.media.get(e.picture);
            o.add("picture", pictures(base + "/media/" + md.id + "/" + md.name));
        }
        return o;
    }

    private static JsonObject giftJson(Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("product", g.product);
        o.addProperty("collected", g.collected);
        JsonArray transactions = new JsonArray();
        for (Payment p : st.payments.values()) {
            if (p.gift == g.id && p.paid) {
                User u = st.users.get(p.user);
                Media md = u.picture == null ? null : st.media.get(u.picture);
                JsonObject t = new JsonObject();
                t.addProperty("first_name", p.visible ? u.firstName : "Аноним");
                // An anonymous payer, or one without a last name, has an empty last name.
                t.addProperty("last_name", p.visible && u.lastName != null ? u.lastName : "");
                t.add("picture", pictures(p.visible && md != null ? "/media/" + md.id + "/" + md.name : null));
                t.addProperty("amount", p.amount);
                transactions.add(t);
            }
        }
        o.addProperty("amount", transactions.size());
        o.add("transactions", transactions);
        return o;
    }

    private static JsonObject mediaJson(Media md) {
        String url = base + "/media/" + md.id + "/" + md.name;
        JsonObject o = new JsonObject();
        o.addProperty("id", md.id);
        o.addProperty("is_visible", 1);
        o.addProperty("profile_media", 0);
        o.addProperty("temp_file", md.temp);
        o.addProperty("position", md.position);
        o.addProperty("name", md.name);
        o.addProperty("mime", md.mime);
        o.addProperty("link", url);
        o.add("file_content", pictures(url));
        return o;
    }

    private static JsonObject commentJson(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("event", c.event);
        o.addProperty("is_private", c.priv ? 1 : 0);
        o.addProperty("text", c.text);
        o.addProperty("sender", c.author);
        if (c.thread != null) {
            o.addProperty("to_contact", c.thread);
        }
        o.addProperty("date_added", formatDate(c.added));
        JsonObject user = new JsonObject();
        user.add("profile", userJson(st.users.get(c.author), false));
        o.add("user", user);
        if (c.contact != null && st.contacts.containsKey(c.contact)) {
            o.add("contact", contactJson(st.contacts.get(c.contact), null));
        }
        JsonArray media = new JsonArray();
        for (int id : c.media) {
            media.add(mediaJson(st.media.get(id)));
        }
        o.add("mediafiles", media);
        return o;
    }

    private static JsonObject pictures(String url) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"url", "url_400", "url_100", "url_50"}) {
            o.addProperty(key, url);
        }
        return o;
    }

    private static JsonObject list(List<JsonElement> items) {
        JsonArray results = new JsonArray();
        for (JsonElement item : items) {
            results.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", items.size());
        o.add("results", results);
        return o;
    }

    private static Reply status() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return Reply.json(200, o);
    }

    // ---------------------------------------------------------------- helpers

    private static User auth(Req q) {
        if (q.user != null) {
            return q.user;
        }
        String header = q.headers.getFirst("Authorization");
        if (header == null || !header.startsWith("Token ")) {
            throw new Fail(401, "Учётные данные не были предоставлены");
        }
        Integer id = st.tokens.get(header.substring(6).trim());
        if (id == null) {
            throw new Fail(401, "Недействительный токен");
        }
        q.user = st.users.get(id);
        return q.user;
    }

    private static String formatDate(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    private static Date parseDate(String value, String pattern) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(value.trim());
        } catch (ParseException e) {
            throw new Fail(400, "Неверная дата: " + value);
        }
    }

    /** Ids in a list string such as "4,9"; an empty or absent string is no ids. */
    private static List<Integer> ids(String text) {
        List<Integer> result = new ArrayList<>();
        if (text != null) {
            for (String s : text.split("[^0-9]+")) {
                if (!s.isEmpty()) {
                    result.add(Integer.parseInt(s));
                }
            }
        }
        return result;
    }

    private static int toInt(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Ожидалось число: " + s);
        }
    }

    private static Integer intOrNull(JsonObject o, String key) {
        JsonElement el = o == null ? null : o.get(key);
        return el == null || el.isJsonNull() ? null : el.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el == null || el.isJsonNull() ? "" : el.getAsString();
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    private static String tail(String digits) {
        return digits.substring(digits.length() - 10);
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small solid-colour PNG, its colour taken from the name, for catalogue pictures. */
    private static byte[] placeholderPng(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject loadCatalog() throws IOException {
        InputStream in = LorbenixServer.class.getResourceAsStream("catalog.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/ru/lorbenix/server/catalog.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- state

    private static final class State {
        final Map<String, Integer> counters = new HashMap<>();
        final Map<Integer, User> users = new LinkedHashMap<>();
        final Map<String, Integer> tokens = new HashMap<>();
        final Map<Integer, Map<String, JsonObject>> devices = new HashMap<>();
        final Map<Integer, Contact> contacts = new LinkedHashMap<>();
        final Map<Integer, Event> events = new LinkedHashMap<>();
        final Map<Integer, Gift> gifts = new HashMap<>();
        final Map<Integer, Payment> payments = new LinkedHashMap<>();
        final Map<Integer, Media> media = new HashMap<>();
        final Map<Integer, Comment> comments = new LinkedHashMap<>();
        final List<Note> notes = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final Map<Integer, JsonObject> products = new LinkedHashMap<>();
        final JsonObject catalog;
        final String catalogDate = formatDate(new Date());

        State(JsonObject catalog) {
            this.catalog = catalog;
            int maxId = 0;
            for (JsonElement p : catalog.getAsJsonArray("products")) {
                int id = p.getAsJsonObject().get("id").getAsInt();
                products.put(id, p.getAsJsonObject());
                maxId = Math.max(maxId, id);
            }
            counters.put("product", maxId);
        }

        int next(String kind) {
            int id = counters.getOrDefault(kind, 0) + 1;
            counters.put(kind, id);
            return id;
        }

        String randomHex(int bytes) {
            byte[] b = new byte[bytes];
            RANDOM.nextBytes(b);
            StringBuilder s = new StringBuilder();
            for (byte x : b) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        }

        String newToken(User u) {
            String token = randomHex(20);
            tokens.put(token, u.id);
            return token;
        }

        User userByLogin(String login) {
            for (User u : users.values()) {
                if (u.deleted == 0 && u.email != null && u.email.equalsIgnoreCase(login)) {
                    return u;
                }
            }
            return null;
        }

        Event eventOfGift(int gift) {
            for (Event e : events.values()) {
                for (Gift g : e.gifts) {
                    if (g.id == gift) {
                        return e;
                    }
                }
            }
            return null;
        }

        JsonObject store(int id) {
            return byId(catalog.getAsJsonArray("stores"), id);
        }

        JsonObject category(int id) {
            return byId(catalog.getAsJsonArray("categories"), id);
        }

        private static JsonObject byId(JsonArray items, int id) {
            for (JsonElement el : items) {
                if (el.getAsJsonObject().get("id").getAsInt() == id) {
                    return el.getAsJsonObject();
                }
            }
            return null;
        }
    }

    private static final class User {
        int id;
        String email;
        String password;
        String firstName;
        String lastName;
        String phone;
        String textStatus;
        String phoneCode;
        String restoreToken;
        Date birth;
        Integer picture;
        int visible = 1;
        int emailSubscribe;
        int emailVerified;
        int phoneVerified;
        int deleted;
        final Set<String> social = new HashSet<>();
    }

    private static final class Contact {
        int id;
        int owner;
        int origin;
        String firstName;
        String lastName;
        String email;
        String phone;
        String socialId;
        String pictureUrl;
        Date birthday;
        Integer picture;
    }

    private static final class Event {
        int id;
        int owner;
        int kind;
        String name;
        String description;
        String address;
        String template;
        String location;
        Date date;
        Date added;
        Date modified;
        int smsInform;
        int emailInform;
        int showGuests;
        Integer picture;
        boolean deleted;
        /** Guest contact id to its invitation hash. */
        Map<Integer, String> guests = new LinkedHashMap<>();
        final Map<Integer, Integer> votes = new HashMap<>();
        final Set<Integer> sms = new HashSet<>();
        final Set<Integer> mail = new HashSet<>();
        final List<Gift> gifts = new ArrayList<>();
        List<Integer> media = new ArrayList<>();
    }

    private static final class Gift {
        int id;
        int product;
        int collected;
    }

    private static final class Payment {
        int id;
        int gift;
        int user;
        int amount;
        boolean visible;
        boolean paid;
    }

    private static final class Media {
        int id;
        int owner;
        int temp;
        int position;
        String name;
        String mime;
        byte[] data;
    }

    private static final class Comment {
        int id;
        int event;
        int author;
        boolean priv;
        /** The guest contact of a private thread. */
        Integer thread;
        /** The guest contact of the author, when a guest wrote it. */
        Integer contact;
        String text;
        Date added;
        List<Integer> media;
    }

    private static final class Note {
        int id;
        int user;
        int comment;
        int watched;
        Date added;
    }

    // ---------------------------------------------------------------- request and reply

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: its query, form fields, multipart parts or JSON body, read up front. */
    private static final class Req {
        private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        User user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            byte[] body = readAll(ex.getRequestBody());
            String type = headers.getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (b.find()) {
                    parseMultipart(body, b.group(1));
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.contains("json") && body.length > 0) {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                for (Map.Entry<String, JsonElement> en : json.getAsJsonObject().entrySet()) {
                    if (en.getValue() instanceof JsonPrimitive) {
                        fields.put(en.getKey(), en.getValue().getAsString());
                    }
                }
            }
            parseForm(ex.getRequestURI().getRawQuery());
        }

        boolean has(String key) {
            return fields.containsKey(key);
        }

        String get(String key) {
            return fields.get(key);
        }

        /** The field's text, "" when absent. */
        String text(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        Part file(String key) {
            Part p = files.get(key);
            return p == null || p.data.length == 0 ? null : p;
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(key, value);
            }
        }

        /** Splits the body at the boundary; a part with a file name is a file, others are text. */
        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher name = NAME.matcher(head);
                if (name.find()) {
                    Matcher filename = FILENAME.matcher(head);
                    Matcher type = TYPE.matcher(head);
                    String file = filename.find() ? filename.group(1) : null;
                    files.put(name.group(1), new Part(file, type.find() ? type.group(1) : null, data));
                    if (file == null) {
                        fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
