// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by any registry): ScrollState.
package net.lucode.hackware.magicindicator;

/**
 * The pager scroll states, the same values as ViewPager's.
 */
public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
