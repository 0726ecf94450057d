package com.BB.production.View;

/**
 * One row of the temperature table: red, green and blue.
 */
public class Model {
    private final int a, b, c;

    public Model(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }

    public int c() {
        return c;
    }
}
