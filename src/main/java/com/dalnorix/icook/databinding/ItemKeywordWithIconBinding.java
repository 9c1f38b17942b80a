package com.dalnorix.icook.databinding;

/**
 * Declares no fields, so it exposes no views.
 */
public final class ItemKeywordWithIconBinding {
}
