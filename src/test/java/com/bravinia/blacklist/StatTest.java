/*
 * Checks that Stat.getUrl accepts only status 200, using a local server that answers each request
 * with the status named in its path.
 */
package com.bravinia.blacklist;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;

public class StatTest {

    @Test
    public void getUrlAcceptsOnlyStatus200() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path after its slash is the status, so /404 answers 404; a length of -1 sends
            // headers with no body.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            Stat.getUrl(url + "200");
            // 201 is also a success code, so it shows that getUrl demands exactly 200 rather than
            // any 2xx.
            for (String status : new String[]{"201", "404"}) {
                try {
                    Stat.getUrl(url + status);
                    fail(status);
                } catch (IOException expected) {
                }
            }
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            server.stop(0);
        }
    }
}
