/*
 * Limits the text typed into a field to a non-negative decimal amount with at most two fraction
 * digits and a value no greater than Integer.MAX_VALUE. Android calls filter for each edit.
 * Returning "" drops the incoming text, returning the replaced slice of dest leaves the field
 * unchanged, and returning the source accepts the edit.
 */
package com.quateno.customview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * Accepts only runs of digits and points, so letters and signs fail here. Extra points can get
     * past this check; parseDouble catches them later.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // A deletion arrives with an empty source, so returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {
                    return "";
                }
                int index = destText.indexOf(POINTER);
                // Fraction digits the edit would leave; with "3.45" and a digit typed after the
                // point, length is 3 > 2, so the edit is refused by returning the replaced text.
                int length = destText.length() - index - 1 - (dend - dstart) + sourceText.length();
                // Only edits placed after the existing point count toward the two-digit limit.
                if (dstart > index && length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A point typed into an empty field is refused, so an amount cannot start with
                // ".".
                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText)) {
                    return "";
                } else {
                    // When the field holds exactly "0", only a point may follow, which blocks
                    // values such as "05".
                    if (!POINTER.equals(source.toString())&&ZERO.equals(destText)){
                        return "";
                    }
                }
            }
        }
        // The value is estimated by appending the source to the end of dest, wherever the
        // insertion actually happens.
        destText = destText + sourceText;
        double sumText;
        try {
            sumText = Double.parseDouble(destText);
        } catch (NumberFormatException e) {
            // Text such as "1.2.3" fails to parse, so the edit is refused by keeping the replaced
            // slice.
            return dest.subSequence(dstart, dend);
        }
        // The comparison is done as a double against Integer.MAX_VALUE, so a value one above it,
        // such as 2147483648, is refused.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
