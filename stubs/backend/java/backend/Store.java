// Stand-in for the OmiVoyage app's backend (not the real service), written for running and testing
// the app here: the in-memory state (users, sessions, trips, requests, chats, comments, codes) and
// the rules the endpoints apply to it. Every public method is synchronized on the store, so the
// HTTP handler threads see one consistent state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Store {

    // statusCode values (entities/base/StatusCode.kt, ApiErrorHandler.SUBSCRIPTION_REQUEST_ERROR)
    static final int OK = 200;
    static final int CRUD_ERROR = 500001;
    static final int SELECT_ERROR = 500002;
    static final int TOKEN_ERROR = 500003;
    static final int SUBSCRIPTION_REQUIRED = 500012;

    /** Accepted requests a trip can take (TripDetailsPresenter.MAX_REQUESTS in the app). */
    static final int MAX_ACCEPTED = 4;
    /** The first message of every chat (ChatAdapter.FIRST_MESSAGE_SYSTEM in the app). */
    static final String WELCOME_MESSAGE = "Welcome to chat";

    /** A refused call: becomes {"statusCode": code, "message": message} with HTTP 200. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ------------------------------------------------------------------------------------ state

    static final class User {
        long id;
        String firstName = "", lastName = "", email = "", picture = "", phone = "";
        boolean phoneConfirmed;
        String passportApproval = "NOT_APPROVED", passportComment = "";
        String lang = "EN";
        boolean notifications = true, subscription;
        String paymentEmail = "";
        String googleUrl, facebookUrl, vkUrl, linkedInUrl, weChatUrl;
        String device = "";
        String pushToken, pushLang;
        Integer phoneCode;
        byte[] passportImage;
        long createdAt;

        String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    static final class Trip {
        long id, ownerId, depCityId, arrCityId, dateOfDeparture, dateOfArrival, createdAt;
    }

    static final class Request {
        long id, tripId, userId, createdAt;
        String status = "PENDING";
        Long chatId;
    }

    static final class Chat {
        long id, tripId, requestId, travelerId, buyerId, createdAt;
        double agreementPrice;
        long priceSuggestedBy;
        Integer meetingCode;
        boolean paid;
        String dealStatus = "ACTIVE";
        boolean buyerPostedComment, travelerPostedComment;
        boolean sharingBuyer, sharingTraveler;
        long lastReadBuyer, lastReadTraveler;
        final List<Message> messages = new ArrayList<Message>();

        boolean isTraveler(long userId) {
            return userId == travelerId;
        }

        long other(long userId) {
            return userId == travelerId ? buyerId : travelerId;
        }

        long lastRead(long userId) {
            return userId == travelerId ? lastReadTraveler : lastReadBuyer;
        }
    }

    static final class Message {
        long id, senderId, receiverId, createdAt;
        String text;
        boolean system;
    }

    static final class Comment {
        long authorId, targetId, date;
        Long chatId;
        double rating;
        String message;
    }

    static final class Photo {
        final byte[] bytes;
        final String contentType;

        Photo(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final Places places;
    private final SecureRandom random = new SecureRandom();
    private final boolean autoApprovePassport = Boolean.getBoolean("omivoyage.backend.autoApprovePassport");

    private final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<String, Long> identities = new HashMap<String, Long>();
    private final Map<String, Long> sessions = new HashMap<String, Long>();
    private final Map<Long, Trip> trips = new LinkedHashMap<Long, Trip>();
    private final Map<Long, Request> requests = new LinkedHashMap<Long, Request>();
    private final Map<Long, Chat> chats = new LinkedHashMap<Long, Chat>();
    private final List<Comment> comments = new ArrayList<Comment>();
    private final Map<String, Integer> emailCodes = new HashMap<String, Integer>();
    private final Map<String, Boolean> confirmedEmails = new HashMap<String, Boolean>();
    private final Map<Long, double[]> positions = new HashMap<Long, double[]>();
    private final Map<String, Photo> photos = new HashMap<String, Photo>();

    private long nextUserId = 1, nextTripId = 1, nextRequestId = 1, nextChatId = 1, nextMessageId = 1, nextPhotoId = 1;
    private long lastTime;

    Store(Places places) {
        this.places = places;
    }

    Places places() {
        return places;
    }

    /** Epoch ms, strictly increasing across calls, so "newer than" queries never miss a message. */
    private long now() {
        long t = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = t;
        return t;
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /** A 4-digit code (1000-9999), so it survives the app's toInt() without leading-zero loss. */
    private int newCode() {
        return 1000 + random.nextInt(9000);
    }

    // ------------------------------------------------------------------- read-only accessors for tests

    /** The user id a session token belongs to, or null when the token is unknown or logged out. */
    public synchronized Long userIdForToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The id of the user with that email (case-insensitive), or null. */
    public synchronized Long userIdByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u.id;
        return null;
    }

    /** The last push token POSTed to /push by that user, or null. */
    public synchronized String pushToken(long userId) {
        User u = users.get(userId);
        return u == null ? null : u.pushToken;
    }

    /** The lang sent with that user's last push token, or null. */
    public synchronized String pushLang(long userId) {
        User u = users.get(userId);
        return u == null ? null : u.pushLang;
    }

    /** The pending email confirmation code for that address (the "email" the stand-in sends), or null. */
    public synchronized Integer emailCode(String email) {
        return email == null ? null : emailCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** Whether that address was confirmed through user/confirm/email. */
    public synchronized boolean isEmailConfirmed(String email) {
        return email != null && confirmedEmails.containsKey(email.trim().toLowerCase(Locale.ROOT));
    }

    /** The pending phone confirmation code of that user, or null. */
    public synchronized Integer phoneCode(long userId) {
        User u = users.get(userId);
        return u == null ? null : u.phoneCode;
    }

    /** The meeting code of that chat once generated, or null. */
    public synchronized Integer meetingCode(long chatId) {
        Chat c = chats.get(chatId);
        return c == null ? null : c.meetingCode;
    }

    /** The last passport image uploaded by that user, or null. */
    public synchronized byte[] passportImage(long userId) {
        User u = users.get(userId);
        return u == null ? null : u.passportImage;
    }

    public synchronized int userCount() {
        return users.size();
    }

    public synchronized int tripCount() {
        return trips.size();
    }

    /**
     * Stands in for the passport moderators: sets the passport state of a user to APPROVED or
     * REJECTED (with a comment). Not reachable over HTTP. Returns false for an unknown user.
     */
    public synchronized boolean moderatePassport(long userId, boolean approve, String comment) {
        User u = users.get(userId);
        if (u == null) return false;
        u.passportApproval = approve ? "APPROVED" : "REJECTED";
        u.passportComment = comment == null ? "" : comment;
        return true;
    }

    synchronized Photo photo(String id) {
        return photos.get(id);
    }

    // ------------------------------------------------------------------------------ JSON helpers

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long lng(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(CRUD_ERROR, "Field " + key + " must be a number");
        }
    }

    static Double dbl(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(CRUD_ERROR, "Field " + key + " must be a number");
        }
    }

    static Boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? null : Boolean.valueOf(s.trim());
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) return null;
        return o.getAsJsonObject(key);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static <T> List<T> page(List<T> all, long start, long count) {
        if (start < 0) start = 0;
        if (count <= 0 || start >= all.size()) return Collections.emptyList();
        return all.subList((int) start, (int) Math.min(all.size(), start + count));
    }

    // ------------------------------------------------------------------------------ lookups

    synchronized long requireUser(String token) {
        if (empty(token)) throw new ApiError(TOKEN_ERROR, "Missing token");
        Long id = sessions.get(token);
        if (id == null || !users.containsKey(id)) throw new ApiError(TOKEN_ERROR, "Invalid token");
        return id;
    }

    private User user(long id) {
        User u = users.get(id);
        if (u == null) throw new ApiError(SELECT_ERROR, "User not found");
        return u;
    }

    private Trip trip(long id) {
        Trip t = trips.get(id);
        if (t == null) throw new ApiError(SELECT_ERROR, "Trip not found");
        return t;
    }

    private Chat chatOf(long me, long chatId) {
        Chat c = chats.get(chatId);
        if (c == null || (c.travelerId != me && c.buyerId != me)) throw new ApiError(SELECT_ERROR, "Chat not found");
        return c;
    }

    private Request requestOfChat(Chat c) {
        return requests.get(c.requestId);
    }

    private static boolean isAccepted(String status) {
        return "ACCEPTED".equals(status) || "APPROVED_PRICE".equals(status) || "CLOSED".equals(status);
    }

    private int acceptedCount(long tripId) {
        int n = 0;
        for (Request r : requests.values()) if (r.tripId == tripId && isAccepted(r.status)) n++;
        return n;
    }

    private int pendingCount(long tripId) {
        int n = 0;
        for (Request r : requests.values()) if (r.tripId == tripId && "PENDING".equals(r.status)) n++;
        return n;
    }

    private double rating(long userId) {
        double sum = 0;
        int n = 0;
        for (Comment c : comments) {
            if (c.targetId == userId) {
                sum += c.rating;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 100) / 100.0;
    }

    private int transactions(long userId) {
        int n = 0;
        for (Chat c : chats.values()) {
            Request r = requestOfChat(c);
            if ((c.travelerId == userId || c.buyerId == userId) && r != null && "CLOSED".equals(r.status)) n++;
        }
        return n;
    }

    private boolean connected(long a, long b) {
        for (Chat c : chats.values()) {
            if ((c.travelerId == a && c.buyerId == b) || (c.travelerId == b && c.buyerId == a)) return true;
        }
        return false;
    }

    private boolean hasUnread(Chat c, long me) {
        long lastRead = c.lastRead(me);
        for (Message m : c.messages) if (m.senderId != me && m.id > lastRead) return true;
        return false;
    }

    private Message lastMessage(Chat c) {
        return c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    // ------------------------------------------------------------------------------ sign-in

    /** Fields of SignUpBaseRequest plus the provider's own token field; returns TokenResponse. */
    synchronized JsonObject signIn(String provider, JsonObject body) {
        if (body == null) throw new ApiError(CRUD_ERROR, "Empty sign-in request");
        String email = str(body, "email");
        String firstName = str(body, "firstName");
        String lastName = str(body, "lastName");
        String picture = str(body, "picture");
        String link = str(body, "link");
        String providerToken = null;
        if ("google".equals(provider)) providerToken = str(body, "googleToken");
        else if ("facebook".equals(provider)) providerToken = str(body, "facebookToken");
        else if ("linkedin".equals(provider)) providerToken = str(body, "linkedToken");

        String key;
        if (!empty(email)) {
            email = email.trim();
            key = "email:" + email.toLowerCase(Locale.ROOT);
        } else if (!empty(providerToken)) {
            key = provider + ":token:" + providerToken.trim();
        } else if (!empty(link)) {
            key = provider + ":link:" + link.trim();
        } else {
            throw new ApiError(CRUD_ERROR, "Sign-in needs an email, a " + provider + " token or a link");
        }
        Long id = identities.get(key);
        User u;
        if (id == null) {
            u = new User();
            u.id = nextUserId++;
            u.createdAt = now();
            u.email = empty(email) ? "" : email;
            users.put(u.id, u);
            identities.put(key, u.id);
        } else {
            u = users.get(id);
        }
        // A provider token or link also finds this user later when that provider gives no email.
        if (!empty(providerToken)) identities.put(provider + ":token:" + providerToken.trim(), u.id);
        if (!empty(link)) identities.put(provider + ":link:" + link.trim(), u.id);
        if (empty(u.firstName) && !empty(firstName)) u.firstName = firstName.trim();
        if (empty(u.lastName) && !empty(lastName)) u.lastName = lastName.trim();
        if (empty(u.picture) && !empty(picture)) u.picture = picture.trim();
        if (!empty(link)) {
            if ("google".equals(provider)) u.googleUrl = link;
            else if ("facebook".equals(provider)) u.facebookUrl = link;
            else if ("vk".equals(provider)) u.vkUrl = link;
            else if ("linkedin".equals(provider)) u.linkedInUrl = link;
            else if ("wchat".equals(provider)) u.weChatUrl = link;
        }
        String device = str(body, "device");
        if (!empty(device)) u.device = device;
        String token = newToken();
        sessions.put(token, u.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    synchronized JsonObject stats() {
        JsonObject o = new JsonObject();
        o.addProperty("usersCount", users.size());
        o.addProperty("tripsCount", trips.size());
        return o;
    }

    synchronized void logout(String token) {
        requireUser(token);
        sessions.remove(token);
    }

    // ------------------------------------------------------------------------------ profile

    synchronized JsonObject profile(long me, long userId) {
        long id = userId == 0 ? me : userId;
        User u = user(id);
        boolean own = id == me;
        boolean linked = own || connected(me, id);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("email", linked ? u.email : "");
        o.addProperty("picture", u.picture);
        o.addProperty("phone", linked ? u.phone : "");
        o.addProperty("phoneConfirmed", u.phoneConfirmed);
        o.addProperty("passportApproval", u.passportApproval);
        o.addProperty("passportComment", u.passportComment);
        o.addProperty("rating", rating(id));
        o.addProperty("transactionsCount", transactions(id));
        o.addProperty("hasConnectedTrips", linked);
        o.addProperty("lang", u.lang);
        o.addProperty("notifications", u.notifications);
        if (u.linkedInUrl != null) o.addProperty("linkedInUrl", u.linkedInUrl);
        if (u.googleUrl != null) o.addProperty("googleUrl", u.googleUrl);
        if (u.facebookUrl != null) o.addProperty("facebookUrl", u.facebookUrl);
        if (u.weChatUrl != null) o.addProperty("weChatUrl", u.weChatUrl);
        if (u.vkUrl != null) o.addProperty("vkUrl", u.vkUrl);
        o.addProperty("subscription", own && u.subscription);
        if (own) o.addProperty("paymentEmail", u.paymentEmail);
        o.addProperty("userType", "APPROVED".equals(u.passportApproval) && u.phoneConfirmed ? "FULL" : "PRIMARY");
        return o;
    }

    synchronized void editProfile(long me, JsonObject body) {
        if (body == null) throw new ApiError(CRUD_ERROR, "Empty request");
        User u = user(me);
        String firstName = str(body, "firstName"), lastName = str(body, "lastName");
        if (firstName != null && empty(firstName)) throw new ApiError(CRUD_ERROR, "First name cannot be empty");
        if (lastName != null && empty(lastName)) throw new ApiError(CRUD_ERROR, "Last name cannot be empty");
        String lang = str(body, "lang");
        if (lang != null) {
            boolean known = false;
            for (String l : new String[]{"EN", "RU", "FR", "CN", "ES", "PL", "PT", "IT"}) known |= l.equalsIgnoreCase(lang.trim());
            if (!known) throw new ApiError(CRUD_ERROR, "Unknown language " + lang);
        }
        String paymentEmail = str(body, "paymentEmail");
        if (!empty(paymentEmail) && !paymentEmail.contains("@")) throw new ApiError(CRUD_ERROR, "Invalid payment email");
        if (firstName != null) u.firstName = firstName.trim();
        if (lastName != null) u.lastName = lastName.trim();
        String phone = str(body, "phone");
        if (phone != null && !phone.trim().equals(u.phone)) {
            u.phone = phone.trim();
            u.phoneConfirmed = false;
            u.phoneCode = null;
        }
        Boolean notifications = bool(body, "notifications");
        if (notifications != null) u.notifications = notifications;
        if (lang != null) u.lang = lang.trim().toUpperCase(Locale.ROOT);
        Boolean subscription = bool(body, "subscription");
        if (subscription != null) u.subscription = subscription;
        if (paymentEmail != null) u.paymentEmail = paymentEmail.trim();
    }

    synchronized String setPhoto(long me, byte[] bytes, String contentType, String baseUrl) {
        if (bytes == null || bytes.length == 0) throw new ApiError(CRUD_ERROR, "No picture in the request");
        User u = user(me);
        String id = (nextPhotoId++) + "-" + newToken().substring(0, 8);
        photos.put(id, new Photo(bytes, empty(contentType) ? "application/octet-stream" : contentType));
        u.picture = baseUrl + "photos/" + id;
        return u.picture;
    }

    synchronized JsonObject badges(long me) {
        int pending = 0;
        for (Request r : requests.values()) {
            Trip t = trips.get(r.tripId);
            if (t != null && t.ownerId == me && "PENDING".equals(r.status)) pending++;
        }
        int unread = 0;
        for (Chat c : chats.values()) if ((c.travelerId == me || c.buyerId == me) && hasUnread(c, me)) unread++;
        JsonObject o = new JsonObject();
        o.addProperty("unreadChatCount", unread);
        o.addProperty("pendingRequestsCount", pending);
        return o;
    }

    synchronized void pushToken(long me, JsonObject body) {
        String token = str(body, "pushToken");
        if (empty(token)) throw new ApiError(CRUD_ERROR, "Missing pushToken");
        User u = user(me);
        u.pushToken = token.trim();
        u.pushLang = str(body, "lang");
    }

    // ------------------------------------------------------------------------------ comments

    synchronized JsonArray comments(long me, long userId, long start, long count) {
        long id = userId == 0 ? me : userId;
        user(id);
        List<Comment> list = new ArrayList<Comment>();
        for (int i = comments.size() - 1; i >= 0; i--) if (comments.get(i).targetId == id) list.add(comments.get(i));
        JsonArray out = new JsonArray();
        for (Comment c : page(list, start, count)) {
            User a = users.get(c.authorId);
            JsonObject o = new JsonObject();
            o.addProperty("userId", c.authorId);
            o.addProperty("userName", a == null ? "" : a.name());
            o.addProperty("userPicture", a == null ? "" : a.picture);
            o.addProperty("commentMessage", c.message);
            o.addProperty("commentDate", c.date);
            o.addProperty("rating", c.rating);
            out.add(o);
        }
        return out;
    }

    synchronized void postComment(long me, JsonObject body) {
        if (body == null) throw new ApiError(CRUD_ERROR, "Empty request");
        Long target = lng(body, "userId");
        Double rating = dbl(body, "rating");
        Long chatId = lng(body, "chatId");
        if (target == null || !users.containsKey(target)) throw new ApiError(SELECT_ERROR, "User not found");
        if (target == me) throw new ApiError(CRUD_ERROR, "You cannot comment on yourself");
        if (rating == null || rating < 0 || rating > 5) throw new ApiError(CRUD_ERROR, "Rating must be between 0 and 5");
        Chat chat = null;
        if (chatId != null && chatId != 0) {
            chat = chatOf(me, chatId);
            if (chat.other(me) != target) throw new ApiError(CRUD_ERROR, "That user is not the other party of this chat");
            if (chat.isTraveler(me) ? chat.travelerPostedComment : chat.buyerPostedComment)
                throw new ApiError(CRUD_ERROR, "You have already left feedback in this chat");
        } else if (!connected(me, target)) {
            throw new ApiError(CRUD_ERROR, "You can only comment on users you have a deal with");
        }
        Comment c = new Comment();
        c.authorId = me;
        c.targetId = target;
        c.chatId = chat == null ? null : chat.id;
        c.rating = rating;
        c.message = str(body, "message");
        c.date = now();
        comments.add(c);
        if (chat != null) {
            if (chat.isTraveler(me)) chat.travelerPostedComment = true;
            else chat.buyerPostedComment = true;
        }
    }

    // ------------------------------------------------------------------------------ confirmations

    synchronized JsonObject requestPhoneCode(long me) {
        User u = user(me);
        if (empty(u.phone)) throw new ApiError(CRUD_ERROR, "Add a phone number first");
        u.phoneCode = newCode();
        System.out.println("[backend] SMS to " + u.phone + ": confirmation code " + u.phoneCode);
        JsonObject o = new JsonObject();
        o.addProperty("agreementCode", u.phoneCode);
        return o;
    }

    synchronized void confirmPhone(long me, long code) {
        User u = user(me);
        if (u.phoneCode == null) throw new ApiError(CRUD_ERROR, "No confirmation code was requested");
        if (u.phoneCode != code) throw new ApiError(CRUD_ERROR, "Wrong confirmation code");
        u.phoneCode = null;
        u.phoneConfirmed = true;
    }

    synchronized void passport(long me, byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw new ApiError(CRUD_ERROR, "No passport image in the request");
        User u = user(me);
        if ("APPROVED".equals(u.passportApproval)) throw new ApiError(CRUD_ERROR, "The passport is already approved");
        u.passportImage = bytes;
        u.passportApproval = autoApprovePassport ? "APPROVED" : "PENDING";
        u.passportComment = "";
    }

    synchronized String requestEmailCode(JsonObject body) {
        String email = str(body, "email");
        if (empty(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError(CRUD_ERROR, "Invalid email");
        String key = email.trim().toLowerCase(Locale.ROOT);
        int code = newCode();
        emailCodes.put(key, code);
        System.out.println("[backend] email to " + email.trim() + ": confirmation code " + code);
        return email.trim();
    }

    synchronized void confirmEmail(JsonObject body) {
        String email = str(body, "email");
        Long code = lng(body, "code");
        if (empty(email) || code == null) throw new ApiError(CRUD_ERROR, "Email and code are required");
        String key = email.trim().toLowerCase(Locale.ROOT);
        Integer expected = emailCodes.get(key);
        if (expected == null) throw new ApiError(CRUD_ERROR, "No confirmation code was requested for this email");
        if (expected.longValue() != code) throw new ApiError(CRUD_ERROR, "Wrong confirmation code");
        emailCodes.remove(key);
        confirmedEmails.put(key, true);
    }

    // ------------------------------------------------------------------------------ places

    synchronized JsonArray searchCountries(JsonObject body) {
        JsonArray out = new JsonArray();
        for (Places.Country c : places.searchCountries(str(body, "searchEntry"))) {
            JsonObject o = new JsonObject();
            o.addProperty("countryId", c.id);
            o.addProperty("country", c.name);
            o.addProperty("lang", places.lang);
            out.add(o);
        }
        return out;
    }

    synchronized JsonArray searchCities(JsonObject body) {
        JsonArray out = new JsonArray();
        for (Places.City c : places.searchCities(str(body, "searchEntry"), lng(body, "countryId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("cityId", c.id);
            o.addProperty("countryId", c.country.id);
            o.addProperty("city", c.name);
            o.addProperty("country", c.country.name);
            o.addProperty("lang", places.lang);
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------------------ trips

    private Places.City placeOf(JsonObject ids, String what) {
        Long cityId = lng(ids, "cityId"), countryId = lng(ids, "countryId");
        if (cityId == null || cityId == 0) throw new ApiError(CRUD_ERROR, "Choose the " + what + " city");
        Places.City city = places.cities.get(cityId);
        if (city == null) throw new ApiError(CRUD_ERROR, "Unknown " + what + " city " + cityId);
        if (countryId != null && countryId != 0 && countryId != city.country.id)
            throw new ApiError(CRUD_ERROR, "The " + what + " city is not in country " + countryId);
        return city;
    }

    synchronized JsonObject addTrip(long me, JsonObject body) {
        if (body == null) throw new ApiError(CRUD_ERROR, "Empty request");
        Places.City dep = placeOf(obj(body, "departurePlace"), "departure");
        Places.City arr = placeOf(obj(body, "arrivalPlace"), "arrival");
        if (dep.id == arr.id) throw new ApiError(CRUD_ERROR, "Departure and arrival are the same city");
        Long from = lng(body, "dateOfDeparture"), to = lng(body, "dateOfArrival");
        if (from == null || from <= 0 || to == null || to <= 0) throw new ApiError(CRUD_ERROR, "Both dates are required");
        if (to < from) throw new ApiError(CRUD_ERROR, "The arrival date is before the departure date");
        Trip t = new Trip();
        t.id = nextTripId++;
        t.ownerId = me;
        t.depCityId = dep.id;
        t.arrCityId = arr.id;
        t.dateOfDeparture = from;
        t.dateOfArrival = to;
        t.createdAt = now();
        trips.put(t.id, t);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        return o;
    }

    private JsonObject tripJson(Trip t) {
        User owner = users.get(t.ownerId);
        JsonObject o = new JsonObject();
        o.addProperty("tripId", t.id);
        o.add("departurePlace", Places.placeJson(places.cities.get(t.depCityId)));
        o.add("arrivalPlace", Places.placeJson(places.cities.get(t.arrCityId)));
        o.addProperty("travellerRaiting", rating(t.ownerId));
        o.addProperty("travellerPicture", owner == null ? "" : owner.picture);
        o.addProperty("travellerName", owner == null ? "" : owner.name());
        o.addProperty("travellerId", t.ownerId);
        o.addProperty("createdAt", t.createdAt);
        o.addProperty("pendingRequestsCount", pendingCount(t.id));
        o.addProperty("dateOfDeparture", t.dateOfDeparture);
        o.addProperty("dateOfArrival", t.dateOfArrival);
        return o;
    }

    private List<Trip> newestFirst(List<Trip> list) {
        Collections.sort(list, new Comparator<Trip>() {
            public int compare(Trip a, Trip b) {
                if (a.createdAt != b.createdAt) return a.createdAt > b.createdAt ? -1 : 1;
                return Long.compare(b.id, a.id);
            }
        });
        return list;
    }

    private static final long DAY = 24L * 3600 * 1000;

    /** The start of the (local) day of t: the app sends a chosen day at 23:00 of it. */
    private static Long dayStart(Long t) {
        if (t == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** TripFilter: dateFilter {from, to}, placeFilter {cityIdFrom, cityIdTo, countryIdFrom, countryIdTo}, minRating. */
    synchronized JsonArray feed(long me, JsonObject filter, long start, long count) {
        JsonObject dates = obj(filter, "dateFilter"), place = obj(filter, "placeFilter");
        Long from = dayStart(lng(dates, "from")), to = dayStart(lng(dates, "to"));
        Long cityFrom = lng(place, "cityIdFrom"), cityTo = lng(place, "cityIdTo");
        Long countryFrom = lng(place, "countryIdFrom"), countryTo = lng(place, "countryIdTo");
        Double minRating = dbl(filter, "minRating");
        List<Trip> list = new ArrayList<Trip>();
        for (Trip t : trips.values()) {
            Places.City dep = places.cities.get(t.depCityId), arr = places.cities.get(t.arrCityId);
            if (from != null && t.dateOfDeparture < from) continue;
            // "to" is the start of the last day chosen: the trip must arrive by the end of that day.
            if (to != null && t.dateOfArrival >= to + DAY) continue;
            if (cityFrom != null && dep.id != cityFrom) continue;
            if (cityTo != null && arr.id != cityTo) continue;
            if (countryFrom != null && dep.country.id != countryFrom) continue;
            if (countryTo != null && arr.country.id != countryTo) continue;
            if (minRating != null && rating(t.ownerId) < minRating) continue;
            list.add(t);
        }
        JsonArray out = new JsonArray();
        for (Trip t : page(newestFirst(list), start, count)) out.add(tripJson(t));
        return out;
    }

    synchronized JsonArray myTrips(long me, long start, long count) {
        List<Trip> list = new ArrayList<Trip>();
        for (Trip t : trips.values()) if (t.ownerId == me) list.add(t);
        JsonArray out = new JsonArray();
        for (Trip t : page(newestFirst(list), start, count)) out.add(tripJson(t));
        return out;
    }

    /** The caller's current request on a trip: the newest one they have not had declined. */
    private Request myRequest(long me, long tripId) {
        Request found = null;
        for (Request r : requests.values()) {
            if (r.tripId == tripId && r.userId == me && !"DECLINED".equals(r.status)) found = r;
        }
        return found;
    }

    synchronized JsonObject tripDetails(long me, long tripId) {
        Trip t = trip(tripId);
        User owner = user(t.ownerId);
        int ownerTrips = 0;
        for (Trip x : trips.values()) if (x.ownerId == t.ownerId) ownerTrips++;
        Request mine = myRequest(me, tripId);
        JsonObject o = new JsonObject();
        o.addProperty("tripId", t.id);
        o.addProperty("travellerId", owner.id);
        o.addProperty("travellerName", owner.name());
        o.addProperty("travellerPicture", owner.picture);
        o.addProperty("acceptedRequests", acceptedCount(tripId));
        o.addProperty("pendingRequestsCount", pendingCount(tripId));
        o.addProperty("travellerTripsCount", ownerTrips);
        o.addProperty("travellerTransactionsCount", transactions(owner.id));
        o.add("departurePlace", Places.placeJson(places.cities.get(t.depCityId)));
        o.add("arrivalPlace", Places.placeJson(places.cities.get(t.arrCityId)));
        o.addProperty("dateOfDeparture", t.dateOfDeparture);
        o.addProperty("dateOfArrival", t.dateOfArrival);
        if (mine != null) o.addProperty("requestStatus", mine.status);
        o.addProperty("rating", rating(owner.id));
        if (mine != null && mine.chatId != null) o.addProperty("chatId", mine.chatId);
        o.addProperty("requestId", mine == null ? 0 : mine.id);
        o.addProperty("isMyTrip", t.ownerId == me);
        o.addProperty("createdAt", t.createdAt);
        return o;
    }

    synchronized void deleteTrip(long me, long tripId) {
        Trip t = trip(tripId);
        if (t.ownerId != me) throw new ApiError(CRUD_ERROR, "Only the traveller can delete this trip");
        if (acceptedCount(tripId) > 0) throw new ApiError(CRUD_ERROR, "The trip has accepted requests and cannot be deleted");
        trips.remove(tripId);
        List<Long> gone = new ArrayList<Long>();
        for (Request r : requests.values()) if (r.tripId == tripId) gone.add(r.id);
        for (Long id : gone) requests.remove(id);
        List<Long> goneChats = new ArrayList<Long>();
        for (Chat c : chats.values()) if (c.tripId == tripId) goneChats.add(c.id);
        for (Long id : goneChats) chats.remove(id);
    }

    // ------------------------------------------------------------------------------ requests

    synchronized JsonObject makeRequest(long me, long tripId) {
        Trip t = trip(tripId);
        if (t.ownerId == me) throw new ApiError(CRUD_ERROR, "You cannot request your own trip");
        if (!user(me).subscription) throw new ApiError(SUBSCRIPTION_REQUIRED, "An active subscription is required to send requests");
        if (myRequest(me, tripId) != null) throw new ApiError(CRUD_ERROR, "You have already sent a request for this trip");
        Request r = new Request();
        r.id = nextRequestId++;
        r.tripId = tripId;
        r.userId = me;
        r.createdAt = now();
        requests.put(r.id, r);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        return o;
    }

    synchronized JsonArray myRequests(long me, long start, long count) {
        List<Request> list = new ArrayList<Request>();
        for (Request r : requests.values()) if (r.userId == me && trips.containsKey(r.tripId)) list.add(r);
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (Request r : page(list, start, count)) {
            JsonObject info = new JsonObject();
            info.addProperty("id", r.id);
            info.addProperty("status", r.status);
            info.addProperty("createdAt", r.createdAt);
            info.addProperty("isEndOfGroup", false);
            if (r.chatId != null) info.addProperty("chatId", r.chatId);
            JsonObject o = new JsonObject();
            o.add("trip", tripJson(trips.get(r.tripId)));
            o.add("request", info);
            out.add(o);
        }
        return out;
    }

    synchronized JsonArray tripRequests(long me, long tripId) {
        Trip t = trip(tripId);
        if (t.ownerId != me) throw new ApiError(SELECT_ERROR, "Only the traveller can see the requests of this trip");
        List<Request> list = new ArrayList<Request>();
        for (Request r : requests.values()) if (r.tripId == tripId) list.add(r);
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (Request r : list) {
            User u = users.get(r.userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("userId", r.userId);
            o.addProperty("status", r.status);
            o.addProperty("createdAt", r.createdAt);
            o.addProperty("picture", u == null ? "" : u.picture);
            o.addProperty("name", u == null ? "" : u.name());
            if (r.chatId != null) o.addProperty("chatId", r.chatId);
            o.addProperty("isEndOfGroup", false);
            out.add(o);
        }
        return out;
    }

    synchronized void changeRequestStatus(long me, JsonObject body) {
        Long requestId = lng(body, "requestId");
        String status = str(body, "requestStatus");
        Request r = requestId == null ? null : requests.get(requestId);
        if (r == null) throw new ApiError(SELECT_ERROR, "Request not found");
        Trip t = trip(r.tripId);
        boolean owner = t.ownerId == me, requester = r.userId == me;
        if (!owner && !requester) throw new ApiError(SELECT_ERROR, "Request not found");
        status = status == null ? "" : status.trim().toUpperCase(Locale.ROOT);
        if ("ACCEPTED".equals(status)) {
            if (!owner) throw new ApiError(CRUD_ERROR, "Only the traveller can accept a request");
            if ("ACCEPTED".equals(r.status)) return;
            if (!"PENDING".equals(r.status)) throw new ApiError(CRUD_ERROR, "Only a pending request can be accepted");
            if (acceptedCount(t.id) >= MAX_ACCEPTED) throw new ApiError(CRUD_ERROR, "The trip already has " + MAX_ACCEPTED + " accepted requests");
            r.status = "ACCEPTED";
            openChat(t, r);
        } else if ("DECLINED".equals(status)) {
            if ("DECLINED".equals(r.status)) return;
            if ("CLOSED".equals(r.status)) throw new ApiError(CRUD_ERROR, "A completed request cannot be declined");
            r.status = "DECLINED";
            if (r.chatId != null && chats.containsKey(r.chatId)) chats.get(r.chatId).dealStatus = "CANCELED";
        } else if ("PENDING".equals(status) || "CLOSED".equals(status) || "APPROVED_PRICE".equals(status)) {
            throw new ApiError(CRUD_ERROR, "A request cannot be set to " + status + " here");
        } else {
            throw new ApiError(CRUD_ERROR, "Unknown request status '" + status + "'");
        }
    }

    private void openChat(Trip t, Request r) {
        Chat c = new Chat();
        c.id = nextChatId++;
        c.tripId = t.id;
        c.requestId = r.id;
        c.travelerId = t.ownerId;
        c.buyerId = r.userId;
        c.createdAt = now();
        Message m = new Message();
        m.id = nextMessageId++;
        m.createdAt = c.createdAt;
        m.text = WELCOME_MESSAGE;
        m.system = true;
        c.messages.add(m);
        chats.put(c.id, c);
        r.chatId = c.id;
    }

    // ------------------------------------------------------------------------------ chats

    private JsonObject tripInfo(long tripId) {
        Trip t = trips.get(tripId);
        JsonObject o = new JsonObject();
        if (t == null) return o;
        o.addProperty("dateOfDeparture", t.dateOfDeparture);
        o.addProperty("dateOfArrival", t.dateOfArrival);
        o.add("departurePlace", Places.placeJson(places.cities.get(t.depCityId)));
        o.add("arrivalPlace", Places.placeJson(places.cities.get(t.arrCityId)));
        return o;
    }

    private long lastDate(Chat c) {
        Message m = lastMessage(c);
        return m == null ? c.createdAt : m.createdAt;
    }

    synchronized JsonArray chatList(long me, long start, long count) {
        List<Chat> list = new ArrayList<Chat>();
        for (Chat c : chats.values()) if (c.travelerId == me || c.buyerId == me) list.add(c);
        Collections.sort(list, new Comparator<Chat>() {
            public int compare(Chat a, Chat b) {
                long x = lastDate(a), y = lastDate(b);
                return x != y ? (x > y ? -1 : 1) : Long.compare(b.id, a.id);
            }
        });
        JsonArray out = new JsonArray();
        for (Chat c : page(list, start, count)) {
            User other = users.get(c.other(me));
            Message last = lastMessage(c);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("lastMessage", last == null ? "" : last.text);
            o.addProperty("profilePicture", other == null ? "" : other.picture);
            o.addProperty("userName", other == null ? "" : other.name());
            User sender = last == null || last.system ? null : users.get(last.senderId);
            o.addProperty("lastMessageName", sender == null ? "" : sender.name());
            o.addProperty("lastMessageDate", lastDate(c));
            o.add("tripInfo", tripInfo(c.tripId));
            o.addProperty("hasUnreadMessages", hasUnread(c, me));
            o.addProperty("userId", c.other(me));
            out.add(o);
        }
        return out;
    }

    synchronized JsonObject chatDetails(long me, long chatId) {
        Chat c = chatOf(me, chatId);
        Request r = requestOfChat(c);
        User other = users.get(c.other(me));
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("tripId", c.tripId);
        o.addProperty("travelerId", c.travelerId);
        o.addProperty("buyerId", c.buyerId);
        o.addProperty("agreementPrice", c.agreementPrice);
        o.addProperty("chatterName", other == null ? "" : other.name());
        o.addProperty("isTraveler", c.isTraveler(me));
        o.addProperty("requestStatus", r == null ? "DECLINED" : r.status);
        o.addProperty("requestId", c.requestId);
        o.addProperty("dealStatus", c.dealStatus);
        o.addProperty("isPaid", c.paid);
        o.addProperty("isBuyerPostedComment", c.buyerPostedComment);
        o.addProperty("isTravelerPostedComment", c.travelerPostedComment);
        o.addProperty("isSharingLocationBuyer", c.sharingBuyer);
        o.addProperty("isSharingLocationTraveler", c.sharingTraveler);
        o.addProperty("createdAt", c.createdAt);
        return o;
    }

    private JsonObject messageJson(Chat c, Message m, long me) {
        User sender = users.get(m.senderId), receiver = users.get(m.receiverId);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("senderId", m.senderId);
        o.addProperty("receiverId", m.receiverId);
        o.addProperty("createdAt", m.createdAt);
        o.addProperty("message", m.text);
        o.addProperty("senderPicture", sender == null ? "" : sender.picture);
        o.addProperty("receiverPicture", receiver == null ? "" : receiver.picture);
        o.addProperty("isSystemMessage", m.system);
        // Read by its receiver: for my own messages the other party, otherwise me.
        long reader = m.senderId == me ? c.other(me) : me;
        o.addProperty("isRead", m.id <= c.lastRead(reader));
        o.addProperty("isEndOfGroup", false);
        return o;
    }

    synchronized JsonArray messages(long me, long chatId, long start, long count) {
        Chat c = chatOf(me, chatId);
        List<Message> list = new ArrayList<Message>(c.messages);
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (Message m : page(list, start, count)) out.add(messageJson(c, m, me));
        return out;
    }

    synchronized JsonArray newerMessages(long me, JsonObject body) {
        Long chatId = lng(body, "chatId");
        Long after = lng(body, "messageCreatedAt");
        if (chatId == null) throw new ApiError(CRUD_ERROR, "Missing chatId");
        Chat c = chatOf(me, chatId);
        long since = after == null ? 0 : after;
        JsonArray out = new JsonArray();
        for (int i = c.messages.size() - 1; i >= 0; i--) {
            Message m = c.messages.get(i);
            if (m.createdAt > since) out.add(messageJson(c, m, me));
        }
        return out;
    }

    synchronized void markRead(long me, JsonObject body) {
        Long chatId = lng(body, "chatId"), messageId = lng(body, "messageId");
        if (chatId == null || messageId == null) throw new ApiError(CRUD_ERROR, "chatId and messageId are required");
        Chat c = chatOf(me, chatId);
        boolean found = false;
        for (Message m : c.messages) found |= m.id == messageId;
        if (!found) throw new ApiError(SELECT_ERROR, "Message not found in this chat");
        if (c.isTraveler(me)) c.lastReadTraveler = Math.max(c.lastReadTraveler, messageId);
        else c.lastReadBuyer = Math.max(c.lastReadBuyer, messageId);
    }

    synchronized JsonObject sendMessage(long me, JsonObject body) {
        Long chatId = lng(body, "chatId");
        String text = str(body, "message");
        if (chatId == null) throw new ApiError(CRUD_ERROR, "Missing chatId");
        Chat c = chatOf(me, chatId);
        if (text == null || text.isEmpty()) throw new ApiError(CRUD_ERROR, "The message is empty");
        Request r = requestOfChat(c);
        if (r == null || "DECLINED".equals(r.status)) throw new ApiError(CRUD_ERROR, "This chat is closed");
        Message m = new Message();
        m.id = nextMessageId++;
        m.senderId = me;
        m.receiverId = c.other(me);
        m.createdAt = now();
        m.text = text;
        c.messages.add(m);
        if (c.isTraveler(me)) c.lastReadTraveler = m.id;
        else c.lastReadBuyer = m.id;
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("createdAt", m.createdAt);
        return o;
    }

    // ------------------------------------------------------------------------------ agreement

    synchronized void suggestPrice(long me, JsonObject body) {
        Long chatId = lng(body, "chatId");
        Double price = dbl(body, "price");
        if (chatId == null) throw new ApiError(CRUD_ERROR, "Missing chatId");
        Chat c = chatOf(me, chatId);
        if (price == null || price <= 0 || price.isNaN() || price.isInfinite()) throw new ApiError(CRUD_ERROR, "The price must be above 0");
        Request r = requestOfChat(c);
        if (r == null || !"ACCEPTED".equals(r.status))
            throw new ApiError(CRUD_ERROR, "The price can only change while the request is accepted and not yet approved");
        c.agreementPrice = Math.round(price * 100) / 100.0;
        c.priceSuggestedBy = me;
    }

    /** trip/agreement/approve: without a code it approves the price, with one it completes the exchange. */
    synchronized String approve(long me, JsonObject body) {
        Long chatId = lng(body, "chatId");
        if (chatId == null) throw new ApiError(CRUD_ERROR, "Missing chatId");
        Chat c = chatOf(me, chatId);
        Request r = requestOfChat(c);
        Long code = lng(body, "agreementCode");
        if (code == null) {
            if (r == null || !"ACCEPTED".equals(r.status)) throw new ApiError(CRUD_ERROR, "There is no price to approve in this state");
            if (c.agreementPrice <= 0) throw new ApiError(CRUD_ERROR, "No price has been suggested yet");
            if (c.priceSuggestedBy == me) throw new ApiError(CRUD_ERROR, "The other party has to approve your price");
            r.status = "APPROVED_PRICE";
            if (!"PAID".equals(c.dealStatus)) c.dealStatus = "APPROVED_PRICE";
            return "Price approved";
        }
        if (r == null || !"APPROVED_PRICE".equals(r.status)) throw new ApiError(CRUD_ERROR, "The price has to be approved before the exchange");
        if (c.meetingCode == null) throw new ApiError(CRUD_ERROR, "No meeting code has been generated for this chat");
        if (c.meetingCode.longValue() != code) throw new ApiError(CRUD_ERROR, "Wrong meeting code");
        r.status = "CLOSED";
        c.dealStatus = "COMPLETED";
        return "Exchange completed";
    }

    synchronized JsonObject meetingCode(long me, long chatId) {
        Chat c = chatOf(me, chatId);
        Request r = requestOfChat(c);
        if (r == null || "DECLINED".equals(r.status)) throw new ApiError(CRUD_ERROR, "This deal was cancelled");
        if (c.meetingCode == null) c.meetingCode = newCode();
        JsonObject o = new JsonObject();
        o.addProperty("agreementCode", c.meetingCode);
        return o;
    }

    synchronized void pay(long me, JsonObject body) {
        Long chatId = lng(body, "chatId");
        if (chatId == null) throw new ApiError(CRUD_ERROR, "Missing chatId");
        Chat c = chatOf(me, chatId);
        Request r = requestOfChat(c);
        if (r == null || "DECLINED".equals(r.status)) throw new ApiError(CRUD_ERROR, "This deal was cancelled");
        c.paid = true;
        if (!"COMPLETED".equals(c.dealStatus)) c.dealStatus = "PAID";
    }

    // ------------------------------------------------------------------------------ meeting

    synchronized void shareLocation(long me, long chatId, JsonObject body) {
        Chat c = chatOf(me, chatId);
        Boolean sharing = bool(body, "isSharingLocation");
        if (sharing == null) sharing = bool(body, "sharingLocation");
        if (sharing == null) throw new ApiError(CRUD_ERROR, "Missing isSharingLocation");
        if (c.isTraveler(me)) c.sharingTraveler = sharing;
        else c.sharingBuyer = sharing;
    }

    synchronized void position(long me, JsonObject body) {
        Double lat = dbl(body, "latitude"), lon = dbl(body, "longitude");
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180)
            throw new ApiError(CRUD_ERROR, "latitude and longitude are required and must be in range");
        positions.put(me, new double[]{lat, lon, now()});
    }

    synchronized JsonObject otherPosition(long me, long chatId) {
        Chat c = chatOf(me, chatId);
        long other = c.other(me);
        boolean sharing = c.isTraveler(other) ? c.sharingTraveler : c.sharingBuyer;
        if (!sharing) throw new ApiError(SELECT_ERROR, "The other party is not sharing their location");
        double[] p = positions.get(other);
        if (p == null) throw new ApiError(SELECT_ERROR, "The other party's position is not known yet");
        JsonObject o = new JsonObject();
        o.addProperty("latitude", p[0]);
        o.addProperty("longitude", p[1]);
        o.addProperty("updatedAt", (long) p[2]);
        return o;
    }
}
