package com.telmenia.tachan;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import tachan.server.TachanServer;

/** Test classes that talk to the server stand-in extend this: it answers for the whole class. */
public abstract class ServerTest {

    static TachanServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TachanServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
