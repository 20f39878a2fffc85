package com.dravenex.kejibeidou.server;

/**
 * Open innovation content (news, projects, papers, patents, stories, channels, search) and comments.
 */
class ContentRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
