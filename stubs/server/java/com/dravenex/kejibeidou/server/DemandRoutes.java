package com.dravenex.kejibeidou.server;

/**
 * Demands and the schemes pushed for them.
 */
class DemandRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
