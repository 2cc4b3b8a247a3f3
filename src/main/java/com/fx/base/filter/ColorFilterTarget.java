package com.fx.base.filter;

/**
 * A view that can be darkened by a level from 0 (as is) to 1 (black).
 */
public interface ColorFilterTarget {
    void setColorFilter(float level);
}
