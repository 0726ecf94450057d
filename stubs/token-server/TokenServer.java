// Stand-in for the app's push token server: listens on 127.0.0.1:8765 (the address in the
// token_server_url string resource), answers every POST with 200 and records each token it
// receives as one line on stdout and in tokens.txt. Start: java stubs/token-server/TokenServer.java
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class TokenServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/register", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String form = body.toString("UTF-8");
            String token = URLDecoder.decode(form.startsWith("token=") ? form.substring(6) : form, "UTF-8");
            synchronized (TokenServer.class) {
                System.out.println("token: " + token);
                try (Writer out = new FileWriter("tokens.txt", true)) {
                    out.write(token + "\n");
                }
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Token server on http://127.0.0.1:8765/register");
    }
}
