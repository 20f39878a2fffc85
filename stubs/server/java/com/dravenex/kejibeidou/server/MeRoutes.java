package com.dravenex.kejibeidou.server;

/**
 * The me tab, profiles and the common screens.
 */
class MeRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
