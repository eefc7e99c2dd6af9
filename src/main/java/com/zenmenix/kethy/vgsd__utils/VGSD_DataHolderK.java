/*
 * Keeps one process-wide int in a singleton enum; zero counts as no data, so hasData returns false
 * after setData(0).
 */
package com.zenmenix.kethy.vgsd__utils;

public enum VGSD_DataHolderK {
    INSTANCE;

    private VGSD_DataHolderK() {
    }

    int fromWhere;

    public static boolean hasData() {
        return INSTANCE.fromWhere != 0;
    }

    public static void setData(final int fromWhere) {
        INSTANCE.fromWhere = 0;
        INSTANCE.fromWhere = fromWhere;
    }

    public static int getData() {
        return INSTANCE.fromWhere;
    }
}
