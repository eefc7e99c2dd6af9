/*
 * The fields have getters only, so they get their values from reflection-based JSON parsing. Any
 * key missing from the JSON leaves the Java default: 0, false or null.
 */
package com.zenmenix.goblins.model_ak;

/** The remote-config JSON (getsuperHeroes): update, maintenance and moved notices. */
public class WSettings__PVCKN {
    private int version;
    private String versionMessage;
    private boolean isMaintaince;
    private String maintainceMessage;
    private boolean isMoved;
    private String movedURL;
    private String movedDescription;

    public int getVersion() {
        return version;
    }

    public String getVersionMessage() {
        return versionMessage;
    }

    public boolean isMaintaince() {
        return isMaintaince;
    }

    public String getMaintainceMessage() {
        return maintainceMessage;
    }

    public boolean isMoved() {
        return isMoved;
    }

    public String getMovedURL() {
        return movedURL;
    }

    public String getMovedDescription() {
        return movedDescription;
    }
}
