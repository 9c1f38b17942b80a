package com.dalnorix.icook.databinding;

/**
 * Has no members of its own and, being abstract, cannot be instantiated directly.
 */
public abstract class FragmentCampaignShareBinding {}
