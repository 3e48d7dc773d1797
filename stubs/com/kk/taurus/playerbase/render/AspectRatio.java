// Working replacement for the PlayerBase library (not the original): how the video picture is
// sized inside its container (see RelationAssist's render view).
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    /** Whole picture visible, keeping its ratio (letterboxed). */
    AspectRatio_FIT_PARENT,
    /** Picture as wide as the container, height from the ratio (may be cropped). */
    AspectRatio_FILL_WIDTH,
    /** Picture as tall as the container, width from the ratio (may be cropped). */
    AspectRatio_FILL_HEIGHT
}
