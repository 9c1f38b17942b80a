package com.dalnorix.icook.databinding;

/**
 * Declares no fields or constructor, so it exposes no views.
 */
public final class CalendarDayLayoutBinding {
}
