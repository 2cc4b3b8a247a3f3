/*
 * Names the five pages of the cross layout, the centre and four sides, each with a label and an
 * index.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

public enum CrossPosition {
    CENTRAL("CENTRAL", 0),
    TOP("TOP", 1),
    BOTTOM("BOTTOM", 2),
    LEFT("LEFT", 3),
    RIGHT("RIGHT", 4);

    private int index;
    private String label;

    CrossPosition(String label, int index) {
        this.label = label;
        this.index = index;
    }

    /**
     * Maps an index back to its position: 1 to 4 give the sides, and any other value, 0 or
     * negative included, gives CENTRAL.
     */
    public static CrossPosition fromIndex(int position) {
        switch (position) {
            case 1:
                return TOP;
            case 2:
                return BOTTOM;
            case 3:
                return LEFT;
            case 4:
                return RIGHT;
            default:
                return CENTRAL;
        }
    }
}
