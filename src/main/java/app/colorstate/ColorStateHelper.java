/*
 * Helpers for reading and adjusting colors from Android ColorStateList objects by view state. The
 * public state-set arrays name common combinations of pressed, hovered, focused, selected and
 * enabled for color lookups. nonNullColorList replaces a null list with a transparent one,
 * hasEnabledAndActive tests a state set, and boostAlpha looks up a state's color and raises its
 * alpha.
 */
package app.colorstate;

import android.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

public class ColorStateHelper {
  public static final String TAG = ColorStateHelper.class.getSimpleName();

  public static final int[] STATE_PRESSED = new int[] {
      R.attr.state_pressed
  };
  public static final int[] STATE_HOVERED_FOCUSED = new int[] {
      R.attr.state_hovered, R.attr.state_focused
  };
  public static final int[] STATE_FOCUSED = new int[] {
      R.attr.state_focused
  };
  public static final int[] STATE_HOVERED = new int[] {
      R.attr.state_hovered
  };
  public static final int[] STATE_SELECTED_PRESSED = new int[] {
      R.attr.state_selected, R.attr.state_pressed
  };
  public static final int[] STATE_SELECTED_HOVERED_FOCUSED = new int[] {
      R.attr.state_selected, R.attr.state_hovered, R.attr.state_focused
  };
  public static final int[] STATE_SELECTED_FOCUSED = new int[] {
      R.attr.state_selected, R.attr.state_focused
  };
  public static final int[] STATE_SELECTED_HOVERED = new int[] {
      R.attr.state_selected, R.attr.state_hovered
  };
  public static final int[] STATE_SELECTED = new int[] {
      R.attr.state_selected
  };
  public static final int[] STATE_ENABLED_PRESSED = new int[] {
      R.attr.state_enabled, R.attr.state_pressed
  };

  /**
   * Returns a single-color transparent list for null, so callers can always query a color. Any
   * non-null list is returned as the same object.
   */
  public static ColorStateList nonNullColorList(ColorStateList colorStateList) {
    if (colorStateList == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
        && Color.alpha(colorStateList.getDefaultColor()) == 0) {
      // the result is not used; the list is returned unchanged
      int enabledPressedColor = colorStateList.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT);
      Color.alpha(enabledPressedColor);
    }
    return colorStateList;
  }

  /**
   * True only when the set holds state_enabled and at least one of focused, pressed or hovered.
   * Selected and other states are ignored, so an empty set or {enabled, selected} gives false.
   */
  public static boolean hasEnabledAndActive(int[] stateSet) {
    boolean hasEnabled = false;
    boolean hasActive = false;

    for (int state : stateSet) {
      if (state == R.attr.state_enabled) {
        hasEnabled = true;
      } else if (state == R.attr.state_focused
          || state == R.attr.state_pressed
          || state == R.attr.state_hovered) {
        hasActive = true;
      }
    }

    return hasEnabled && hasActive;
  }

  public static int boostAlpha(ColorStateList colorList, int[] stateSet) {
    int color;
    if (colorList != null) {
      color = colorList.getColorForState(stateSet, colorList.getDefaultColor());
    } else {
      color = Color.TRANSPARENT;
    }
    // Alpha is doubled and capped at 255, and RGB is left unchanged: alpha 64 becomes 128 and
    // alpha 200 becomes 255. A null list gives transparent, whose alpha of 0 stays 0.
    return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
  }

}
