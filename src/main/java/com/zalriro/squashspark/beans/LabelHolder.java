package com.zalriro.squashspark.beans;

/**
 * Event carrying the racket selection chosen in RacquetFragment.
 */
public class LabelHolder {
    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
