package com.aa;

import java.util.Comparator;

// Orders ad networks by priority, the lowest number first.
public class LexicographicComparator implements Comparator<Adnetwork> {

    @Override
    public int compare(Adnetwork a, Adnetwork b) {
        return Integer.compare(a.getPriority(), b.getPriority());
    }
}
