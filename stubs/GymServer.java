/*
 * Stand-in for the gym's web API, which can't be had here: an HTTPS server on 127.0.0.1:443 for
 * www.vendor.example and www.gym-app.example (see stubs/hosts), with the key pair in stubs/gym.p12.
 * It answers the token request, the member's inquiry list and the "mark as read" request from
 * the members and inquiries in a data file (default stubs/gym-data.tsv), kept in memory.
 * Run from the project's root: java stubs/GymServer.java [data file]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GymServer {
    /* Row fields in the order of the data file's "inquiry" lines; the first three and statusLeituraCliente are numbers */
    static final String[] FIELDS = {"idQuestionarios", "numSocio", "idTipoQuestionario", "descricao",
            "statusLeituraCliente", "dataResposta", "dataRegisto", "nickname"};
    static final Map<String, String> passwords = new HashMap<>();
    static final List<String[]> inquiries = new ArrayList<>();
    static final Map<String, String> tokens = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get(args.length > 0 ? args[0] : "stubs/gym-data.tsv"))) {
            String[] f = line.split("\t");
            if (f[0].equals("member")) passwords.put(f[1], f[2]);
            else if (f[0].equals("inquiry")) inquiries.add(java.util.Arrays.copyOfRange(f, 1, 9));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/gym.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", GymServer::handle);
        server.start();
        System.out.println("Gym API stand-in on https://127.0.0.1:443");
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        boolean tokenKnown = auth != null && auth.startsWith("Bearer ") && tokens.containsKey(auth.substring(7));
        String method = path.substring(path.lastIndexOf('/') + 1) + "?" + query.get("method");
        String reply;
        switch (method) {
            case "apiUsers.php?loginUserClient": {
                String numSocio = jsonValue(body, "numSocio");
                String password = passwords.get(numSocio);
                if (password != null && password.equals(jsonValue(body, "password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, numSocio);
                    reply = "{\"successLoginUserClient\":1,\"accessToken\":\"" + token + "\"}";
                } else {
                    reply = "{\"successLoginUserClient\":0,\"title\":\"Login\",\"message\":\"Número de sócio ou palavra-passe errados\"}";
                }
                break;
            }
            case "apiInquiries.php?getAllInquiryOfClientApp": {
                String numSocio = query.get("numSocio");
                if (!tokenKnown) {
                    reply = "{\"status\":401,\"message\":\"Token inválido\"}";
                } else if (!passwords.containsKey(numSocio)) {
                    reply = "{\"successGetAllInquiryOfClient\":0,\"title\":\"Questionários\",\"message\":\"Sócio " + quote(numSocio) + " desconhecido\"}";
                } else {
                    StringBuilder rows = new StringBuilder();
                    for (String[] inquiry : inquiries) {
                        if (!inquiry[1].equals(numSocio)) continue;
                        rows.append(rows.length() == 0 ? "{" : ",{");
                        for (int i = 0; i < FIELDS.length; i++) {
                            boolean number = i < 3 || i == 4 || inquiry[i].equals("null");
                            rows.append(i == 0 ? "" : ",").append('"').append(FIELDS[i]).append("\":")
                                    .append(number ? inquiry[i] : "\"" + quote(inquiry[i]) + "\"");
                        }
                        rows.append('}');
                    }
                    reply = "{\"successGetAllInquiryOfClient\":1,\"title\":\"Questionários\",\"message\":\"\",\"getAllInquiryOfClient\":[" + rows + "]}";
                }
                break;
            }
            case "apiInquiries.php?setInquiryAsReaded": {
                int found = 0;
                for (String[] inquiry : inquiries) {
                    if (tokenKnown && inquiry[0].equals(jsonValue(body, "idQuestionarios"))) {
                        inquiry[4] = "1";
                        found = 1;
                    }
                }
                reply = tokenKnown ? "{\"successSetInquiryAsReaded\":" + found + "}" : "{\"status\":401,\"message\":\"Token inválido\"}";
                break;
            }
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /* The value of "key" in a flat JSON object, unquoted */
    static String jsonValue(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))").matcher(json);
        if (!m.find()) return null;
        return m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2);
    }

    static String quote(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
