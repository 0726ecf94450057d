package com.BB.production.View;

/**
 * One row of the temperature table: red, green and blue.
 */
public class Model {
    private final int red, green, blue;

    public Model(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
