/*
 * Serializable ad configuration: a top-level record holding an app id, an on/off flag and a
 * ParamsBean, plus int page ids. ParamsBean groups fourteen optional slots named f1 to f12, f15
 * and f17. Each slot is a small nested bean of string fields, except that f11 reuses the F2Bean
 * type and f12 and f15 are typed BN_Y. Nothing here parses, checks or defaults values. Every field
 * starts as null or false and changes only through its setter, and each getter returns the stored
 * reference. Nested types are static, so they can be created and serialized without an outer
 * instance.
 */
package com.quateno.bean.ad;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses an id derived from the class layout.
 * Adding, removing or retyping a field here makes earlier serialized copies fail to read back,
 * with an InvalidClassException.
 */
public class BN_AdConfig implements Serializable {
    /**
     * Page ids are plain ints from 0 to 7, one per page kind, and are compared by value. A new id
     * must not reuse any of these numbers.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_VIDEO = 1;
    public static final int PAGE_WALLPAGER = 2;
    public static final int PAGE_TAB = 3;
    public static final int PAGE_RECOMMEND_SCROLL = 4;
    public static final int PAGE_CLEAN_SPEED = 5;
    public static final int PAGE_CLEAN_DATA = 6;
    /**
     * The next id, PAGE_HOME_HOT_LAUNCHER, is written in hex: 0x111 is 1·256 + 1·16 + 1 = 273,
     * well outside the 0 to 7 run.
     */
    public static final int PAGE_CLEAN_BATTERY = 7;
    // 综合热启动
    public static final int PAGE_HOME_HOT_LAUNCHER = 0x111;

    /**
     * Null until setAppId is called; no format is checked.
     */
    private String appId;
    /**
     * Defaults to false, so a config whose flag was never set returns false from isIsEnable.
     */
    private boolean isEnable;
    /**
     * Null until setParams is called; getParams does not create one on demand.
     */
    private ParamsBean params;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The doubled prefix keeps bean introspection consistent: isIsEnable and setIsEnable both map
     * to a property named isEnable, the same name as the field.
     */
    public boolean isIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * Returns the held ParamsBean itself, or null when none was set, so edits made through it
     * change this config directly.
     */
    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Every slot is optional and null by default, so callers need a null check on each getF…
     * result before reading its fields.
     */
    public static class ParamsBean implements Serializable {

        /**
         * Field order has no effect on lookup; each slot is reached only through its own getter
         * and setter.
         */
        private F5Bean f5;
        private F3Bean f3;
        private F2Bean f2;
        private F17Bean f17;
        private F1Bean f1;
        private F4Bean f4;
        private F7Bean f7;
        private F9Bean f9;
        private F6Bean f6;
        private F8Bean f8;
        // 双插页
        private F2Bean f11;
        private F10Bean f10;

        /**
         * f12 and f15 hold BN_Y values rather than beans declared here. For a ParamsBean with
         * either one set to be Java-serialized, BN_Y must itself be serializable.
         */
        private BN_Y f12;
        private BN_Y f15;

        public F17Bean getF17() {
            return f17;
        }

        public void setF17(F17Bean f17) {
            this.f17 = f17;
        }

        public BN_Y getF12() {
            return f12;
        }

        public void setF12(BN_Y f12) {
            this.f12 = f12;
        }

        public BN_Y getF15() {
            return f15;
        }

        public void setF15(BN_Y f15) {
            this.f15 = f15;
        }

        public F10Bean getF10() {
            return f10;
        }

        public void setF10(F10Bean f10) {
            this.f10 = f10;
        }

        public F6Bean getF6() {
            return f6;
        }

        public void setF6(F6Bean f6) {
            this.f6 = f6;
        }

        public F7Bean getF7() {
            return f7;
        }

        public void setF7(F7Bean f7) {
            this.f7 = f7;
        }

        public F8Bean getF8() {
            return f8;
        }

        public void setF8(F8Bean f8) {
            this.f8 = f8;
        }

        public F9Bean getF9() {
            return f9;
        }

        public void setF9(F9Bean f9) {
            this.f9 = f9;
        }

        public F1Bean getF1() {
            return f1;
        }

        public void setF1(F1Bean f1) {
            this.f1 = f1;
        }

        public F2Bean getF2() {
            return f2;
        }

        public void setF2(F2Bean f2) {
            this.f2 = f2;
        }

        public F3Bean getF3() {
            return f3;
        }

        public void setF3(F3Bean f3) {
            this.f3 = f3;
        }

        public F4Bean getF4() {
            return f4;
        }

        public void setF4(F4Bean f4) {
            this.f4 = f4;
        }

        public F5Bean getF5() {
            return f5;
        }

        public void setF5(F5Bean f5) {
            this.f5 = f5;
        }

        /**
         * f11 shares the F2Bean layout with f2 but is a separate field, so setting one leaves the
         * other unchanged.
         */
        public F2Bean getF11() {
            return f11;
        }

        public void setF11(F2Bean f11) {
            this.f11 = f11;
        }

        /**
         * Five unsuffixed strings, unlike the numbered layouts that follow.
         */
        public static class F17Bean implements Serializable {
            private String n;
            private String plaque;
            private String plaque_show;
            private String full_screen;
            private String full_screen_show;

            public String getFull_screen_show() {
                return full_screen_show;
            }

            public void setFull_screen_show(String full_screen_show) {
                this.full_screen_show = full_screen_show;
            }

            public String getPlaque() {
                return plaque;
            }

            public void setPlaque(String plaque) {
                this.plaque = plaque;
            }

            public String getFull_screen() {
                return full_screen;
            }

            public void setFull_screen(String full_screen) {
                this.full_screen = full_screen;
            }

            public String getPlaque_show() {
                return plaque_show;
            }

            public void setPlaque_show(String plaque_show) {
                this.plaque_show = plaque_show;
            }

            public String getN() {
                return n;
            }

            public void setN(String n) {
                this.n = n;
            }
        }

        // f2配置
        public static class F2Bean implements Serializable {
            /**
             * Four strings ending in _1. F8Bean, F9Bean and F10Bean repeat this plaque and
             * full_screen layout with the suffixes _2, _3 and _4. Because every accessor name
             * differs, code written against one of these beans cannot be reused on another without
             * renaming each call.
             */
            private String plaque_show_1;
            private String plaque_1;
            private String full_screen_1;
            private String full_screen_show_1;

            public String getFull_screen_show_1() {
                return full_screen_show_1;
            }

            public void setFull_screen_show_1(String full_screen_show_1) {
                this.full_screen_show_1 = full_screen_show_1;
            }

            public String getFull_screen_1() {
                return full_screen_1;
            }

            public void setFull_screen_1(String full_screen_1) {
                this.full_screen_1 = full_screen_1;
            }

            public String getPlaque_1() {
                return plaque_1;
            }

            public void setPlaque_1(String plaque_1) {
                this.plaque_1 = plaque_1;
            }

            public String getPlaque_show_1() {
                return plaque_show_1;
            }

            public void setPlaque_show_1(String plaque_show_1) {
                this.plaque_show_1 = plaque_show_1;
            }
        }

        /**
         * Suffix _4 version of the F2Bean layout, with the same four string fields.
         */
        public static class F10Bean implements Serializable {
            private String plaque_show_4;
            private String plaque_4;
            private String full_screen_4;
            private String full_screen_show_4;

            public String getFull_screen_show_4() {
                return full_screen_show_4;
            }

            public void setFull_screen_show_4(String full_screen_show_4) {
                this.full_screen_show_4 = full_screen_show_4;
            }

            public String getFull_screen_4() {
                return full_screen_4;
            }

            public void setFull_screen_4(String full_screen_4) {
                this.full_screen_4 = full_screen_4;
            }

            public String getPlaque_4() {
                return plaque_4;
            }

            public void setPlaque_4(String plaque_4) {
                this.plaque_4 = plaque_4;
            }

            public String getPlaque_show_4() {
                return plaque_show_4;
            }

            public void setPlaque_show_4(String plaque_show_4) {
                this.plaque_show_4 = plaque_show_4;
            }
        }

        // f1配置
        public static class F1Bean implements Serializable {
            /**
             * Both values are stored as strings. A caller that wants a number must parse them and
             * handle null or non-numeric text itself.
             */
            private String time;
            private String time_1;

            public String getTime_1() {
                return time_1;
            }

            public void setTime_1(String time_1) {
                this.time_1 = time_1;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        // f9配置
        public static class F9Bean implements Serializable {
            /**
             * Suffix _3 copy of the four-string layout in F2Bean.
             */
            private String plaque_show_3;
            private String plaque_3;
            private String full_screen_3;
            private String full_screen_show_3;

            public String getFull_screen_show_3() {
                return full_screen_show_3;
            }

            public void setFull_screen_show_3(String full_screen_show_3) {
                this.full_screen_show_3 = full_screen_show_3;
            }

            public String getFull_screen_3() {
                return full_screen_3;
            }

            public void setFull_screen_3(String full_screen_3) {
                this.full_screen_3 = full_screen_3;
            }

            public String getPlaque_3() {
                return plaque_3;
            }

            public void setPlaque_3(String plaque_3) {
                this.plaque_3 = plaque_3;
            }

            public String getPlaque_show_3() {
                return plaque_show_3;
            }

            public void setPlaque_show_3(String plaque_show_3) {
                this.plaque_show_3 = plaque_show_3;
            }
        }

        // f8配置
        public static class F8Bean implements Serializable {
            /**
             * Suffix _2 copy of the four-string layout in F2Bean. The accessors appear in a
             * different order but map one to one onto the fields.
             */
            private String plaque_show_2;
            private String plaque_2;
            private String full_screen_2;
            private String full_screen_show_2;

            public String getFull_screen_show_2() {
                return full_screen_show_2;
            }

            public void setFull_screen_show_2(String full_screen_show_2) {
                this.full_screen_show_2 = full_screen_show_2;
            }

            public String getPlaque_2() {
                return plaque_2;
            }

            public void setPlaque_2(String plaque_2) {
                this.plaque_2 = plaque_2;
            }

            public String getFull_screen_2() {
                return full_screen_2;
            }

            public void setFull_screen_2(String full_screen_2) {
                this.full_screen_2 = full_screen_2;
            }

            public String getPlaque_show_2() {
                return plaque_show_2;
            }

            public void setPlaque_show_2(String plaque_show_2) {
                this.plaque_show_2 = plaque_show_2;
            }
        }

        // f6配置
        public static class F6Bean implements Serializable {
            /**
             * Five strings ending in _1; F7Bean holds the same five with the suffix _2.
             */
            private String native_1;
            private String drawl_1;
            private String native_show_1;
            private String drawl_show_1;
            private String n_1;

            public String getN_1() {
                return n_1;
            }

            public void setN_1(String n_1) {
                this.n_1 = n_1;
            }

            public String getNative_1() {
                return native_1;
            }

            public void setNative_1(String native_1) {
                this.native_1 = native_1;
            }

            public String getDrawl_1() {
                return drawl_1;
            }

            public void setDrawl_1(String drawl_1) {
                this.drawl_1 = drawl_1;
            }

            public String getNative_show_1() {
                return native_show_1;
            }

            public void setNative_show_1(String native_show_1) {
                this.native_show_1 = native_show_1;
            }

            public String getDrawl_show_1() {
                return drawl_show_1;
            }

            public void setDrawl_show_1(String drawl_show_1) {
                this.drawl_show_1 = drawl_show_1;
            }
        }

        // f7配置
        public static class F7Bean implements Serializable {

            /**
             * Same fields as F6Bean, with the suffix _2 in place of _1.
             */
            private String native_2;
            private String n_2;
            private String native_show_2;
            private String drawl_2;
            private String drawl_show_2;

            public String getN_2() {
                return n_2;
            }

            public void setN_2(String n_2) {
                this.n_2 = n_2;
            }

            public String getNative_show_2() {
                return native_show_2;
            }

            public void setNative_show_2(String native_show_2) {
                this.native_show_2 = native_show_2;
            }

            public String getNative_2() {
                return native_2;
            }

            public void setNative_2(String native_2) {
                this.native_2 = native_2;
            }

            public String getDrawl_2() {
                return drawl_2;
            }

            public void setDrawl_2(String drawl_2) {
                this.drawl_2 = drawl_2;
            }

            public String getDrawl_show_2() {
                return drawl_show_2;
            }

            public void setDrawl_show_2(String drawl_show_2) {
                this.drawl_show_2 = drawl_show_2;
            }
        }

        // f3配置
        public static class F3Bean implements Serializable {
            /**
             * F3Bean, F4Bean and F5Bean each wrap a single string: y_1, y_2 and y_3 in turn.
             */
            private String y_1;

            public String getY_1() {
                return y_1;
            }

            public void setY_1(String y_1) {
                this.y_1 = y_1;
            }
        }

        // f4配置
        public static class F4Bean implements Serializable {

            private String y_2;

            public String getY_2() {
                return y_2;
            }

            public void setY_2(String y_2) {
                this.y_2 = y_2;
            }
        }

        // f5配置
        public static class F5Bean implements Serializable {
            private String y_3;

            public String getY_3() {
                return y_3;
            }

            public void setY_3(String y_3) {
                this.y_3 = y_3;
            }
        }
    }
}
