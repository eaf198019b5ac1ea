/*
 * String codes shared across the program, kept as interface fields and therefore implicitly
 * public, static and final. Apart from the preference prefix, each value is its constant name in
 * lower case: T901 is "t901" and F4_1 is "f4_1", so a code seen in data maps straight back to its
 * constant. Codes come in numbered blocks, and one number often carries several letter prefixes,
 * as with T901, L901 and FV901. These are compile-time constants that get copied into the classes
 * using them, so changing a value means rebuilding those classes.
 */
package com.quateno.bean.clean;

/*
 * 广告位代码编码
 */
public interface AdCodeConstant {

    /**
     * Ends with an underscore so that a code can be appended to form one key: this prefix plus F3
     * gives "pref_record_current_f3".
     */
    String PREF_PREFIX_RECORD_CURRENT_FN_COUNT = "pref_record_current_";

    /**
     * F3, F4, F12, F15 and F17 have the same text as fields of BN_AdConfig.ParamsBean.
     */
    String F3 = "f3";
    String L301 = "l301";
    String T301 = "t301";
    String FV301 = "fv301";

    String L303 = "l303";
    String T302 = "t302";
    String T303 = "t303";
    String FV302 = "fv302";
    String FV303 = "fv303";

    String L304 = "l304";

    /**
     * The _1 and _2 forms are strings distinct from F4 itself, so a match on "f4" does not match
     * "f4_1".
     */
    String F4 = "f4";
    String F4_1 = "f4_1";
    String F4_2 = "f4_2";

    String L305 = "l305";
    String L306 = "l306";

    String FV401 = "fv401";
    String FV402 = "fv402";

    String T401 = "t401";
    String T402 = "t402";


    String L401 = "l401";
    String L402 = "l402";

    String T901 = "t901";
    String L901 = "l901";
    String FV901 = "fv901";

    String T902 = "t902";
    String L902 = "l902";
    String FV902 = "fv902";

    String T903 = "t903";
    String L903 = "l903";
    String FV903 = "fv903";

    String L904 = "l904";
    String FV904 = "fv904";

    String F12 = "f12";
    String T1001 = "t1001";
    String T1002 = "t1002";
    String L1001 = "l1001";
    String L1002 = "l1002";
    String L1003 = "l1003";
    String FV1001 = "fv1001";
    String FV1002 = "fv1002";


    String T1101 = "t1101";
    String T1102 = "t1102";
    String L1101 = "l1101";
    String L1102 = "l1102";
    String FV1101 = "fv1101";
    String FV1102 = "fv1102";

    String T1301 = "t1301";
    String T1302 = "t1302";
    String L1301 = "l1301";
    String L1302 = "l1302";
    String FV1301 = "fv1301";
    String FV1302 = "fv1302";

    String L1801 = "l1801";
    String T1801 = "t1801";
    String L1802 = "l1802";
    String T1802 = "t1802";
    String T1803 = "t1803";
    String T1804 = "t1804";
    String T1805 = "t1805";
    String T1806 = "t1806";

    String L1803 = "l1803";
    String L1804 = "l1804";
    String T1807 = "t1807";
    String T1808 = "t1808";
    String T1809 = "t1809";
    String T1810 = "t1810";

    String L1807 = "l1807";
    String L1808 = "l1808";
    String L1811 = "l1811";
    String L1812 = "l1812";
    String L1815 = "l1815";
    String L1816 = "l1816";
    String L1820 = "l1820";

    String FV1801 = "fv1801";
    String FV1802 = "fv1802";
    String FV1803 = "fv1803";
    String FV1804 = "fv1804";
    String FV1805 = "fv1805";
    String FV1806 = "fv1806";
    String FV1807 = "fv1807";
    String FV1808 = "fv1808";
    String FV1809 = "fv1809";
    String FV1810 = "fv1810";

    String T1901 = "t1901";
    String T1902 = "t1902";
    String T1903 = "t1903";
    String L1901 = "l1901";
    String L1902 = "l1902";
    String L1903 = "l1903";
    String L1904 = "l1904";
    String FV1901 = "fv1901";
    String FV1902 = "fv1902";
    String FV1903 = "fv1903";

    String T2001 = "t2001";
    String T2002 = "t2002";
    String T2003 = "t2003";
    String L2001 = "l2001";
    String L2002 = "l2002";
    String L205 = "l205";
    String L206 = "l206";
    String L207 = "l207";
    String L208 = "l208";

    String FV2001 = "fv2001";
    String FV2002 = "fv2002";

    String T2101 = "t2101";
    String T2102 = "t2102";
    String L2101 = "l2101";
    String L2102 = "l2102";
    String FV2101 = "fv2101";
    String FV2102 = "fv2102";

    String L2201 = "l2201";
    String T2201 = "t2201";
    String L2202 = "l2202";
    String T2202 = "t2202";

    String FV2201 = "fv2201";
    String FV2202 = "fv2202";

    String F13 = "f13";
    String L2301 = "l2301";
    String T2301 = "t2301";

    /**
     * F14_1 and F14_2 sit between T codes. Their position in this interface has no effect, since
     * each constant is read by name.
     */
    String F14 = "f14";
    String T2302 = "t2302";
    String F14_1 = "f14_1";
    String T2303 = "t2303";
    String F14_2 = "f14_2";
    String T2304 = "t2304";
    String T2305 = "t2305";
    String F15 = "f15";
    String FV2301 = "fv2301";
    String FV2302 = "fv2302";
    String FV2303 = "fv2303";
    String FV2304 = "fv2304";
    String FV2305 = "fv2305";

    String F16 = "f16";

    String F17 = "f17";
    String F18 = "f18";

    String F19 = "f19";
    String F20 = "f20";

    String F21 = "f21";
    String F22 = "f22";

    String F23 = "f23";
    String F24 = "f24";

    String F25 = "f25";
    String F26 = "f26";
    String F27 = "f27";

    /**
     * F28, F29, F30, F31, F34, F36 and F38 each add _1 and _2 variants; the other F codes from
     * here on stand alone.
     */
    String F28 = "f28";
    String F28_1 = "f28_1";
    String F28_2 = "f28_2";
    String F29 = "f29";
    String F29_1 = "f29_1";
    String F29_2 = "f29_2";


    String F30 = "f30";
    String F30_1 = "f30_1";
    String F30_2 = "f30_2";
    String F31 = "f31";
    String F31_1 = "f31_1";
    String F31_2 = "f31_2";

    String F32 = "f32";
    String F33 = "f33";
    String F34 = "f34";
    String F34_1 = "f34_1";
    String F34_2 = "f34_2";
    String F35 = "f35";
    String F36 = "f36";
    String F36_1 = "f36_1";
    String F36_2 = "f36_2";


    String F38 = "f38";
    String F38_1 = "f38_1";
    String F38_2 = "f38_2";

    String F40 = "f40";
    String F41 = "f41";
}
