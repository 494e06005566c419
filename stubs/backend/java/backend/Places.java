// Stand-in for the OmiVoyage app's backend (not the real service), written for running and testing
// the app here: the place catalogue (countries and cities with ids), loaded from the class path
// resource backend/places.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Places {

    static final class Country {
        final long id;
        final String name;
        final List<City> cities = new ArrayList<City>();

        Country(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class City {
        final long id;
        final String name;
        final Country country;

        City(long id, String name, Country country) {
            this.id = id;
            this.name = name;
            this.country = country;
        }
    }

    final String lang;
    final Map<Long, Country> countries = new LinkedHashMap<Long, Country>();
    final Map<Long, City> cities = new LinkedHashMap<Long, City>();

    Places(String lang) {
        this.lang = lang;
    }

    static Places load() {
        InputStream in = Places.class.getClassLoader().getResourceAsStream("backend/places.json");
        if (in == null) throw new IllegalStateException("backend/places.json is not on the class path");
        try {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Places places = new Places(root.has("lang") ? root.get("lang").getAsString() : "EN");
            for (JsonElement c : root.getAsJsonArray("countries")) {
                JsonObject co = c.getAsJsonObject();
                Country country = new Country(co.get("countryId").getAsLong(), co.get("country").getAsString());
                places.countries.put(country.id, country);
                JsonArray cityArray = co.getAsJsonArray("cities");
                for (JsonElement ci : cityArray) {
                    JsonObject cio = ci.getAsJsonObject();
                    City city = new City(cio.get("cityId").getAsLong(), cio.get("city").getAsString(), country);
                    country.cities.add(city);
                    places.cities.put(city.id, city);
                }
            }
            return places;
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean contains(String name, String entry) {
        return name.toLowerCase(Locale.ROOT).contains(entry == null ? "" : entry.trim().toLowerCase(Locale.ROOT));
    }

    /** Countries whose name contains the entry, case-insensitively (an empty entry matches all). */
    List<Country> searchCountries(String entry) {
        List<Country> out = new ArrayList<Country>();
        for (Country c : countries.values()) if (contains(c.name, entry)) out.add(c);
        return out;
    }

    /** Cities of the given country (any country when null) whose name contains the entry. */
    List<City> searchCities(String entry, Long countryId) {
        List<City> out = new ArrayList<City>();
        for (City c : cities.values()) {
            if (countryId != null && c.country.id != countryId) continue;
            if (contains(c.name, entry)) out.add(c);
        }
        return out;
    }

    /** The Place JSON the app reads: {"city", "country"}. */
    static JsonObject placeJson(City city) {
        JsonObject o = new JsonObject();
        o.addProperty("city", city.name);
        o.addProperty("country", city.country.name);
        o.addProperty("cityId", city.id);
        o.addProperty("countryId", city.country.id);
        return o;
    }
}
