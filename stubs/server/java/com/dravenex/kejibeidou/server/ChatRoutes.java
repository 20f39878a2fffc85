package com.dravenex.kejibeidou.server;

/**
 * The chat: groups and friends of a user, chat settings.
 */
class ChatRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
