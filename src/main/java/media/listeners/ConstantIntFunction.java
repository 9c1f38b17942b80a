/*
 * Guava Function that ignores its input, null included, and always returns the value given at
 * construction.
 */
package media.listeners;

import com.google.common.base.Function;

public final class ConstantIntFunction implements Function<Integer, Integer> {
  public final int kind;
  public final int value;

  public ConstantIntFunction(int value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Integer apply(Integer input) {
    // every kind yields the same constant
    return value;
  }
}
