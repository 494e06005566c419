// Stand-in for the OmiVoyage app's backend (not the real service), written for running and testing
// the app here: the LinkedIn and WeChat OAuth/profile APIs the app calls during sign-in, served by
// the same server under linkedin/ and wechat/. The person behind an authorization code is derived
// from the code string itself, so different codes give different (but stable) people.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class SocialStandIns {

    /** A person as the stand-in providers describe them. */
    static final class Person {
        final String id, firstName, lastName, email;

        Person(String id, String firstName, String lastName, String email) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }
    }

    /** HTTP status plus JSON body, for the provider APIs that do use HTTP errors. */
    static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final String[] FIRST = {"Anna", "Boris", "Chen", "Daria", "Emil", "Fatima", "Gustav", "Hana",
            "Ivan", "Julia", "Kenji", "Lea", "Marco", "Nina", "Oleg", "Paula"};
    private static final String[] LAST = {"Petrova", "Schmidt", "Wang", "Rossi", "Garcia", "Novak", "Dubois",
            "Kowalski", "Ivanov", "Silva", "Tanaka", "Larsen", "Moreau", "Costa", "Weber", "Li"};

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> linkedInTokens = new HashMap<String, String>(); // token -> code
    private final Map<String, String> weChatTokens = new HashMap<String, String>();   // token -> code

    static String hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The person behind an authorization code of a provider: deterministic in (provider, code). */
    static Person person(String provider, String code) {
        String h = hex(provider + ":" + code);
        int a = Integer.parseInt(h.substring(0, 2), 16), b = Integer.parseInt(h.substring(2, 4), 16);
        String first = FIRST[a % FIRST.length], last = LAST[b % LAST.length];
        String id = h.substring(0, 12);
        String email = first.toLowerCase(Locale.ROOT) + "." + last.toLowerCase(Locale.ROOT) + "." + h.substring(4, 10)
                + "@" + provider + ".example.com";
        return new Person(id, first, last, email);
    }

    private String token(String prefix) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------- LinkedIn

    /** POST linkedin/oauth/v2/accessToken, form fields grant_type, code, client_id, client_secret, redirect_uri. */
    synchronized Reply linkedInAccessToken(Map<String, String> form) {
        String code = form.get("code");
        if (!"authorization_code".equals(form.get("grant_type"))) {
            return new Reply(400, error("unsupported_grant_type", "grant_type must be authorization_code"));
        }
        if (code == null || code.isEmpty()) return new Reply(400, error("invalid_request", "A required parameter \"code\" is missing"));
        if (isEmpty(form.get("client_id")) || isEmpty(form.get("redirect_uri"))) {
            return new Reply(400, error("invalid_request", "client_id and redirect_uri are required"));
        }
        String token = token("AQV");
        // Tokens stay in this map for the life of the object, so they keep working after the 60
        // days that expires_in announces, when LinkedIn's own tokens would have expired.
        linkedInTokens.put(token, code);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 5184000L);
        return new Reply(200, o);
    }

    private synchronized Person linkedInPerson(String authorization) {
        if (authorization == null) return null;
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        String code = linkedInTokens.get(t);
        return code == null ? null : person("linkedin", code);
    }

    /** GET linkedin/v2/me with "Authorization: Bearer token". */
    Reply linkedInMe(String authorization, String baseUrl) {
        Person p = linkedInPerson(authorization);
        if (p == null) return unauthorized();
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.add("firstName", localized(p.firstName));
        o.add("lastName", localized(p.lastName));
        JsonObject identifier = new JsonObject();
        identifier.addProperty("file", baseUrl + "linkedin/media/" + p.id + ".png");
        JsonArray identifiers = new JsonArray();
        identifiers.add(identifier);
        JsonObject element = new JsonObject();
        element.add("identifiers", identifiers);
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject display = new JsonObject();
        display.add("elements", elements);
        JsonObject picture = new JsonObject();
        picture.addProperty("displayImage", "urn:li:digitalmediaAsset:" + p.id);
        picture.add("displayImage~", display);
        o.add("profilePicture", picture);
        return new Reply(200, o);
    }

    /** GET linkedin/v2/emailAddress?q=members&projection=(elements*(handle~)). */
    Reply linkedInEmail(String authorization) {
        Person p = linkedInPerson(authorization);
        if (p == null) return unauthorized();
        JsonObject handle = new JsonObject();
        handle.addProperty("emailAddress", p.email);
        JsonObject element = new JsonObject();
        element.addProperty("handle", "urn:li:emailAddress:" + p.id);
        element.add("handle~", handle);
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject o = new JsonObject();
        o.add("elements", elements);
        return new Reply(200, o);
    }

    private static JsonObject localized(String value) {
        JsonObject loc = new JsonObject();
        loc.addProperty("en_US", value);
        JsonObject preferred = new JsonObject();
        preferred.addProperty("country", "US");
        preferred.addProperty("language", "en");
        JsonObject o = new JsonObject();
        o.add("localized", loc);
        o.add("preferredLocale", preferred);
        return o;
    }

    private static Reply unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("serviceErrorCode", 65600);
        o.addProperty("message", "Invalid access token");
        o.addProperty("status", 401);
        return new Reply(401, o);
    }

    private static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---------------------------------------------------------------------------------- WeChat

    /** GET wechat/sns/oauth2/access_token?appid&secret&code&grant_type (errors are HTTP 200 with errcode). */
    synchronized JsonObject weChatAccessToken(Map<String, String> query) {
        // Only the presence of appid and secret is checked, and any non-empty code is exchanged as
        // often as it is sent; WeChat itself rejects the credentials of an unregistered app and
        // any code it did not issue or that was already used.
        if (isEmpty(query.get("appid")) || isEmpty(query.get("secret"))) return weChatError(40013, "invalid appid");
        if (!"authorization_code".equals(query.get("grant_type"))) return weChatError(40002, "invalid grant_type");
        String code = query.get("code");
        if (isEmpty(code)) return weChatError(40029, "invalid code");
        String token = token("wx");
        weChatTokens.put(token, code);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        // This refresh token is not kept anywhere in this class, so it cannot be redeemed here,
        // unlike WeChat's, which renews an expired access token.
        o.addProperty("refresh_token", token("rt"));
        o.addProperty("openid", "o" + person("wechat", code).id);
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    /** GET wechat/sns/userinfo?access_token&openid&lang. */
    synchronized JsonObject weChatUserInfo(Map<String, String> query, String baseUrl) {
        String code = query.get("access_token") == null ? null : weChatTokens.get(query.get("access_token"));
        if (code == null) return weChatError(40001, "invalid credential, access_token is invalid or not latest");
        Person p = person("wechat", code);
        String openId = "o" + p.id;
        if (query.get("openid") != null && !openId.equals(query.get("openid"))) return weChatError(40003, "invalid openid");
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        o.addProperty("nickname", p.firstName + " " + p.lastName);
        o.addProperty("sex", 0);
        o.addProperty("language", query.get("lang") == null ? "en" : query.get("lang"));
        o.addProperty("headimgurl", baseUrl + "wechat/headimg/" + openId + ".png");
        o.add("privilege", new JsonArray());
        return o;
    }

    private static JsonObject weChatError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }
}
