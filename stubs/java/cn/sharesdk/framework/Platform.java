/*
 * Stand-in for the share and sign-in service (no registry serves it), written from its callers in this app: it shares nowhere and says so.
 */
package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK, written from its callers in this app: a share target, known by name.
 */
public class Platform {

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
