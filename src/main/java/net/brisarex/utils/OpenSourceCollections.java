/*
 * Formats signed byte counts in binary units (powers of 1024). The unit is chosen from the
 * magnitude, and one decimal place is printed unless it would be .0; the two public methods differ
 * only in spacing and suffix length.
 */
package net.brisarex.utils;

import java.util.Locale;

class OpenSourceCollections {

  public static String humanReadableByteCountBin(long bytes) {
    // Math.abs(Long.MIN_VALUE) stays negative, so that value is mapped to MAX_VALUE before a tier
    // is picked; the division still uses the signed input, so -2048 prints as "-2 KB".
    long b = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
    // Each threshold is the same constant shifted 10 bits less than the one before, so the tiers
    // step by 1024; PB and EB shift bytes first so the divisor stays 2^40.
    return b < 1024L ? bytes + " B"
        : b <= 0xfffccccccccccccL >> 40 ? format(bytes / 1024.0, "KB")
        : b <= 0xfffccccccccccccL >> 30 ? format(bytes / 1048576.0, "MB")
        : b <= 0xfffccccccccccccL >> 20 ? format(bytes / 1073741824.0, "GB")
        : b <= 0xfffccccccccccccL >> 10 ? format(bytes / 1099511627776.0, "TB")
        : b <= 0xfffccccccccccccL ? format((bytes >> 10) / 1099511627776.0, "PB")
        : format((bytes >> 20) / 1099511627776.0, "EB");
  }

  private static String format(double value, String suffix) {
    // The value is rounded to one decimal first: 1.96 formats as "2.0", so Math.round gives "2
    // KB", while 1.5 stays "1.5 KB".
    if (String.format(Locale.getDefault(), "%.1f", value).endsWith(".0")) {
      return String.format(Locale.getDefault(), "%d %s", Math.round(value), suffix);
    }
    return String.format(Locale.getDefault(), "%.1f %s", value, suffix);
  }

  public static String humanReadableByteCountBinCompact(long bytes) {
    long b = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
    return b < 1024L ? bytes + "B"
        : b <= 0xfffccccccccccccL >> 40 ? formatCompact(bytes / 1024.0, "K")
        : b <= 0xfffccccccccccccL >> 30 ? formatCompact(bytes / 1048576.0, "M")
        : b <= 0xfffccccccccccccL >> 20 ? formatCompact(bytes / 1073741824.0, "G")
        : b <= 0xfffccccccccccccL >> 10 ? formatCompact(bytes / 1099511627776.0, "T")
        : b <= 0xfffccccccccccccL ? formatCompact((bytes >> 10) / 1099511627776.0, "P")
        : formatCompact((bytes >> 20) / 1099511627776.0, "E");
  }

  private static String formatCompact(double value, String suffix) {
    if (String.format(Locale.getDefault(), "%.1f", value).endsWith(".0")) {
      return String.format(Locale.getDefault(), "%d%s", Math.round(value), suffix);
    }
    return String.format(Locale.getDefault(), "%.1f%s", value, suffix);
  }

}
