// Stand-in for the quiz web service (soccer.tipster.example): HTTPS on 127.0.0.1:443 with the key
// pair of the keystore named by javax.net.ssl.trustStore (PKCS12, password changeit). A request
// whose path ends in .../numPreg/N gets N questions picked at random from the class-path bank
// quiz/preguntas.json, written as one leading character and the JSON array (a JSONP-style reply).
package stubservers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class QuizServer {

    private static final Pattern NUM_PREG = Pattern.compile("/numPreg/(\\d+)");
    private static final char[] PASSWORD = "changeit".toCharArray();

    private QuizServer() {
    }

    static void start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", QuizServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        Matcher matcher = NUM_PREG.matcher(exchange.getRequestURI().getPath());
        if (!matcher.find()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        List<JsonElement> bank = new ArrayList<>();
        try (InputStream in = QuizServer.class.getClassLoader().getResourceAsStream("quiz/preguntas.json")) {
            for (JsonElement pregunta : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                bank.add(pregunta);
            }
        }
        Collections.shuffle(bank);
        JsonArray answer = new JsonArray();
        for (JsonElement pregunta : bank.subList(0, Math.min(Integer.parseInt(matcher.group(1)), bank.size()))) {
            answer.add(pregunta);
        }
        byte[] body = ("(" + answer + ")").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/javascript; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
