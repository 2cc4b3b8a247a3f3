/*
 * Converts an unlock pattern, an ordered list of cells, to and from a Base64 string with one byte
 * per cell, treating the grid as three columns wide. A null list encodes to an empty result.
 */
package com.fx.app.geeklock.widget.pattern;

import android.util.Base64;

import com.fx.app.geeklock.plugins.locker.views.PatternCell;

import java.util.ArrayList;
import java.util.List;

public class PatternCodec {

    public static String encode(List<PatternCell> list) {
        String result = "";

        if (list == null) {
            return result;
        }

        int len = list.size();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            PatternCell cell = list.get(i);
            // Row 1, column 2 becomes byte 1 * 3 + 2 = 5.
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }

        result = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return result;
    }

    public static List<PatternCell> decode(String text) {
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);

        List<PatternCell> list = new ArrayList<>();
        for (int index = 0; index < bytes.length; index++) {
            byte chr = bytes[index];
            // Reverses encode: byte 5 gives row 5 / 3 = 1 and column 5 % 3 = 2.
            list.add(PatternCell.of(chr / 3, chr % 3));
        }

        return list;
    }
}
