package com.dalnorix.icook.databinding;

/**
 * Holds no view references; the constructor takes no arguments and does nothing.
 */
public final class ModelVipEntryViewBinding {
  public ModelVipEntryViewBinding() {
  }
}
