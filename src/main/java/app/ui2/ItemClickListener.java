/*
 * Callbacks the adapters use for row taps, long presses and selection counts.
 */
package app.ui2;

public interface ItemClickListener {
  void onItemClick(int position);
  void onItemLongClick(int position);
  void onSelectionChanged(int count);
}
