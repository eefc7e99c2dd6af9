// Small replacement for Fast Android Networking (android-networking, not served by Maven Central): request priority.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
