package parallax.back.lib.helper.core;

/**
 * Marks a screen whose swipe-back draws the previous page underneath.
 */
public interface ParallaxBackable {
}
