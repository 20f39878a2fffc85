package com.dravenex.kejibeidou.server;

/**
 * The application feed and activities (events).
 */
class FeedRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
