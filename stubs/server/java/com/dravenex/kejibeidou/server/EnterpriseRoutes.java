package com.dravenex.kejibeidou.server;

/**
 * Enterprises, their groups, staff, admins and products (the address book).
 */
class EnterpriseRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
    }
}
