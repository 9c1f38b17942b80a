/*
 * Pairs two CheckedFunction instances and applies both to a single input through a
 * CheckedFunctionUtils helper. The mode chooses the helper: 0 uses b, and any other value uses a.
 */
package functions2;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

public final class CombinedCheckedFunction implements CheckedFunction {

  public final int mode;
  public final CheckedFunction first;
  public final CheckedFunction second;

  public CombinedCheckedFunction(CheckedFunction first, CheckedFunction second, int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object apply(Object input) {
    return switch (mode) {
      case 0 -> CheckedFunctionUtils.b(first, second, input);
      default -> CheckedFunctionUtils.a(first, second, input);
    };
  }
}
