package com.dordetra.freeapp2021;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.ApiServer;

/** The tests that extend it have the stand-in API server running on loopback for their class. */
public abstract class WithServer {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
