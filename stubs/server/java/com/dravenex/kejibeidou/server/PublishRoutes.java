package com.dravenex.kejibeidou.server;

/**
 * Publishing projects, papers, patents and stories, and file uploads.
 */
class PublishRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
