/*
 * Substitutes arguments into "{}" placeholders left to right and renders each argument as text.
 * Null becomes "null", primitive arrays become bracketed comma lists, object arrays are rendered
 * recursively, and other objects use toString. format walks the pattern, and appendValue
 * dispatches each argument by its runtime type. A map of the arrays currently being printed is
 * passed down the recursion, so an array that contains itself is cut short instead of recursing
 * without end.
 */
package com.qb.adsdk.filter;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MessageFormatter {

    static public <T> boolean isEmptyArray(T[] array) {
        return array == null || array.length == 0;
    }

    static public boolean isEmptyString(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * Placeholders without a matching argument stay as a literal "{}", and extra arguments are
     * dropped. Trace "x={}, y={}" with (1, 2): the first "{}" is at 2, giving "x=1" and i=4. The
     * next is at 8, giving "x=1, y=2" and i=10, and the empty tail finishes the result.
     */
    public static String format(final String messagePattern, final Object... argArray) {
        if (isEmptyArray(argArray)) return messagePattern;

        int l = messagePattern.length();
        // Reserves 50 extra characters for substituted values; the builder grows past that if
        // needed.
        StringBuilder sbuf = new StringBuilder(l + 50);

        int i = 0;
        int j;

        for (Object arg : argArray) {
            if ((j = messagePattern.indexOf("{}", i)) == -1) {
                // With no placeholder at all the pattern is returned untouched. Otherwise the text
                // after the last substitution is appended and returned.
                if (i == 0) return messagePattern;
                return sbuf.append(messagePattern, i, l).toString();
            }
            sbuf.append(messagePattern, i, j);
            // Each argument gets a fresh cycle map, so tracking for one argument never affects
            // another.
            MessageFormatter.appendValue(sbuf, arg, new HashMap<Object[], Object>());
            // Moves past the two placeholder characters.
            i = j + 2;
        }

        return sbuf.append(messagePattern, i, l).toString();
    }

    private static void appendValue(StringBuilder sb, Object o, Map<Object[], Object> seenMap) {
        if (o == null) {
            sb.append("null");
            return;
        }
        // Primitive array types are tested first because they cannot be cast to Object[]. Any
        // other array type falls through to the Object[] branch.
        if (!o.getClass().isArray()) {
            appendSafeObject(sb, o);
        } else {
            if (o instanceof boolean[]) {
                appendBooleanArray(sb, (boolean[]) o);
            } else if (o instanceof byte[]) {
                appendByteArray(sb, (byte[]) o);
            } else if (o instanceof char[]) {
                appendCharArray(sb, (char[]) o);
            } else if (o instanceof short[]) {
                appendShortArray(sb, (short[]) o);
            } else if (o instanceof int[]) {
                appendIntArray(sb, (int[]) o);
            } else if (o instanceof long[]) {
                appendLongArray(sb, (long[]) o);
            } else if (o instanceof float[]) {
                appendFloatArray(sb, (float[]) o);
            } else if (o instanceof double[]) {
                appendDoubleArray(sb, (double[]) o);
            } else {
                appendObjectArray(sb, (Object[]) o, seenMap);
            }
        }
    }

    /**
     * If toString throws, the error is logged under an empty tag and the text becomes "[FAILED
     * toString()]". One bad argument therefore does not abort the whole message.
     */
    private static void appendSafeObject(StringBuilder sb, Object obj) {
        try {
            sb.append(obj.toString());
        } catch (Throwable t) {
            Log.e("", "SLF4J: Failed toString() invocation on an object of type [" + obj.getClass().getName() + "]", t);
            sb.append("[FAILED toString()]");
        }
    }

    /**
     * Renders {true, false} as "[true, false]", with no separator after the last element, and an
     * empty array as "[]". The primitive variants below follow the same shape.
     */
    private static void appendBooleanArray(StringBuilder sb, boolean[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    private static void appendByteArray(StringBuilder sb, byte[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    private static void appendCharArray(StringBuilder sb, char[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    private static void appendShortArray(StringBuilder sb, short[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    private static void appendIntArray(StringBuilder sb, int[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    private static void appendLongArray(StringBuilder sb, long[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    private static void appendFloatArray(StringBuilder sb, float[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    private static void appendDoubleArray(StringBuilder sb, double[] array) {
        sb.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            sb.append(array[i]);
            if (i != len - 1)
                sb.append(", ");
        }
        sb.append(']');
    }

    /**
     * Arrays use identity-based hashCode and equals, so the map tracks exactly the array objects
     * on the current path. For Object[] a = {1, null} with a[1] = a, the output is "[1, [...]]".
     */
    private static void appendObjectArray(StringBuilder sb, Object[] array, Map<Object[], Object> seenMap) {
        sb.append('[');

        if (!seenMap.containsKey(array)) {
            seenMap.put(array, null);

            final int len = array.length;
            for (int i = 0; i < len; i++) {
                appendValue(sb, array[i], seenMap);
                if (i != len - 1)
                    sb.append(", ");
            }
            // allow repeats in siblings
            seenMap.remove(array);
        } else {
            sb.append("...");
        }
        sb.append(']');
    }
}
