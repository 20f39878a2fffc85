/*
 * Stand-in for the banner library (no registry serves it), written from its callers in this app.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for the convenientbanner library, written from its callers in this app: gives the
 * holder for a banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
