/*
 * Two constant int arrays of attribute ids, holding one and three entries.
 */
package app.ui;

public final class AttrIds {
  public static final int[] PLAYER_ATTRS = new int[] {2130903040};

  public static final int[] TOOLBAR_ATTRS = new int[] {
    2130903717,
    2130903753,
    2130903902
  };
}
