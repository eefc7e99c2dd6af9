// Small replacement for Spotlight (com.takusemba.spotlight): the round hole around a target.
package com.takusemba.spotlight.shape;

public class Circle {
    public final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }
}
