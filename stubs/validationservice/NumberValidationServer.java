// Stand-in for the number validation web service (GET /api/validate), which can't be reached from
// here: a small HTTP server on this machine that answers from libphonenumber's own data. The access
// key is not checked. Started on its own, main serves port 8080 of this machine; the app is pointed
// at it with the JVM settings http.proxyHost=localhost and http.proxyPort=8080.
package validationservice;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NumberValidationServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(8080);
        System.out.println("validation stand-in on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/validate", NumberValidationServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body = validate(params.get("number"), params.get("country_code")).getBytes(StandardCharsets.US_ASCII);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String validate(String number, String region) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        boolean valid = false;
        String localFormat = "", countryName = "", location = "", carrier = "", lineType = "";
        try {
            PhoneNumber parsed = util.parse(number, region);
            valid = util.isValidNumber(parsed);
            localFormat = util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            String regionCode = util.getRegionCodeForNumber(parsed);
            countryName = regionCode == null ? "" : new Locale("", regionCode).getDisplayCountry(Locale.ENGLISH);
            location = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(parsed, Locale.ENGLISH);
            carrier = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(parsed, Locale.ENGLISH);
            lineType = util.getNumberType(parsed).name().toLowerCase(Locale.ROOT);
        } catch (NumberParseException e) {
            // not a number: valid stays false and the strings empty
        }
        return "{\"valid\":" + valid + ",\"local_format\":" + quote(localFormat) + ",\"country_name\":" + quote(countryName)
                + ",\"location\":" + quote(location) + ",\"carrier\":" + quote(carrier) + ",\"line_type\":" + quote(lineType) + "}";
    }

    /** A JSON string in ASCII: quotes, backslashes, control and non-ASCII characters escaped. */
    private static String quote(String value) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }
}
