// Stand-in for the vendor web service (not the real service): a small HTTP server on this
// machine serving the three paths of GeneralVariable's URLs in plain text, for the apps listed in
// stubs/vendor/apps.txt. Start it from the project's root: java stubs/vendor/VendorService.java PORT
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;

public class VendorService {

    /**
     * Starts the service on port, or on a free port for 0.
     */
    public static HttpServer start(int port) throws IOException {
        final List<String> rows = Files.readAllLines(Paths.get("stubs/vendor/apps.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webservices/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getQuery();
                String appID = query != null && query.startsWith("appID=") ? query.substring(6) : "";
                boolean known = false;
                String admobID = "X";
                StringBuilder videos = new StringBuilder();
                for (String row : rows) {
                    String[] fields = row.split("\t", 3);
                    if (fields.length == 3 && fields[1].equals(appID)) {
                        if (fields[0].equals("app")) {
                            known = true;
                            admobID = fields[2];
                        }
                        else if (fields[0].equals("video"))
                            videos.append(fields[2]).append('\n');
                    }
                }
                String answer;
                if (path.equals("/webservices/fileDownload.asmx/getUserID"))
                    answer = known ? UUID.randomUUID().toString() : "X";
                else if (path.equals("/webservices/KZ.asmx/getAdmobID"))
                    answer = admobID;
                else if (path.equals("/webservices/KZ.asmx/getKZupdate"))
                    answer = videos.toString();
                else
                    answer = null;
                byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("vendor service stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
