/*
 * An ad network's name and priority, both fixed at construction; LexicographicComparator orders
 * networks by that priority, lowest first.
 */
package com.aa;

public class Adnetwork {

    private int priority;
    private String name;

    public Adnetwork(int priority, String name) {
        this.priority = priority;
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }
}
