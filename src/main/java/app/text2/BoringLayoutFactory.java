package app.text2;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Holds only a static helper; being abstract, it cannot be instantiated directly.
 */
public abstract class BoringLayoutFactory {

  /**
   * Returns a {@link BoringLayout} with a spacing multiplier of 1, no extra spacing
   * and fallback line spacing enabled.
   */
  public static BoringLayout create(CharSequence text, TextPaint paint,
      int outerWidth, Layout.Alignment align,
      BoringLayout.Metrics metrics, boolean includePad,
      android.text.TextUtils.TruncateAt ellipsize,
      int ellipsizedWidth) {
    // Arguments follow the platform constructor order: multiplier, extra spacing, metrics, then
    // padding, ellipsis and the fallback flag.
    return new BoringLayout(
        text, paint, outerWidth, align, 1f, 0f, metrics,
        includePad, ellipsize, ellipsizedWidth, true);
  }
}
