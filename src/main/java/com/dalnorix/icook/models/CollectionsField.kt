/*
 * Wraps a mutable list of CollectionField entries as one value.
 */
package com.dalnorix.icook.models

data class CollectionsField(val collections: ArrayList<CollectionField>)
