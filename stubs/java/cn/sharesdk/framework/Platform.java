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
